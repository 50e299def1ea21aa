package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/** Helpers that act on the screen the user is on. */
public final class ActivityHelper {
    private ActivityHelper() {}

    /** Tactile feedback for a tap, a switch or a step. */
    public static void onUserAction(Activity activity) {
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Shows the consent form when the user still has to answer it; the listener hears when it closes. */
    public static void showConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener);
    }
}
