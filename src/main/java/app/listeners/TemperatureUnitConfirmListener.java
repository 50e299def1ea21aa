/*
 * On confirming the unit dialog, saves the unit chosen in the radio group. If that differs from
 * the unit held when the dialog opened, it resets the service's temperature statistics, logs an
 * event and shows a success dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;

/**
 * Listener para confirmar a configuração de unidade de temperatura.
 * Realiza a mudança entre Celsius e Fahrenheit e reseta estatísticas se necessário.
 */
public final class TemperatureUnitConfirmListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final RadioGroup group;
    public final boolean initialFahrenheit;

    public TemperatureUnitConfirmListener(MainActivity activity, RadioGroup group, boolean initialFahrenheit) {
        this.activity = activity;
        this.group = group;
        this.initialFahrenheit = initialFahrenheit;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // If no radio is checked (id -1), the preference keeps its value, so no reset follows.
        if (group.getCheckedRadioButtonId() == R.id.radio_celcius) {
            activity.prefs.putBoolean("fahrenheit", false);
        } else if (group.getCheckedRadioButtonId() == R.id.radio_fah) {
            activity.prefs.putBoolean("fahrenheit", true);
        }

        // Read back from prefs instead of taken from the radio, so a selection matching neither id
        // compares the stored value.
        boolean fahrenheit = activity.prefs.getBoolean("fahrenheit");

        // Se a unidade foi alterada, resetar as estatísticas
        if (initialFahrenheit != fahrenheit) {
            LocalService service = activity.localService;
            // With no bound service, only the stats reset is skipped; the event is still logged
            // and the dialog still shown.
            if (service != null) {
                service.maxTemp = 0;
                // Both extremes are set before resetStats, and then the stats are recomputed and
                // refreshed in that order.
                service.minTemp = 9999999;
                service.resetStats();
                activity.localService.updateTemperatureStats();
                activity.localService.refreshIfBatteryKnown();
            }

            app.util.AppUtils.logEvent(activity, "alterou_unidade_temp");
            com.google.android.material.dialog.MaterialAlertDialogBuilder builder2 = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, 0);
            builder2.setTitle(R.string.sucesso);
            builder2.setMessage(R.string.altera_es_salvas_com_sucesso);
            builder2.setPositiveButton(R.string.entendi_alerta, new MainDialogListener(activity, 18));
            // Not cancelable, so the dialog closes only through its button.
            builder2.setCancelable(false);
            builder2.show();
        }
    }
}
