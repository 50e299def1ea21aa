/*
 * Routes button clicks for several screens through one View.OnClickListener. The integer kind
 * fixed at construction picks a switch branch, and that branch casts the stored target to the
 * screen or adapter it expects before acting on it. Depending on the branch, it goes back from a
 * screen, closes or recreates it, opens a URL, moves through onboarding pages, asks for the
 * notification permission, starts monitoring, or shows the log-type dialog for LogDetailsAdapter.
 * The listener keeps no state beyond its two final fields, so one instance can stay on a view and
 * be clicked any number of times.
 */
package app.history;


import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ActionRunnable;

import com.melbenia.batterytemperature.Onboarding.PageTransition;

import com.melbenia.batterytemperature.CheckPermissionActivity;
import com.melbenia.batterytemperature.DetalhesLogActivity;
import com.melbenia.batterytemperature.HistoricoLogsActivity;
import com.melbenia.batterytemperature.MaisAppsActivity;
import com.melbenia.batterytemperature.Onboarding.OnboardingActivity;
import com.melbenia.batterytemperature.Pkg.NovoAppActivity;
import com.melbenia.batterytemperature.Premium.ApprovedPurchaseModalActivity;
import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.SavedActivity;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.util.ActivityHelper;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch. Values 0 through 10 have a case, and any other value makes onClick
     * return without doing anything.
     */
    public final int kind;
    /**
     * Must be an instance of the class the chosen case casts to. A mismatch throws
     * ClassCastException when the view is clicked, not when the listener is built.
     */
    public final Object target;

    /**
     * The arguments come as target and then kind, the reverse of DialogActionListener's
     * action-first order.
     */
    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    LogDetailsAdapter adapter = (LogDetailsAdapter) target;
                    // Uses the adapter's context, so the dialog opens over whichever screen
                    // created the adapter. The OK button has no listener and only closes the
                    // dialog.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(adapter.context, 0);
                    builder.setTitle(R.string.tipos_de_log);
                    builder.setMessage(R.string.explicacao_tipos_gravacao);
                    builder.setCancelable(true);
                    builder.setPositiveButton(R.string.OK, null);
                    builder.show();
                    return;
                }
            case 1:
                {
                    CheckPermissionActivity activity = (CheckPermissionActivity) target;
                    // The int stored under count_permissao_negada decides the path. At 1 or below,
                    // the POST_NOTIFICATIONS request is launched through activity.permissions. At
                    // 2 or above, activity.showSettingsDialog() runs instead.
                    if (activity.prefs.getInt("count_permissao_negada") <= 1) {
                        activity.permissions.launch("android.permission.POST_NOTIFICATIONS");
                    } else {
                        activity.showSettingsDialog();
                    }
                    return;
                }
            case 2:
                {
                    Activity activity = (DetalhesLogActivity) target;
                    int i = DetalhesLogActivity.DETAIL_ID;
                    // Cases 2, 3, 4 and 9 all act as the screen's back button through
                    // onBackPressed, so any back handling the activity overrides also runs.
                    activity.onBackPressed();
                    return;
                }
            case 3:
                {
                    Activity activity = (HistoricoLogsActivity) target;
                    int i = HistoricoLogsActivity.HISTORY_ID;
                    activity.onBackPressed();
                    return;
                }
            case 4:
                {
                    AppCompatActivity activity = (MaisAppsActivity) target;
                    int i = MaisAppsActivity.APPS_ID;
                    activity.onBackPressed();
                    return;
                }
            case 5:
                {
                    OnboardingActivity activity = (OnboardingActivity) target;
                    int i = OnboardingActivity.START_INDEX;
                    activity.getClass();
                    ActivityHelper.onUserAction(activity);
                    activity.runOnUiThread(new ActionRunnable(2));
                    // The page counter is raised before the checks below, so they see the new
                    // value. For example, a click with currentPage 0 sets it to 1 and calls
                    // goToPage(2, ...) with transition variant 0. A click with currentPage 3 sets
                    // it to 4 and leaves onboarding.
                    activity.currentPage++;
                    // Both animations are loaded again from the application context on every
                    // click.
                    Animation animationOut = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                            R.anim.slide_out_left_activity);
                    Animation animationIn = AnimationUtils.loadAnimation(activity.getApplicationContext(),
                            R.anim.slide_in_right_activity);
                    int page = activity.currentPage;
                    // Only the values 1 to 4 act. Once currentPage passes 4, further clicks only
                    // keep incrementing it.
                    if (page == 1) {
                        activity.goToPage(2, new PageTransition(activity, animationOut, animationIn, 0));
                    } else if (page == 2) {
                        activity.goToPage(3, new PageTransition(activity, animationOut, animationIn, 1));
                    } else if (page == 3) {
                        activity.goToPage(4, new PageTransition(activity, animationOut, animationIn, 2));
                    } else if (page == 4) {
                        // The last step starts VendaActivity_01 with tipo set to
                        // splash_first_open. It then finishes onboarding, so pressing back does
                        // not return to it.
                        Intent intent = new Intent(activity, VendaActivity_01.class);
                        intent.putExtra("tipo", "splash_first_open");
                        activity.startActivity(intent);
                        activity.finish();
                    }
                    return;
                }
            case 6:
                {
                    NovoAppActivity activity = (NovoAppActivity) target;
                    int i = NovoAppActivity.initialState;
                    activity.getClass();
                    // Opens the launching intent's url string extra through an ACTION_VIEW intent
                    // and lets the system pick the handler. If no app can handle it, startActivity
                    // throws ActivityNotFoundException.
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(activity.getIntent().getStringExtra("url"))));
                    return;
                }
            case 7:
                {
                    Activity activity = (ApprovedPurchaseModalActivity) target;
                    int i = ApprovedPurchaseModalActivity.initialState;
                    activity.finish();
                    return;
                }
            case 8:
                {
                    Activity activity = (SplashAdActivity) target;
                    int i = SplashAdActivity.initialState;
                    // recreate destroys the splash activity and builds a new instance, so its
                    // onCreate runs again.
                    activity.recreate();
                    return;
                }
            case 9:
                {
                    Activity activity = (SavedActivity) target;
                    int i = SavedActivity.SAVED_ID;
                    activity.onBackPressed();
                    return;
                }
            case 10:
                {
                    StartMonitoramentoGratisActivity activity = (StartMonitoramentoGratisActivity) target;
                    int i = StartMonitoramentoGratisActivity.START_ID;
                    activity.getClass();
                    // The event is logged and onUserAction runs before activateMonitoring, so both
                    // happen even if activation throws.
                    AppUtils.logEvent(activity, "btn_ativar_monitor_start_activity");
                    ActivityHelper.onUserAction(activity);
                    activity.activateMonitoring();
                    return;
                }
        }
    }
}
