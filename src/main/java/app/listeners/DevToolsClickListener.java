/*
 * Handles the buttons on a developer screen, using the index given at construction to pick the
 * action. Indexes 0, 1 and 3 each flip one boolean preference and then toast the value read back.
 * Index 2 clears the limited-mode start state, index 4 jumps to a sales screen, and any other
 * index clears the test flags. All state goes through the activity's preferences object, so the
 * effects last beyond this screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melbenia.batterytemperature.RecursosEspeciaisDevActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

public final class DevToolsClickListener implements View.OnClickListener {
	public final int index;
	public final RecursosEspeciaisDevActivity activity;

	public DevToolsClickListener(RecursosEspeciaisDevActivity activity, int index){
		this.index = index;
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		int index = this.index;
		RecursosEspeciaisDevActivity activity = this.activity;
		switch (index){
			case 0:
				// The flag is read, the opposite value is written, and the toast then reads the
				// flag again, so a stored true turns into false and the toast shows "false".
				if (activity.preferences.getBoolean("t_habilitar_layout_venda")) {
					activity.preferences.putBoolean("t_habilitar_layout_venda", false);
				} else {
					activity.preferences.putBoolean("t_habilitar_layout_venda", true);
				}
				Toast.makeText(activity, activity.preferences.getBoolean("t_habilitar_layout_venda")+"", Toast.LENGTH_LONG).show();
			break;
			
			case 1:
				if (activity.preferences.getBoolean("t_modo_teste")) {
					activity.preferences.putBoolean("t_modo_teste", false);
				} else {
					activity.preferences.putBoolean("t_modo_teste", true);
				}
				Toast.makeText(activity, activity.preferences.getBoolean("t_modo_teste")+"", Toast.LENGTH_LONG).show();
			break;
			
			// The four values are reset together so the start flag, the start time of 0 and the
			// limited and ad-period states stay consistent.
			case 2:
				// Resets the limited-mode counters
				activity.preferences.putBoolean("contagem_iniciada", false);
				activity.preferences.putLong("data_inicio", 0L);
				activity.preferences.putBoolean("limitado", false);
				activity.preferences.putBoolean("em_periodo_anuncio", false);
				Toast.makeText(activity, "Resetado limitado", Toast.LENGTH_LONG).show();
			break;
			
			case 3:
				if (activity.preferences.getBoolean("t_forcar_limitado")) {
					activity.preferences.putBoolean("t_forcar_limitado", false);
				} else {
					activity.preferences.putBoolean("t_forcar_limitado", true);
				}
				Toast.makeText(activity, activity.preferences.getBoolean("t_forcar_limitado")+"", Toast.LENGTH_LONG).show();
			break;
			
			case 4:
				// The screen is finished right after the new one starts, so pressing back from the
				// sales screen does not come back here.
				activity.startActivity(new Intent(activity, VendaActivity_01.class));
				activity.finish();
			break;
			
			// Any index from 5 upward, or below 0, resets every test key. This includes
			// t_habilitar_limitado, which no other branch here sets, and it stores an empty string
			// for the layout type.
			default:
				activity.preferences.putBoolean("t_modo_teste", false);
				activity.preferences.putBoolean("t_habilitar_limitado", false);
				activity.preferences.putBoolean("t_forcar_limitado", false);
				activity.preferences.putString("t_tipo_layout_venda", "");
				activity.preferences.putBoolean("t_habilitar_layout_venda", false);
				Toast.makeText(activity, "Limpo", Toast.LENGTH_LONG).show();
		}
	}
}
