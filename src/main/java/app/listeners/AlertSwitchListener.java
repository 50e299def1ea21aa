/*
 * Reacts to toggles of MainActivity's alert switches in one of two modes, fixed by the constructor
 * used. Mode 0 serves a single switch: it rewrites its status label and tint, then uses the
 * category string to open the matching settings dialog or store the switch state in preferences,
 * raising the activity's dialogCount and iaConfigCount counters. Mode 1 serves a master switch and
 * enables, disables and clears it together with two dependent switches. Both modes report the
 * toggle through ActivityHelper.onUserAction.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Listener para MaterialSwitches de alertas.
 * Gerencia a aparência e as ações ao alternar os switches em modalidades distintas.
 */
public final class AlertSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 for a single alert switch and 1 for the master switch; set only by the constructors, it
     * chooses the branch in onCheckedChanged.
     */
    public final int mode;
    public final MainActivity activity;
    /**
     * In mode 0 this is the status text; in mode 1 it holds the health switch, which is a TextView
     * subclass, and is cast back to MaterialSwitch.
     */
    public final TextView label;
    /**
     * The switch whose tint changes in mode 0, or the master switch itself in mode 1.
     */
    public final MaterialSwitch mainSwitch;
    /**
     * Category key (String) in mode 0 and the charge-limit switch in mode 1; the casts in
     * onCheckedChanged hold because each constructor pairs mode with these types.
     */
    public final Object extra;

    /**
     * Construtor para referência ao switch com seu label
     */
    public AlertSwitchListener(MainActivity activity, TextView label, MaterialSwitch mainSwitch, String categoria) {
        this.mode = 0;
        this.activity = activity;
        this.label = label;
        this.mainSwitch = mainSwitch;
        // The category string later picks which dialog or preference a toggle acts on.
        this.extra = categoria;
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchAtual, boolean isChecked) {
        // Any mode other than 1 takes the default branch, which is where mode 0 lands.
        switch (mode) {
            case 1:
                // Lógica para masterSwitch
                MaterialSwitch switchSaude = (MaterialSwitch) label;
                MaterialSwitch switchLimiteCarga = (MaterialSwitch) extra;
                // Turning the master off greys out all three switches and forces them off. Turning
                // it on only re-enables them, without changing any checked state.
                if (!isChecked) {
                    mainSwitch.setEnabled(false);
                    switchSaude.setEnabled(false);
                    switchLimiteCarga.setEnabled(false);
                    mainSwitch.setChecked(false);
                    switchSaude.setChecked(false);
                    switchLimiteCarga.setChecked(false);
                } else {
                    mainSwitch.setEnabled(true);
                    switchSaude.setEnabled(true);
                    switchLimiteCarga.setEnabled(true);
                }
                app.util.ActivityHelper.onUserAction(activity);
                break;

            default:
                // Lógica para switches comuns (modo 0)
                String categoria = (String) extra;
                app.util.ActivityHelper.onUserAction(activity);

                // Label text and tint follow isChecked on every call, including while
                // updatingSwitches is set.
                if (isChecked) {
                    label.setText(R.string.protegendo);
                    mainSwitch.setThumbTintList(androidx.core.content.ContextCompat.getColorStateList(activity, R.color.cor_switch_checked_funcoes_thumb));
                    mainSwitch.setTrackTintList(androidx.core.content.ContextCompat.getColorStateList(activity, R.color.cor_switch_checked_funcoes_track));
                } else {
                    label.setText(R.string.desprotegido_2);
                    mainSwitch.setThumbTintList(androidx.core.content.ContextCompat.getColorStateList(activity, R.color.cor_switch_unchecked_funcoes_thumb));
                    mainSwitch.setTrackTintList(androidx.core.content.ContextCompat.getColorStateList(activity, R.color.cor_switch_unchecked_funcoes_track));
                }

                // While the activity has updatingSwitches set, only the look changes: no dialog
                // opens, no counter moves and no preference is written. A category matching none
                // of the keys below also changes nothing beyond the look.
                if (!activity.updatingSwitches) {
                    // The first five categories only open their own dialog. The categories after
                    // them check monitoringEnabled first.
                    if (categoria.equals("alerta_temp")) {
                        activity.showTemperatureAlertDialog();
                    } else if (categoria.equals("alerta_saude")) {
                        activity.showHealthAlertDialog();
                    } else if (categoria.equals("alerta_limite_descarga")) {
                        activity.showDischargeAlertDialog();
                    } else if (categoria.equals("alerta_limite_carga")) {
                        activity.showChargeLimitDialog();
                    } else if (categoria.equals("exiba_notificacoes")) {
                        activity.showMonitoringConfigDialog();
                    } else if (categoria.equals("reinicio_automatico")) {
                        // dialogCount is raised whether or not monitoring is on. When monitoring
                        // is off, the enable-monitoring dialog opens instead, and the preference
                        // and iaConfigCount stay untouched.
                        activity.dialogCount++;
                        if (!activity.monitoringEnabled) {
                            activity.showEnableMonitoringDialog();
                        } else {
                            // The stored value is read from binding.restartSwitch rather than from
                            // isChecked, so it matches the toggle only when this listener sits on
                            // that switch.
                            activity.prefs.putBoolean("alerta_reiniciar_dispositivo", activity.binding.restartSwitch.isChecked());
                            activity.iaConfigCount++;
                            // Runs after iaConfigCount is raised, so the refresh sees the new
                            // count.
                            activity.updateConfigPromptVisibility();
                        }
                    } else if (categoria.equals("controle_brilho")) {
                        // Same pattern as reinicio_automatico, writing brightnessSwitch under
                        // alerta_brilho_alto.
                        activity.dialogCount++;
                        if (!activity.monitoringEnabled) {
                            activity.showEnableMonitoringDialog();
                        } else {
                            activity.prefs.putBoolean("alerta_brilho_alto", activity.binding.brightnessSwitch.isChecked());
                            activity.iaConfigCount++;
                            activity.updateConfigPromptVisibility();
                        }
                    } else if (categoria.equals("alerta_espaco_armazenamento")) {
                        activity.dialogCount++;
                        if (!activity.monitoringEnabled) {
                            activity.showEnableMonitoringDialog();
                        } else {
                            activity.prefs.putBoolean("alerta_armazenamento", activity.binding.storageSwitch.isChecked());
                            activity.iaConfigCount++;
                            activity.updateConfigPromptVisibility();
                        }
                    } else if (categoria.equals("config_avancada_alertas")) {
                        // Advanced alert configuration neither counts a dialog nor writes a
                        // preference. It only prompts to enable monitoring when that is off.
                        if (!activity.monitoringEnabled) {
                            activity.showEnableMonitoringDialog();
                        }
                    } else if (categoria.equals("monitor_carregamento")) {
                        activity.dialogCount++;
                        if (!activity.monitoringEnabled) {
                            activity.showEnableMonitoringDialog();
                        } else {
                            // Same pattern again; each remaining category writes its own binding
                            // switch under its own preference key.
                            activity.prefs.putBoolean("alerta_monitor_carregamento", activity.binding.chargingMonitorSwitch.isChecked());
                            activity.iaConfigCount++;
                            activity.updateConfigPromptVisibility();
                        }
                    } else if (categoria.equals("ram_baixa")) {
                        activity.dialogCount++;
                        if (!activity.monitoringEnabled) {
                            activity.showEnableMonitoringDialog();
                        } else {
                            activity.prefs.putBoolean("alerta_memoria_ram_baixa", activity.binding.lowRamSwitch.isChecked());
                            activity.iaConfigCount++;
                            activity.updateConfigPromptVisibility();
                        }
                    } else if (categoria.equals("calibragem_bateria")) {
                        activity.dialogCount++;
                        if (!activity.monitoringEnabled) {
                            activity.showEnableMonitoringDialog();
                        } else {
                            activity.prefs.putBoolean("alerta_calibrar_bateria", activity.binding.calibrationSwitch.isChecked());
                            activity.iaConfigCount++;
                            activity.updateConfigPromptVisibility();
                        }
                    } else if (categoria.equals("relatorio")) {
                        activity.dialogCount++;
                        if (!activity.monitoringEnabled) {
                            activity.showEnableMonitoringDialog();
                        } else {
                            activity.prefs.putBoolean("receber_relatorios", activity.binding.reportSwitch.isChecked());
                            activity.iaConfigCount++;
                            activity.updateConfigPromptVisibility();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Construtor para masterSwitch com referência aos filhos
     */
    public AlertSwitchListener(MainActivity activity, MaterialSwitch masterSwitch, MaterialSwitch switchSaude, MaterialSwitch switchLimiteCarga) {
        // Master-switch constructor: the health switch is kept in label and the charge-limit
        // switch in extra, and mode 1 casts both back to MaterialSwitch.
        this.mode = 1;
        this.activity = activity;
        this.mainSwitch = masterSwitch;
        this.label = switchSaude;
        this.extra = switchLimiteCarga;
    }
}
