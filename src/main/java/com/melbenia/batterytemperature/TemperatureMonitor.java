package com.melbenia.batterytemperature;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.listeners.PrefsStore;
import app.util.AppUtils;

/**
 * The live readings of the monitor screen: the battery temperature in whole degrees of the unit
 * the user chose ("fahrenheit" pref), read from the sticky ACTION_BATTERY_CHANGED broadcast, and
 * the minimum, maximum and average of the readings taken since the screen opened or was reset.
 */
public final class TemperatureMonitor {

    public final Context context;
    public final PrefsStore prefs;
    /** 9999999 while no reading was taken. */
    public int minTemperature = 9999999;
    public int maxTemperature = 0;
    public long sum = 0L;
    public int count = 0;

    public TemperatureMonitor(Context context, PrefsStore prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /** The current temperature, without counting it as a reading. */
    public int getCurrentValue() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        float celsius = battery == null ? 0f : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        return Math.round(prefs.getBoolean("fahrenheit") ? AppUtils.celsiusToFahrenheit(celsius) : celsius);
    }

    /** Takes a reading: the current temperature, added to the minimum, maximum and average. */
    public int getTemperature() {
        int temperature = getCurrentValue();
        if (temperature < minTemperature) {
            minTemperature = temperature;
        }
        if (count == 0 || temperature > maxTemperature) {
            maxTemperature = temperature;
        }
        sum += temperature;
        count++;
        return temperature;
    }

    /** Average of the readings with one decimal, e.g. 36, 39 and 37 give 37.3; 0 before any. */
    public double getAverageTemperature() {
        return count == 0 ? 0 : Math.round(sum * 10.0 / count) / 10.0;
    }

    /** Forgets the readings, so minimum, maximum and average start afresh. */
    public void reset() {
        minTemperature = 9999999;
        maxTemperature = 0;
        sum = 0L;
        count = 0;
    }
}
