/*
 * Handles taps in the promotion offer dialog passed to the constructor. Action 0 accepts the offer
 * and reloads the sales screen, or explains that internet is needed when the device is offline;
 * any other code dismisses the dialog and closes the activity.
 */
package app.vendas;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_02;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util.AppUtils;

public final class VendaOfferClickListener implements View.OnClickListener {

    public final int action;
    public final VendaActivity_02 activity;
    public final AlertDialog dialog;

    public VendaOfferClickListener(VendaActivity_02 activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The flag is written before the connection check, so the offer is kept in both
                // branches; the price step of VendaActionRunnable reads the flag and clears it
                // when it shows the promotion.
                this.activity.prefs.putBoolean("mostrar_desconto_internet", true);
                this.dialog.dismiss();
                if (!AppUtils.isConnected(this.activity)) {
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
                    dialogBuilder.setTitle(R.string.necess_rio_internet);
                    dialogBuilder.setMessage(R.string.para_ver_a_oferta_necess_rio_conex_o_com_a_internet_no_entanto_entendemos_que_voc_pode_estar_sem_no_momento_por_isso_manteremos_a_oferta_promocional_at_voc_entrar_no_aplicativo_novamente);
                    dialogBuilder.setCancelable(false);
                    // The offline dialog cannot be cancelled: the retry button recreates the
                    // activity and the other button finishes it.
                    dialogBuilder.setPositiveButton(R.string.tentar_novamente, new VendaDialogClickListener(activity, 1));
                    dialogBuilder.setNegativeButton(R.string.sair_do_app, new VendaDialogClickListener(activity, 2));
                    dialogBuilder.show();
                } else this.activity.recreate();
                return;
            }

            default: {
                this.dialog.dismiss();
                this.activity.finish();
                return;
            }
        }
    }
}
