package androidx.activity;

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

import androidx.lifecycle.i0_2;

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

import ads.ActivityCallback;
import ads.CallbackWrapper;
import app.billing.BillingListener;
import app.listeners.ActionClickableSpan;
import app.listeners.ServiceTimerTask;

public final class k_2 implements Runnable {
    public final int a;
    public final Object b;

    public k_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0: {
                // This runs on the next animation frame when execute() found no draw listener
                // attached. The pending runnable runs at most once and is then cleared.
                l_2 decorExec = (l_2) this.b;
                h8.j_2.w(decorExec, "this$0");
                Runnable pending = decorExec.b;
                if (pending != null) {
                    pending.run();
                    decorExec.b = null;
                }

                return;
            }

            case 1:
                s_2.b((s_2) this.b);
                return;

            case 3: {
                Activity activity = (Activity) this.b;
                int i = d0.d_2.a;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class recreatorClass = d0.f_2.a;
                        activity.recreate();
                    } else {
                        Class recreatorClass = d0.f_2.a;
                        boolean legacyRelaunch = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = d0.f_2.f;
                        // Any missing piece or failure of the reflective path ends in a plain recreate()
                        reflective: {
                            // The reflective path needs the relaunch method when on 26 or 27, and
                            // at least one of d0.f_2.e or d0.f_2.d. Otherwise it drops to the
                            // plain recreate() below.
                            if ((!legacyRelaunch || relaunchMethod != null) && (d0.f_2.e != null || d0.f_2.d != null)) {
                                try {
                                    Object token = d0.f_2.c.get(activity);
                                    // A null token or main thread means the reflective fields gave
                                    // nothing usable, so the plain recreate() is used instead.
                                    if (token == null) {
                                        break reflective;
                                    }

                                    Object mainThread = d0.f_2.b.get(activity);
                                    if (mainThread == null) {
                                        break reflective;
                                    }

                                    Application application = activity.getApplication();
                                    d0.e_2 callbacks = new d0.e_2(activity);
                                    // The callbacks are registered before the relaunch starts, so
                                    // they are in place for the lifecycle events it triggers.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = d0.f_2.g;
                                    handler.post(new m.k_2(callbacks, token, 2));
                                    try {
                                        if (!legacyRelaunch) {
                                            activity.recreate();
                                        } else {
                                            Object[] args = new Object[9];
                                            args[0] = token;
                                            args[1] = null;
                                            args[2] = null;
                                            args[3] = 0;
                                            Boolean no = Boolean.FALSE;
                                            args[4] = no;
                                            args[5] = null;
                                            args[6] = null;
                                            args[7] = no;
                                            args[8] = no;
                                            relaunchMethod.invoke(mainThread, args);
                                        }
                                    } finally {
                                        // This sits in finally, so the follow-up post is queued
                                        // even when the relaunch throws.
                                        handler.post(new m.k_2(application, callbacks, 3));
                                    }
                                    // Returning here keeps a successful reflective relaunch from
                                    // being followed by a second recreate().
                                    return;
                                } catch (Throwable e) {
                                    // Any throw, including one from invoke() or recreate() inside
                                    // the try, ends in the plain recreate() below.
                                    break reflective;
                                }
                            }
                        }

                        activity.recreate();
                    }
                }

                return;
            }

            case 4: {
                View view = (View) this.b;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }

            case 5: {
                i0_2 reg = (i0_2) this.b;
                i0_2 instance = i0_2.v;
                h8.j_2.w(reg, "this$0");
                // The ON_PAUSE step must come first, because ON_STOP is sent only when c was set
                // here or earlier.
                if (reg.b == 0) {
                    reg.c = true;
                    reg.f.i(androidx.lifecycle.m_2.ON_PAUSE);
                }

                // ON_STOP needs both a == 0 and a prior pause. d records that it was sent.
                if (reg.a == 0 && reg.c) {
                    reg.f.i(androidx.lifecycle.m_2.ON_STOP);
                    reg.d = true;
                }

                return;
            }

            case 6: {
                ListaIncidentesActivity activity = (ListaIncidentesActivity) this.b;
                TextView message = activity.binding.txtMessage;
                String text = message.getText().toString();
                // A period is added only if missing. For example, "abc" becomes "abc." and "abc."
                // stays unchanged.
                String sentence = !text.endsWith(".") ? text.concat(".") : text;
                String linkText = activity.getString(R.string.ver_tudo);
                String fullText = a9.v_2.j(sentence, " ", linkText);
                SpannableString spannable = new SpannableString(fullText);
                // The spans cover the first occurrence of the link text in the combined text.
                int start = fullText.indexOf(linkText);
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not
                // extend the link.
                spannable.setSpan(new ActionClickableSpan(activity, 1), start, linkText.length() + start, 33);
                spannable.setSpan(new UnderlineSpan(), start, linkText.length() + start, 33);
                // Style 1 is Typeface.BOLD.
                spannable.setSpan(new StyleSpan(1), start, linkText.length() + start, 33);
                message.setText(spannable);
                // Without LinkMovementMethod the clickable span would not receive taps.
                message.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            }

            case 7: {
                ServiceTimerTask task = (ServiceTimerTask) this.b;
                int temp = ((MonitorTemperaturaActivity) task.context).monitor.getTemperature();
                MonitorTemperaturaActivity activity = (MonitorTemperaturaActivity) task.context;
                activity.setValue(activity.binding.txtCurrent, String.valueOf(temp));
                activity = (MonitorTemperaturaActivity) task.context;
                TextView minText = activity.binding.txtMin;
                int min = activity.monitor.minTemperature;
                boolean labelsSet = false;
                // 9999999 is shown as 0. For example, a min of 9999999 displays "0", while a min
                // of 31 displays "31".
                activity.setValue(minText, String.valueOf(min == 9999999 ? 0 : min));
                activity = (MonitorTemperaturaActivity) task.context;
                activity.setValue(activity.binding.txtMax, String.valueOf(activity.monitor.maxTemperature));
                activity = (MonitorTemperaturaActivity) task.context;
                activity.setValue(activity.binding.txtAverage, String.valueOf(activity.monitor.getAverageTemperature()));
                ((MonitorTemperaturaActivity) task.context).history.push(temp);
                activity = (MonitorTemperaturaActivity) task.context;
                // x grows by exactly 1.0 per tick, so each point's x is above the last one.
                double x = activity.lastX + 1.0;
                activity.lastX = x;
                ua.b_2 series = activity.series;
                double y = temp;
                ua.c_2 point = new ua.c_2(x, y);
                series.getClass();
                series.a(point);
                if (!series.a.isEmpty()) {
                    ArrayList points = series.a;
                    if (x < ((ua.c_2) points.get(points.size() - 1)).a) {
                        throw new IllegalArgumentException("new x-value must be greater then the last value. x-values has to be ordered in ASC.");
                    }
                }

                // The series keeps at most 200 points, dropping the oldest one
                synchronized (series.a) {
                    ArrayList points;
                    // At 200 points the oldest is removed before the add, so the size stays 200.
                    if (series.a.size() < 200) {
                        points = series.a;
                    } else {
                        series.a.remove(0);
                        points = series.a;
                    }

                    points.add(point);
                    // The bounds e and d are widened only while they hold a number. A NaN bound is
                    // left as is.
                    if (!Double.isNaN(series.e) && y > series.e) {
                        series.e = y;
                    }

                    if (!Double.isNaN(series.d) && y < series.d) {
                        series.d = y;
                    }
                }

                series.a.size();
                Iterator iterator = series.f.iterator();

                while (iterator.hasNext()) {
                    Reference wr = (WeakReference) iterator.next();
                    // Cleared weak references are skipped.
                    if (wr != null && wr.get() != null) {
                        ta.k_2 viewport = ((GraphView) wr.get()).getViewport();
                        // Scrolling happens only with manual x bounds. Otherwise a warning is
                        // logged and the viewport stays put.
                        if (viewport.q) {
                            m7.c_2 current = viewport.e;
                            // This keeps the current window width and moves its right edge to the
                            // full range's right edge. For example, a width of 50 with a full max
                            // of 300 gives a window of 250 to 300.
                            double diff = current.c();
                            m7.c_2 full = viewport.f;
                            current.b = full.b;
                            current.a = full.b - diff;
                            viewport.d.c(true);
                        } else {
                            Log.w("GraphView", "scrollToEnd works only with manual x axis bounds");
                        }
                    }
                }

                ta.k_2 graphViewport = ((MonitorTemperaturaActivity) task.context).binding.graph.getViewport();
                // The top of the y axis is set 30% above the peak. For example, a peak of 40 gives
                // 52.
                double maxY = ((MonitorTemperaturaActivity) task.context).getPeakValue() * 1.3;
                graphViewport.e.c = maxY;
                ta.f_2 renderer;
                // The label value follows the peak band: up to 70 gives 30, up to 700 gives 50, up
                // to 7000 gives 75, and above that gives 100.
                if (((MonitorTemperaturaActivity) task.context).getPeakValue() <= 70) {
                    renderer = ((MonitorTemperaturaActivity) task.context).binding.graph.getGridLabelRenderer();
                    if ((renderer.j = 30) != null) {
                        labelsSet = true;
                    }
                } else if (((MonitorTemperaturaActivity) task.context).getPeakValue() > 70 && ((MonitorTemperaturaActivity) task.context).getPeakValue() <= 700) {
                    renderer = ((MonitorTemperaturaActivity) task.context).binding.graph.getGridLabelRenderer();
                    if ((renderer.j = 50) != null) {
                        labelsSet = true;
                    }
                } else if (((MonitorTemperaturaActivity) task.context).getPeakValue() > 700 && ((MonitorTemperaturaActivity) task.context).getPeakValue() <= 7000) {
                    renderer = ((MonitorTemperaturaActivity) task.context).binding.graph.getGridLabelRenderer();
                    if ((renderer.j = 75) != null) {
                        labelsSet = true;
                    }
                } else {
                    renderer = ((MonitorTemperaturaActivity) task.context).binding.graph.getGridLabelRenderer();
                    if ((renderer.j = 100) != null) {
                        labelsSet = true;
                    }
                }

                renderer.k = labelsSet;
                return;
            }

            case 8: {
                OnboardingActivity onboarding = (OnboardingActivity) this.b;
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
                ActivityCallback callback = (ActivityCallback) ((CallbackWrapper) this.b).callback;
                ((IntersAdActivity) callback.activity).setResult(-1);
                ((IntersAdActivity) callback.activity).finish();
                return;
            }

            case 10: {
                SplashAdActivity splash = (SplashAdActivity) this.b;
                splash.timeoutReached = true;
                // The timeout is recorded either way. MainActivity starts here only once the
                // application reports it is initialized.
                if (MultiDexApplication.initialized) {
                    splash.startActivity(new Intent(splash, MainActivity.class));
                }

                return;
            }

            case 11: {
                StartMonitoramentoGratisActivity start = (StartMonitoramentoGratisActivity) this.b;
                Dialog dialog = start.dialog;
                // The dialog is dismissed before leaving so it is not left attached to a finishing
                // window.
                if (dialog != null && dialog.isShowing()) {
                    start.dialog.dismiss();
                }

                start.preferences.putBoolean("tutorial_inicial_finished", true);
                start.preferences.putBoolean("onboarding_completed", true);
                // 0 is PERMISSION_GRANTED. Without the notification permission the user goes to
                // the permission screen first.
                start.startActivity(e0.h_2.checkSelfPermission(start, "android.permission.POST_NOTIFICATIONS") == 0
                        ? new Intent(start, MainActivity.class) : new Intent(start, CheckPermissionActivity.class));
                // Finishing keeps Back from returning to this screen.
                start.finish();
                return;
            }

            case 12:
                ((VendaActivity_01) ((ActivityCallback) this.b).activity).loadingDialog.dismiss();
                return;

            case 13: {
                BillingListener listener = (BillingListener) this.b;
                y2.q_2 details = ((VendaActivity_01) listener.activity).productDetails;
                boolean hasFreeTrial = false;
                // Null product details, or an exception during the scan, count as no free trial.
                if (details != null) {
                    try {
                        List offers = details.h;
                        if (offers != null) {
                            // A pricing phase with a zero amount marks a free trial
                            search:
                            for (y2.p_2 offer : (List<y2.p_2>) offers) {
                                y2.o_2 phases = offer.c;
                                if (phases != null) {
                                    List phaseList = phases.a;
                                    if (phaseList != null) {
                                        Iterator phaseIterator = phaseList.iterator();
                                        while (phaseIterator.hasNext()) {
                                            if (((y2.n_2) phaseIterator.next()).b == 0L) {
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

                if (hasFreeTrial) {
                    ((VendaActivity_01) listener.activity).binding.freeTrialLayout.setVisibility(0);
                    return;
                }

                ((VendaActivity_01) listener.activity).binding.freeTrialLayout.setVisibility(8);
                return;
            }

            case 14:
                ((VendaActivity_02) ((ActivityCallback) this.b).activity).loadingDialog.dismiss();
                return;

            case 15: {
                ActivityCallback callback = (ActivityCallback) ((CallbackWrapper) this.b).callback;
                VendaActivity_02 sales = (VendaActivity_02) callback.activity;
                // The UI is updated only while the binding exists and the activity is neither
                // finishing nor destroyed, since this callback can arrive after the screen has
                // closed.
                if (sales.binding != null && !sales.isFinishing()) {
                    VendaActivity_02 current = (VendaActivity_02) callback.activity;
                    if (!current.isDestroyed()) {
                        current.updateUi();
                    }
                }

                return;
            }

            case 16: {
                BillingListener listener = (BillingListener) this.b;
                y2.q_2 pd2 = ((VendaActivity_02) listener.activity).productDetails;
                boolean hasFreeTrial = false;
                if (pd2 != null) {
                    try {
                        List offers = pd2.h;
                        if (offers != null) {
                            search:
                            for (y2.p_2 offer : (List<y2.p_2>) offers) {
                                y2.o_2 phases = offer.c;
                                if (phases != null) {
                                    List phaseList = phases.a;
                                    if (phaseList != null) {
                                        Iterator phaseIterator = phaseList.iterator();
                                        while (phaseIterator.hasNext()) {
                                            if (((y2.n_2) phaseIterator.next()).b == 0L) {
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

                if (hasFreeTrial) {
                    ((VendaActivity_02) listener.activity).binding.freeTrialLayout.setVisibility(0);
                    ((VendaActivity_02) listener.activity).binding.txtCancelInfo.setText(R.string.txt_cancele_teste_gratis);
                    VendaActivity_02 sales = (VendaActivity_02) listener.activity;
                    sales.freeTrial = true;
                    sales.binding.txtContinue.setText(R.string.iniciar_teste_gr_tis);
                    return;
                }

                ((VendaActivity_02) listener.activity).binding.freeTrialLayout.setVisibility(8);
                VendaActivity_02 sales = (VendaActivity_02) listener.activity;
                sales.selectedPlan = "semanal";
                sales.binding.txtCancelInfo.setText(R.string.txt_cancele_nao_gratis);
                VendaActivity_02 current = (VendaActivity_02) listener.activity;
                current.freeTrial = false;
                current.binding.txtContinue.setText(R.string.continuar);
                return;
            }

            case 17: {
                o4.j_2 adsControl = (o4.j_2) this.b;
                adsControl.getClass();
                t0.d_2 task = new t0.d_2(adsControl, 11);
                ((p4.l_2) adsControl.d).h(task);
                return;
            }

            case 18:
                ((CarouselLayoutManager) this.b).l0();
                return;

            case 20: {
                y2.h_2 tracker = (y2.h_2) this.b;
                tracker.b = false;
                y0.e_2 dragHelper = ((SideSheetBehavior) tracker.e).i;
                if (dragHelper != null && dragHelper.f()) {
                    tracker.b(tracker.c);
                } else {
                    SideSheetBehavior behavior = (SideSheetBehavior) tracker.e;
                    if (behavior.h == 2) {
                        behavior.s(tracker.c);
                    }
                }

                return;
            }

            case 21:
                ((a8.d_2) this.b).t(true);
                return;

            case 22: {
                a8.k_2 delegate = (a8.k_2) this.b;
                boolean popupShowing = delegate.h.isPopupShowing();
                delegate.t(popupShowing);
                // m keeps the popup state that was just applied.
                delegate.m = popupShowing;
                return;
            }

            case 23: {
                TextInputLayout layout = (TextInputLayout) this.b;
                layout.d.requestLayout();
                return;
            }

            case 24: {
                com.bumptech.glide.l_2 metadata = (com.bumptech.glide.l_2) this.b;
                AtomicReference queued = (AtomicReference) metadata.c;
                Map map = null;
                queued.set(null);
                // The mark is read and cleared under the same lock, so one mark yields at most one
                // snapshot.
                synchronized (metadata) {
                    if (((AtomicMarkableReference) metadata.b).isMarked()) {
                        map = ((c9.d_2) ((AtomicMarkableReference) metadata.b).getReference()).a();
                        AtomicMarkableReference ref = (AtomicMarkableReference) metadata.b;
                        ref.set((c9.d_2) ref.getReference(), false);
                    }
                }

                // The write runs outside the lock.
                if (map != null) {
                    f9.c_2 writer = (f9.c_2) metadata.d;
                    ((c9.g_2) writer.b).g((String) writer.a, map, metadata.a);
                }

                return;
            }

            case 25: {
                u9.c_2 client = (u9.c_2) this.b;
                Object lock = u9.c_2.m;
                client.b(false);
                return;
            }

            case 26: {
                y2.f_2 queue = (y2.f_2) this.b;
                // The deque lock is held across building and commit(), so the stored string
                // matches the deque at a single moment.
                synchronized ((ArrayDeque) queue.e) {
                    SharedPreferences.Editor editor = ((SharedPreferences) queue.d).edit();
                    String key = (String) queue.a;
                    StringBuilder builder = new StringBuilder();
                    for (String item : (ArrayDeque<String>) queue.e) {
                        // Each item is followed by the separator, including the last. For example,
                        // "a" and "b" with "," become "a,b,". An empty deque stores "".
                        builder.append(item);
                        builder.append((String) queue.b);
                    }

                    editor.putString(key, builder.toString()).commit();
                    return;
                }
            }

            default: {
                z9.f0_2 request = (z9.f0_2) this.b;
                StringBuilder sb = new StringBuilder("Service took too long to process intent: ");
                Intent intent = request.a;
                sb.append(intent.getAction());
                sb.append(" finishing.");
                Log.w("FirebaseMessaging", sb.toString());
                // trySetResult does nothing if the task is already complete, so a late timeout
                // cannot overwrite a finished result.
                request.b.trySetResult(null);
                return;
            }
        }
    }
}
