/*
 * Collects a context, its ActivityManager and a Sizer built from the display metrics, and sets
 * memoryMultiplier from the platform level and, on API 26 and up, from the low-RAM flag.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import common.Sizer;

/**
 * Memory-related settings for the current device.
 */
public final class MemoryConfig {

    // 4 below API 26, otherwise 1.
    public static final int memoryClassDivisor = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;

    public final Context context;
    public final ActivityManager activityManager;
    public final Sizer bitmapCache;
    // Starts at memoryClassDivisor; set to 0 on low-RAM devices from API 26.
    public float memoryMultiplier = memoryClassDivisor;

    public MemoryConfig(Context context) {
        this.context = context;

        // getSystemService returns Object, so the result is cast; the manager is kept in a field
        // and also read for the low-RAM check below.
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        bitmapCache = new Sizer(context.getResources().getDisplayMetrics(), 16);

        // The outer check runs first, so below API 26 the low-RAM flag is never read and the
        // multiplier keeps its initial value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activityManager.isLowRamDevice()) {
                memoryMultiplier = 0;
            }
        }
    }
}
