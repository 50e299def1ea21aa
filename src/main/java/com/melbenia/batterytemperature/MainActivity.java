/*
 * Runs the app's main battery screen. Each battery reading comes from the ACTION_BATTERY_CHANGED
 * receiver while the activity is resumed, or from LocalService when it binds. processBatteryData
 * stores the reading in public fields and then draws the value, the unit, the charging text, the
 * health summary and one graph point. onCreate prepares prefs and views first, then starts billing
 * verification, the trial clock, the shared journey store, background loading tasks and the
 * service. The alert and settings dialogs put their builder, view and dialog in shared fields, so
 * the listener classes given this activity can reach them; every one of those dialogs calls
 * scheduleUiRefresh when it is dismissed. Binding and the receiver are paired by lifecycle: bind
 * in onStart, unbind in onStop, register in onResume, unregister in onPause.
 */
package com.melbenia.batterytemperature;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.tasks.ScreenTaskWithArgument;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.Entidades.SaudeBateriaAtual;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.billing.PurchaseHandler;
import app.history.DialogDismissListener;
import app.listeners.AlertSwitchListener;
import app.listeners.HistoryLoadRunnable;
import app.listeners.LocalServiceBinder;
import app.listeners.MainActivityTask;
import app.listeners.MainClickListener;
import app.listeners.MainClickListener2;
import app.listeners.MainDialogListener;
import app.listeners.MainDialogShowListener;
import app.listeners.MainMenuHandler;
import app.listeners.PercentAnimatorListener;
import app.listeners.PrefsStore;
import app.listeners.ThemeStateListener;
import app.listeners.TouchHandler;
import app.listeners.TrialManager;
import app.presenter.HistoryPresenter;
import app.ui.SettingsViews;
import app.util.AppUtils;
import billing.BillingHelper;
import holders.ActivityHolder;

/**
 * The main screen: live battery temperature, status and health, the temperature graph, the alert
 * switches, the journey card and the temperature-log recorder. The listeners in app.listeners act
 * on the public members below.
 */
public class MainActivity extends AppCompatActivity {

    public static final int ZERO_VALUE = 0;
    public static final int DEFAULT_CODE = 0;

    /**
     * Inflated in onCreate right after prefs. processBatteryData is the one method that checks it
     * for null, and it stores the reading before that check.
     */
    public SettingsViews binding;
    /**
     * Created first in onCreate, because the first-open defaults and every update method below
     * read from it.
     */
    public PrefsStore prefs;

    // The dialog the listeners reach through the activity; each new dialog replaces it.
    public AlertDialog dialog;
    /**
     * Both fields are overwritten by each dialog method that stores its dialog in the field above,
     * so they always belong to the latest such dialog.
     */
    public MaterialAlertDialogBuilder dialogBuilder;
    public View dialogView;
    public AlertDialog pendingDialog;

    /**
     * Set only when the binder is a LocalServiceBinder and cleared on disconnect, so it is null
     * before the first connection and after the service is lost.
     */
    public LocalService localService;
    /**
     * Its billingClient is built in onCreate and disconnected in onDestroy.
     */
    public BillingHelper purchaseHelper;
    /**
     * The same object as PurchaseHandler.instance. It is created once with kind 2 and reused by
     * later instances of this activity.
     */
    public PurchaseHandler journeyManager;
    public TrialManager ratingHelper;
    /**
     * Registered in onCreate, before the activity starts, as registerForActivityResult requires; a
     * MainMenuHandler receives the permission result.
     */
    public ActivityResultLauncher<String> notificationPermissionLauncher;

    /**
     * Gets one point for each nonzero reading, at x = graphX, in the unit shown at the time.
     */
    public LineGraphSeries<DataPoint> temperatureSeries;
    /**
     * Counts plotted points only: the first reading gives x = 1, the 61st gives x = 61, and from
     * then on the graph scrolls.
     */
    public double graphX;
    /**
     * Full fade from opaque to invisible in 600 ms, reversing forever; it is only built here, not
     * started.
     */
    public Animation blinkAnimation;
    public HistoricoLogTemperatura currentLog;
    /**
     * The handler is created lazily on the main looper by startLogTimer. The runnable reposts
     * itself each second until onDestroy removes it or a newer timer replaces it.
     */
    public Handler timerHandler;
    public Runnable timerRunnable;

    // Views of the "configure with AI" progress dialog, filled by DialogActionClickListener.
    public ProgressBar healthProgressBar;
    public TextView titleTextView;
    public TextView subtitleTextView;

    // Last battery reading: health code (BatteryManager.BATTERY_HEALTH_*), °C, charging.
    public int batteryStatus = BatteryManager.BATTERY_HEALTH_UNKNOWN;
    /**
     * Zero means no reading yet: onServiceConnected then takes the service's value, and
     * processBatteryData adds no graph point.
     */
    public float batteryTemperature;
    public boolean isCharging;

