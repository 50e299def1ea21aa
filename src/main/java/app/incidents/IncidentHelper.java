package app.incidents;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melbenia.batterytemperature.R;

import app.listeners.PrefsStore;

/**
 * The app's incident helper. It holds what the incident code needs: the context, the "TinyDB"
 * prefs, the screen or service that made it (host) and a Handler on the main thread, to which the
 * incident tasks post their results. LocalService keeps one as incidentRecorder;
 * ListaIncidentesActivity keeps one for its queries.
 */
public final class IncidentHelper {

    /**
     * Shortest time between two saved incidents of the same kind; a kind asking for a longer gap
     * passes it to {@link #intervalPassed(long, long)}.
     */
    public static final long INTERVALO_MINIMO_MILLIS = 60000L;

    public final Context context;
    public final PrefsStore prefs;
    public final Context host;
    public final Handler handler;

    public IncidentHelper(Context context) {
        this.context = context;
        this.prefs = new PrefsStore(context);
        this.host = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Throttle of the incident rows. lastMillis is the time the last incident of this kind was
     * saved (0 when none was), read from its KEY_TINY_DB_ULTIMA_DATA_MILIS_* pref; the caller
     * stores the current time under that key when it saves a row. True when at least
     * intervalMillis, and never less than INTERVALO_MINIMO_MILLIS, passed since lastMillis.
     */
    public static boolean intervalPassed(long lastMillis, long intervalMillis) {
        return System.currentTimeMillis() - lastMillis >= Math.max(intervalMillis, INTERVALO_MINIMO_MILLIS);
    }

    /**
     * Localized name of an incident type (the "tipo" column). An unknown type is returned as is.
     */
    public final String typeName(String tipo) {
        switch (tipo) {
            case "temperatura":
                return context.getString(R.string.temperatura);
            case "carregamento":
                return context.getString(R.string.carregamento);
            case "armazenamento":
                return context.getString(R.string.armazenamento);
            case "ram":
                return context.getString(R.string.mem_ria_ram);
            case "reiniciar":
                return context.getString(R.string.rein_cio_do_dispositivo);
            case "calibrar":
                return context.getString(R.string.calibragem_da_bateria);
            case "descarregou_totalmente":
                return context.getString(R.string.descarga_total_da_bateria);
            case "saude":
                return context.getString(R.string.sa_de_da_bateria);
            case "brilho_alto_long_time":
                return context.getString(R.string.brilho_alto_por_muito_tempo);
            default:
                return tipo;
        }
    }
}
