/*
 * Runs LocalService under Robolectric, the way Android creates it and then sends it battery and
 * power broadcasts. Each test writes its settings into the "TinyDB" preferences or Sugar tables
 * first, then calls start(), then feeds broadcasts through battery() and send(); both helpers idle
 * the main looper so the service's receivers have run before any assertion. Results are read back
 * from the shadowed NotificationManager by notification id, from the INCIDENTES table through
 * incidents(), and from PurchaseHandler.instance. setUp clears that static and marks both charge
 * limits as -1 before any start, and tearDown destroys whatever service start() built.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.Entidades.Incidentes;
import com.melbenia.batterytemperature.Entidades.ItemLogTemperatura;
import com.melbenia.batterytemperature.Entidades.ResumoDaBateria;
import com.orm.SugarRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.billing.PurchaseHandler;
import app.incidents.AlertStrings;
import app.listeners.IncidentViewHolder;
import app.listeners.PrefsStore;

/** The monitoring service as Android runs it: started, then fed the system's battery broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {

    private Application app;
    private SharedPreferences prefs;
    /**
     * Stays null in tests that never call start(), which is why tearDown checks it before
     * destroying.
     */
    private ServiceController<LocalService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Tests write their settings into this preference file before calling start().
        prefs = app.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
        PurchaseHandler.instance = null; // a static of the last test's process
        // The main screen, which starts the service, first sets the charge limits as unset.
        prefs.edit().putInt("valor_alerta_descarga", -1).putInt("valor_alerta_carga", -1).apply();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    private LocalService start() {
        // create() and then startCommand(0, 1) follow Android's order of onCreate then
        // onStartCommand, with flags 0 and start id 1.
        controller = Robolectric.buildService(LocalService.class, new Intent(app, LocalService.class)).create().startCommand(0, 1);
        // Idling runs the work the service posted while starting, such as its first notification,
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The scale is fixed at 100, so the level reads directly as a percentage. Temperature is given
     * in tenths of a degree, as BatteryManager reports it: 470 is 47.0 °C, which the ongoing title
     * shows as "47°C".
     */
    private void battery(int level, int tenthsOfDegree, int health) {
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree)
                .putExtra(BatteryManager.EXTRA_HEALTH, health));
    }

    private void send(Intent intent) {
        // Robolectric delivers the broadcast to receivers on the main looper, so the idle that
        // follows is what makes them run before the caller asserts.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification notification(int id) {
        // Returns null when no notification with this id is posted or it was cancelled; the
        // assertNull checks depend on that.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String text(Notification n, String key) {
        // String.valueOf turns a missing extra into the text "null" instead of throwing, so a
        // failed assertEquals shows what was there.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    private static List<Incidentes> incidents() {
        // ORDER BY ID keeps insertion order, so rows.get(0) is the first incident the service
        // recorded.
        return SugarRecord.findWithQuery(Incidentes.class, "SELECT * FROM INCIDENTES ORDER BY ID");
    }

    @Test
    public void appStartCreatesTheChannelOfTheNotifications() {
        // start() is never called here, so the channel must already exist once the application is
        // created. Its user-visible name is compared in Portuguese.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Monitoramento da bateria", nm.getNotificationChannel(LocalService.CHANNEL_ID).getName().toString());
    }

    @Test
    public void ongoingNotificationShowsTheTemperatureAndLevel() {
        start();
        battery(30, 470, BatteryManager.BATTERY_HEALTH_GOOD);

        Notification n = notification(LocalService.NOTIFICATION_ID);
        assertEquals("Temperatura da bateria: 47°C", text(n, Notification.EXTRA_TITLE));
        // Only the level and the separator are checked; whatever follows the bullet is left free.
        assertTrue(text(n, Notification.EXTRA_TEXT), text(n, Notification.EXTRA_TEXT).startsWith("30% • "));
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void swipedOngoingNotificationComesBack() throws Exception {
        start();
        Notification n = notification(LocalService.NOTIFICATION_ID);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(LocalService.NOTIFICATION_ID);
        n.deleteIntent.send();
        // Two seconds of looper time let a delayed repost run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        assertNotNull(notification(LocalService.NOTIFICATION_ID));
    }

    @Test
    public void newUserPlugsAndUnplugsAt30WithoutIncident() {
        // With both limits left at -1 by setUp, plugging in at 30% and unplugging again must
        // record nothing and post no incident notification.
        start();
        battery(30, 470, BatteryManager.BATTERY_HEALTH_GOOD);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));

        assertTrue(incidents().isEmpty());
        assertNull(notification(LocalService.NOTIFICATION_INCIDENTE_ID));
    }

    @Test
    public void plugBelowTheDischargeLimitRecordsAChargingIncidentOnce() {
        // Discharge limit 35 with the battery at 30: since 30 < 35, plugging in counts as charging
        // too late.
        prefs.edit().putInt("valor_alerta_descarga", 35).apply();
        start();
        battery(30, 470, BatteryManager.BATTERY_HEALTH_GOOD);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));

        List<Incidentes> rows = incidents();
        assertEquals(1, rows.size());
        assertEquals("carregamento", rows.get(0).getTipo());
        assertEquals("plugou_carregamento_pct_incorreta", rows.get(0).getSubTipo());
        Notification n = notification(LocalService.NOTIFICATION_INCIDENTE_ID);
        assertEquals("Plugou no carregador com carga muito baixa", text(n, Notification.EXTRA_TITLE));
        // The same description is also stored in the ResumoDaBateria kept in TinyDB, as its first
        // incident.
        assertEquals(rows.get(0).getDescricao(), ResumoDaBateria.recuperarDoTinyDB(app).getIncidentes().get(0));

        // plugged again within a minute: no second row
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(1, incidents().size());
    }

    @Test
    public void unplugAboveTheDefaultChargeLimitRecordsAnIncident() {
        // setUp stored -1 for valor_alerta_carga, yet unplugging at 90% is still an incident, so
        // an unset charge limit falls back to a default below 90.
        start();
        battery(90, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));

        List<Incidentes> rows = incidents();
        assertEquals(1, rows.size());
        assertEquals("desplugou_carregamento_pct_incorreta", rows.get(0).getSubTipo());
        assertEquals("Desplugou do carregador com carga muito alta",
                text(notification(LocalService.NOTIFICATION_INCIDENTE_ID), Notification.EXTRA_TITLE));
    }

    @Test
    public void plugAndUnplugAtTheRightLevelsKeepTheStreakAndMarkTheJourneyDay() {
        // The last correct charge is set 30 hours back with the count at 1. More than 24 hours
        // have passed, so this correct plug-in at 18% advances to day 2, which the notification
        // text then shows.
        prefs.edit().putBoolean("KEY_ANDAMENTO_JORNADA", true)
                .putLong("KEY_LAST_CORRECT_TIMESTAMP", System.currentTimeMillis() - 30L * 3600 * 1000)
                .putInt("KEY_CURRENT_DAY_COUNT", 1).apply();
        start();
        battery(18, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));

        Notification n = notification(LocalService.NOTIFICATION_JORNADA_ID);
        assertNotNull(n);
        assertTrue(text(n, Notification.EXTRA_TEXT), text(n, Notification.EXTRA_TEXT).contains("2"));
        // getStatus(0) reading 1 shows the first day of the journey was marked.
        assertEquals(1, PurchaseHandler.instance.getStatus(0));
        assertEquals(JornadaBateriaActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(incidents().isEmpty());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(LocalService.NOTIFICATION_JORNADA_ID);
        battery(85, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        n = notification(LocalService.NOTIFICATION_JORNADA_ID);
        assertNotNull(n);
        assertTrue(text(n, Notification.EXTRA_TEXT), text(n, Notification.EXTRA_TEXT).contains("2"));
    }

    @Test
    public void aSecondRightChargeOnTheCountedDayKeepsTheTimeTheDayWasCountedFrom() {
        // Only 20 of the 24 hours have passed since the counted day, so a second correct plug-in
        // leaves the count at 2 and must not move the stored time to now.
        long counted = System.currentTimeMillis() - 20L * 3600 * 1000;
        prefs.edit().putLong("KEY_LAST_CORRECT_TIMESTAMP", counted).putInt("KEY_CURRENT_DAY_COUNT", 2).apply();
        start();
        battery(18, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        send(new Intent(Intent.ACTION_POWER_CONNECTED));

        assertTrue(text(notification(LocalService.NOTIFICATION_JORNADA_ID), Notification.EXTRA_TEXT).contains("2"));
        assertEquals("the next day still counts 24 hours from then", counted, prefs.getLong("KEY_LAST_CORRECT_TIMESTAMP", 0));
    }

    @Test
    public void shutdownAtOnePercentRecordsTheFlatBatteryAndTheThirdIn72HoursResetsTheJourney() {
        long now = System.currentTimeMillis();
        prefs.edit().putBoolean("KEY_ANDAMENTO_JORNADA", true).apply();
        PrefsStore store = new PrefsStore(app);
        // Two flat-battery events one and two hours ago, plus this shutdown, make three within 72
        // hours.
        store.putLongList("KEY_BATTERY_ZERO_EVENT_TIMESTAMPS", new ArrayList<>(Arrays.asList(now - 3600_000L, now - 7200_000L)));
        // DAY_STATUSES holds 90 entries with only day 0 marked; after the third event getStatus(0)
        // reads 0 again.
        ArrayList<Integer> days = new ArrayList<>(Collections.nCopies(90, 0));
        days.set(0, 1);
        store.putIntegerList("DAY_STATUSES", days);
        start();
        battery(1, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        // ACTION_SHUTDOWN arrives with the last known level at 1%, which the service records as a
        // full discharge.
        send(new Intent(Intent.ACTION_SHUTDOWN));

        assertEquals("descarregou_totalmente", incidents().get(0).getTipo());
        assertEquals(0, PurchaseHandler.instance.getStatus(0));
    }

    @Test
    public void temperatureAndHealthAlertsTakeEffectWhileMonitoring() {
        // A reading of 47 °C is above the maximum of 45 and far above the minimum of -1111, so
        // only the high-temperature alert can fire. The battery at 30% is below the discharge
        // limit of 35.
        prefs.edit().putBoolean("status_monitoramento", true).putBoolean("alerta_temperatura", true)
                .putFloat("valor_alerta_temp_max", 45).putFloat("valor_alerta_temp_min", -1111)
                .putBoolean("alerta_saude", true).putBoolean("alerta_descarga", true).putInt("valor_alerta_descarga", 35).apply();
        start();
        battery(30, 470, BatteryManager.BATTERY_HEALTH_OVERHEAT);

        assertNotNull(notification(LocalService.NOTIFICATION_TEMPERATURA_ID));
        assertNotNull(notification(LocalService.NOTIFICATION_SAUDE_ID));
        assertEquals("A bateria chegou a 30%. Conecte o carregador.",
                text(notification(LocalService.NOTIFICATION_DESCARGA_ID), Notification.EXTRA_TEXT));
        List<Incidentes> rows = incidents();
        // Only temperature and health create rows; the discharge alert posts a notification but
        // adds no incident.
        assertEquals(2, rows.size());
        assertEquals("temperatura", rows.get(0).getTipo());
        assertEquals("saude", rows.get(1).getTipo());

        // monitoring paused: the alerts are withdrawn
        prefs.edit().putBoolean("status_monitoramento", false).apply();
        battery(30, 470, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        // The same readings sent while monitoring is off cancel the temperature and discharge
        // notifications.
        assertNull(notification(LocalService.NOTIFICATION_TEMPERATURA_ID));
        assertNull(notification(LocalService.NOTIFICATION_DESCARGA_ID));
    }

    @Test
    public void aLogBeingRecordedGetsSamples() throws Exception {
        // A detailed log marked as in progress is saved before start(), so the service finds it
        // and begins sampling.
        HistoricoLogTemperatura log = new HistoricoLogTemperatura("teste", System.currentTimeMillis());
        log.setTipoLog("detalhado");
        log.setEmAndamento(true);
        log.save();
        start();
        battery(30, 470, BatteryManager.BATTERY_HEALTH_GOOD);

        List<ItemLogTemperatura> itens = null;
        // Samples are written away from the main looper, so the test polls the table up to 100
        // times at 100 ms apart.
        for (int i = 0; i < 100; i++) {
            itens = SugarRecord.find(ItemLogTemperatura.class, "ID_LOG_TEMPERATURA = ?", String.valueOf(log.getId()));
            if (!itens.isEmpty()) break;
            Thread.sleep(100);
        }
        assertEquals(1, itens.size());
        // With a single sample of 47, its value, max and avg must all equal that reading.
        assertEquals(47, itens.get(0).getValor());
        assertEquals(47, itens.get(0).getMax());
        assertEquals(47, itens.get(0).getAvg());
    }

    @Test
    public void systemAlertsComeOnceWhileTheirSwitchesAreOnAndTheIncidentsScreenListsThem() throws Exception {
        // The last restart is 20 days ago and the last calibration 70 days ago. StatFs reports 5
        // of 100 blocks free, memory is flagged low, and screen brightness is set to 255, the top
        // of its range.
        long day = 24L * 3600 * 1000;
        prefs.edit().putBoolean("status_monitoramento", true)
                .putLong("DATA_ULTIMO_REINICIO", System.currentTimeMillis() - 20 * day)
                .putLong("DATA_ULTIMA_CALIBRAGEM", System.currentTimeMillis() - 70 * day).apply();
        ShadowStatFs.registerStats(app.getFilesDir(), 100, 5, 5);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.lowMemory = true;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        start();
        battery(30, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        // Thirty minutes of looper time pass with every switch still off, and no incident may
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        battery(30, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        assertTrue("switches off: no alert", incidents().isEmpty());

        // Turning on these five switches is what lets the conditions set up above raise alerts.
        for (String alert : new String[] {"alerta_reiniciar_dispositivo", "alerta_calibrar_bateria", "alerta_armazenamento",
                "alerta_memoria_ram_baixa", "alerta_brilho_alto"}) {
            prefs.edit().putBoolean(alert, true).apply();
        }
        battery(30, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30)); // the brightness stays high
        battery(30, 300, BatteryManager.BATTERY_HEALTH_GOOD);
        // The third reading must not repeat an alert already raised.
        battery(30, 300, BatteryManager.BATTERY_HEALTH_GOOD); // once each

        // The arrays follow the order the incidents are recorded. Their notifications use
        // consecutive ids starting at NOTIFICATION_REINICIO_ID.
        String[] types = {"reiniciar", "calibrar", "armazenamento", "ram", "brilho_alto_long_time"};
        String[] titles = {AlertStrings.rebootAlert, AlertStrings.calibrateBatteryAlert, AlertStrings.storageFullMessage,
                AlertStrings.lowRamMessage, AlertStrings.brightnessHighAlert};
        int[] icons = {R.drawable.icon_incidente_restart, R.drawable.icon_incidente_calibragem,
                R.drawable.icon_incidente_armazenamento, R.drawable.icon_incidente_ram, R.drawable.icon_incidente_brilho_alto};
        List<Incidentes> rows = incidents();
        assertEquals(5, rows.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(types[i], rows.get(i).getTipo());
            assertEquals(titles[i], rows.get(i).getDescricao());
            assertEquals(titles[i], text(notification(LocalService.NOTIFICATION_REINICIO_ID + i), Notification.EXTRA_TITLE));
        }

        ListaIncidentesActivity list = Robolectric.buildActivity(ListaIncidentesActivity.class).setup().get();
        // The incidents screen loads in the background, so the test waits until its analysis
        // exists and the adapter holds all five rows.
        IncidentsTest.await(() -> list.analysis != null && list.adapter.getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            IncidentViewHolder row = (IncidentViewHolder) list.adapter.onCreateViewHolder(list.binding.recyclerView, 1);
            list.adapter.onBindViewHolder(row, i);
            // A bound row's position need not match the table order, so the expected icon is
            // looked up by the row's description in titles.
            int kind = Arrays.asList(titles).indexOf(row.descriptionView.getText().toString());
            assertEquals(icons[kind], shadowOf(row.iconView.getDrawable()).getCreatedFromResId());
            // The analysis summary must name every incident type, compared in lower case.
            assertTrue(list.analysis.summary, list.analysis.summary.contains(list.incidentHelper.typeName(types[i]).toLowerCase()));
        }
    }
}