    public int dialogCount;
    public int iaConfigCount;
    public int iaPromptCount;
    public long longDelayMs;
    public long shortDelayMs;
    public String lastAction = "";
    public String lastMessage = "";
    // How monitoring was turned on ("normal").
    public String monitoringMode = "";
    /**
     * Set at the very start of onDestroy and never reset in this class.
     */
    public boolean activityDestroyed;
    // Monitoring on ("status_monitoramento").
    public boolean monitoringEnabled;
    /**
     * When set, the next onResume clears it and calls ensureServiceRunning again.
     */
    public boolean openedNotificationSettings;
    /**
     * If either this flag or the next one is set, the next onResume clears both and calls
     * continueEnergySetup once.
     */
    public boolean requestedBatteryOptimization;
    public boolean showEnergyTutorial;
    public boolean updatingSwitches;
    /**
     * True only when bindService returned true. It stops onStart and ensureServiceRunning from
     * binding twice, and onStop clears it after unbinding.
     */
    public boolean serviceBound;

    /**
     * Final, so the same instance is given to bindService and unbindService.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Any other binder type is ignored and localService keeps its earlier value.
            if (!(binder instanceof LocalServiceBinder)) {
                return;
            }
            localService = ((LocalServiceBinder) binder).service;
            // The service may already know the temperature before this screen got a reading.
            if (batteryTemperature == 0 && localService.getTemperature() != 0) {
                // Keeps the last known health code and charging flag and takes only the
                // temperature from the service.
                processBatteryData(batteryStatus, localService.getTemperature(), isCharging);
            }
            // Called on every successful connection, whether or not a reading was taken from the
            // service.
            localService.refreshIfBatteryKnown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays recorded in serviceBound, so onStop still unbinds.
            localService = null;
        }
    };

    /**
     * Live only between onResume and onPause, so readings stop while the screen is not in the
     * foreground.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBatteryIntent(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefsStore(this);
        // First open: the alert limits start unset (-1111 °C, -1 %), as the dialogs and the service read them.
        if (!prefs.getBoolean("setado_valores_iniciais")) {
            // The limits are written only while "setado_valores_iniciais" is false, so user values
            // set later are never overwritten on a later start.
            prefs.putFloat2("valor_alerta_temp_min", -1111);
            prefs.putFloat2("valor_alerta_temp_max", -1111);
            prefs.putInt2(-1, "valor_alerta_descarga");
            prefs.putInt2(-1, "valor_alerta_carga");
            prefs.putBoolean2("setado_valores_iniciais", true);
        }
        // Opened again after "Fechar aplicativo": an app update may restart the service (UpdateReceiver).
        prefs.putBoolean("fechar_app", false);
        // setContentView must come before any call below that touches binding's views.
        binding = SettingsViews.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Premium verification: once Play Billing is connected, PurchaseHandler kind 3 queries
        // the purchases and reports to ThemeStateListener. A later purchase update verifies again.
        purchaseHelper = new BillingHelper(this);
        // The billing callbacks reach the activity through this holder rather than a direct
        // reference.
        final ActivityHolder holder = new ActivityHolder();
        holder.activity = this;
        // The callback runs a full verification on every purchase update, whatever the result code
        // or purchase list.
        purchaseHelper.billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                purchaseHelper.startVerification(new ThemeStateListener(holder));
            }
        }).enablePendingPurchases().build();
        // The connection is asynchronous; the kind-3 handler does its work when the client reports
        // the connection result.
        purchaseHelper.billingClient.startConnection(new PurchaseHandler(3, purchaseHelper, holder));
        // The free-trial clock ("data_inicio", "limitado").
        ratingHelper = new TrialManager(this, 2);
        ratingHelper.refreshTrialStatus();
        // The journey store shared with LocalService and JornadaBateriaActivity.
        if (PurchaseHandler.instance == null) {
            // The cast picks the Context constructor of PurchaseHandler rather than the billing
            // one used above.
            PurchaseHandler.instance = new PurchaseHandler((Context) this, 2);
        }
        journeyManager = PurchaseHandler.instance;

        // A separate MainMenuHandler from the toolbar's one below; this one receives the
        // POST_NOTIFICATIONS permission result.
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MainMenuHandler(this));

        binding.toolbar.inflateMenu(R.menu.menu_main);
        binding.toolbar.setOnMenuItemClickListener(new MainMenuHandler(this));

        // Read before setupSwitches and updateMonitoringViews, which depend on it.
        monitoringEnabled = prefs.getBoolean("status_monitoramento");

        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(600);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);

        temperatureSeries = new LineGraphSeries<>();
        temperatureSeries.setColor(Color.GREEN);
        binding.temperatureGraph.addSeries(temperatureSeries);
        // A fixed 0–60 viewport shows the last 60 points once scrolling starts.
        binding.temperatureGraph.getViewport().setXAxisBoundsManual(true);
        binding.temperatureGraph.getViewport().setMinX(0);
        binding.temperatureGraph.getViewport().setMaxX(60);

        // Clicks first, then switches, whose setup ends by running task 2 synchronously.
        setupClicks();
        setupSwitches();

        // Shows the loading state until the history thread below reports back.
        setLoadingState("loading");
        // History and task 0 run on their own threads; task 1 is posted, so it runs on the main
        // thread only after onCreate returns.
        new Thread(new HistoryLoadRunnable(new HistoryPresenter(this), 0)).start();
        new Thread(new MainActivityTask(this, 0)).start();
        new Handler(Looper.getMainLooper()).post(new MainActivityTask(this, 1));

        // These updates run synchronously from prefs. ensureServiceRunning comes last and usually
        // binds, so onStart then finds serviceBound already true.
        updateMonitoringViews();
        updateConfigPromptVisibility();
        updateAiButtonAnimation();
        updateLimitedViews();
        showJourneyProgress();
        ensureServiceRunning();
    }

    /** Wires every button and card of the screen to its listener code. */
    public void setupClicks() {
        // Listener code 1 and codes 13 to 15 are not assigned in this method; each view gets its
        // own listener instance.
        binding.buttonThree.setOnClickListener(new MainClickListener(this, 0));
        binding.buttonFour.setOnClickListener(new MainClickListener(this, 2));
        binding.buttonFive.setOnClickListener(new MainClickListener(this, 3));
        // The pulse button and its card share code 4, so a tap on either does the same thing.
        binding.pulseHolder.pulseButton.setOnClickListener(new MainClickListener(this, 4));
        binding.pulseHolder.root.setOnClickListener(new MainClickListener(this, 4));
        binding.imageSeven.setOnClickListener(new MainClickListener(this, 5));
        binding.cardThirteen.setOnClickListener(new MainClickListener(this, 6));
        binding.healthButton.setOnClickListener(new MainClickListener(this, 7));
        binding.btnConfigure.setOnClickListener(new MainClickListener(this, 8));
        binding.buttonSix.setOnClickListener(new MainClickListener(this, 9));
        binding.buttonSeven.setOnClickListener(new MainClickListener(this, 10));
        binding.buttonEight.setOnClickListener(new MainClickListener(this, 11));
        binding.buttonNine.setOnClickListener(new MainClickListener(this, 12));
        binding.cardTemperature.setOnClickListener(new MainClickListener(this, 16));
        binding.cardCharge.setOnClickListener(new MainClickListener(this, 17));
        binding.cardDischarge.setOnClickListener(new MainClickListener(this, 18));
        binding.cardHealth.setOnClickListener(new MainClickListener(this, 19));
        binding.imageOne.setOnClickListener(new MainClickListener(this, 20));
        binding.imageTwo.setOnClickListener(new MainClickListener(this, 21));
        binding.imageThree.setOnClickListener(new MainClickListener(this, 22));
        binding.imageFour.setOnClickListener(new MainClickListener(this, 23));
        binding.imageFive.setOnClickListener(new MainClickListener(this, 24));
        binding.buttonTen.setOnClickListener(new MainClickListener(this, 25));
        binding.buttonEleven.setOnClickListener(new MainClickListener(this, 26));
        binding.imageSix.setOnClickListener(new MainClickListener(this, 27));
        binding.buttonTwelve.setOnClickListener(new MainClickListener(this, 28));
        binding.promoCard.setOnClickListener(new MainClickListener(this, 29));

        // A second listener class with its own numbering from 0 to 6.
        binding.layoutSeven.setOnClickListener(new MainClickListener2(this, 0));
        binding.layoutEight.setOnClickListener(new MainClickListener2(this, 1));
        binding.layoutNine.setOnClickListener(new MainClickListener2(this, 2));
        binding.layoutTen.setOnClickListener(new MainClickListener2(this, 3));
        binding.layoutEleven.setOnClickListener(new MainClickListener2(this, 4));
        binding.layoutTwelve.setOnClickListener(new MainClickListener2(this, 5));
        binding.imageEight.setOnClickListener(new MainClickListener2(this, 6));
        // Touches on frameTwo, the overlay that updateLimitedViews shows to limited users, go to
        // TouchHandler.
        binding.frameTwo.setOnTouchListener(new TouchHandler(this, 0));
    }

