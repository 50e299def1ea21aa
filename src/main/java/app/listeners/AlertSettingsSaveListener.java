/*
 * Validates and saves the temperature alert settings when the user confirms the settings dialog. A
 * click reads both limit fields, their checkboxes and the alert switch. With alerts on, a dialog
 * blocks saving when no limit is checked or a checked limit is not a number. Otherwise each
 * checked limit is written to the activity's prefs in °C, rounded, along with an unrounded °F
 * copy, and the switch state is stored in every case. Last, it closes the activity's dialog and
 * asks the activity to refresh its UI, its config prompt and its battery evaluation.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.util.AppUtils;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

public final class AlertSettingsSaveListener implements View.OnClickListener {
    public final MainActivity activity;

    public final TextInputLayout minInput;

    public final TextInputLayout maxInput;

    public final MaterialSwitch alertSwitch;

    public final CheckBox minCheck;

    public final CheckBox maxCheck;

    /**
     * When true, the fields hold °F and are converted to °C before the main keys are written.
     */
    public final boolean useFahrenheit;

    public AlertSettingsSaveListener(CheckBox min, CheckBox max, MainActivity activity, MaterialSwitch alertSwitch, TextInputLayout minInput, TextInputLayout maxInput, boolean useFahrenheit) {
        this.activity = activity;
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.alertSwitch = alertSwitch;
        this.minCheck = min;
        this.maxCheck = max;
        this.useFahrenheit = useFahrenheit;
    }

    @Override
    public final void onClick(View view) {
        EditText eda = this.minInput.getEditText();
        // Throws NullPointerException if the TextInputLayout holds no EditText, so each layout
        // must wrap one.
        Objects.requireNonNull(eda);
        String min = eda.getText().toString().trim();
        EditText edb = this.maxInput.getEditText();
        Objects.requireNonNull(edb);
        String max = edb.getText().toString().trim();

        boolean isEnabled = this.alertSwitch.isChecked();
        boolean hasMin = this.minCheck.isChecked();
        boolean hasMax = this.maxCheck.isChecked();

        // Validation runs only with alerts on. With the switch off nothing is checked, no limit
        // keys change, and only the switch state below is saved.
        if (isEnabled) {
            boolean hasValidValue = true;
            if (hasMin && !AppUtils.isNumber(min)) {
                hasValidValue = false;
            }
            if (hasMax && !AppUtils.isNumber(max)) {
                hasValidValue = false;
            }

            // A save with neither limit checked is refused while alerts are on, even when both
            // fields hold valid text.
            if (!hasMin && !hasMax) {
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.activity, 0);
                dialogBuilder.setTitle(R.string.atencao);
                dialogBuilder.setMessage(R.string.para_salvar_configure_alguma_temperatura);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(13));
                dialogBuilder.show();
                return;
            }

            // An empty value, or text that is not a number such as a lone sign, gets this dialog.
            if (!hasValidValue) {
                MaterialAlertDialogBuilder dialogBuilder2 = new MaterialAlertDialogBuilder(this.activity, 0);
                dialogBuilder2.setTitle(R.string.atencao);
                dialogBuilder2.setMessage(R.string.para_salvar_insira_algum_valor_v_lido_de_temperatura);
                dialogBuilder2.setCancelable(false);
                dialogBuilder2.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(14));
                dialogBuilder2.show();
                return;
            }
        }

        if (isEnabled) {
            // -1111 marks a disabled limit
            if (!hasMin) {
                this.activity.prefs.putFloat2("valor_alerta_temp_min", -1111);
            } else if (!min.isEmpty()) {
                EditText edi = this.minInput.getEditText();
                Objects.requireNonNull(edi);
                // Parses the same trimmed text that passed the number check above, reading the
                // field a second time instead of using min.
                float value = Float.parseFloat(edi.getText().toString().trim());
                if (this.useFahrenheit) {
                    value = AppUtils.fahrenheitToCelsius(value);
                }

                // The main key gets the rounded value in °C, converted from °F when
                // useFahrenheit is set. For example, typed 45.6 without Fahrenheit gives 46.
                this.activity.prefs.putFloat2("valor_alerta_temp_min", Math.round(value));
                PrefsStore prefsStore = this.activity.prefs;
                EditText edf = this.minInput.getEditText();
                Objects.requireNonNull(edf);
                // Without Fahrenheit this comes from the unrounded °C value, so 45.6 °C is
                // converted rather than the stored 46.
                float newValue = this.useFahrenheit ? Float.parseFloat(edf.getText().toString().trim()) : AppUtils.celsiusToFahrenheit(value);
                // The _fah key keeps the value in °F, unrounded: the typed number in °F mode.
                prefsStore.putFloat2("valor_alerta_temp_min_fah", newValue);
            }

            // The maximum follows the same steps as the minimum, under its own keys.
            if (!hasMax) {
                this.activity.prefs.putFloat2("valor_alerta_temp_max", -1111);
            } else if (!max.isEmpty()) {
                EditText edj = this.maxInput.getEditText();
                Objects.requireNonNull(edj);
                float value = Float.parseFloat(edj.getText().toString().trim());
                if (this.useFahrenheit) {
                    value = AppUtils.fahrenheitToCelsius(value);
                }

                // Same rounding as the minimum. Math.round on a float rounds halves up, so 30.5
                // gives 31 and -2.5 gives -2.
                this.activity.prefs.putFloat2("valor_alerta_temp_max", Math.round(value));
                PrefsStore prefsStore2 = this.activity.prefs;
                EditText edk = this.maxInput.getEditText();
                Objects.requireNonNull(edk);
                float newValue = this.useFahrenheit ? Float.parseFloat(edk.getText().toString().trim()) : AppUtils.celsiusToFahrenheit(value);
                prefsStore2.putFloat2("valor_alerta_temp_max_fah", newValue);
            }
        }

        // This is also reached with alerts off, so turning the switch off stores false here and
        // leaves the last saved limits untouched.
        PrefsStore prefsStore3 = this.activity.prefs;
        prefsStore3.putBoolean2("alerta_temperatura", this.alertSwitch.isChecked());
        // The dialog is closed and the UI refresh scheduled only after all prefs writes have been
        // made.
        this.activity.dialog.dismiss();
        this.activity.scheduleUiRefresh();

        // The counter is bumped before the prompt visibility update. Then the last stored status,
        // temperature and charging values are passed to processBatteryData again, so they are
        // evaluated after the new settings are written.
        this.activity.iaConfigCount++;
        this.activity.updateConfigPromptVisibility();
        this.activity.processBatteryData(this.activity.batteryStatus, this.activity.batteryTemperature, this.activity.isCharging);
    }
}
