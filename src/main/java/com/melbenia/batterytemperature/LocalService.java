package com.melbenia.batterytemperature;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;
import app.incidents.IncidentHelper;

import com.melbenia.batterytemperature.Entidades.ContentNotification;
import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.Entidades.Incidentes;
import com.melbenia.batterytemperature.Entidades.ItemLogTemperatura;
import com.melbenia.batterytemperature.Entidades.ResumoDaBateria;
import com.melbenia.batterytemperature.Entidades.SaudeBateriaAtual;
import com.orm.SugarRecord;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import app.billing.PurchaseHandler;
import app.incidents.AlertStrings;
import app.listeners.LocalServiceBinder;
import app.listeners.LocalServiceTimerTask;
import app.listeners.PrefsStore;
import app.listeners.TrialManager;
import app.receiver.AppBroadcastReceiver;
import app.util.AppUtils;
import reminder.ReminderMessages;

/**
 * The app's monitoring service. It runs in the foreground with an ongoing notification that shows
 * the battery temperature, receives the battery, charger and shutdown broadcasts through
 * AppBroadcastReceiver kind 4, keeps the temperature statistics, samples the temperature log being
 * recorded, and posts the alerts the main screen switches on.
 */
public class LocalService extends Service {

    /** The one notification channel of the app, made by ReminderMessages.createNotificationChannel. */
    public static final String CHANNEL_ID = "monitoramento_bateria";

    /** The ongoing notification of the foreground service. */
    public static final int NOTIFICATION_ID = 101;
    /** Discharge limit reached. AppBroadcastReceiver cancels it when the charger is plugged or unplugged. */
    public static final int NOTIFICATION_DESCARGA_ID = 102;
    /** Charge limit reached. Cancelled like the discharge alert. */
    public static final int NOTIFICATION_CARGA_ID = 103;
    public static final int NOTIFICATION_TEMPERATURA_ID = 104;
    public static final int NOTIFICATION_SAUDE_ID = 105;
    /** "diario": a charger incident was recorded. */
    public static final int NOTIFICATION_INCIDENTE_ID = 106;
    /** "plugin"/"plugout": the streak praise. The journey screen cancels it when it is shown. */
    public static final int NOTIFICATION_JORNADA_ID = 108;
    /** The system alerts: restart, calibration, storage, low RAM and high brightness. */
    public static final int NOTIFICATION_REINICIO_ID = 109;
    public static final int NOTIFICATION_CALIBRAGEM_ID = 110;
    public static final int NOTIFICATION_ARMAZENAMENTO_ID = 111;
    public static final int NOTIFICATION_RAM_ID = 112;
    public static final int NOTIFICATION_BRILHO_ID = 113;

    /** Defaults of the charge limits while none is saved, the same as AppBroadcastReceiver's. */
    public static final int LIMITE_DESCARGA_PADRAO = 15;
    public static final int LIMITE_CARGA_PADRAO = 85;

    /** Shortest gap between two temperature or two health incidents. */
    public static final long INTERVALO_INCIDENTE_ALERTA_MILLIS = 30L * 60L * 1000L;

    /** Shortest gap between two system alerts of one kind, kept in its data_ultimo_alerta_* stamp. */
    public static final long INTERVALO_ALERTA_SISTEMA_MILLIS = 24L * 60L * 60L * 1000L;
    /** Storage alert: free space of the app's data partition under this share of its size. */
    public static final double ARMAZENAMENTO_LIVRE_MINIMO = 0.10;
    /** Brightness alert: Settings.System.SCREEN_BRIGHTNESS (0 to 255) at or above this level... */
    public static final int BRILHO_ALTO_MINIMO = 230;
    /** ...for this long. */
    public static final long BRILHO_ALTO_DURACAO_MILLIS = 30L * 60L * 1000L;
    /** The service's clock for the calibration steps 2 and 5. */
    public static final long INTERVALO_RELOGIO_CALIBRAGEM_MILLIS = 60L * 1000L;

