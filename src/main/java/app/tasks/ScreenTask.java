/*
 * Runs one of several small screen steps, chosen by kind, on the object given as target. The steps
 * are: showing the keyboard, appending a link to the incidents message, one tick of the
 * temperature monitor, an onboarding page, finishing IntersAdActivity, dismissing a waiting or
 * loading dialog, leaving SplashAdActivity or StartMonitoramentoGratisActivity, and checking a
 * trial product for a free phase on the two sales screens. Each kind expects a target of one type,
 * sometimes reached through owner fields. A kind the switch does not handle does nothing. The
 * steps read the screen's state when they run, not when they are built.
 */
package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;


import com.melbenia.batterytemperature.CheckPermissionActivity;
import com.melbenia.batterytemperature.ListaIncidentesActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MonitorTemperaturaActivity;
import com.melbenia.batterytemperature.MultiDexApplication;
import com.melbenia.batterytemperature.Onboarding.OnboardingActivity;
import com.melbenia.batterytemperature.Premium.IntersAdActivity;
import com.melbenia.batterytemperature.Premium.SplashAdActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import ads.AdLoadCallback;
import ads.FullScreenAdCallback;
import app.billing.PurchaseHandler;
import com.android.billingclient.api.ProductDetails;
import app.listeners.ClickableLinkSpan;
import app.listeners.ServiceTimerTask;

/**
 * The type target must have depends on kind; a mismatched pair throws ClassCastException at the
 * first cast.
 */
public final class ScreenTask implements Runnable {
    /**
     * Selects the branch of run(); the values handled are 4 and 6 through 16.
     */
    public final int kind;
    /**
     * A View, a screen, or a callback or handler object whose owner leads to the screen, as kind
     * requires.
     */
    public final Object target;

