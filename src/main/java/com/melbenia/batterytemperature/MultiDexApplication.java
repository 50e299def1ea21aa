package com.melbenia.batterytemperature;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.orm.SugarContext;

import app.incidents.AlertStrings;
import reminder.ReminderMessages;

/**
 * The app's Application. Callers read the one Application reference as {@code instance},
 * {@code context} and {@code d}, and the one "an activity of ours is in the foreground" flag as
 * {@code appInForeground}, {@code c} and {@code initialized}.
 */
public class MultiDexApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static Application instance;
    public static Application context;
    public static Application d;
    public static boolean appInForeground;
    public static boolean c;
    public static boolean initialized;

    @Override
    public void onCreate() {
        instance = context = d = this;
        super.onCreate();
        SugarContext.init(this);
        // The incident labels in the device's language, and the channel every notification uses.
        AlertStrings.loadStrings(this);
        ReminderMessages.createNotificationChannel(this);
        registerActivityLifecycleCallbacks(this);
    }

    private static void setForeground(boolean foreground) {
        appInForeground = c = initialized = foreground;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) { setForeground(true); }
    @Override public void onActivityPaused(Activity activity) { setForeground(false); }
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
