/*
 * Handles button clicks on a VendaActivity_01 dialog. Action 0 retries the offer after a
 * connectivity check; any other action dismisses the dialog and finishes the activity.
 */
package app.vendas;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.util.AppUtils;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
  public final int action;
  public final VendaActivity_01 activity;
  public final AlertDialog dialog;

  public DialogClickListener(VendaActivity_01 activity, AlertDialog dialog, int action) {
    this.action = action;
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    AlertDialog dialog = this.dialog;
    VendaActivity_01 activity = this.activity;
    switch (action) {
      case 0: {
        // The flag is set before the connectivity check, so the promo stays pending even while
        // offline; VendaUiTask's default step reads and clears it once prices load, then opens the
        // promo dialog.
        activity.preferences.putBoolean("mostrar_desconto_internet", true);
        dialog.dismiss();
        // Offline, a non-cancellable alert offers retry (VendaDialogListener 1) or leaving the app
        // (VendaDialogListener 2); online, recreate rebuilds the activity and reruns its setup.
        if (!AppUtils.isConnected(activity)) {
          MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(activity, 0);
          alertDialogBuilder.setTitle(R.string.necess_rio_internet);
          alertDialogBuilder.setMessage(R.string.para_ver_a_oferta_necess_rio_conex_o_com_a_internet_no_entanto_entendemos_que_voc_pode_estar_sem_no_momento_por_isso_manteremos_a_oferta_promocional_at_voc_entrar_no_aplicativo_novamente);
          alertDialogBuilder.setCancelable(false);
          alertDialogBuilder.setPositiveButton(R.string.tentar_novamente, new VendaDialogListener(activity, 1));
          alertDialogBuilder.setNegativeButton(R.string.sair_do_app, new VendaDialogListener(activity, 2));
          alertDialogBuilder.show();
        } else {
          activity.recreate();
        }
        return;
      }
      default: {
        int state = VendaActivity_01.DEFAULT_STATE;
        dialog.dismiss();
        activity.finish();
        return;
      }
    }
  }
}
