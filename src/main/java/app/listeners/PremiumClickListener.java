/*
 * Click handler for two buttons of the premium sales screen, chosen by action. Action 0 acts as a
 * back press. Any other value checks for a connected network, then either calls queryProducts or
 * shows a cancelable alert that its button closes.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.VendaPremiumActivity;

public final class PremiumClickListener implements View.OnClickListener {
	public final int action;
	public final VendaPremiumActivity activity;
	
	public PremiumClickListener (VendaPremiumActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (action) {
			case 0:
				int backFlags = VendaPremiumActivity.NO_FLAGS;
				activity.onBackPressed();
				break;
			default:
				int buyFlags = VendaPremiumActivity.NO_FLAGS;
				VendaPremiumActivity p = activity;
				ConnectivityManager connectivityManager = (ConnectivityManager) p.getSystemService(Context.CONNECTIVITY_SERVICE);
				// getActiveNetworkInfo returns null when there is no default network, so the null
				// check must come before isConnected.
				if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
					p.queryProducts();
				} else {
					// No connection: tell the user instead of starting the purchase
					DialogInterface.OnClickListener dismissListener = new DismissDialogListener(26);
					MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(p, 0);
					builder.setTitle(R.string.atencao);
					builder.setMessage(R.string.sem_conex_o_com_a_internet_verifique_sua_conex_o_e_tente_novamente);
					builder.setCancelable(true);
					builder.setPositiveButton(R.string.entendi_alerta, dismissListener);
					builder.show();
				}
				
				break;
		}
	}
}
