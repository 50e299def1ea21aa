/*
 * Click handler for the battery-journey screen, where the mode chosen at construction decides the
 * action: mode 0 opens the start dialog, mode 1 shows a yes/no dialog whose yes starts a new
 * journey through JornadaDialogClickListener mode 2, and any other mode opens the terms dialog.
 */
package app.listeners;

import android.view.View;

import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.R;
import app.history.DialogDismissListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class JornadaClickListener implements View.OnClickListener {
    public final JornadaBateriaActivity activity;
    /**
     * The mode is never changed after construction, so one instance performs the same action on
     * every click.
     */
    public final int mode;

    public JornadaClickListener(JornadaBateriaActivity jornadaBateriaActivity, int i) {
        this.mode = i;
        this.activity = jornadaBateriaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                JornadaBateriaActivity jornadaBateriaActivity = this.activity;
                int i = JornadaBateriaActivity.DEFAULT_STATE;
                jornadaBateriaActivity.showStartDialog();
                return;
            case 1:
                JornadaBateriaActivity jornadaBateriaActivity2 = this.activity;
                int i2 = JornadaBateriaActivity.DEFAULT_STATE;
                jornadaBateriaActivity2.getClass();
                // This branch only builds and shows the dialog; the restart itself runs in
                // JornadaDialogClickListener mode 2 when the yes button is tapped.
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(jornadaBateriaActivity2, 0);
                JornadaDialogClickListener onClickListener = new JornadaDialogClickListener(jornadaBateriaActivity2, 2);
                DialogDismissListener onCancelListener = new DialogDismissListener(10);
                alertDialogBuilder.setTitle(R.string.confirmar_2);
                alertDialogBuilder.setMessage(R.string.deseja_iniciar_uma_nova_jornada_para_bateria_mais_sa_davel);
                alertDialogBuilder.setPositiveButton(R.string.sim, onClickListener);
                alertDialogBuilder.setNegativeButton(R.string.nao, onCancelListener);
                // Cancelable, so tapping outside or pressing back closes the dialog without
                // running either button's listener.
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.show();
                return;
            default:
                JornadaBateriaActivity jornadaBateriaActivity3 = this.activity;
                int i3 = JornadaBateriaActivity.DEFAULT_STATE;
                jornadaBateriaActivity3.showTermsDialog();
                return;
        }
    }
}
