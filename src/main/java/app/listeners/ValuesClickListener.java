/*
 * Handles the buttons of the safety-limit settings dialog. Type 0 asks for confirmation before
 * handing the activity, the unit flag and both fields to ResetDefaultsListener. Type 1 validates
 * both fields, converts Fahrenheit input to Celsius, saves the maximum and minimum through
 * SafetyLimits and closes the activity's dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import app.util.AppUtils;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import app.util.SafetyLimits;

public final class ValuesClickListener implements View.OnClickListener
{
	public final MainActivity activity;
    public final TextView firstField;
	public final TextView secondField;
	public final boolean isFahrenheit;
	public final int type;

    /**
     * The two constructors differ only in parameter order: the unit flag first gives type 0, and
     * the fields first gives type 1.
     */
    public ValuesClickListener(MainActivity activity, boolean isFahrenheit, TextView firstField, TextView secondField) {
		type = 0;
        this.activity = activity;
		this.isFahrenheit = isFahrenheit;
		this.firstField = firstField;
		this.secondField = secondField;
    }
	
	public ValuesClickListener(MainActivity activity, TextView firstField, TextView secondField, boolean isFahrenheit) {
		type = 1;
		this.activity = activity;
		this.isFahrenheit = isFahrenheit;
		this.firstField = firstField;
		this.secondField = secondField;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch (this.type) {
		case 0:
			int jobCode = MainActivity.DEFAULT_CODE;
			activity.getClass();
			MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity, 0);
			alertDialog.setTitle(R.string.confirma_o);
			alertDialog.setMessage(R.string.deseja_restaurar_os_valores_para_defaults);
			alertDialog.setPositiveButton(R.string.sim, new ResetDefaultsListener(activity, isFahrenheit, firstField, secondField));
			alertDialog.setNegativeButton(R.string.cancelar, new DismissDialogListener(7));
			alertDialog.setCancelable(true);
			// The returned dialog is not kept. The confirmation is cancelable, so a back press or
			// outside tap closes it without calling ResetDefaultsListener.
			AlertDialog dialogMessage = alertDialog.show();
			break;
		default:
			jobCode = MainActivity.DEFAULT_CODE;
			activity.getClass();
			// If either field is empty or not a number, an error dialog is shown, nothing is stored
			// and the main dialog stays open.
			if (!AppUtils.isNumber(firstField.getText().toString()) || !AppUtils.isNumber(secondField.getText().toString())) {
				MaterialAlertDialogBuilder errorDialog = new MaterialAlertDialogBuilder(activity, 0);
				errorDialog.setTitle(R.string.atencao);
				errorDialog.setMessage(R.string.nenhum_valor_pode_ser_vazio);
				errorDialog.setCancelable(true);
				errorDialog.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(17));
				errorDialog.show();
			} else {
				// firstField holds the maximum and secondField the minimum, because
				// ValuesDialogShowListener passes the fields in that order.
				float alertFirstValue = Float.parseFloat(firstField.getText().toString());
				float alertSecondValue;
				
				// Values are stored in Celsius
				if (isFahrenheit) {
					// In Fahrenheit mode both entries pass through AppUtils.fahrenheitToCelsius
					// before they are saved; in Celsius mode "45" is saved as 45.0 unchanged.
					SafetyLimits.setMax(activity, AppUtils.fahrenheitToCelsius(alertFirstValue));
					alertSecondValue = AppUtils.fahrenheitToCelsius(Float.parseFloat(secondField.getText().toString()));
				} else {
					SafetyLimits.setMax(activity, alertFirstValue);
					alertSecondValue = Float.parseFloat(secondField.getText().toString());
				}
				
				// The maximum is saved before the minimum, and the dialog is dismissed only after
				// both writes.
				SafetyLimits.setMin(activity, alertSecondValue);
				activity.dialog.dismiss();
			}
		}
	}
}
