package vendas;

import android.content.DialogInterface;
import android.content.Intent;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

/**
 * "Iniciar" of the dialog that follows a watched ad (10 more free days): on to the main screen.
 * The twin of VendaDialogClickListener's case 0.
 */
public final class StartClickListener implements DialogInterface.OnClickListener {
  public final VendaActivity_01 activity;
  public final int kind;

  public StartClickListener(VendaActivity_01 activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.preferences.putBoolean("abrir_venda_activity", false);
    activity.startActivity(new Intent(activity, MainActivity.class).setAction("venda_01"));
    activity.finish();
  }
}
