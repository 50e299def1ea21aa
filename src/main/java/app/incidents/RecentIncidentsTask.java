package app.incidents;

import com.melbenia.batterytemperature.Entidades.Incidentes;

/**
 * Loads the incidents of the last {@code days} days off the main thread, then posts the
 * result list back to the owner's UI thread.
 */
public final class RecentIncidentsTask implements java.lang.Runnable {

    public final IncidentHelper owner;
    public final int days;
    public final boolean newestFirst;

    public RecentIncidentsTask(IncidentHelper owner) {
        this.owner = owner;
        this.days = 7;
        this.newestFirst = true;
    }

    @Override
    public final void run() {
        final IncidentHelper helper = owner;
        java.util.Calendar c = java.util.Calendar.getInstance();
        // The lower bound is now minus days at the same time of day. With days 7, anything from
        // this moment a week ago onward matches.
        c.add(java.util.Calendar.DAY_OF_YEAR, -days);
        // Kind 1 marks the list as coming from this fixed window when ReportBuilderTask shows it.
        final java.util.List<Incidentes> results = com.orm.SugarRecord.findWithQuery(Incidentes.class,
                "SELECT * FROM Incidentes WHERE data >= ? ORDER BY " + (newestFirst ? "data DESC" : "data ASC"), util.DateUtils.format(c.getTime()));
        helper.handler.post(new ReportBuilderTask(helper, results, 1));
    }
}
