/*
 * Dialog button listener whose job is picked by the kind code: kind 0 finishes the
 * DetalhesLogActivity held as target, and any other kind dismisses the target, which must then be
 * a DialogInterface.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melbenia.batterytemperature.DetalhesLogActivity;
import com.melbenia.batterytemperature.MainActivity;

public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.target;
        // The runtime type of target must match the kind, or the cast throws ClassCastException.
        switch (i2) {
            case 0:
                ((DetalhesLogActivity) obj).finish();
                return;
            default:
                int i3 = MainActivity.ZERO_VALUE;
                ((DialogInterface) obj).dismiss();
                return;
        }
    }
}