    /**
     * Sampling of the log being recorded: a "detalhado" log gets a sample on every 5 s tick of
     * ServiceTimerTask, a "longa_duracao" log one a minute. The tolerance keeps a late tick from
     * skipping a sample.
     */
    public static final long INTERVALO_DETALHADO_MILLIS = 5000L;
    public static final long INTERVALO_LONGA_DURACAO_MILLIS = 60000L;
    private static final long TOLERANCIA_TICK_MILLIS = 2500L;

    /** The running service, or null (or a cleared reference) when none runs. */
    public static WeakReference<LocalService> instanceRef;

    public PrefsStore prefs;
    public NotificationManager notifier;
    public IncidentHelper incidentRecorder;
    /** The 90-day journey store, shared with the journey screen (PurchaseHandler.instance). */
    public PurchaseHandler batteryJourney;
    public TrialManager notificationState;
    public AppBroadcastReceiver batteryReceiver;

    /** Battery level in percent; -1 until the first ACTION_BATTERY_CHANGED. */
    public int batteryLevel = -1;
    /** Level when the charger was last plugged in; -1 when not seen yet. */
    public int lastPluggedState = -1;
    /** Level when the charger was last unplugged; -1 when not seen yet. */
    public int lastStatusCode = -1;
    public boolean plugged;

    /** Last temperature read, in tenths of °C as BatteryManager gives it. */
    public int temperatureTenths;
    public boolean temperatureKnown;
    /** Last health code (BatteryManager.BATTERY_HEALTH_*). */
    public int health = BatteryManager.BATTERY_HEALTH_UNKNOWN;

    /**
     * Temperature statistics since the last reset, in the unit the user chose. maxTemp starts at 0
     * and minTemp at 9999999, so the first reading replaces both; callers reset them the same way
     * before resetStats.
     */
    public int maxTemp = 0;
    public int minTemp = 9999999;
    public int avgTemp;
    private long somaTemperaturas;
    private int quantidadeLeituras;

    /** The log being recorded (EM_ANDAMENTO = 1), set by LocalServiceTimerTask; null when none. */
    public HistoricoLogTemperatura temperatureLog;
    public Timer timer;
    /** Time of the last sample saved; 0 when a new log starts. */
    public long lastLogTimeStamp;
    /** Set when the user stops the log; the notification then tells the recording ended, once. */
    public boolean logEnding;
    private long idLogEstatisticas = -1L;
    private int logMax;
    private int logMin;
    private long logSoma;
    private int logQuantidade;

    private int codigoAlertaTemperatura;
    private int codigoAlertaSaude;
    private boolean alertaDescargaEnviado;
    private boolean alertaCargaEnviado;
    /** Since when (elapsedRealtime) the brightness is high with its alert on; 0 when it is not. */
    private long inicioBrilhoAlto;

    /** elapsedRealtime of the last calibration count. */
    private long ultimaContagemCalibragem;
    private final Handler relogio = new Handler(Looper.getMainLooper());
    private final Runnable relogioCalibragem = new Runnable() {
        @Override
        public void run() {
            contarCalibragem();
            relogio.postDelayed(this, INTERVALO_RELOGIO_CALIBRAGEM_MILLIS);
        }
    };

    /** One of ResumoDaBateria's monitoring phrases, picked when the service starts. */
    private String mensagemMonitoramento;
    /**
     * True once started (startForegroundService). A service only bound by a screen posts no
     * ongoing notification.
     */
    private boolean emPrimeiroPlano;

