/*
 * Stores the temperature unit as soon as a radio is picked in MainActivity's unit dialog. It also
 * sets the shared changedFlag when the pick differs from the stored unit.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Listener para gerenciar seleção de unidade de temperatura (Celsius/Fahrenheit) em MainActivity.
 * Alterna entre as opções e atualiza configurações compartilhadas.
 */
public final class TemperatureRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final MainActivity activity;
    public final AtomicBoolean changedFlag;

    public TemperatureRadioListener(MainActivity activity, AtomicBoolean changedFlag) {
        this.activity = activity;
        this.changedFlag = changedFlag;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // The flag is only set here, never cleared. For example, with Fahrenheit stored, picking
        // Celsius sets it; picking Fahrenheit again leaves it true, although the stored unit is
        // back where it began.
        if (checkedId == R.id.radio_celcius) {
            if (activity.prefs.getBoolean("fahrenheit")) {
                changedFlag.set(true);
            }
            activity.prefs.putBoolean("fahrenheit", false);
        } else if (checkedId == R.id.radio_farenh) {
            if (!activity.prefs.getBoolean("fahrenheit")) {
                changedFlag.set(true);
            }
            activity.prefs.putBoolean("fahrenheit", true);
        }
        // Reported even when checkedId matches neither radio.
        app.util.ActivityHelper.onUserAction(activity);
    }
}
