package com.bumptech.glide;

import android.content.Context;

import app.listeners.PrefsStore;

/**
 * Not Glide: the safety limits of the battery temperature ("padrões de segurança"), kept in the
 * TinyDB prefs as floats in °C. D/o are the maximum (default 49), E/q the minimum (default 0).
 */
public final class d_2 {
    public static final float DEFAULT_MAX = 49.0F;
    public static final float DEFAULT_MIN = 0.0F;

    public static void D(Context context, float max) {
        new PrefsStore(context).putFloat2("temp_max_seguranca", max);
    }

    public static void E(Context context, float min) {
        new PrefsStore(context).putFloat2("temp_min_seguranca", min);
    }

    public static float o(Context context) {
        return new PrefsStore(context).prefs.getFloat("temp_max_seguranca", DEFAULT_MAX);
    }

    public static float q(Context context) {
        return new PrefsStore(context).prefs.getFloat("temp_min_seguranca", DEFAULT_MIN);
    }

    /** The sales screens' hand-written view binding looks its views up through this: findViewById. */
    public static android.view.View l(android.view.View view, int id) {
        return view.findViewById(id);
    }
}
