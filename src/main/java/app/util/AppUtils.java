package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import java.text.DateFormat;
import java.util.Date;

/** The app's small shared helpers: connectivity, temperature units, dates and the analytics log. */
public final class AppUtils {
    private static final String TAG = "BatteryTemperature";

    private AppUtils() {}

    /** True when the active network reaches the internet. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Analytics event: written to the log. */
    public static void logEvent(Context context, String event) {
        Log.i(TAG, "event: " + event);
    }

    /** Whether analytics events may be sent; events only go to the log, so they always may. */
    public static boolean canLogEvents(Context context) {
        return true;
    }

    public static float celsiusToFahrenheit(float celsius) {
        return celsius * 9f / 5f + 32f;
    }

    public static float fahrenheitToCelsius(float fahrenheit) {
        return (fahrenheit - 32f) * 5f / 9f;
    }

    /** Whether the text, as typed in a number field, can be read as a number ("-" and "." can't). */
    public static boolean isNumber(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Date and time for display, in the device's locale. */
    public static String formatDate(Context context, long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(millis));
    }
}
