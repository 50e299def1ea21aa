/*
 * Builds and shows an information dialog from public fields that the caller sets before calling
 * show(). Each call builds a new Material dialog, so changing a field afterwards affects only
 * later dialogs.
 */
package infodialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** An information dialog: icon, title, message and one OK button. */
public final class InfoDialogBuilder {
    public static final int DEFAULT_ICON = android.R.drawable.ic_dialog_info;

    private final Context context;
    public String title;
    public CharSequence message;
    public boolean cancelable;
    /**
     * Starts as the platform info drawable until the caller assigns another resource.
     */
    public int icon = DEFAULT_ICON;
    public DialogInterface.OnClickListener listener;

    public InfoDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog at once and returns it so the caller can dismiss it later. The OK button
     * runs listener.
     */
    public AlertDialog show() {
        return new MaterialAlertDialogBuilder(context, 0)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }
}
