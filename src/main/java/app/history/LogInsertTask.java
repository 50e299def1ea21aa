/*
 * Stores a position, an adapter and a log. call() passes the log, the position plus one (3 becomes
 * 4) and false to a on the owner's d field, then returns null.
 */
package app.history;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;

public final class LogInsertTask implements q4.b_2 {
    public final Object owner;
    public final Object log;
    public final int position;

    public LogInsertTask(int position, HistoryAdapter owner, HistoricoLogTemperatura log) {
        this.owner = owner;
        this.log = log;
        this.position = position;
    }

    @Override
    public final Object call() {
        o4.i_2 owner = (o4.i_2) this.owner;
        j4.i_2 log = (j4.i_2) this.log;
        int i = position + 1;
        ((o4.c_2) owner.d).a(log, i, false);
        return null;
    }
}
