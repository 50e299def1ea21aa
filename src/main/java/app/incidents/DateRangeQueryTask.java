package app.incidents;

import com.melbenia.batterytemperature.Entidades.Incidentes;

/**
 * One field set serves two unrelated jobs. Fields are typed Object and cast per kind, so a kind
 * that doesn't match its argument types fails with ClassCastException inside run.
 */
public final class DateRangeQueryTask implements java.lang.Runnable {

    /**
     * {@code switch()} selector: 0 queries incidents in a date range, anything else persists a crash event.
     */
    public final int taskKind;

    /**
     * Receiver: the owner for kind 0, the event worker otherwise.
     */
    public final Object target;
    public final boolean descending;

    /** Start and end dates for kind 0, the event and its type otherwise. */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * This constructor always sets kind 0 and newest-first order.
     */
    public DateRangeQueryTask(IncidentHelper target, java.util.Date start, java.util.Date end) {
        this.taskKind = 0;
        this.target = target;
        this.descending = true;
        this.firstArg = start;
        this.secondArg = end;
    }

    @Override
    public final void run() {
        switch (taskKind) {
            case 0: {
                {
                    final IncidentHelper helper = ((IncidentHelper) target);
                    final java.util.Date start = ((java.util.Date) firstArg);
                    final java.util.Date end = ((java.util.Date) secondArg);
                    // Both bounds are inclusive and pass through the same DateUtils.format. Only
                    // the fixed ORDER BY literals are concatenated into the SQL, and the dates go
                    // in as bound parameters.
                    final java.util.List<Incidentes> results = com.orm.SugarRecord.findWithQuery(Incidentes.class,
                            "SELECT * FROM Incidentes WHERE data >= ? AND data <= ? ORDER BY " + (descending ? "data DESC" : "data ASC"),
                            util.DateUtils.format(start), util.DateUtils.format(end));
                    helper.handler.post(new ReportBuilderTask(helper, results, 2));
                }
                break;
            }
        }
    }
}
