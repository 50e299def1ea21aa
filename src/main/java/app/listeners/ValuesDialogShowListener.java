/*
 * When the limits dialog appears, fills its two fields from SafetyLimits, converting from Celsius
 * when the unit is Fahrenheit. It then replaces the positive button's click handling with a type 1
 * ValuesClickListener, so the dialog stays open until the input validates.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.TextView;

import app.util.AppUtils;
import com.melbenia.batterytemperature.MainActivity;
import app.util.SafetyLimits;

public final class ValuesDialogShowListener implements DialogInterface.OnShowListener
{
	public final MainActivity activity;
	public final boolean isFahrenheit;
	public final TextView firstField;
	public final TextView secondField;

	public ValuesDialogShowListener(MainActivity activity, boolean isFahrenheit, TextView firstField, TextView secondField) {
		this.activity = activity;
		this.isFahrenheit = isFahrenheit;
		this.firstField = firstField;
		this.secondField = secondField;
	}
	
	public final void onShow(DialogInterface dialogInterface) {
		int jobCode = MainActivity.DEFAULT_CODE;
		activity.getClass();
		int alertFirstValue;
		int alertSecondValue;
		
		if (isFahrenheit) {
			// Casting to int drops the fraction, so a limit of 98.6 shows as 98.
			alertFirstValue = (int) AppUtils.celsiusToFahrenheit(SafetyLimits.getMin(activity));
			alertSecondValue = (int) AppUtils.celsiusToFahrenheit(SafetyLimits.getMax(activity));
		} else {
			alertFirstValue = (int) SafetyLimits.getMin(activity);
			alertSecondValue = (int) SafetyLimits.getMax(activity);
		}
		
		firstField.setText(String.valueOf(alertFirstValue));
		secondField.setText(String.valueOf(alertSecondValue));
		// The fields are passed swapped: the listener's firstField is the maximum field, which it
		// saves with setMax, and its secondField is the minimum field.
		activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ValuesClickListener(activity, secondField, firstField, isFahrenheit));
	}
}
