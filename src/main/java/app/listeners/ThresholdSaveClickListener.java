/*
 * Saves a battery-level alert from its dialog. Kind 0 writes the discharge keys and any other kind
 * the charge keys; otherwise both branches take identical steps. With the switch on, the field
 * must hold text, which is parsed as an int threshold. With it off, only the enabled flag is set
 * false and the stored threshold is left unchanged. A successful save closes the activity's
 * dialog, schedules a UI refresh and counts one more configuration.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

public final class ThresholdSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialSwitch toggle;
    public final TextInputLayout inputLayout;
    public final MainActivity activity;

    public ThresholdSaveClickListener(MainActivity activity, TextInputLayout inputLayout, MaterialSwitch toggle, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.inputLayout = inputLayout;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                EditText edt = inputLayout.getEditText();
                // A layout without an EditText fails here at once with NullPointerException.
                Objects.requireNonNull(edt);
                String value = edt.getText().toString();

                // Empty text blocks saving only while the switch is on. The error is shown and the
                // dialog stays open.
                if (toggle.isChecked() && value.isEmpty()) {
                    inputLayout.setError(activity.getString(R.string.preencher));
                } else {
                    if (toggle.isChecked()) {
                        // parseInt accepts only whole numbers, so "15" stores 15 while "15.5"
                        // throws NumberFormatException.
                        activity.prefs.putInt2(Integer.parseInt(value), "valor_alerta_descarga");
                    }
                    activity.prefs.putBoolean2("preset_alerta_descarga", true);
                    activity.prefs.putBoolean2("alerta_descarga", toggle.isChecked());
                    activity.dialog.dismiss();
                    activity.scheduleUiRefresh();
                    // The count rises on every successful save, including repeat saves of the same
                    // alert.
                    activity.iaConfigCount += 1;
                    activity.updateConfigPromptVisibility();
                }
                break;
            }
            default: {
                EditText edt = inputLayout.getEditText();
                Objects.requireNonNull(edt);
                String value = edt.getText().toString();

                if (toggle.isChecked() && value.isEmpty()) {
                    inputLayout.setError(activity.getString(R.string.preencher));
                } else {
                    if (toggle.isChecked()) {
                        activity.prefs.putInt2(Integer.parseInt(value), "valor_alerta_carga");
                    }
                    activity.prefs.putBoolean2("preset_alerta_carga", true);
                    activity.prefs.putBoolean2("alerta_carga", toggle.isChecked());
                    activity.dialog.dismiss();
                    activity.scheduleUiRefresh();
                    activity.iaConfigCount += 1;
                    activity.updateConfigPromptVisibility();
                }
            }
        }
    }
}
