package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.melbenia.batterytemperature.LocalService;

/**
 * Builds the app's one notification channel, the channel every notification of LocalService is
 * posted on. Call only on API 26 or higher, where NotificationChannel exists.
 */
public final class ChannelHelper {

    private ChannelHelper() {
    }

    /**
     * The call site is the decompiler's class-initialisation mark for this class; there is nothing
     * to prepare before a channel is built.
     */
    public static void init() {
    }

    /**
     * The channel keeps the default importance, so alerts make their sound once; the ongoing
     * notification is posted silently by LocalService.
     */
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(LocalService.CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