    public ScreenTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }

            case 6: {
                ListaIncidentesActivity activity = (ListaIncidentesActivity) this.target;
                // The text shown at run time is the starting sentence, so the link is appended to
                // whatever the message holds then.
                TextView message = activity.binding.txtMessage;
                String text = message.getText().toString();
                // A period is added only if missing. For example, "abc" becomes "abc." and "abc."
                // stays unchanged.
                String sentence = !text.endsWith(".") ? text.concat(".") : text;
                String linkText = activity.getString(R.string.ver_tudo);
                String fullText = sentence + " " + linkText;
                // Example: a message "abc" and link text "L" give "abc. L", with all three spans
                // from 5 to 6.
                SpannableString spannable = new SpannableString(fullText);
                // The spans cover the first occurrence of the link text in the combined text.
                int start = fullText.indexOf(linkText);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not
                // extend the link.
                spannable.setSpan(new ClickableLinkSpan(activity, 1), start, linkText.length() + start, 33);
                // The three spans share one range, so the click target, the underline and the bold
                // text cover the same characters.
                spannable.setSpan(new UnderlineSpan(), start, linkText.length() + start, 33);
                // Style 1 is Typeface.BOLD.
                spannable.setSpan(new StyleSpan(1), start, linkText.length() + start, 33);
                message.setText(spannable);
                // Without LinkMovementMethod the clickable span would not receive taps.
                message.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }

            case 7: {
                ServiceTimerTask task = (ServiceTimerTask) this.target;
                // The temperature is read once, so the current text, the history and the graph
                // point of one tick show the same value.
                int temp = ((MonitorTemperaturaActivity) task.context).monitor.getTemperature();
                MonitorTemperaturaActivity activity = (MonitorTemperaturaActivity) task.context;
                activity.setValue(activity.binding.txtCurrent, String.valueOf(temp));
                activity = (MonitorTemperaturaActivity) task.context;
                TextView minText = activity.binding.txtMin;
                int min = activity.monitor.minTemperature;
                // 9999999 is shown as 0. For example, a min of 9999999 displays "0", while a min
                // of 31 displays "31".
                activity.setValue(minText, String.valueOf(min == 9999999 ? 0 : min));
                // Each value is read through task.context at run time; every cast names the same
                // activity.
                activity = (MonitorTemperaturaActivity) task.context;
                // Max is shown as stored; only min has a placeholder value.
                activity.setValue(activity.binding.txtMax, String.valueOf(activity.monitor.maxTemperature));
                activity = (MonitorTemperaturaActivity) task.context;
                activity.setValue(activity.binding.txtAverage, String.valueOf(activity.monitor.getAverageTemperature()));
                ((MonitorTemperaturaActivity) task.context).history.push(temp);
                activity = (MonitorTemperaturaActivity) task.context;
                // x grows by exactly 1.0 per tick, so each point's x is above the last one.
                double x = activity.lastX + 1.0;
                // lastX is stored back on the activity, so the next tick continues from this x.
                activity.lastX = x;
                LineGraphSeries<DataPoint> series = activity.series;
                double y = temp;
                DataPoint point = new DataPoint(x, y);
                // Throws NullPointerException here when the series is null, before any point is
                // added.
                series.getClass();

                // The series keeps at most 200 points, dropping the oldest one
                series.appendData(point, true, 200);

                // The y axis top is recomputed on every tick from the current peak.
                Viewport graphViewport = ((MonitorTemperaturaActivity) task.context).binding.graph.getViewport();
                // The top of the y axis is set 30% above the peak. For example, a peak of 40 gives
                // 52.
                double maxY = ((MonitorTemperaturaActivity) task.context).getPeakValue() * 1.3;
                graphViewport.setMaxY(maxY);
                // Each band ends where the axis top gains a digit: a peak of 70 gives a top of 91,
                // 700 gives 910 and 7000 gives 9100. The label width therefore steps up together
                // with the number of digits the top label shows.
                GridLabelRenderer renderer;
                // The label value follows the peak band: up to 70 gives 30, up to 700 gives 50, up
                // to 7000 gives 75, and above that gives 100.
                if (((MonitorTemperaturaActivity) task.context).getPeakValue() <= 70) {
                    renderer = ((MonitorTemperaturaActivity) task.context).binding.graph.getGridLabelRenderer();
                    renderer.setLabelVerticalWidth(30);
                } else if (((MonitorTemperaturaActivity) task.context).getPeakValue() > 70 && ((MonitorTemperaturaActivity) task.context).getPeakValue() <= 700) {
                    renderer = ((MonitorTemperaturaActivity) task.context).binding.graph.getGridLabelRenderer();
                    renderer.setLabelVerticalWidth(50);
                } else if (((MonitorTemperaturaActivity) task.context).getPeakValue() > 700 && ((MonitorTemperaturaActivity) task.context).getPeakValue() <= 7000) {
                    renderer = ((MonitorTemperaturaActivity) task.context).binding.graph.getGridLabelRenderer();
                    renderer.setLabelVerticalWidth(75);
                } else {
                    renderer = ((MonitorTemperaturaActivity) task.context).binding.graph.getGridLabelRenderer();
                    renderer.setLabelVerticalWidth(100);
                }
                return;
            }

            case 8: {
                // The page is read when the task runs, so any change to currentPage made before
                // then decides which page shows.
                OnboardingActivity onboarding = (OnboardingActivity) this.target;
                int page = onboarding.currentPage;
                // Page index 0 shows page 1, and so on up to index 3. Any other value does
                // nothing.
                if (page == 0) {
                    onboarding.showPage1();
                } else if (page == 1) {
                    onboarding.showPage2();
                } else if (page == 2) {
                    onboarding.showPage3();
                } else if (page == 3) {
                    onboarding.showPage4();
                }

                return;
            }

            case 9: {
                // target is a FullScreenAdCallback whose owner is an AdLoadCallback, whose owner
                // is the IntersAdActivity to close. -1 is Activity.RESULT_OK, set before finish()
                // so the caller receives it.
                AdLoadCallback callback = (AdLoadCallback) ((FullScreenAdCallback) this.target).owner;
                ((IntersAdActivity) callback.owner).setResult(-1);
                ((IntersAdActivity) callback.owner).finish();
                return;
            }

            case 10: {
                SplashAdActivity splash = (SplashAdActivity) this.target;
                // adLoaded is set before the foreground check, so it is true even when no screen
                // starts.
                splash.adLoaded = true;
                // The timeout is recorded either way. MainActivity starts here only while an
                // activity of the app is in the foreground.
                if (MultiDexApplication.appInForeground) {
                    // Only MainActivity is started; the splash activity is not finished in this
                    // step.
                    splash.startActivity(new Intent(splash, MainActivity.class));
                }

                return;
            }

            case 11: {
                StartMonitoramentoGratisActivity start = (StartMonitoramentoGratisActivity) this.target;
                Dialog dialog = start.dialog;
                // The dialog is dismissed before leaving so it is not left attached to a finishing
                // window.
                if (dialog != null && dialog.isShowing()) {
                    start.dialog.dismiss();
                }

                // Both flags are stored before the next screen is chosen.
                start.preferences.putBoolean("tutorial_inicial_finished", true);
                start.preferences.putBoolean("onboarding_completed", true);
                // 0 is PERMISSION_GRANTED. Without the notification permission the user goes to
                // the permission screen first.
                start.startActivity(androidx.core.content.ContextCompat.checkSelfPermission(start, "android.permission.POST_NOTIFICATIONS") == 0
                        ? new Intent(start, MainActivity.class) : new Intent(start, CheckPermissionActivity.class));
                // Finishing keeps Back from returning to this screen.
                start.finish();
                return;
            }

            // target is an AdLoadCallback whose owner is VendaActivity_01; its waitingDialog is
            // dismissed without a showing check.
            case 12:
                ((VendaActivity_01) ((AdLoadCallback) this.target).owner).waitingDialog.dismiss();
                return;

            case 13: {
                PurchaseHandler listener = (PurchaseHandler) this.target;
                // Read when the task runs, so the product must already be stored on
                // VendaActivity_01 for a trial to be found.
                ProductDetails details = ((VendaActivity_01) listener.activity).weeklyTrialProduct;
                boolean hasFreeTrial = false;
                // Null product details, or an exception during the scan, count as no free trial.
                if (details != null) {
                    try {
                        // getSubscriptionOfferDetails gives null for a product with no
                        // subscription offers, such as an in-app product, which is why it is
                        // checked.
                        List offers = details.getSubscriptionOfferDetails();
                        if (offers != null) {
                            // A pricing phase with a zero amount marks a free trial
                            search:
                            for (ProductDetails.SubscriptionOfferDetails offer : (List<ProductDetails.SubscriptionOfferDetails>) offers) {
                                // Phases are scanned offer by offer; a null phase holder or phase
                                // list skips that offer.
                                ProductDetails.PricingPhases phases = offer.getPricingPhases();
                                if (phases != null) {
                                    List phaseList = phases.getPricingPhaseList();
                                    if (phaseList != null) {
                                        Iterator phaseIterator = phaseList.iterator();
                                        while (phaseIterator.hasNext()) {
                                            // Example: an offer with phases of 0 micros and
                                            // 4990000 micros sets hasFreeTrial on the first phase
                                            // and ends both loops through the search label.
                                            if (((ProductDetails.PricingPhase) phaseIterator.next()).getPriceAmountMicros() == 0L) {
                                                hasFreeTrial = true;
                                                break search;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception can only come before hasFreeTrial is set, so after it is
                        // logged the layout is hidden, as with no trial.
                        Log.e("Billing", "Erro ao verificar free trial", e);
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE, so the free-trial layout shows only for a
                // zero-priced phase.
                if (hasFreeTrial) {
                    ((VendaActivity_01) listener.activity).binding.freeTrialLayout.setVisibility(0);
                    return;
                }

                ((VendaActivity_01) listener.activity).binding.freeTrialLayout.setVisibility(8);
                return;
            }

            // target is an AdLoadCallback whose owner is VendaActivity_02; its loadingDialog is
            // dismissed without a showing check.
            case 14:
                ((VendaActivity_02) ((AdLoadCallback) this.target).owner).loadingDialog.dismiss();
                return;

            case 15: {
                // Same owner chain as kind 9, ending at VendaActivity_02.
                AdLoadCallback callback = (AdLoadCallback) ((FullScreenAdCallback) this.target).owner;
                VendaActivity_02 sales = (VendaActivity_02) callback.owner;
                // The next screen opens only while the binding exists and the activity is neither
                // finishing nor destroyed, since this callback can arrive after the screen has
                // closed.
                if (sales.binding != null && !sales.isFinishing()) {
                    VendaActivity_02 current = (VendaActivity_02) callback.owner;
                    if (!current.isDestroyed()) {
                        // openNextScreen runs only when all three checks pass; otherwise this step
                        // does nothing.
                        current.openNextScreen();
                    }
                }

                return;
            }

            case 16: {
                PurchaseHandler listener = (PurchaseHandler) this.target;
                // Same zero-price scan as kind 13, here over VendaActivity_02's trialProduct; a
                // null product or an exception leaves hasFreeTrial false.
                ProductDetails pd2 = ((VendaActivity_02) listener.activity).trialProduct;
                boolean hasFreeTrial = false;
                if (pd2 != null) {
                    try {
                        List offers = pd2.getSubscriptionOfferDetails();
                        if (offers != null) {
                            search:
                            for (ProductDetails.SubscriptionOfferDetails offer : (List<ProductDetails.SubscriptionOfferDetails>) offers) {
                                ProductDetails.PricingPhases phases = offer.getPricingPhases();
                                if (phases != null) {
                                    List phaseList = phases.getPricingPhaseList();
                                    if (phaseList != null) {
                                        Iterator phaseIterator = phaseList.iterator();
                                        while (phaseIterator.hasNext()) {
                                            if (((ProductDetails.PricingPhase) phaseIterator.next()).getPriceAmountMicros() == 0L) {
                                                hasFreeTrial = true;
                                                break search;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e("Billing", "Erro ao verificar free trial", e);
                    }
                }

                // With a free phase, the border card is shown, the trial caption and button text
                // are set and freeTrial becomes true, while selectedPlan is left as it was.
                if (hasFreeTrial) {
                    ((VendaActivity_02) listener.activity).binding.borderCard.setVisibility(0);
                    ((VendaActivity_02) listener.activity).binding.captionView.setText(R.string.txt_cancele_teste_gratis);
                    // freeTrial is set true only in this branch.
                    VendaActivity_02 sales = (VendaActivity_02) listener.activity;
                    sales.freeTrial = true;
                    sales.binding.actionButton.setText(R.string.iniciar_teste_gr_tis);
                    return;
                }

                ((VendaActivity_02) listener.activity).binding.borderCard.setVisibility(8);
                VendaActivity_02 sales = (VendaActivity_02) listener.activity;
                // Only this branch sets selectedPlan, to "semanal", and freeTrial is cleared to
                // match the hidden card.
                sales.selectedPlan = "semanal";
                sales.binding.captionView.setText(R.string.txt_cancele_nao_gratis);
                VendaActivity_02 current = (VendaActivity_02) listener.activity;
                current.freeTrial = false;
                current.binding.actionButton.setText(R.string.continuar);

                return;
            }

        }
    }
}
