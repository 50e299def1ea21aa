package com.melbenia.batterytemperature;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.orm.SugarContext;

import app.incidents.AlertStrings;
import reminder.ReminderMessages;

/**
 * The app's Application. Callers read it as {@code instance}, and whether an activity of ours is in
 * the foreground as {@code appInForeground}.
 */
public class MultiDexApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static Application instance;
    public static boolean appInForeground;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        SugarContext.init(this);
        // The incident labels in the device's language, and the channel every notification uses.
        AlertStrings.loadStrings(this);
        ReminderMessages.createNotificationChannel(this);
        registerActivityLifecycleCallbacks(this);
    }

    private static void setForeground(boolean foreground) {
        appInForeground = foreground;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) { setForeground(true); }
    @Override public void onActivityPaused(Activity activity) { setForeground(false); }
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
