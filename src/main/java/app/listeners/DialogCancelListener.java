/*
 * When its dialog is cancelled, prints a line to standard output and stores 10 under
 * askRatingInterval through the host TrialManager's preferences.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final TrialManager host;

    public DialogCancelListener(TrialManager host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host.getClass();
        System.out.println("dialog2 canceled");
        host.prefs.putInt2(10, "askRatingInterval");
    }
}