    /** Gives every alert switch its listener; the master switch governs the temperature, health and charge switches. */
    public void setupSwitches() {
        // Each of the twelve switches is tied to its label and the pref key it controls.
        setupSwitch(binding.switchTemperature, binding.textLabel1, "alerta_temp");
        setupSwitch(binding.switchHealth, binding.textLabel2, "alerta_saude");
        setupSwitch(binding.switchDischarge, binding.textLabel3, "alerta_limite_descarga");
        setupSwitch(binding.switchCharge, binding.textLabel4, "alerta_limite_carga");
        setupSwitch(binding.switchStatusNotif, binding.textLabel5, "exiba_notificacoes");
        setupSwitch(binding.restartSwitch, binding.textLabel6, "reinicio_automatico");
        setupSwitch(binding.brightnessSwitch, binding.textLabel7, "controle_brilho");
        setupSwitch(binding.storageSwitch, binding.textLabel8, "alerta_espaco_armazenamento");
        setupSwitch(binding.chargingMonitorSwitch, binding.textLabel9, "monitor_carregamento");
        setupSwitch(binding.lowRamSwitch, binding.textLabel10, "ram_baixa");
        setupSwitch(binding.calibrationSwitch, binding.textLabel11, "calibragem_bateria");
        setupSwitch(binding.reportSwitch, binding.textLabel12, "relatorio");
        // Checked before its listener is attached, so this initial state does not reach
        // AlertSwitchListener.
        binding.masterSwitch.setChecked(true);
        // Mode 1 disables and unchecks the three switches it is given, so all three are children.
        binding.masterSwitch.setOnCheckedChangeListener(new AlertSwitchListener(this, binding.switchTemperature, binding.switchHealth, binding.switchCharge));
        // Runs at once on the calling thread; scheduleUiRefresh posts the same task code instead.
        new MainActivityTask(this, 2).run();
    }