    @Override
    public void onCreate() {
        super.onCreate();
        instanceRef = new WeakReference<>(this);
        prefs = new PrefsStore(this);
        notifier = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        incidentRecorder = new IncidentHelper(this);
        if (PurchaseHandler.instance == null) {
            PurchaseHandler.instance = new PurchaseHandler((Context) this, 2);
        }
        batteryJourney = PurchaseHandler.instance;
        notificationState = new TrialManager(this, 0);
        mensagemMonitoramento = new ResumoDaBateria(this).getMensagemMonitoramento();

        batteryReceiver = new AppBroadcastReceiver(this, 4);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        ContextCompat.registerReceiver(this, batteryReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        ultimaContagemCalibragem = SystemClock.elapsedRealtime();
        relogio.postDelayed(relogioCalibragem, INTERVALO_RELOGIO_CALIBRAGEM_MILLIS);

        // Picks up a log that was being recorded when the service last stopped.
        new Thread(new LocalServiceTimerTask(this, 0)).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every startForegroundService must be answered by startForeground.
        iniciarPrimeiroPlano();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (timer != null) {
            timer.cancel();
        }
        relogio.removeCallbacks(relogioCalibragem);
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        if (instanceRef != null && instanceRef.get() == this) {
            instanceRef = null;
        }
        super.onDestroy();
    }

    private void iniciarPrimeiroPlano() {
        int tipo = Build.VERSION.SDK_INT >= 34 ? ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE : 0;
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(), tipo);
        emPrimeiroPlano = true;
    }

