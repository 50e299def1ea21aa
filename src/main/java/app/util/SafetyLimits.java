package app.util;

import android.content.Context;

import app.listeners.PrefsStore;

/**
 * The safety limits of the battery temperature ("padrões de segurança"), kept in the TinyDB prefs
 * as floats in °C: the maximum (default 49) and the minimum (default 0).
 */
public final class SafetyLimits {
    public static final float DEFAULT_MAX = 49.0F;
    public static final float DEFAULT_MIN = 0.0F;

    public static void setMax(Context context, float max) {
        new PrefsStore(context).putFloat2("temp_max_seguranca", max);
    }

    public static void setMin(Context context, float min) {
        new PrefsStore(context).putFloat2("temp_min_seguranca", min);
    }

    public static float getMax(Context context) {
        return new PrefsStore(context).prefs.getFloat("temp_max_seguranca", DEFAULT_MAX);
    }

    public static float getMin(Context context) {
        return new PrefsStore(context).prefs.getFloat("temp_min_seguranca", DEFAULT_MIN);
    }
}
