/*
 * Wires buttons of the main screen's custom dialog once it is shown, when its views exist. Mode 0
 * links the limited-version button to MainClickListener2 mode 8, and mode 1 links the positive
 * button to DialogActionListener. Any other mode links the positive button to MainClickListener2
 * mode 18, which creates a log.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.button.MaterialButton;
import app.history.DialogActionListener;

public final class MainDialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final int mode;

    public MainDialogShowListener(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ((MaterialButton) this.activity.dialogView.findViewById(R.id.btn_resolver_limitada)).setOnClickListener(new MainClickListener2(this.activity, 8));
                return;
            case 1:
                // Uses activity.dialog rather than the dialog passed in, so that field must hold
                // the dialog being shown. A handler set this way replaces the dialog's own, so the
                // dialog no longer closes by itself on tap.
                this.activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(4, this.activity, dialogInterface));
                return;
            default:
                this.activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new MainClickListener2(this.activity, 18));
                return;
        }
    }
}
