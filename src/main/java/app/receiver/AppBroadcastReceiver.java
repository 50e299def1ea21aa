/*
 * Reacts to broadcasts for a LocalService when kind is 4: battery-changed updates, power connect
 * and disconnect, and shutdown. On connect or disconnect it cancels notifications 102 and 103,
 * stores the battery level and compares it with a user threshold. Depending on that comparison it
 * may save an Incidentes record, log an analytics event and send a power notification. On a
 * shutdown with the battery nearly empty it tracks zero-battery timestamps for the PurchaseHandler
 * journey. A connect or disconnect that passes the level, interval and change checks is stored in
 * prefs and marks at most one journey day with status 1 per calendar day.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.melbenia.batterytemperature.Entidades.Incidentes;
import com.melbenia.batterytemperature.LocalService;
import com.melbenia.batterytemperature.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.incidents.AlertStrings;
import app.listeners.PrefsStore;
import app.listeners.TrialManager;
import app.billing.PurchaseHandler;
import app.util.AppUtils;
import app.incidents.IncidentHelper;

/**
 * Behavior is chosen by kind; only kind 4 does anything here, and in that case target must be a
 * LocalService because every path casts it.
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public Object target;

    public AppBroadcastReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public AppBroadcastReceiver(Object target, int kind, int variant) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        if (i == 4) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                // Captured once so the validity checks and the stored KEY_LAST_VALID_CONNECT_EVENT
                // use the same instant.
                long currentTimeMillis = System.currentTimeMillis();
                int level = ((LocalService) this.target).batteryLevel;
                long lastConnect = ((LocalService) this.target).prefs.getLong("KEY_LAST_VALID_CONNECT_EVENT");
                int lastPercent = ((LocalService) this.target).prefs.getInt("KEY_LAST_VALID_BATTERY_PERCENT");
                // Example: last valid event at 10:00:00 and now 10:00:45 gives 45000 < 60000, so
                // the interval has not passed.
                boolean intervalPassed = currentTimeMillis - lastConnect >= 60000;
                // A stored -1 counts as no previous reading. Example: last 40% and now 43% gives a
                // difference of 3 < 5, so the level has not changed.
                boolean levelChanged = lastPercent == -1 || Math.abs(level - lastPercent) >= 5;
                boolean validEvent = false;
                if (!"android.intent.action.BATTERY_CHANGED".equals(action)) {
                    if ("android.intent.action.ACTION_POWER_CONNECTED".equals(action)) {
                        // A connect only counts as valid at 15% or more, and only if the interval
                        // and level-change checks both pass.
                        validEvent = level >= 15 && intervalPassed && levelChanged;
                        ((LocalService) this.target).notifier.cancel(102);
                        ((LocalService) this.target).notifier.cancel(103);
                        ((LocalService) this.target).lastPluggedState = ((LocalService) this.target).batteryLevel;
                        // Sets the plugged flag before the threshold checks and before
                        // updateNotification reads the service state.
                        LocalService service = (LocalService) this.target;
                        service.plugged = true;
                        // -1 means the preference is unset, and the default low-charge target of
                        // 15 is used instead.
                        int threshold = service.prefs.getInt("valor_alerta_descarga");
                        if (threshold == -1) {
                            threshold = 15;
                        }
                        LocalService current = (LocalService) this.target;
                        // Example: with threshold 20, plugging in at 12% takes this incident path.
                        if (current.batteryLevel < threshold) {
                            IncidentHelper recorder = current.incidentRecorder;
                            // The record is written only when intervalPassed allows it for the
                            // last charge-incident time. The disconnect branch shares this key, so
                            // each kind of charge incident throttles the other.
                            if (IncidentHelper.intervalPassed(recorder.prefs.getLong("KEY_TINY_DB_ULTIMA_DATA_MILIS_REGISTRADO_INCIDENTE_CARREGAMENTO"), 0L)) {
                                Incidentes incidentes = new Incidentes();
                                incidentes.setDescricao(AlertStrings.pluggedLowChargeMessage);
                                incidentes.setData(Calendar.getInstance().getTime());
                                incidentes.setGravidade(AlertStrings.levelLow);
                                incidentes.setTipo("carregamento");
                                incidentes.setSubTipo("plugou_carregamento_pct_incorreta");
                                incidentes.setDetalhes(recorder.context.getString(R.string.plugou_o_carregador_em) + current.batteryLevel + "%" + recorder.context.getString(R.string.o_alvo_era) + threshold + "%");
                                // Marks that a new incident awaits review, then stores the time
                                // that throttles the next record.
                                recorder.prefs.putBoolean2("analise_visto_pendente", true);
                                recorder.prefs.putLong2("KEY_TINY_DB_ULTIMA_DATA_MILIS_REGISTRADO_INCIDENTE_CARREGAMENTO", System.currentTimeMillis());
                                incidentes.save();
                            }
                            // recordIncident and the daily notification still run when the
                            // interval check skipped saving a record.
                            LocalService.recordIncident((LocalService) this.target);
                            LocalService.sendPowerNotification((LocalService) this.target, "diario");
                            AppUtils.logEvent(context, "inc_plugNOK_ls");
                        } else if (Math.abs(current.batteryLevel - threshold) <= 5) {
                            LocalService.sendPowerNotification((LocalService) this.target, "plugin");
                            AppUtils.logEvent(context, "plugOK_ls");
                        }
                        ((LocalService) this.target).updateNotification();

                    } else if ("android.intent.action.ACTION_POWER_DISCONNECTED".equals(action)) {
                        // A valid disconnect needs a level from 80 to 91 inclusive, plus the
                        // interval and change checks.
                        validEvent = level >= 80 && level <= 91 && intervalPassed && levelChanged;
                        ((LocalService) this.target).notifier.cancel(102);
                        ((LocalService) this.target).notifier.cancel(103);
                        ((LocalService) this.target).lastStatusCode = ((LocalService) this.target).batteryLevel;
                        LocalService service = (LocalService) this.target;
                        service.plugged = false;
                        int threshold = service.prefs.getInt("valor_alerta_carga");
                        if (threshold == -1) {
                            // An unset (-1) high-charge target falls back to 85.
                            threshold = 85;
                        }
                        LocalService current = (LocalService) this.target;
                        // Example: with threshold 85, unplugging at 95% is recorded as an
                        // incident.
                        if (current.batteryLevel > threshold) {
                            IncidentHelper recorder = current.incidentRecorder;
                            if (IncidentHelper.intervalPassed(recorder.prefs.getLong("KEY_TINY_DB_ULTIMA_DATA_MILIS_REGISTRADO_INCIDENTE_CARREGAMENTO"), 0L)) {
                                Incidentes incidentes2 = new Incidentes();
                                incidentes2.setDescricao(AlertStrings.unpluggedHighChargeMessage);
                                incidentes2.setData(Calendar.getInstance().getTime());
                                incidentes2.setGravidade(AlertStrings.levelLow);
                                incidentes2.setTipo("carregamento");
                                incidentes2.setSubTipo("desplugou_carregamento_pct_incorreta");
                                incidentes2.setDetalhes(recorder.context.getString(R.string.desplugou_o_carregador_em) + current.batteryLevel + "%." + recorder.context.getString(R.string.o_alvo_era_2) + threshold + "%");
                                recorder.prefs.putBoolean2("analise_visto_pendente", true);
                                recorder.prefs.putLong2("KEY_TINY_DB_ULTIMA_DATA_MILIS_REGISTRADO_INCIDENTE_CARREGAMENTO", System.currentTimeMillis());
                                incidentes2.save();
                            }
                            LocalService.recordIncident((LocalService) this.target);
                            LocalService.sendPowerNotification((LocalService) this.target, "diario");
                            AppUtils.logEvent(context, "inc_desplugNOK_ls");
                        } else if (Math.abs(current.batteryLevel - threshold) <= 5) {
                            // Reached when the level is within 5 points at or below the threshold,
                            // for example 82% with a threshold of 85.
                            LocalService previous = (LocalService) this.target;
                            int plugLevel = previous.lastPluggedState;
                            // "plugout" is sent only for a charge session of more than 30 points,
                            // such as plugging in at 40 and unplugging at 82. A value of -1 on
                            // either side means unknown and suppresses it.
                            if (plugLevel != -1 && previous.lastStatusCode != -1 && Math.abs(plugLevel - previous.lastStatusCode) > 30) {
                                LocalService.sendPowerNotification((LocalService) this.target, "plugout");
                                AppUtils.logEvent(context, "desplug_ok_ls");
                            }
                        }
                        ((LocalService) this.target).updateNotification();

                    } else if ("android.intent.action.ACTION_SHUTDOWN".equals(action)) {
                        // Shutdown handling is skipped while a calibration is in progress.
                        if (((LocalService) this.target).prefs.getBoolean("calibragem_andamento")) {
                            return;
                        }
                        LocalService service = (LocalService) this.target;
                        // Only shutdowns at 0% or 1% count as a full drain.
                        if (service.batteryLevel < 2) {
                            PurchaseHandler journey = service.batteryJourney;
                            if (journey.isJourneyInProgress()) {
                                long now = System.currentTimeMillis();
                                ArrayList timestamps = ((PrefsStore) journey.secondary).getLongList("KEY_BATTERY_ZERO_EVENT_TIMESTAMPS");
                                timestamps.add(Long.valueOf(now));
                                Iterator iterator = timestamps.iterator();
                                while (iterator.hasNext()) {
                                    // 259200000 ms is three days; older timestamps are dropped
                                    // from the list.
                                    if (now - ((Long) iterator.next()).longValue() > 259200000) {
                                        iterator.remove();
                                    }
                                }
                                // Three near-empty shutdowns within three days reset the journey
                                // and clear the list. The list is then written back either way.
                                if (timestamps.size() >= 3) {
                                    journey.resetStatuses();
                                    timestamps.clear();
                                }
                                ((PrefsStore) journey.secondary).putLongList("KEY_BATTERY_ZERO_EVENT_TIMESTAMPS", timestamps);
                            }
                            IncidentHelper recorder = ((LocalService) this.target).incidentRecorder;
                            // Full-drain incidents use their own throttle key, separate from the
                            // charge incidents.
                            if (IncidentHelper.intervalPassed(recorder.prefs.getLong("KEY_TINY_DB_ULTIMA_DATA_MILIS_REGISTRADO_INCIDENTE_ZERAR_BATERIA"), 0L)) {
                                Incidentes incidentes3 = new Incidentes();
                                incidentes3.setDescricao(AlertStrings.deviceDrainedAlert);
                                incidentes3.setData(Calendar.getInstance().getTime());
                                incidentes3.setGravidade(AlertStrings.levelVeryHigh);
                                incidentes3.setTipo("descarregou_totalmente");
                                recorder.prefs.putBoolean2("analise_visto_pendente", true);
                                recorder.prefs.putLong2("KEY_TINY_DB_ULTIMA_DATA_MILIS_REGISTRADO_INCIDENTE_ZERAR_BATERIA", System.currentTimeMillis());
                                incidentes3.save();
                            }
                            LocalService.recordIncident((LocalService) this.target);
                            // validEvent is never set on the shutdown path, so returning here
                            // skips nothing that could run.
                            return;
                        }
                        return;
                    } else {
                        return;
                    }

                } else {
                    // Battery-changed path: logs one-time and daily analytics events, then hands
                    // the intent to the service.
                    TrialManager trialManager = ((LocalService) this.target).notificationState;
                    PrefsStore prefs = trialManager.prefs;
                    if (prefs != null && trialManager.context != null) {
                        if (!prefs.getBoolean("event_google_ads_2_d")) {
                            try {
                                PackageInfo packageInfo = trialManager.context.getPackageManager().getPackageInfo(trialManager.context.getPackageName(), 0);
                                // Whole days since install come from integer division. For
                                // example, 47 hours gives 1, so the event waits.
                                if (((int) ((System.currentTimeMillis() - packageInfo.firstInstallTime) / 86400000)) >= 2 && AppUtils.canLogEvents(trialManager.context)) {
                                    AppUtils.logEvent(trialManager.context, "2_days_service_running");
                                    // This flag makes the two-day event fire at most once.
                                    trialManager.prefs.putBoolean2("event_google_ads_2_d", true);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        // The date string in the default locale lets the daily event fire once per
                        // calendar day. Only the first matching tier among limitado,
                        // em_periodo_anuncio and premium is logged.
                        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        if (!format.equals(trialManager.prefs.getString("last_event_date"))) {
                            trialManager.prefs.putString2("last_event_date", format);
                            AppUtils.logEvent(trialManager.context, "ls_rodando_diario");
                            if (trialManager.prefs.getBoolean("limitado")) {
                                AppUtils.logEvent(trialManager.context, "ls_rodando_diario_limitado");
                            } else if (trialManager.prefs.getBoolean("em_periodo_anuncio")) {
                                AppUtils.logEvent(trialManager.context, "ls_rodando_diario_anuncio");
                            } else if (trialManager.prefs.getBoolean("premium")) {
                                AppUtils.logEvent(trialManager.context, "ls_rodando_diario_premium");
                            }
                        }
                    }
                    ((LocalService) this.target).processBatteryIntent(intent);
                }
                // Only the connect and disconnect branches can set validEvent.
                if (validEvent) {
                    ((LocalService) this.target).prefs.putLong2("KEY_LAST_VALID_CONNECT_EVENT", currentTimeMillis);
                    ((LocalService) this.target).prefs.putInt2(level, "KEY_LAST_VALID_BATTERY_PERCENT");
                    PurchaseHandler journey = ((LocalService) this.target).batteryJourney;
                    if (journey.isJourneyInProgress()) {
                        // Truncates to local midnight; fields 11 to 14 are Calendar's HOUR_OF_DAY,
                        // MINUTE, SECOND and MILLISECOND.
                        Calendar instance = Calendar.getInstance();
                        instance.set(11, 0);
                        instance.set(12, 0);
                        instance.set(13, 0);
                        instance.set(14, 0);
                        long timeInMillis = instance.getTimeInMillis();
                        long lastCorrect = ((PrefsStore) journey.secondary).getLong("KEY_LAST_CORRECT_CONNECT_EVENT");
                        // A value of 0 means no previous correct event, so the first one always
                        // marks a day.
                        if (lastCorrect != 0) {
                            Calendar instance2 = Calendar.getInstance();
                            instance2.setTimeInMillis(lastCorrect);
                            instance2.set(11, 0);
                            instance2.set(12, 0);
                            instance2.set(13, 0);
                            instance2.set(14, 0);
                            // A second valid event on the same day returns here, although
                            // KEY_LAST_VALID_* was already updated above.
                            if (timeInMillis == instance2.getTimeInMillis()) {
                                return;
                            }
                            // A gap of three days or more since the last correct event resets all
                            // statuses before the next day is marked.
                            if (System.currentTimeMillis() - lastCorrect >= 259200000) {
                                journey.resetStatuses();
                            }
                        }

                        // Marks the first of 90 day slots whose status is 0. If no slot is 0,
                        // nothing is marked, but the timestamp is still saved.
                        for (int day = 0; day < 90; day++) {
                            if (journey.getStatus(day) == 0) {
                                journey.setStatus(day, 1);
                                break;
                            }
                        }
                        ((PrefsStore) journey.secondary).putLong2("KEY_LAST_CORRECT_CONNECT_EVENT", System.currentTimeMillis());
                    }
                }
            }

        }
    }
}
