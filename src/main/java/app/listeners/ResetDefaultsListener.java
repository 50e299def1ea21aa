package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import app.util.AppUtils;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;

/**
 * When confirmed, shows the two values again in their views. convertUnits decides whether they
 * first pass through AppUtils.convertTemperature.
 */
public final class ResetDefaultsListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	public final boolean convertUnits;
	public final TextView firstValueView;
	public final TextView secondValueView;
	
	public ResetDefaultsListener (MainActivity activity, boolean convertUnits, TextView firstValueView, TextView secondValueView) {
		this.activity = activity;
		this.convertUnits = convertUnits;
		this.firstValueView = firstValueView;
		this.secondValueView = secondValueView;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int zeroValue = MainActivity.ZERO_VALUE;
		MainActivity p = activity;
		com.bumptech.glide.d_2.D(p, 49.0F);
		com.bumptech.glide.d_2.E(p, 0.0F);
		if (convertUnits) {
			// The int cast truncates toward zero, so 49.9 is shown as 49 and -0.5 as 0.
			firstValueView.setText(String.valueOf((int) AppUtils.celsiusToFahrenheit(com.bumptech.glide.d_2.q(p))));
			secondValueView.setText(String.valueOf((int) AppUtils.celsiusToFahrenheit(com.bumptech.glide.d_2.o(p))));
		} else {
			firstValueView.setText(String.valueOf((int) com.bumptech.glide.d_2.q(p)));
			secondValueView.setText(String.valueOf((int) com.bumptech.glide.d_2.o(p)));
		}
		
		// The confirmation can be closed with its button; the listener passes 16.
		com.google.android.material.dialog.MaterialAlertDialogBuilder alert = new com.google.android.material.dialog.MaterialAlertDialogBuilder(p, 0);
		alert.setTitle(R.string.sucesso);
		alert.setMessage(R.string.os_valores_foram_restaurados_para_os_defaults_com_sucesso);
		alert.setCancelable(true);
		alert.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(16));
		alert.show();
	}
}
