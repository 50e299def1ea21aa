/*
 * Static helpers around API 33 platform calls: info flags for PackageManager queries, typed
 * parcelable lookups in an Intent and a Bundle, and registration of a back callback.
 */
package androidx.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class r_2{

    public static PackageManager.ApplicationInfoFlags c() {
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static PackageManager.PackageInfoFlags d() {
        return PackageManager.PackageInfoFlags.of(0);
    }

    /**
     * Unchecked cast; an object that is not an OnBackInvokedCallback throws ClassCastException.
     */
    public static OnBackInvokedCallback f(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    public static Object j(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object k(Bundle args) {
        return args.getParcelable("dialog.intent", PendingIntent.class);
    }

    /**
     * Overlay priority puts this callback ahead of default-priority callbacks on the same
     * dispatcher.
     */
    public static void o(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

}
