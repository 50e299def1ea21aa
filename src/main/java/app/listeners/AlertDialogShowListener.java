/*
 * Prepares the temperature-alert dialog each time it appears. The minimum and maximum fields are
 * each hidden when their stored Celsius value equals -1111. Otherwise the field is filled with the
 * stored value in the chosen unit and its checkbox is ticked. The activity's positive button is
 * then handed to AlertSettingsSaveListener, built from the same views, unit flag and activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.melbenia.batterytemperature.MainActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

public final class AlertDialogShowListener implements DialogInterface.OnShowListener {
    public final TextInputLayout minLayout, maxLayout;
    public final boolean fahrenheit;
    public final CheckBox minCheck, maxCheck;
    public final MaterialSwitch alertSwitch;
    public final MainActivity activity;

    public AlertDialogShowListener(CheckBox minCheck, CheckBox maxCheck,
        MainActivity activity, MaterialSwitch alertSwitch,
        TextInputLayout minLayout, TextInputLayout maxLayout,
        boolean fahrenheit
    ) {
        this.activity = activity;
        this.minLayout = minLayout;
        this.fahrenheit = fahrenheit;
        this.minCheck = minCheck;
        this.maxLayout = maxLayout;
        this.maxCheck = maxCheck;
        this.alertSwitch = alertSwitch;
    }

    @Override
    public void onShow(DialogInterface alertDialog) {
        // The check always reads the Celsius key, even in Fahrenheit mode. A key never written
        // reads as 0.0 through PrefsStore.getFloat, so it takes the visible branch.
        if (activity.prefs.getFloat("valor_alerta_temp_min") == -1111) {
            this.minLayout.setVisibility(View.GONE);
        }
        else {
            // Fahrenheit mode shows the separately stored _fah value rather than converting, and
            // String.valueOf prints floats with a decimal, e.g. 45.0.
            this.minLayout.getEditText().setText(fahrenheit ? String.valueOf(activity.prefs.getFloat("valor_alerta_temp_min_fah")) : String.valueOf(activity.prefs.getFloat("valor_alerta_temp_min")));
            this.minCheck.setChecked(true);
            this.minLayout.setVisibility(View.VISIBLE);
        }

        if (activity.prefs.getFloat("valor_alerta_temp_max") == -1111) {
            this.maxLayout.setVisibility(View.GONE);
        }
        else {
            this.maxLayout.getEditText().setText(fahrenheit ? String.valueOf(activity.prefs.getFloat("valor_alerta_temp_max_fah")) : String.valueOf(activity.prefs.getFloat("valor_alerta_temp_max")));
            this.maxCheck.setChecked(true);
            this.maxLayout.setVisibility(View.VISIBLE);
        }
        // getButton only returns a button once the dialog has been created, which is why the save
        // handler is attached here, after showing.
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new AlertSettingsSaveListener(minCheck, maxCheck, activity, alertSwitch, minLayout, maxLayout, fahrenheit) );
    }
}
