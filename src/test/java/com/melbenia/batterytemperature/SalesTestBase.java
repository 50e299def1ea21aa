/*
 * Shared base for sales, billing and ad tests. Before each test it points app and prefs at the
 * application's "TinyDB" preferences, sets "limpou_todos_os_dados" and puts the device online.
 * After each test it resets the test data of BillingClient and InterstitialAd, which the tests set
 * through static calls, so arranged purchases and ad counts don't carry over. The helpers drive
 * the main looper, build purchases, collect the visible texts of the latest dialog or a screen,
 * and click dialog buttons.
 */
package com.melbenia.batterytemperature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Shared setup of the sales/billing/ads tests: an unpaid user in the trial, online, default stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class SalesTestBase {

    /**
     * Set in startAsUnpaidUser, so it is valid only inside a test; str depends on it.
     */
    protected Context app;
    protected SharedPreferences prefs;

    @Before
    public void startAsUnpaidUser() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
        // Set first in every test, before any screen is opened, so each screen starts from the
        // same stored flag.
        prefs.edit().putBoolean("limpou_todos_os_dados", true).apply();
        setOnline(true);
    }

    @After
    public void resetStandIns() {
        BillingClient.resetTestData();
        InterstitialAd.resetTestData();
    }

    /**
     * Online or offline as the app checks it: AppUtils.isConnected (the active network's internet
     * capability) and the legacy screens' getActiveNetworkInfo().isConnected().
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The legacy NetworkInfo is set along with the capabilities, so both ways the app asks
        // about connectivity see the same answer.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // Offline still registers capabilities, only without NET_CAPABILITY_INTERNET, so a
        // capability lookup finds an entry without internet and not a missing one.
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    protected static void idle() {
        // Runs only the tasks due now. Delayed tasks need idleFor, which advances the looper clock
        // by the given seconds first.
        ShadowLooper.idleMainLooper();
    }

    protected static void idleFor(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    // ---- a test's purchases (the products come from the stand-in's catalogue) ----

    protected static Purchase purchase(String productId, int state, boolean acknowledged) {
        // The token is "token-" plus the product id, for example "token-premium", so two purchases
        // built for one product share a token.
        return new Purchase(Collections.singletonList(productId), state, "token-" + productId, acknowledged);
    }

    // ---- what the user sees ----

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that was dismissed counts as none, so dialogTexts returns "" rather than
        // stale text.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String dialogTexts() {
        Dialog dialog = latestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    protected static String screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE, gone or invisible, is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts are gathered depth first, each followed by '|'; a title "A" above a button "OK"
        // gives "A|OK|". The separator stops two adjacent texts from joining into a false match
        // for contains.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Class name of the screen the activity started last, or null. */
    protected static String nextScreen(Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        // Gives null both when nothing was started and when the intent is implicit. The intent is
        // consumed, so a second call returns the next one.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    protected static void clickDialogButton(int which) {
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(which).performClick();
        idle();
    }

    protected String str(int id) {
        return app.getString(id);
    }
}
