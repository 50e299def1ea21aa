/*
 * Dialog button handler for the battery-journey screen; the action depends only on the mode, not
 * on which button index the dialog reports. Modes 2 and above reset the stored day statuses, mark
 * a journey as running under KEY_ANDAMENTO_JORNADA, reload the day list and hide the card. Mode 2
 * then schedules two follow-up steps, while higher modes show the prize dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.melbenia.batterytemperature.JornadaBateriaActivity;

public final class JornadaDialogClickListener implements DialogInterface.OnClickListener {
    public final JornadaBateriaActivity activity;
    public final int mode;

    public JornadaDialogClickListener(JornadaBateriaActivity jornadaBateriaActivity, int i) {
        this.mode = i;
        this.activity = jornadaBateriaActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                JornadaBateriaActivity jornadaBateriaActivity = this.activity;
                int i2 = JornadaBateriaActivity.DEFAULT_STATE;
                jornadaBateriaActivity.showStartDialog();
                return;
            case 1:
                JornadaBateriaActivity jornadaBateriaActivity2 = this.activity;
                int i3 = JornadaBateriaActivity.DEFAULT_STATE;
                // recreate destroys and rebuilds the activity, so its views and open dialogs are
                // created anew.
                jornadaBateriaActivity2.recreate();
                return;
            case 2:
                JornadaBateriaActivity jornadaBateriaActivity3 = this.activity;
                // reloadDayItems runs after both writes, so whatever it reads from progressStore
                // already includes the reset statuses and the new flag.
                jornadaBateriaActivity3.progressStore.resetStatuses();
                ((PrefsStore) jornadaBateriaActivity3.progressStore.secondary).putBoolean2("KEY_ANDAMENTO_JORNADA", true);
                jornadaBateriaActivity3.reloadDayItems();
                jornadaBateriaActivity3.updateCardVisibility(false);
                // Both delays count from the same moment on the main thread, so JornadaRunnable
                // mode 2 runs about 500 ms after the tap and mode 3 about 500 ms after that.
                new Handler(Looper.getMainLooper()).postDelayed(new JornadaRunnable(jornadaBateriaActivity3, 2), 500L);
                new Handler(Looper.getMainLooper()).postDelayed(new JornadaRunnable(jornadaBateriaActivity3, 3), 1000L);
                return;
            default:
                JornadaBateriaActivity jornadaBateriaActivity4 = this.activity;
                jornadaBateriaActivity4.progressStore.resetStatuses();
                ((PrefsStore) jornadaBateriaActivity4.progressStore.secondary).putBoolean2("KEY_ANDAMENTO_JORNADA", true);
                jornadaBateriaActivity4.reloadDayItems();
                jornadaBateriaActivity4.updateCardVisibility(false);
                jornadaBateriaActivity4.showPrizeDialog();
                return;
        }
    }
}
