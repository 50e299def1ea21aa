/*
 * Restores the main screen's recording state from the newest temperature-log row and restarts its
 * timer display. Mode 0 queries the database, stores an in-progress or pending log in the host's
 * currentLog, and picks a loading state. For an in-progress log it also schedules a second
 * instance with mode 1 on the UI thread. Any other mode restarts the log timer and the blinking
 * record indicator. The presenter's host is cast to MainActivity in every branch.
 */
package app.listeners;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.MainActivity;
import com.orm.SugarRecord;

import java.util.List;
import app.presenter.HistoryPresenter;

public final class HistoryLoadRunnable implements Runnable {
    public final HistoryPresenter owner;
    public final int mode;

    public HistoryLoadRunnable(HistoryPresenter historyPresenter, int i) {
        this.mode = i;
        this.owner = historyPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                HistoryPresenter historyPresenter = this.owner;
                historyPresenter.getClass();
                // Only the row with the highest id is fetched, so the state comes from the most
                // recently created log.
                List listFindWithQuery = SugarRecord.findWithQuery(HistoricoLogTemperatura.class, "SELECT * FROM HISTORICO_LOG_TEMPERATURA ORDER BY id DESC LIMIT 1");
                // An empty result or a null first element goes straight to the "itens" state
                // below.
                if (!listFindWithQuery.isEmpty() && listFindWithQuery.get(0) != null) {
                    if (((HistoricoLogTemperatura) listFindWithQuery.get(0)).isEmAndamento()) {
                        MainActivity mainActivity = (MainActivity) historyPresenter.host;
                        mainActivity.currentLog = (HistoricoLogTemperatura) listFindWithQuery.get(0);
                        System.out.println("recuperei status: " + mainActivity.currentLog.isEmAndamento() + " " + mainActivity.currentLog.getId());
                        mainActivity.setLoadingState("gravando");
                        // Timer and animation restart are posted to the UI thread as a new
                        // instance with mode 1, which falls to the default branch.
                        mainActivity.runOnUiThread(new HistoryLoadRunnable(historyPresenter, 1));
                        return;
                    }
                    // A log that is not in progress but awaits conclusion is kept as currentLog
                    // without restarting the timer or the indicator.
                    if (((HistoricoLogTemperatura) listFindWithQuery.get(0)).isPendenteConclusao()) {
                        MainActivity mainActivity2 = (MainActivity) historyPresenter.host;
                        mainActivity2.currentLog = (HistoricoLogTemperatura) listFindWithQuery.get(0);
                        mainActivity2.setLoadingState("pendente_conclusao");
                        return;
                    }
                    MainActivity mainActivity3 = (MainActivity) historyPresenter.host;
                    int i = MainActivity.ZERO_VALUE;
                    mainActivity3.setLoadingState("itens");
                    return;
                }
                MainActivity mainActivity32 = (MainActivity) historyPresenter.host;
                int i2 = MainActivity.ZERO_VALUE;
                mainActivity32.setLoadingState("itens");
                return;
            // Passes true to startLogTimer, whereas starting a brand-new log in MainClickListener2
            // passes false.
            default:
                HistoryPresenter historyPresenter2 = this.owner;
                MainActivity mainActivity4 = (MainActivity) historyPresenter2.host;
                int i3 = MainActivity.ZERO_VALUE;
                mainActivity4.startLogTimer(true);
                MainActivity mainActivity5 = (MainActivity) historyPresenter2.host;
                mainActivity5.binding.recordIndicator.startAnimation(mainActivity5.blinkAnimation);
                return;
        }
    }
}