    /**
     * Reads an ACTION_BATTERY_CHANGED intent: level, temperature, health and charger. Then updates
     * the statistics, the alerts and the ongoing notification.
     */
    public void processBatteryIntent(Intent intent) {
        contarCalibragem(); // the time up to now, at the charger state it had
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level >= 0) {
            batteryLevel = scale > 0 ? Math.round(level * 100f / scale) : level;
        }
        if (intent.hasExtra(BatteryManager.EXTRA_TEMPERATURE)) {
            temperatureTenths = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            temperatureKnown = true;
        }
        health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, health);
        if (intent.hasExtra(BatteryManager.EXTRA_PLUGGED)) {
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        }
        updateTemperatureStats();
        verificarAlertas();
        updateNotification();
    }

    /**
     * Steps 2 and 5 of a calibration in progress (calibragem_andamento, etapa_atual_calibragem):
     * the whole seconds since the last count at 100 % on the charger are added to
     * soma_segundos_etapa_ca_2 or _5, which the wizard shows. Runs on the service's clock and
     * before each battery reading, so a late tick (the phone asleep) still counts the time.
     */
    private void contarCalibragem() {
        long segundos = (SystemClock.elapsedRealtime() - ultimaContagemCalibragem) / 1000L;
        ultimaContagemCalibragem += segundos * 1000L;
        int etapa = prefs.getInt("etapa_atual_calibragem");
        if (prefs.getBoolean("calibragem_andamento") && (etapa == 2 || etapa == 5) && plugged && batteryLevel >= 100) {
            String chave = "soma_segundos_etapa_ca_" + etapa;
            prefs.putInt(prefs.getInt(chave) + (int) segundos, chave);
        }
    }

    /** Temperature in whole °C; 0 while no reading came. */
    public int getTemperature() {
        return temperatureKnown ? Math.round(temperatureTenths / 10f) : 0;
    }

    /** Temperature in whole degrees of the unit the user chose ("fahrenheit" pref). */
    public int getTemperatureInUnit() {
        float celsius = temperatureTenths / 10f;
        return Math.round(prefs.getBoolean("fahrenheit") ? AppUtils.celsiusToFahrenheit(celsius) : celsius);
    }

    public String getUnit() {
        return prefs.getBoolean("fahrenheit") ? "°F" : "°C";
    }

    /** Refreshes alerts and notification once a battery reading has come. */
    public void refreshIfBatteryKnown() {
        if (batteryLevel != -1) {
            refreshValues();
        }
    }

    /** Applies changed settings (unit, alerts, monitoring, calibration) to alerts and notification. */
    public void refreshValues() {
        verificarAlertas();
        updateNotification();
    }

    /** Clears the running average; callers set maxTemp and minTemp themselves. */
    public void resetStats() {
        somaTemperaturas = 0L;
        quantidadeLeituras = 0;
        avgTemp = 0;
    }

    /** Adds the current reading to max, min and average. */
    public void updateTemperatureStats() {
        if (!temperatureKnown) {
            return;
        }
        int temperatura = getTemperatureInUnit();
        if (temperatura > maxTemp) {
            maxTemp = temperatura;
        }
        if (temperatura < minTemp) {
            minTemp = temperatura;
        }
        somaTemperaturas += temperatura;
        quantidadeLeituras++;
        avgTemp = Math.round((float) somaTemperaturas / quantidadeLeituras);
    }

    /**
     * Runs on ServiceTimerTask's 5 s tick while a log is recorded: saves an ItemLogTemperatura with
     * the reading and the log's max, min and average so far.
     */
    public void checkTemperatureLog() {
        HistoricoLogTemperatura log = temperatureLog;
        if (log == null || log.getId() == null) {
            return;
        }
        long agora = System.currentTimeMillis();
        boolean primeiraAmostra = lastLogTimeStamp == 0L;
        long intervalo = "longa_duracao".equals(log.getTipoLog()) ? INTERVALO_LONGA_DURACAO_MILLIS : INTERVALO_DETALHADO_MILLIS;
        if (!primeiraAmostra && agora - lastLogTimeStamp < intervalo - TOLERANCIA_TICK_MILLIS) {
            return;
        }
        long idLog = log.getId();
        if (idLog != idLogEstatisticas) {
            carregarEstatisticasDoLog(idLog);
        }
        int valor = getTemperatureInUnit();
        logMax = Math.max(logMax, valor);
        logMin = Math.min(logMin, valor);
        logSoma += valor;
        logQuantidade++;

        ItemLogTemperatura item = new ItemLogTemperatura();
        item.setIdLogTemperatura(idLog);
        item.setTimeStamp(agora);
        item.setValor(valor);
        item.setMax(logMax);
        item.setMin(logMin);
        item.setAvg(Math.round((float) logSoma / logQuantidade));
        item.setUnidadeMedida(getUnit());
        item.save();
        lastLogTimeStamp = agora;
        if (primeiraAmostra) {
            updateNotification();
        }
    }

    /** Seeds the log statistics from the samples already saved (a log resumed after a restart). */
    private void carregarEstatisticasDoLog(long idLog) {
        idLogEstatisticas = idLog;
        logMax = Integer.MIN_VALUE;
        logMin = Integer.MAX_VALUE;
        logSoma = 0L;
        logQuantidade = 0;
        List<ItemLogTemperatura> itens = SugarRecord.find(ItemLogTemperatura.class, "ID_LOG_TEMPERATURA = ?", String.valueOf(idLog));
        for (ItemLogTemperatura item : itens) {
            logMax = Math.max(logMax, item.getValor());
            logMin = Math.min(logMin, item.getValor());
            logSoma += item.getValor();
            logQuantidade++;
        }
    }

    /** Posts the ongoing notification again with the current values. */
    public void updateNotification() {
        if (notifier != null && emPrimeiroPlano) {
            notifier.notify(NOTIFICATION_ID, buildNotification());
        }
    }

    /**
     * Title: the temperature. Text: monitoring paused, the log state, or the statistics the user
     * made visible (visible_max_temp, visible_min_temp, visible_avg_temp), else a monitoring phrase.
     */
    public Notification buildNotification() {
        ContentNotification conteudo = new ContentNotification(temperatureKnown ? getTemperatureInUnit() + getUnit() : null, temperatureLog != null, logEnding);
        String titulo = conteudo.getTemperatura() == null
                ? getString(R.string.aguardando_a_leitura_da_bateria)
                : getString(R.string.temperatura_da_bateria_s, conteudo.getTemperatura());
        if (prefs.getBoolean("mostrar_emojs_notificacao")) {
            titulo = "🌡️ " + titulo;
        }
        String texto;
        if (!prefs.getBoolean("status_monitoramento")) {
            texto = getString(R.string.monitoramento_pausado);
        } else if (conteudo.isGravandoLog()) {
            texto = getString(R.string.gravando_log_de_temperatura);
            logEnding = false;
        } else if (conteudo.isLogFinalizado()) {
            texto = getString(R.string.grava_o_do_log_finalizada);
            logEnding = false;
        } else {
            texto = textoEstatisticas();
        }
        if (batteryLevel != -1) {
            texto = batteryLevel + "% • " + texto;
        }
        Intent apagada = new Intent(this, MyNotificationReceiver.class).setAction(MyNotificationReceiver.ACTION_NOTIFICATION_DELETED);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notificacao_temperatura)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setSilent(true)
                .setShowWhen(false)
                .setContentIntent(abrirTela(MainActivity.class))
                .setDeleteIntent(PendingIntent.getBroadcast(this, 0, apagada, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
    }

    private String textoEstatisticas() {
        List<String> partes = new ArrayList<>();
        if (quantidadeLeituras > 0) {
            if (prefs.getBoolean("visible_max_temp")) {
                partes.add(getString(R.string.m_x_s, maxTemp + getUnit()));
            }
            if (prefs.getBoolean("visible_min_temp")) {
                partes.add(getString(R.string.m_n_s, minTemp + getUnit()));
            }
            if (prefs.getBoolean("visible_avg_temp")) {
                partes.add(getString(R.string.m_dia_s, avgTemp + getUnit()));
            }
        }
        return partes.isEmpty() ? mensagemMonitoramento : android.text.TextUtils.join(" • ", partes);
    }

    private PendingIntent abrirTela(Class<?> tela) {
        Intent intent = new Intent(this, tela).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(this, tela.getName().hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Posts an alert on the app's channel; tapping it opens the given screen. */
    public void enviarNotificacao(int id, String titulo, String texto, Class<?> tela) {
        if (notifier == null) {
            return;
        }
        Notification notificacao = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notificacao_temperatura)
                .setContentTitle(titulo)
                .setContentText(texto)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(texto))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(abrirTela(tela))
                .build();
        notifier.notify(id, notificacao);
    }

    /**
     * The alerts the main screen switches on take effect only while monitoring is on
     * ("status_monitoramento") and the free period or premium lasts; otherwise they are withdrawn.
     */
    private void verificarAlertas() {
        boolean ativo = prefs.getBoolean("status_monitoramento") && (prefs.getBoolean("premium") || !prefs.getBoolean("limitado"));
        if (!ativo) {
            codigoAlertaTemperatura = 0;
            codigoAlertaSaude = 0;
            alertaDescargaEnviado = false;
            alertaCargaEnviado = false;
            inicioBrilhoAlto = 0L;
            if (notifier != null) {
                notifier.cancel(NOTIFICATION_TEMPERATURA_ID);
                notifier.cancel(NOTIFICATION_SAUDE_ID);
                notifier.cancel(NOTIFICATION_DESCARGA_ID);
                notifier.cancel(NOTIFICATION_CARGA_ID);
            }
            return;
        }
        if (temperatureKnown) {
            SaudeBateriaAtual saude = new SaudeBateriaAtual(this, prefs, health, temperatureTenths / 10f);
            verificarAlertaTemperatura(saude);
            verificarAlertaSaude(saude);
        }
        verificarAlertasCarga();
        verificarAlertasSistema();
    }

    /**
     * alerta_temperatura: the user's range (valor_alerta_temp_min/max, °C) first, then the safe
     * range of SaudeBateriaAtual. Alerts when the state turns to too hot or too cold, withdraws the
     * alert when it turns back to normal.
     */
    private void verificarAlertaTemperatura(SaudeBateriaAtual saude) {
        int codigo = 0;
        String descricao = null;
        if (prefs.getBoolean("alerta_temperatura")) {
            if (saude.isProblemaDetectadoTempCustom()) {
                codigo = saude.getCodigoProblemaTempCustom();
                descricao = saude.getDescricaoTemperaturaCustom();
            } else if (saude.isProblemaDetectadoTempSegura()) {
                codigo = saude.getCodigoProblemaTempSegura();
                descricao = saude.getDescricaoTemperaturaSegura();
            }
        }
        if (codigo == codigoAlertaTemperatura) {
            return;
        }
        codigoAlertaTemperatura = codigo;
        if (codigo == 0) {
            notifier.cancel(NOTIFICATION_TEMPERATURA_ID);
            return;
        }
        boolean quente = codigo == 1;
        enviarNotificacao(NOTIFICATION_TEMPERATURA_ID, quente ? AlertStrings.alertHighTempTitle : AlertStrings.alertLowTempTitle, descricao, MainActivity.class);
        registrarIncidente("temperatura", quente ? AlertStrings.highTempTitle : AlertStrings.lowTempTitle,
                quente ? AlertStrings.levelHigh : AlertStrings.levelMedium,
                descricao + " (" + getTemperatureInUnit() + getUnit() + ")",
                "KEY_TINY_DB_ULTIMA_DATA_MILIS_REGISTRADO_INCIDENTE_TEMPERATURA");
    }

    /** alerta_saude: the health code Android reports, with SaudeBateriaAtual's texts. */
    private void verificarAlertaSaude(SaudeBateriaAtual saude) {
        int codigo = prefs.getBoolean("alerta_saude") && saude.isInfoSaudeAndroidProcessed() && saude.isProblemaDetectado() ? health : 0;
        if (codigo == codigoAlertaSaude) {
            return;
        }
        codigoAlertaSaude = codigo;
        if (codigo == 0) {
            notifier.cancel(NOTIFICATION_SAUDE_ID);
            return;
        }
        enviarNotificacao(NOTIFICATION_SAUDE_ID, saude.getSaudeFormatada(), saude.getDescricaoDetalhada(), MainActivity.class);
        registrarIncidente("saude", AlertStrings.batteryHealthAlert, AlertStrings.levelHigh, saude.getDescricaoDetalhada(),
                "KEY_TINY_DB_ULTIMA_DATA_MILIS_REGISTRADO_INCIDENTE_SAUDE");
    }

    /**
     * alerta_descarga: unplugged at or below valor_alerta_descarga. alerta_carga: plugged at or
     * above valor_alerta_carga. Each alerts once per crossing, and neither while a calibration runs
     * (it drains and fills the battery on purpose).
     */
    private void verificarAlertasCarga() {
        boolean calibrando = prefs.getBoolean("calibragem_andamento");
        int limiteDescarga = prefs.getInt("valor_alerta_descarga");
        if (limiteDescarga == -1) {
            limiteDescarga = LIMITE_DESCARGA_PADRAO;
        }
        int limiteCarga = prefs.getInt("valor_alerta_carga");
        if (limiteCarga == -1) {
            limiteCarga = LIMITE_CARGA_PADRAO;
        }
        boolean descarga = batteryLevel != -1 && !calibrando && prefs.getBoolean("alerta_descarga") && !plugged && batteryLevel <= limiteDescarga;
        if (descarga && !alertaDescargaEnviado) {
            enviarNotificacao(NOTIFICATION_DESCARGA_ID, getString(R.string.bateria_baixa),
                    getString(R.string.a_bateria_chegou_a_d_conecte_o_carregador, batteryLevel), MainActivity.class);
        }
        alertaDescargaEnviado = descarga;
        boolean carga = batteryLevel != -1 && !calibrando && prefs.getBoolean("alerta_carga") && plugged && batteryLevel >= limiteCarga;
        if (carga && !alertaCargaEnviado) {
            enviarNotificacao(NOTIFICATION_CARGA_ID, getString(R.string.limite_de_carga_atingido),
                    getString(R.string.a_bateria_chegou_a_d_desconecte_o_carregador, batteryLevel), MainActivity.class);
        }
        alertaCargaEnviado = carga;
    }

    /**
     * alerta_reiniciar_dispositivo and alerta_calibrar_bateria: ResumoDaBateria says a restart or a
     * calibration is due. alerta_armazenamento: little free storage. alerta_memoria_ram_baixa: the
     * system's low-memory flag. alerta_brilho_alto: the brightness high for a while. Each alerts
     * at most once per INTERVALO_ALERTA_SISTEMA_MILLIS, and its condition is checked only then.
     */
    private void verificarAlertasSistema() {
        if (alertaSistemaPermitido("alerta_reiniciar_dispositivo", "data_ultimo_alerta_reinicio_dispositivo_millis")
                && ResumoDaBateria.verificarNecessidadeReinicioLocalService(prefs)) {
            alertarSistema(NOTIFICATION_REINICIO_ID, "reiniciar", AlertStrings.rebootAlert, AlertStrings.levelLow,
                    R.string.reinicie_o_dispositivo_regularmente_para_otimizar_o_funcionamento, "data_ultimo_alerta_reinicio_dispositivo_millis");
        }
        if (alertaSistemaPermitido("alerta_calibrar_bateria", "data_ultimo_alerta_calibragem_bateria_millis")
                && ResumoDaBateria.verificarNecessidadeCalibragemLocalService(prefs)) {
            alertarSistema(NOTIFICATION_CALIBRAGEM_ID, "calibrar", AlertStrings.calibrateBatteryAlert, AlertStrings.levelLow,
                    R.string.calibre_a_bateria_realizando_um_ciclo_completo_de_carga_e_descarga, "data_ultimo_alerta_calibragem_bateria_millis");
        }
        if (alertaSistemaPermitido("alerta_armazenamento", "data_ultimo_alerta_armazenamento_millis")) {
            StatFs espaco = new StatFs(getFilesDir().getPath());
            if (espaco.getAvailableBytes() < espaco.getTotalBytes() * ARMAZENAMENTO_LIVRE_MINIMO) {
                alertarSistema(NOTIFICATION_ARMAZENAMENTO_ID, "armazenamento", AlertStrings.storageFullMessage, AlertStrings.levelHigh,
                        R.string.libere_espa_o_de_armazenamento_excluindo_arquivos_ou_aplicativos_desnecess_rios, "data_ultimo_alerta_armazenamento_millis");
            }
        }
        if (alertaSistemaPermitido("alerta_memoria_ram_baixa", "data_ultimo_alerta_memoria_ram_baixa_millis")) {
            ActivityManager.MemoryInfo memoria = new ActivityManager.MemoryInfo();
            ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoria);
            if (memoria.lowMemory) {
                alertarSistema(NOTIFICATION_RAM_ID, "ram", AlertStrings.lowRamMessage, AlertStrings.levelMedium,
                        R.string.melhore_o_desempenho_fechando_aplicativos_em_segundo_plano_para_liberar_mem_ria_ram, "data_ultimo_alerta_memoria_ram_baixa_millis");
            }
        }
        long agora = SystemClock.elapsedRealtime();
        if (!prefs.getBoolean("alerta_brilho_alto")
                || Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) < BRILHO_ALTO_MINIMO) {
            inicioBrilhoAlto = 0L;
        } else if (inicioBrilhoAlto == 0L) {
            inicioBrilhoAlto = agora;
        } else if (agora - inicioBrilhoAlto >= BRILHO_ALTO_DURACAO_MILLIS
                && alertaSistemaPermitido("alerta_brilho_alto", "data_ultimo_alerta_brilho_alto_millis")) {
            alertarSistema(NOTIFICATION_BRILHO_ID, "brilho_alto_long_time", AlertStrings.brightnessHighAlert, AlertStrings.levelMedium,
                    R.string.reduza_o_brilho_da_tela_para_economizar_energia_e_evitar_aquecimento, "data_ultimo_alerta_brilho_alto_millis");
        }
    }

    private boolean alertaSistemaPermitido(String alerta, String chaveUltimoAlerta) {
        return prefs.getBoolean(alerta) && IncidentHelper.intervalPassed(prefs.getLong(chaveUltimoAlerta), INTERVALO_ALERTA_SISTEMA_MILLIS);
    }

    /**
     * Posts a system alert titled with its AlertStrings text and saves its incident, with the
     * report's recommendation (without its list dash) as the text; registrarIncidente stores the
     * stamp. Tapping opens the incident list.
     */
    private void alertarSistema(int id, String tipo, String titulo, String gravidade, int recomendacao, String chaveUltimoAlerta) {
        String texto = getString(recomendacao).replaceFirst("^- ", "").trim();
        enviarNotificacao(id, titulo, texto, ListaIncidentesActivity.class);
        registrarIncidente(tipo, titulo, gravidade, texto, chaveUltimoAlerta);
    }

    /** Saves an incident row, throttled per kind like AppBroadcastReceiver's, then records it. */
    private void registrarIncidente(String tipo, String descricao, String gravidade, String detalhes, String chaveUltimaData) {
        PrefsStore prefsIncidentes = incidentRecorder.prefs;
        if (IncidentHelper.intervalPassed(prefsIncidentes.getLong(chaveUltimaData), INTERVALO_INCIDENTE_ALERTA_MILLIS)) {
            Incidentes incidente = new Incidentes();
            incidente.setDescricao(descricao);
            incidente.setData(Calendar.getInstance().getTime());
            incidente.setGravidade(gravidade);
            incidente.setTipo(tipo);
            incidente.setDetalhes(detalhes);
            prefsIncidentes.putBoolean2("analise_visto_pendente", true);
            prefsIncidentes.putLong2(chaveUltimaData, System.currentTimeMillis());
            incidente.save();
        }
        recordIncident(this);
    }

    /**
     * Adds the newest incident to the battery summary's last incidents (ResumoDaBateria), once:
     * the id of the last one added is kept in "ID_ULTIMO_INCIDENTE_RESUMO", so a call after a
     * throttled (unsaved) incident adds nothing.
     */
    public static void recordIncident(LocalService service) {
        List<Incidentes> ultimos = SugarRecord.findWithQuery(Incidentes.class, "SELECT * FROM INCIDENTES ORDER BY ID DESC LIMIT 1");
        if (ultimos.isEmpty()) {
            return;
        }
        Incidentes incidente = ultimos.get(0);
        if (incidente.getId() == service.prefs.getLong("ID_ULTIMO_INCIDENTE_RESUMO")) {
            return;
        }
        service.prefs.putLong2("ID_ULTIMO_INCIDENTE_RESUMO", incidente.getId());
        ResumoDaBateria resumo = ResumoDaBateria.recuperarDoTinyDB(service);
        if (resumo == null) {
            resumo = new ResumoDaBateria(service);
        }
        resumo.adicionarIncidente(incidente.getDescricao(), service);
    }

    /**
     * "plugin" and "plugout": the charger was plugged or unplugged at the right level. The streak
     * of such days goes up (ReminderMessages.updateStreak) and the notification carries its daily
     * and milestone texts; tapping it opens the journey while one runs. "diario": the charger was
     * plugged or unplugged at a wrong level and an incident was recorded; tapping opens the
     * incident list.
     */
    public static void sendPowerNotification(LocalService service, String tipo) {
        if ("diario".equals(tipo)) {
            String titulo = service.plugged ? AlertStrings.pluggedLowChargeMessage : AlertStrings.unpluggedHighChargeMessage;
            service.enviarNotificacao(NOTIFICATION_INCIDENTE_ID, titulo, service.getString(R.string.toque_para_ver_os_incidentes_registrados), ListaIncidentesActivity.class);
            return;
        }
        boolean plugIn = "plugin".equals(tipo);
        int sequencia = ReminderMessages.updateStreak(service);
        Class<?> tela = service.batteryJourney.isJourneyInProgress() ? JornadaBateriaActivity.class : MainActivity.class;
        service.enviarNotificacao(NOTIFICATION_JORNADA_ID, ReminderMessages.getDailyMessage(sequencia, plugIn),
                ReminderMessages.getMilestoneMessage(sequencia, plugIn), tela);
    }

    /**
     * The ongoing notification's delete intent. Since Android 14 the user can swipe it away; it is
     * posted again a second later (LocalServiceTimerTask with a code other than 0).
     */
    public static class MyNotificationReceiver extends BroadcastReceiver {
        public static final int DEFAULT_CODE = 0;
        public static final String ACTION_NOTIFICATION_DELETED = "com.melbenia.batterytemperature.ACTION_NOTIFICATION_DELETED";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION_NOTIFICATION_DELETED.equals(intent.getAction())) {
                return;
            }
            LocalService service = instanceRef != null ? instanceRef.get() : null;
            new Handler(Looper.getMainLooper()).postDelayed(new LocalServiceTimerTask(service, 1), 1000L);
        }
    }
}
