/*
 * Runs one step when a dialog becomes visible, chosen by an action code. Code 0 makes links in an
 * AlertDialog's message clickable, and any other code starts the ValueAnimator held as the target.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int action;
    public final Object target;
    public DialogShowListener(Object activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Object activity = target;
        switch (action) {
            case 0:
                TextView textView3 = ((androidx.appcompat.app.AlertDialog) activity).findViewById(android.R.id.message);

                // findViewById returns null when the dialog holds no message view, so the link
                // setup is skipped instead of throwing.
                if (textView3 != null) {
                    textView3.setMovementMethod(LinkMovementMethod.getInstance());
                }

                break;

            default:
                ((ValueAnimator) activity).start();
                break;
        }
    }
}
