/*
 * Restarts LocalService after the app package is replaced, unless the "fechar_app" flag in the
 * "TinyDB" preferences is set.
 */
package com.melbenia.batterytemperature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other broadcast is ignored, so the service is restarted only after an update of this
        // app.
        if (!"android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction())) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("TinyDB", 0);
        if (preferences.getBoolean("fechar_app", false)) {
            return;
        }
        Intent serviceIntent = new Intent(context, LocalService.class);
        // From API 26 a background start must use startForegroundService.
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(context, serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
