/*
 * Positive-button handler that restores the default safety temperature limits, shows them in two
 * text views, and confirms with a success alert.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import app.util.AppUtils;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import app.util.SafetyLimits;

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
		// Both limits are written before either text view is updated.
		SafetyLimits.setMax(p, SafetyLimits.DEFAULT_MAX);
		SafetyLimits.setMin(p, SafetyLimits.DEFAULT_MIN);
		if (convertUnits) {
			// Values are read back from SafetyLimits, so the views show what was stored. The
			// limits are kept in Celsius and converted only for display; for example, 45 °C shows
			// as 113 °F.
			firstValueView.setText(String.valueOf((int) AppUtils.celsiusToFahrenheit(SafetyLimits.getMin(p))));
			secondValueView.setText(String.valueOf((int) AppUtils.celsiusToFahrenheit(SafetyLimits.getMax(p))));
		} else {
			// The int cast truncates, so a limit of 37.8 shows as 37.
			firstValueView.setText(String.valueOf((int) SafetyLimits.getMin(p)));
			secondValueView.setText(String.valueOf((int) SafetyLimits.getMax(p)));
		}
		
		com.google.android.material.dialog.MaterialAlertDialogBuilder alert = new com.google.android.material.dialog.MaterialAlertDialogBuilder(p, 0);
		alert.setTitle(R.string.sucesso);
		alert.setMessage(R.string.os_valores_foram_restaurados_para_os_defaults_com_sucesso);
		alert.setCancelable(true);
		// The alert's button only closes it, because the reset has already been done.
		alert.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(16));
		alert.show();
	}
}
