package com.melbenia.batterytemperature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.listeners.PrefsStore;

/** Test helpers for the main screen: a trial user, a battery reading, the bound service. */
final class MainScreen {
    private MainScreen() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static PrefsStore prefs() {
        return new PrefsStore(app());
    }

    /**
     * An unpaid user past onboarding who chose the free trial: monitoring on, nothing else set.
     * Choreographer frames are paused so that the screen's endless animations advance only as far
     * as a test idles.
     */
    static void trialUser() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        PrefsStore p = prefs();
        p.putBoolean("limpou_todos_os_dados", true);
        p.putBoolean("onboarding_completed", true);
        p.putBoolean("status_monitoramento", true);
    }

    /**
     * A buyer: that trial user, whose store account owns the lifetime product. The main screen's
     * own verification (BillingHelper) turns the purchase into premium when the screen opens. The
     * test resets the billing stand-in afterwards (BillingClient.resetTestData).
     */
    static void buyer() {
        trialUser();
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP,
                SalesTestBase.purchase("nv_vitalicio", Purchase.PurchaseState.PURCHASED, false));
    }

    /** The system's sticky battery broadcast, at the given °C, discharging at 80 %. */
    static void battery(int celsius) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, celsius * 10)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        app().sendStickyBroadcast(intent);
        idle(100);
    }

    /** Creates LocalService and hands its binder to whoever binds it, as the system would. */
    static ServiceController<LocalService> service() {
        ServiceController<LocalService> controller = Robolectric.buildService(LocalService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), LocalService.class), controller.get().onBind(new Intent()));
        return controller;
    }

    static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        return controller;
    }

    /** The main screen's animations repost forever: only ever idle for a bounded time. */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(100);
    }

    static void positive(AlertDialog dialog) {
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    static String text(AlertDialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    static String message(AlertDialog dialog) {
        return text(dialog, android.R.id.message);
    }

    /**
     * Runs a user action and tells what it opened: the class (or action) of the started screen,
     * which is opened and closed,
     * "dialog" for a newly shown dialog (then dismissed), or "nothing".
     */
    static String opens(android.app.Activity activity, Runnable action) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        idle(100);
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && started.getComponent() == null) {
            return started.getAction();
        }
        if (started != null) {
            try { // the screen is built from the intent as the system would
                Class<? extends android.app.Activity> screen = Class.forName(started.getComponent().getClassName())
                        .asSubclass(android.app.Activity.class);
                Robolectric.buildActivity(screen, started).setup().pause().stop().destroy();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            return started.getComponent().getShortClassName();
        }
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest != before && latest.isShowing()) {
            latest.dismiss();
            idle(100);
            return "dialog";
        }
        return "nothing";
    }
}