    public void setupSwitch(MaterialSwitch materialSwitch, TextView label, String category) {
        // A new listener for each switch, carrying that switch's label and pref key.
        materialSwitch.setOnCheckedChangeListener(new AlertSwitchListener(this, label, materialSwitch, category));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With BIND_AUTO_CREATE, binding creates the service even when monitoring is off;
        // serviceBound stays false if the bind fails.
        if (!serviceBound) {
            serviceBound = bindService(new Intent(this, LocalService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver gets the sticky battery broadcast itself: one reading, one graph point.
        ContextCompat.registerReceiver(this, batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Rechecked on each resume, because the permission or the battery-optimisation setting may
        // have changed in system settings meanwhile.
        updatePermissionCards();
        if (requestedBatteryOptimization || showEnergyTutorial) {
            // Both flags are cleared before continuing, so a resume after the dialog it opens does
            // not run the step again.
            requestedBatteryOptimization = false;
            showEnergyTutorial = false;
            continueEnergySetup();
        }
        if (openedNotificationSettings) {
            openedNotificationSettings = false;
            ensureServiceRunning();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; a receiver that is not registered would make
        // this call throw.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (serviceBound) {
            // Pairs with the binds in onStart and ensureServiceRunning; the flag is reset so the
            // next onStart binds again.
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        activityDestroyed = true;
        // Stops the log clock, which would otherwise keep reposting itself to the main looper
        // after the activity is gone.
        if (timerHandler != null && timerRunnable != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        purchaseHelper.disconnect();
        super.onDestroy();
    }

    /** Reads the temperature (tenths of °C), health and plug state of a battery broadcast. */
    public void onBatteryIntent(Intent intent) {
        // The extra is in tenths of a degree: 315 gives 31.5 °C. A missing extra gives 0, which
        // processBatteryData does not plot.
        float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        // -1 when absent, which matches neither charging status.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Charging if plugged into any source, or if the status says charging or full. For
        // example, plugged 0 with status FULL still counts as charging.
        boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                || status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        processBatteryData(health, temperature, charging);
    }

    /**
     * Shows a battery reading: the temperature in the unit chosen by the "fahrenheit" pref, the
     * charging status, the health summary and a new point of the graph.
     */
    public void processBatteryData(int status, float temperature, boolean charging) {
        // Stored before the null check, so a reading that arrives before the views exist is still
        // kept for onServiceConnected.
        batteryStatus = status;
        batteryTemperature = temperature;
        isCharging = charging;
        if (binding == null) {
            return;
        }
        boolean fahrenheit = prefs.getBoolean("fahrenheit");
        // Rounded to a whole number in the chosen unit, for example 31.5 °C becomes 32 and 31.4 °C
        // becomes 31; the graph gets the same rounded value.
        int shown = Math.round(fahrenheit ? AppUtils.celsiusToFahrenheit(temperature) : temperature);
        binding.valueText.setText(String.format(Locale.getDefault(), "%d", shown));
        binding.unitText.setText(fahrenheit ? "°F" : "°C");
        binding.textFive.setText(charging ? R.string.carregando : R.string.descarregando);

        SaudeBateriaAtual saude = new SaudeBateriaAtual(this, prefs, status, temperature);
        binding.textSix.setText(saude.getSaudeFormatada());
        binding.textSeven.setText(saude.getResumo());

        // A zero temperature means no reading, so it adds no point and graphX stays put.
        if (temperature != 0) {
            graphX += 1;
            // scrollToEnd becomes true from x = 61, when points leave the 0–60 viewport; at most
            // 200 points are kept and the oldest are dropped.
            temperatureSeries.appendData(new DataPoint(graphX, shown), graphX > 60, 200);
        }
    }

    /**
     * Shows the recorder state "gravando", "pendente_conclusao", "itens" or "loading"
     * (ScreenTaskWithArgument case 9).
     */
    public void setLoadingState(String state) {
        // Posted with runOnUiThread, so the history and task threads can call it safely.
        runOnUiThread(new ScreenTaskWithArgument(9, this, state));
    }

    /**
     * Starts the on-screen clock of the log being recorded. A recovered recording counts from the
     * start time stored in "hora_inicio_timer_log"; a new one from now.
     */
    public void startLogTimer(boolean recovered) {
        // A stored start of 0 or less, or a new recording, starts from now. A recovered start
        // 3,725,000 ms ago shows 01:02:05 at once.
        final long start = recovered && prefs.getLong("hora_inicio_timer_log") > 0
                ? prefs.getLong("hora_inicio_timer_log") : Calendar.getInstance().getTimeInMillis();
        if (timerHandler == null) {
            // Created once and reused, so removeCallbacks below and in onDestroy act on the same
            // queue.
            timerHandler = new Handler(Looper.getMainLooper());
        }
        if (timerRunnable != null) {
            // Removes the previous clock so that two runnables never tick the same text.
            timerHandler.removeCallbacks(timerRunnable);
        }
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Whole seconds elapsed since start; integer division drops the milliseconds.
                long seconds = (Calendar.getInstance().getTimeInMillis() - start) / 1000;
                // 3725 s gives 3725/3600 = 1 hour, (3725/60)%60 = 2 minutes and 3725%60 = 5
                // seconds, shown as 01:02:05; hours are not wrapped at 24.
                binding.timerText.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60));
                // Reschedules itself every second until it is removed.
                timerHandler.postDelayed(this, 1000);
            }
        };
        // The first tick runs at once, so the text is correct before the first second passes.
        timerHandler.post(timerRunnable);
    }

    /** Re-reads the alert switches from prefs once the dialog that changed them has closed. */
    public void scheduleUiRefresh() {
        // Posted, so the switches are re-read after the dismiss callback returns; the prompt card
        // is updated right away.
        new Handler(Looper.getMainLooper()).post(new MainActivityTask(this, 2));
        updateConfigPromptVisibility();
    }

    /** The "configure with AI" prompt shows until the AI setup ran or an alert was set by hand. */
    public void updateConfigPromptVisibility() {
        // A nonzero iaConfigCount hides the card for this activity instance even before the pref
        // is saved.
        boolean configured = prefs.getBoolean("configurado_parametros_ia") || iaConfigCount > 0;
        binding.cardTen.setVisibility(configured ? View.GONE : View.VISIBLE);
    }

    /** The AI button blinks to draw attention until the AI setup has been started. */
    public void updateAiButtonAnimation() {
        // The blink stops once the pref is set or lastMessage is "configurar_ia".
        if (prefs.getBoolean("configurado_parametros_ia") || "configurar_ia".equals(lastMessage)) {
            binding.btnConfigure.clearAnimation();
        } else {
            // A new, gentler pulse (1.0 to 0.6 over 800 ms) is started on every call;
            // startAnimation replaces any running one.
            AlphaAnimation attention = new AlphaAnimation(1.0f, 0.6f);
            attention.setDuration(800);
            attention.setRepeatMode(Animation.REVERSE);
            attention.setRepeatCount(Animation.INFINITE);
            binding.btnConfigure.startAnimation(attention);
        }
    }

    /** Shows the permission card while notifications are not allowed. */
    public void updatePermissionCards() {
        // Before API 33 notifications need no runtime permission, so they count as granted.
        boolean granted = Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        binding.cardNine.setVisibility(granted ? View.GONE : View.VISIBLE);
        boolean ignoring = ((PowerManager) getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName());
        // The tutorial card shows only while the app is still under battery optimisation and the
        // tutorial has not been shown.
        binding.energyTutorialCard.setVisibility(ignoring || prefs.getBoolean("ja_mostrou_tutorial_energia") ? View.GONE : View.VISIBLE);
    }

    /** Draws a feature card as on or off. */
    public void updateSwitch(View card, boolean enabled) {
        // Off cards are drawn at half opacity; the card stays clickable.
        card.setAlpha(enabled ? 1.0f : 0.5f);
    }

    /** Turns monitoring on or off; the service reads "status_monitoramento". */
    public void setMonitoringActive(boolean active) {
        monitoringEnabled = active;
        // The field and the pref change together. Only turning on starts the service here; turning
        // off relies on the service reading the pref.
        prefs.putBoolean("status_monitoramento", active);
        if (active) {
            ensureServiceRunning();
        }
        // The mode is appended to the event name: with "normal" it logs
        // "monitoramento_ativado_normal", and with an empty mode it logs "monitoramento_ativado_".
        AppUtils.logEvent(this, active ? "monitoramento_ativado_" + monitoringMode : "monitoramento_pausado");
        updateMonitoringViews();
    }

    public void updateMonitoringViews() {
        // The card asking to turn monitoring on shows only while it is off.
        binding.cardEleven.setVisibility(monitoringEnabled ? View.GONE : View.VISIBLE);
    }

    /** Non-premium users whose trial ended see the locked overlay over the premium features. */
    public void updateLimitedViews() {
        // Premium always wins: a premium user never sees the overlay, even with "limitado" set.
        boolean limited = !prefs.getBoolean("premium") && prefs.getBoolean("limitado");
        binding.frameTwo.setVisibility(limited ? View.VISIBLE : View.GONE);
        // The offers to buy are shown only to users who are not premium.
        int offers = prefs.getBoolean("premium") ? View.GONE : View.VISIBLE;
        binding.buttonNine.setVisibility(offers);
        binding.buttonEight.setVisibility(offers);
        binding.promoCard.setVisibility(offers);
        binding.promoDivider.setVisibility(offers);
    }

    /**
     * Starts LocalService in the foreground when monitoring is on ("status_monitoramento"), then
     * binds to it (LocalServiceBinder).
     */
    public void ensureServiceRunning() {
        // The same intent is used to start and to bind.
        Intent intent = new Intent(this, LocalService.class);
        if (prefs.getBoolean("status_monitoramento")) {
            // startForegroundService can throw when the system refuses a foreground start; the
            // failure is only logged, and binding below still happens.
            try {
                ContextCompat.startForegroundService(this, intent);
            } catch (Exception e) {
                AppUtils.logEvent(this, "erro_iniciar_servico_main");
            }
        }
        // Binding happens whether or not monitoring is on.
        if (!serviceBound) {
            serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Journey card: progress bar and percentage of the 90-day journey. */
    public void showJourneyProgress() {
        int percent = journeyManager.getSuccessPercent();
        // The bar is set to the final value at once; the animator only counts 0 up to that value
        // over one second for the two update listeners.
        binding.pulseHolder.progressBar.setProgress(percent);
        ValueAnimator animator = ValueAnimator.ofInt(0, percent);
        animator.setDuration(1000);
        animator.addUpdateListener(new app.listeners.AnimatorUpdateHandler(this, 0));
        // The second listener gets whether the user is not premium.
        animator.addUpdateListener(new PercentAnimatorListener(this, !prefs.getBoolean("premium")));
        animator.start();
    }

    /** After the battery-optimisation step: hide the card and confirm. */
    public void continueEnergySetup() {
        // Marked as shown before the check, so the card stays hidden later even when the app is
        // still optimised.
        prefs.putBoolean("ja_mostrou_tutorial_energia", true);
        binding.energyTutorialCard.setVisibility(View.GONE);
        boolean ignoring = ((PowerManager) getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName());
        if (ignoring) {
            // Theme 0 keeps the default dialog theme. It is not cancelable, so only the button
            // closes it.
            new MaterialAlertDialogBuilder(this, 0).setTitle(R.string.sucesso)
                    .setMessage(R.string.configura_o_de_energia_conclu_da_com_sucesso)
                    .setPositiveButton(R.string.entendi_alerta, new MainDialogListener(this, 2))
                    .setCancelable(false).show();
        } else {
            showBackgroundTutorialDialog();
        }
    }

    /** Explains how to let the app run in the background when the system prompt is not available. */
    public void showBackgroundTutorialDialog() {
        new MaterialAlertDialogBuilder(this, 0).setTitle(R.string.executar_em_segundo_plano)
                .setMessage(R.string.tutorial_segundo_plano)
                .setPositiveButton(R.string.entendi_alerta, new DialogDismissListener(25))
                .setCancelable(true).show();
    }

    /** Monitoring is off: offer to turn it back on (MainDialogListener 6). */
    public void showEnableMonitoringDialog() {
        new MaterialAlertDialogBuilder(this, 0).setTitle(R.string.monitoramento_desativado)
                .setMessage(R.string.para_usar_esta_fun_o_ative_o_monitoramento)
                .setPositiveButton(R.string.ativar, new MainDialogListener(this, 6))
                .setNegativeButton(R.string.cancelar, new DialogDismissListener(21))
                .setCancelable(true).show();
    }

    public void showFeatureInfoDialog(int title, int message) {
        new MaterialAlertDialogBuilder(this, 0).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.entendi_alerta, new DialogDismissListener(25))
                .setCancelable(true).show();
    }

    /** A premium-only feature, or the free period is over: offer the premium screen. */
    public void showPremiumRequired() {
        // Builder, view and dialog go into the shared fields so MainDialogShowListener can reach
        // the inflated layout through the activity.
        dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
        // The null parent is used because the dialog supplies the container when it shows.
        dialogView = getLayoutInflater().inflate(R.layout.modal_versao_limitada, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        dialog = dialogBuilder.create();
        dialog.setOnShowListener(new MainDialogShowListener(this, 0));
        dialog.show();
    }

    /**
     * Each of the four alert clicks opens its dialog only while the monitoringEnabled field is
     * true; otherwise it offers to turn monitoring on.
     */
    public void onTemperatureAlertClick() {
        if (monitoringEnabled) {
            showTemperatureAlertDialog();
        } else {
            showEnableMonitoringDialog();
        }
    }

    public void onFullChargeAlertClick() {
        if (monitoringEnabled) {
            showChargeLimitDialog();
        } else {
            showEnableMonitoringDialog();
        }
    }

    public void onLowBatteryAlertClick() {
        if (monitoringEnabled) {
            showDischargeAlertDialog();
        } else {
            showEnableMonitoringDialog();
        }
    }

    public void onHealthAlertClick() {
        if (monitoringEnabled) {
            showHealthAlertDialog();
        } else {
            showEnableMonitoringDialog();
        }
    }

    /**
     * Temperature alert: on/off and the maximum and minimum, in the unit of the "fahrenheit" pref.
     * AlertDialogShowListener fills the fields and wires Save once the dialog shows.
     */
    public void showTemperatureAlertDialog() {
        // The unit is read once and given to the show listener, so the fields are shown and saved
        // in that unit.
        boolean fahrenheit = prefs.getBoolean("fahrenheit");
        dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
        dialogView = getLayoutInflater().inflate(R.layout.modal_alerta_temperatura, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.alerta_de_temperatura);
        MaterialSwitch alertSwitch = dialogView.findViewById(R.id.switch_alerta_temp);
        android.widget.LinearLayout limits = dialogView.findViewById(R.id.layout_limites_temp);
        android.widget.CheckBox minCheck = dialogView.findViewById(R.id.check_temp_min);
        android.widget.CheckBox maxCheck = dialogView.findViewById(R.id.check_temp_max);
        com.google.android.material.textfield.TextInputLayout minLayout = dialogView.findViewById(R.id.layout_temp_min);
        com.google.android.material.textfield.TextInputLayout maxLayout = dialogView.findViewById(R.id.layout_temp_max);
        minLayout.setSuffixText(fahrenheit ? "°F" : "°C");
        maxLayout.setSuffixText(fahrenheit ? "°F" : "°C");
        // The switch shows the limits; each check box shows its own field.
        alertSwitch.setOnCheckedChangeListener(new app.listeners.CheckedChangeListener(this, limits, 2));
        minCheck.setOnCheckedChangeListener(new app.listeners.CheckedChangeListener(this, minLayout, 2));
        maxCheck.setOnCheckedChangeListener(new app.listeners.CheckedChangeListener(this, maxLayout, 2));
        // Set after the listeners are attached: a checked start reaches the listener, while an
        // unchanged false does not, hence the explicit visibility line below.
        alertSwitch.setChecked(binding.switchTemperature.isChecked());
        limits.setVisibility(alertSwitch.isChecked() ? View.VISIBLE : View.GONE);
        // No listener is set here; the show listener attaches Save to this button once the dialog
        // is shown.
        dialogBuilder.setPositiveButton(R.string.salvar, null);
        dialogBuilder.setNegativeButton(R.string.cancelar, new app.listeners.DismissDialogListener(1));
        // Replaces any earlier dialog in the shared field.
        dialog = dialogBuilder.create();
        dialog.setOnShowListener(new app.listeners.AlertDialogShowListener(minCheck, maxCheck, this, alertSwitch, minLayout, maxLayout, fahrenheit));
        // A cancelled dialog leaves the screen's switches as the prefs say.
        dialog.setOnDismissListener(d -> scheduleUiRefresh());
        dialog.show();
    }

    /** Health alert on/off; Save runs DialogActionListener 3 (DialogShowListener2 mode 2). */
    public void showHealthAlertDialog() {
        dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
        dialogView = getLayoutInflater().inflate(R.layout.modal_alerta_saude, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.alerta_de_sa_de);
        MaterialSwitch alertSwitch = dialogView.findViewById(R.id.switch_alerta_saude);
        // The dialog starts from the screen switch's state rather than from prefs.
        alertSwitch.setChecked(binding.switchHealth.isChecked());
        dialogBuilder.setPositiveButton(R.string.salvar, null);
        dialogBuilder.setNegativeButton(R.string.cancelar, new app.listeners.DismissDialogListener(1));
        dialog = dialogBuilder.create();
        // The Save button is wired only after show, as in the temperature dialog.
        dialog.setOnShowListener(new app.listeners.DialogShowListener2(this, alertSwitch, 2));
        dialog.setOnDismissListener(d -> scheduleUiRefresh());
        dialog.show();
    }

    /** Low-battery alert: on/off and the level in % ("valor_alerta_descarga"). */
    public void showDischargeAlertDialog() {
        // Type 0 with the screen's discharge switch state.
        showBatteryLevelAlertDialog(0, R.string.alerta_de_limite_de_descarga, R.string.avisar_quando_a_bateria_descarregar_at_o_n_vel_definido, binding.switchDischarge.isChecked());
    }

    /** Charge-limit alert: on/off and the level in % ("valor_alerta_carga"). */
    public void showChargeLimitDialog() {
        // Type 1 with the screen's charge switch state.
        showBatteryLevelAlertDialog(1, R.string.alerta_de_limite_de_carga, R.string.avisar_quando_a_bateria_carregar_at_o_n_vel_definido, binding.switchCharge.isChecked());
    }

    /**
     * Type 0 is the discharge alert, 1 the charge limit (ThresholdDialogShowListener /
     * ThresholdSaveClickListener).
     */
    public void showBatteryLevelAlertDialog(int type, int title, int description, boolean enabled) {
        dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
        dialogView = getLayoutInflater().inflate(R.layout.modal_alerta_nivel_bateria, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(title);
        ((TextView) dialogView.findViewById(R.id.txt_descricao_nivel)).setText(description);
        MaterialSwitch alertSwitch = dialogView.findViewById(R.id.switch_alerta_nivel);
        com.google.android.material.textfield.TextInputLayout layout = dialogView.findViewById(R.id.layout_valor_nivel);
        layout.setSuffixText("%");
        // Attached before setChecked, so a checked start reaches the listener and it can show the
        // level field.
        alertSwitch.setOnCheckedChangeListener(new app.listeners.VisibilityToggleListener(layout, type));
        alertSwitch.setChecked(enabled);
        dialogBuilder.setPositiveButton(R.string.salvar, null);
        dialogBuilder.setNegativeButton(R.string.cancelar, new app.listeners.DismissDialogListener(1));
        dialog = dialogBuilder.create();
        // The type tells the show listener which alert's value and pref to load and save.
        dialog.setOnShowListener(new app.listeners.ThresholdDialogShowListener(this, layout, alertSwitch, type));
        dialog.setOnDismissListener(d -> scheduleUiRefresh());
        dialog.show();
    }

    /** What the status notification shows: the 24 switches SettingsSaveListener saves, in its order. */
    public void showMonitoringConfigDialog() {
        // This array and the keys below are parallel: index i pairs a switch with its pref, and
        // both must keep the order of the show listener's arguments.
        int[] ids = {R.id.switch_emoji, R.id.switch_classic_mode, R.id.switch_velocidade_carregamento,
                R.id.switch_potencia_atual, R.id.switch_potencia_media, R.id.switch_corrente_atual,
                R.id.switch_corrente_media, R.id.switch_voltagem, R.id.switch_temp_carregamento,
                R.id.switch_saude_carregamento, R.id.switch_porcentagem_carregamento, R.id.switch_tempo_restante,
                R.id.switch_incidentes, R.id.switch_temp, R.id.switch_temp_max, R.id.switch_temp_min,
                R.id.switch_temp_media, R.id.switch_saude, R.id.switch_porcentagem, R.id.switch_ram_livre,
                R.id.switch_reinicios, R.id.switch_calibragem, R.id.switch_armazenamento, R.id.switch_brilho};
        String[] keys = {"mostrar_emojs_notificacao", "forcar_classic_mode", "visivel_velocidade_carregamento_info",
                "visivel_potencial_atual_carregamento_info", "visivel_potencial_media_carregamento_info", "visivel_corrente_atual_carregamento_info",
                "visivel_corrente_media_carregamento_info", "visivel_voltagem_carregamento_info", "visivel_temp_carregamento_info",
                "visivel_saude_carregamento_info", "visivel_porcentagem_carregamento_info", "visivel_tempo_restante_carregamento_info",
                "visivel_incidentes_info", "visivel_temp_info", "visible_max_temp", "visible_min_temp",
                "visible_avg_temp", "visivel_saude_info", "visivel_porcentagem_info", "visivel_ram_livre_info",
                "visivel_reinicios_info", "visivel_calibragem_info", "visivel_armazenamento_info", "visivel_brilho_info"};
        dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
        dialogView = getLayoutInflater().inflate(R.layout.modal_config_notificacao, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.exibi_o_na_notifica_o);
        // Indexes 0 to 23 are passed one by one below, so all three places must change together.
        MaterialSwitch[] s = new MaterialSwitch[ids.length];
        for (int i = 0; i < ids.length; i++) {
            s[i] = dialogView.findViewById(ids[i]);
            // The state is set before the listener is attached, so loading prefs does not trigger
            // MainSwitchListener.
            s[i].setChecked(prefs.getBoolean(keys[i]));
            // Tap feedback on each toggle (MainSwitchListener index = position in the dialog).
            s[i].setOnCheckedChangeListener(new app.listeners.MainSwitchListener(this, i));
        }
        dialogBuilder.setPositiveButton(R.string.salvar, null);
        dialogBuilder.setNegativeButton(R.string.cancelar, new app.listeners.DismissDialogListener(1));
        dialog = dialogBuilder.create();
        // The arguments are positional: s[0] is the emoji switch and s[23] the brightness switch,
        // in the same order as the ids.
        dialog.setOnShowListener(new app.listeners.SwitchDialogShowListener(this, s[0], s[1], s[2], s[3], s[4], s[5],
                s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13], s[14], s[15], s[16], s[17], s[18], s[19],
                s[20], s[21], s[22], s[23]));
        dialog.setOnDismissListener(d -> scheduleUiRefresh());
        dialog.show();
    }
}
