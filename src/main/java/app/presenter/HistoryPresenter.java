package app.presenter;

/**
 * Owner of the log-recovery step of the main screen: HistoryLoadRunnable reads the newest
 * temperature log in the background and hands its state to host (a MainActivity).
 */
public final class HistoryPresenter {

    public final Object host;

    public HistoryPresenter(Object host) {
        this.host = host;
    }
}
