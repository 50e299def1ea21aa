/*
 * Saves the settings dialog when its save button is clicked. Each of the twenty-four switches is
 * written to exactly one boolean preference key, and two of them also log an event through
 * AppUtils.logEvent. After saving, the dialog is dismissed, the activity refreshes its UI and
 * updates its config prompt. If any of the max, min or average temperature visibility switches
 * changed, the local service's temperature statistics are reset. The switch views are held from
 * construction, and their checked state is read only at click time.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;

import com.melbenia.batterytemperature.MainActivity;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class SettingsSaveListener implements View.OnClickListener {
	/**
	 * Each switch maps to one key in onClick, so adding a setting means adding a field, a
	 * constructor parameter and a putBoolean2 line.
	 */
	public final MaterialSwitch emojiSwitch;
	public final MaterialSwitch classicModeSwitch;
	public final MaterialSwitch chargingSpeedSwitch;
	public final MaterialSwitch currentPowerSwitch;
	public final MaterialSwitch averagePowerSwitch;
	public final MaterialSwitch currentAmperageSwitch;
	public final MaterialSwitch averageAmperageSwitch;
	public final MaterialSwitch chargingVoltageSwitch;
	public final MaterialSwitch chargingTemperatureSwitch;
	public final MaterialSwitch chargingHealthSwitch;
	public final MaterialSwitch chargingPercentageSwitch;
	public final MaterialSwitch remainingTimeSwitch;
	public final MaterialSwitch incidentsSwitch;
	public final MaterialSwitch temperatureSwitch;
	public final MaterialSwitch maxTemperatureSwitch;
	public final MaterialSwitch minTemperatureSwitch;
	public final MaterialSwitch avgTemperatureSwitch;
	public final MaterialSwitch healthSwitch;
	public final MaterialSwitch percentageSwitch;
	public final MaterialSwitch freeRamSwitch;
	public final MaterialSwitch restartsSwitch;
	public final MaterialSwitch calibrationSwitch;
	public final MaterialSwitch storageSwitch;
	public final MaterialSwitch brightnessSwitch;
	public final MainActivity activity;
	
	public SettingsSaveListener (MainActivity activity, MaterialSwitch emojiSwitch, MaterialSwitch classicModeSwitch, MaterialSwitch chargingSpeedSwitch, MaterialSwitch currentPowerSwitch, MaterialSwitch averagePowerSwitch, MaterialSwitch currentAmperageSwitch, MaterialSwitch averageAmperageSwitch, MaterialSwitch chargingVoltageSwitch, MaterialSwitch chargingTemperatureSwitch, MaterialSwitch chargingHealthSwitch, MaterialSwitch chargingPercentageSwitch, MaterialSwitch remainingTimeSwitch, MaterialSwitch incidentsSwitch, MaterialSwitch temperatureSwitch, MaterialSwitch maxTemperatureSwitch, MaterialSwitch minTemperatureSwitch, MaterialSwitch avgTemperatureSwitch, MaterialSwitch healthSwitch, MaterialSwitch percentageSwitch, MaterialSwitch freeRamSwitch, MaterialSwitch restartsSwitch, MaterialSwitch calibrationSwitch, MaterialSwitch storageSwitch, MaterialSwitch brightnessSwitch) {
		this.activity = activity;
		this.emojiSwitch = emojiSwitch;
		this.classicModeSwitch = classicModeSwitch;
		this.chargingSpeedSwitch = chargingSpeedSwitch;
		this.currentPowerSwitch = currentPowerSwitch;
		this.averagePowerSwitch = averagePowerSwitch;
		this.currentAmperageSwitch = currentAmperageSwitch;
		this.averageAmperageSwitch = averageAmperageSwitch;
		this.chargingVoltageSwitch = chargingVoltageSwitch;
		this.chargingTemperatureSwitch = chargingTemperatureSwitch;
		this.chargingHealthSwitch = chargingHealthSwitch;
		this.chargingPercentageSwitch = chargingPercentageSwitch;
		this.remainingTimeSwitch = remainingTimeSwitch;
		this.incidentsSwitch = incidentsSwitch;
		this.temperatureSwitch = temperatureSwitch;
		this.maxTemperatureSwitch = maxTemperatureSwitch;
		this.minTemperatureSwitch = minTemperatureSwitch;
		this.avgTemperatureSwitch = avgTemperatureSwitch;
		this.healthSwitch = healthSwitch;
		this.percentageSwitch = percentageSwitch;
		this.freeRamSwitch = freeRamSwitch;
		this.restartsSwitch = restartsSwitch;
		this.calibrationSwitch = calibrationSwitch;
		this.storageSwitch = storageSwitch;
		this.brightnessSwitch = brightnessSwitch;
	}
	
	@Override
	public final void onClick(View view) {
		int zeroValue = MainActivity.ZERO_VALUE;
		MainActivity p = activity;
		// This event is logged on every save while the switch is off, not only when it changes.
		if (!emojiSwitch.isChecked()) {
			AppUtils.logEvent(p, "nao_mostrar_emoj");
		}
		
		// Compares the switch with the stored value before that value is overwritten by the next
		// put, so the event fires only on an off-to-on change. Stored false and checked true logs
		// the event; stored true and checked true does not.
		if (classicModeSwitch.isChecked() != p.prefs.getBoolean("forcar_classic_mode") && classicModeSwitch.isChecked()) {
			AppUtils.logEvent(p, "habilitou_classic_mode");
		}
		
		// Moving this write above the comparison would stop the event from ever firing.
		p.prefs.putBoolean2("forcar_classic_mode", classicModeSwitch.isChecked());
		p.prefs.putBoolean2("mostrar_emojs_notificacao", emojiSwitch.isChecked());
		p.prefs.putBoolean2("visivel_velocidade_carregamento_info", chargingSpeedSwitch.isChecked());
		p.prefs.putBoolean2("visivel_potencial_atual_carregamento_info", currentPowerSwitch.isChecked());
		p.prefs.putBoolean2("visivel_potencial_media_carregamento_info", averagePowerSwitch.isChecked());
		p.prefs.putBoolean2("visivel_corrente_atual_carregamento_info", currentAmperageSwitch.isChecked());
		p.prefs.putBoolean2("visivel_corrente_media_carregamento_info", averageAmperageSwitch.isChecked());
		p.prefs.putBoolean2("visivel_voltagem_carregamento_info", chargingVoltageSwitch.isChecked());
		p.prefs.putBoolean2("visivel_temp_carregamento_info", chargingTemperatureSwitch.isChecked());
		p.prefs.putBoolean2("visivel_saude_carregamento_info", chargingHealthSwitch.isChecked());
		p.prefs.putBoolean2("visivel_porcentagem_carregamento_info", chargingPercentageSwitch.isChecked());
		p.prefs.putBoolean2("visivel_tempo_restante_carregamento_info", remainingTimeSwitch.isChecked());
		p.prefs.putBoolean2("visivel_incidentes_info", incidentsSwitch.isChecked());
		p.prefs.putBoolean2("visivel_temp_info", temperatureSwitch.isChecked());
		// Temperature stats are reset below when any max/min/avg visibility changed
		boolean statsVisibilityChanged = p.prefs.getBoolean("visible_max_temp") != maxTemperatureSwitch.isChecked();
		statsVisibilityChanged = p.prefs.getBoolean("visible_min_temp") != minTemperatureSwitch.isChecked() || statsVisibilityChanged;
		statsVisibilityChanged = p.prefs.getBoolean("visible_avg_temp") != avgTemperatureSwitch.isChecked() || statsVisibilityChanged;
		p.prefs.putBoolean2("visible_max_temp", maxTemperatureSwitch.isChecked());
		p.prefs.putBoolean2("visible_min_temp", minTemperatureSwitch.isChecked());
		p.prefs.putBoolean2("visible_avg_temp", avgTemperatureSwitch.isChecked());
		p.prefs.putBoolean2("visivel_saude_info", healthSwitch.isChecked());
		p.prefs.putBoolean2("visivel_porcentagem_info", percentageSwitch.isChecked());
		p.prefs.putBoolean2("visivel_ram_livre_info", freeRamSwitch.isChecked());
		p.prefs.putBoolean2("visivel_reinicios_info", restartsSwitch.isChecked());
		p.prefs.putBoolean2("visivel_calibragem_info", calibrationSwitch.isChecked());
		p.prefs.putBoolean2("visivel_armazenamento_info", storageSwitch.isChecked());
		p.prefs.putBoolean2("visivel_brilho_info", brightnessSwitch.isChecked());
		// The dialog closes only after every key has been saved, and before the refresh.
		p.dialog.dismiss();
		p.scheduleUiRefresh();
		// The counter rises by one on each save, before updateConfigPromptVisibility runs.
		p.iaConfigCount++;
		p.updateConfigPromptVisibility();
		// localService may be null; in that case the stats reset is skipped and only the new
		// visibility is saved.
		if (statsVisibilityChanged && p.localService != null) {
			// maxTemp is set low and minTemp high, and then resetStats, updateTemperatureStats and
			// refreshIfBatteryKnown run in that order.
			p.localService.maxTemp = 0;
			p.localService.minTemp = 9999999;
			p.localService.resetStats();
			p.localService.updateTemperatureStats();
			p.localService.refreshIfBatteryKnown();
		}
		
	}
}
