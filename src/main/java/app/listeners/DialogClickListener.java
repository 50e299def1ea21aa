/*
 * Handles the positive button of the temperature monitor's confirmation dialogs. Type 0 only
 * redraws the screen. Type 1 saves the Fahrenheit preference as true and restyles the unit buttons
 * and label for Fahrenheit. Every other type, including the 2 used by the Fahrenheit-to-Celsius
 * prompt, saves false and restyles for Celsius. Each branch ends with refreshDisplay.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melbenia.batterytemperature.MonitorTemperaturaActivity;
import com.melbenia.batterytemperature.R;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final MonitorTemperaturaActivity activity;
    public final int type;

    public DialogClickListener(MonitorTemperaturaActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(this.type) {
		case 0:
			int jobCode = MonitorTemperaturaActivity.DEFAULT_CODE;
			activity.refreshDisplay();
			break;
		case 1:
			// The preference is written first, and refreshDisplay runs last, after the buttons and
			// the unit label already show the new unit.
			activity.prefs.putBoolean2("fahrenheit", true);
			activity.binding.fahrenheitButton.setBackgroundResource(R.drawable.circle_selected);
			activity.binding.celsiusButton.setBackgroundResource(R.drawable.circle);
			activity.binding.unitText.setText(" ºF");
			activity.binding.fahrenheitButton.setTextColor(activity.selectedColor);
			activity.binding.celsiusButton.setTextColor(activity.unselectedColor);
			activity.refreshDisplay();
			break;
		default:
			activity.prefs.putBoolean2("fahrenheit", false);
			activity.binding.fahrenheitButton.setBackgroundResource(R.drawable.circle);
			activity.binding.celsiusButton.setBackgroundResource(R.drawable.circle_selected);
			activity.binding.unitText.setText(" ºC");
			activity.binding.fahrenheitButton.setTextColor(activity.unselectedColor);
			activity.binding.celsiusButton.setTextColor(activity.selectedColor);
			activity.refreshDisplay();
		}
    }
}
