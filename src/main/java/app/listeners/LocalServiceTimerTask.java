/*
 * Runs LocalService jobs, with action choosing which one. Action 0 makes sure Sugar is initialized
 * and fetches the newest row with EM_ANDAMENTO = 1. If that row exists or the visivel_uso_memoria
 * preference is on, it replaces the service's timer with one running ServiceTimerTask every 5 s
 * after a 5 s delay. Otherwise it only cancels the old timer. Any other action refreshes the
 * service notification.
 */
package app.listeners;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.LocalService;
import com.orm.SugarContext;
import com.orm.SugarRecord;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

public final class LocalServiceTimerTask implements Runnable {
    public final int action;
    public final LocalService service;

    public LocalServiceTimerTask(LocalService localService, int i) {
        this.action = i;
        this.service = localService;
    }

    @Override
    public final void run() {
        int i = this.action;
        LocalService localService = this.service;
        switch (i) {
            case 0:
                WeakReference weakReference = LocalService.instanceRef;
                // Sugar is initialized only when no context exists yet, so the query below has a
                // database and a second init is avoided.
                if (SugarContext.getSugarContext() == null) {
                    SugarContext.init(localService.getApplicationContext());
                }
                // LIMIT 1 with a descending id keeps only the most recent matching row, which
                // becomes the service's temperatureLog.
                List<HistoricoLogTemperatura> findWithQuery = SugarRecord.findWithQuery(HistoricoLogTemperatura.class, "SELECT * FROM HISTORICO_LOG_TEMPERATURA WHERE EM_ANDAMENTO = 1 ORDER BY id DESC LIMIT 1", new String[0]);
                if (!findWithQuery.isEmpty()) {
                    localService.temperatureLog = findWithQuery.get(0);
                    Timer timer = localService.timer;
                    if (timer != null) {
                        // A cancelled Timer cannot schedule again, so the old one is cancelled and
                        // a new one created. This also keeps two timers from ticking at once.
                        timer.cancel();
                    }
                    Timer timer2 = new Timer();
                    localService.timer = timer2;
                    timer2.schedule(new ServiceTimerTask(localService, 0), 5000L, 5000L);
                    return;
                }
                // With no matching row, temperatureLog is cleared even on the path that keeps a
                // timer running.
                localService.temperatureLog = null;
                if (!localService.prefs.getBoolean("visivel_uso_memoria")) {
                    Timer timer3 = localService.timer;
                    if (timer3 != null) {
                        timer3.cancel();
                        return;
                    }
                    return;
                }
                Timer timer4 = localService.timer;
                if (timer4 != null) {
                    timer4.cancel();
                }
                Timer timer5 = new Timer();
                localService.timer = timer5;
                timer5.schedule(new ServiceTimerTask(localService, 0), 5000L, 5000L);
                return;
            default:
                int i2 = LocalService.MyNotificationReceiver.DEFAULT_CODE;
                // With a null service the task does nothing.
                if (localService != null) {
                    localService.updateNotification();
                    System.out.println("debug MyNotificationReceiver: ACTION_NOTIFICATION_DELETED timer finished");
                    return;
                }
                return;
        }
    }
}
