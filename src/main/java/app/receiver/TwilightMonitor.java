/*
 * A monitor with two modes, chosen by the constructor. Mode 0 follows power-save changes through a
 * PowerManager, and mode 1 decides day or night from location-based sunrise and sunset through a
 * LocationSource. Both modes report 2 (power save on, or night) or 1, and on update they call
 * service.update(true, true). In mode 1 the result is cached in TwilightState and recomputed only
 * once nextUpdate has passed.
 */
package app.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

import event.EventData;
import app.util.AppUtils;

public final class TwilightMonitor extends BaseMonitor {
    public final int mode; // 0 = PowerSaver, 1 = Twilight

    public TwilightMonitor(ServiceRunnable onUpdate, Context context) {
        super(onUpdate);
        mode = 0;
        this.service = onUpdate;
        // In mode 0, state holds the PowerManager; in mode 1 it holds the LocationSource. getState
        // casts it according to mode.
        this.state = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    public TwilightMonitor(ServiceRunnable service, LocationSource manager) {
        super(service);
        mode = 1;
        this.service = service;
        this.state = manager;
    }

    public final ServiceRunnable service;
    public final Object state;

    @Override
    public final void onUpdate() {
        switch (mode) {
            case 0:
                service.update(true, true);
                break;
            default:
                service.update(true, true);
                break;
        }
    }

    @Override
    public final IntentFilter getIntentFilter() {
        switch (mode) {
            case 0: {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return filter;
            }
            default: {
                IntentFilter filter2 = new IntentFilter();
                filter2.addAction("android.intent.action.TIME_SET");
                filter2.addAction("android.intent.action.TIMEZONE_CHANGED");
                // TIME_TICK arrives every minute, so the twilight state is checked regularly, not
                // only on clock or timezone changes.
                filter2.addAction("android.intent.action.TIME_TICK");
                return filter2;
            }
        }
    }

    @Override
    public final int getState() {
        boolean z = true;
        switch (mode) {
            case 0: {
                if (!PowerHelper.isPowerSaveMode((PowerManager) state)) {
                    z = false;
                }
                if (z) {
                    return 2;
                }
                return 1;
            }
            default: {
                LocationSource manager = (LocationSource) state;
                TwilightState twilightState = (TwilightState) manager.state;
                // Recomputes only when the cached nextUpdate time has been reached.
                if (twilightState.nextUpdate <= System.currentTimeMillis()) {
                    Location gpsLocation = null;
                    // The network fix is read only with coarse permission, and the GPS fix only
                    // with fine permission.
                    Location location = (AppUtils.checkPermission((Context) manager.context, "android.permission.ACCESS_COARSE_LOCATION") == 0) ? manager.getLastKnownLocation("network") : null;
                    if (AppUtils.checkPermission((Context) manager.context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                        gpsLocation = manager.getLastKnownLocation("gps");
                    }
                    // Uses the newer fix when both exist. Otherwise it takes the GPS fix if that
                    // is non-null, and keeps the network fix if not.
                    if (gpsLocation == null || location == null ? gpsLocation != null : gpsLocation.getTime() > location.getTime()) {
                        location = gpsLocation;
                    }
                    if (location != null) {
                        TwilightState updatedState = (TwilightState) manager.state;
                        long currentTimeMillis = System.currentTimeMillis();
                        // The calculator is created lazily and shared through a static instance.
                        if (ButtonListener.instance == null) {
                            ButtonListener.instance = new ButtonListener();
                        }
                        ButtonListener calculator = ButtonListener.instance;
                        // Only the sunrise and sunset from the current-day call below, and the
                        // next-day sunrise, are read from the calculator.
                        calculator.calculate(location.getLatitude(), location.getLongitude(), currentTimeMillis - 86400000);
                        calculator.calculate(location.getLatitude(), location.getLongitude(), currentTimeMillis);
                        boolean isNight = calculator.state == 1;
                        long sunrise = calculator.sunrise;
                        long sunset = calculator.sunset;
                        calculator.calculate(location.getLatitude(), location.getLongitude(), currentTimeMillis + 86400000);
                        long nextSunrise = calculator.sunrise;
                        long unset = -1;
                        if (!(sunrise == unset || sunset == unset)) {
                            // Picks the next transition: tomorrow's sunrise after sunset, sunset
                            // between sunrise and sunset, or sunrise before it, then adds one
                            // minute. Example: sunrise 06:00, sunset 18:00, now 12:00 gives the
                            // next update at 18:01.
                            nextSunrise = currentTimeMillis > sunset ? nextSunrise : currentTimeMillis > sunrise ? sunset : sunrise;
                            currentTimeMillis = nextSunrise + 60000;
                        } else {
                            // -1 means no sunrise or sunset was found, so the calculation is
                            // retried in 12 hours.
                            currentTimeMillis += 43200000;
                        }
                        updatedState.isNight = isNight;
                        updatedState.nextUpdate = currentTimeMillis;
                    } else {
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        // Fallback: hours 6 to 21 count as day (1) and the rest as night (2).
                        // Nothing is cached, so the next call tries the location again.
                        int hour = Calendar.getInstance().get(11);
                        if (hour < 6 || hour >= 22) {
                            z = false;
                        }
                        if (z) {
                            return 1;
                        }
                        return 2;
                    }
                }
                // Served from the cached state, either fresh or just recomputed.
                if (twilightState.isNight) {
                    return 2;
                }
                return 1;
            }
        }
    }

    @Override
    public final void start() {
    }
    @Override
    public final void reset() {}
    @Override
    public final void onEvent(EventData event) {}
    @Override
    public final void onStartEvent() {}
    @Override
    public final void onStopEvent() {}
    @Override
    public final void onDestroyEvent() {}
}
