package app.listeners;

import android.content.DialogInterface;

/**
 * The dismiss callback has an empty body, so dismissing changes no state.
 */
public final class MainDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nothing to do when the dialog is dismissed
    }
}
