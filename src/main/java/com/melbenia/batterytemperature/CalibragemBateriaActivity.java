/*
 * Runs a calibration wizard whose state lives in PrefsStore rather than in the activity. showStep
 * writes the step and redraws the texts and buttons. refreshStatus reads the stored step back and
 * derives the status line and progress from the battery flags. The receiver turns each
 * ACTION_BATTERY_CHANGED broadcast into a level and the ViewModel's three flags, whose observers
 * call refreshStatus. While the screen is resumed, a one-second tick also calls it, so the stored
 * charger-second counters show. Ending or resetting a calibration calls refreshService so the
 * service sees the change.
 */
package com.melbenia.batterytemperature;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melbenia.batterytemperature.Entidades.CalibragemBateria;

import java.lang.ref.WeakReference;

import app.history.DialogDismissListener;
import app.listeners.CalibrationButtonListener;
import app.listeners.CalibrationDialogClickListener;
import app.listeners.PrefsStore;
import app.util.AppUtils;

/**
 * Battery calibration wizard. Step 0 is the introduction with the start button; steps 1 to 5 are
 * charge to 100 %, keep charging 2 hours, discharge until the phone turns off, charge to 100 %
 * again and keep charging 2 more hours; step 6 is the end. The step shown is stored in
 * "etapa_atual_calibragem" and "calibragem_andamento" is true from the start until the end or a
 * cancel. The battery flags of the CalibragemBateria ViewModel come from ACTION_BATTERY_CHANGED.
 */
public class CalibragemBateriaActivity extends AppCompatActivity {

    public static final int SETTINGS_ID = 0;

    /** Last step; advancing from it returns to step 0. */
    public static final int LAST_STEP = 6;
    /** Seconds at 100 % on the charger that steps 2 and 5 ask for (2 hours). */
    public static final int CHARGED_SECONDS = 2 * 60 * 60;

    /**
     * Created in onCreate; showStep and refreshStatus read and write all wizard state through it,
     * so neither may run before onCreate sets it.
     */
    public PrefsStore prefs;
    /**
     * Fetched again in each onResume. It is null when no service instance exists or the weak
     * reference was cleared, and then refreshService does nothing.
     */
    public LocalService localService;
    /**
     * Obtained from ViewModelProvider, so its LiveData flags survive a configuration change while
     * the views and the receiver are rebuilt.
     */
    public CalibragemBateria calibragem;
    /** Last battery level received, 0 to 100, or -1 before the first broadcast. */
    public int batteryLevel = -1;

    public TextView txtStepNumber, txtStepTitle, txtStepDescription, txtStatus, txtLastCalibration;
    public ProgressBar progressStep;
    public View btnStart, btnAdvance, btnCancel;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every second on screen: shows the time at 100 % on the charger for steps 2 and 5, which
     * LocalService counts on its own clock, screen or not.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            refreshStatus();
            // Reposts itself, so the loop runs until onPause removes the pending tick.
            handler.postDelayed(this, 1000L);
        }
    };

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Any nonzero plug type counts as plugged.
            boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            // Scaled to a percentage: level 45 of scale 50 gives 45 * 100 / 50 = 90. A missing
            // level, or a scale of 0 or less, gives -1.
            batteryLevel = (level >= 0 && scale > 0) ? level * 100 / scale : -1;
            // Charging and discharging are set as opposites from the plug state alone, so a
            // plugged phone that is not gaining charge still counts as charging.
            calibragem.setCarregando(plugged);
            calibragem.setDescarregando(!plugged);
            // Full once the scaled level reaches 100 or the system reports STATUS_FULL, whichever
            // comes first.
            calibragem.setBatteryFull(batteryLevel >= 100 || status == BatteryManager.BATTERY_STATUS_FULL);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibragem_bateria);
        prefs = new PrefsStore(this);
        // Must be set before the observers and the receiver below, which both use calibragem.
        calibragem = new ViewModelProvider(this).get(CalibragemBateria.class);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new CalibrationButtonListener(this, 0));
        txtStepNumber = findViewById(R.id.txt_etapa_numero);
        txtStepTitle = findViewById(R.id.txt_etapa_titulo);
        txtStepDescription = findViewById(R.id.txt_etapa_descricao);
        txtStatus = findViewById(R.id.txt_status_etapa);
        txtLastCalibration = findViewById(R.id.txt_ultima_calibragem);
        progressStep = findViewById(R.id.progress_etapa);
        btnStart = findViewById(R.id.btn_iniciar_calibragem);
        btnAdvance = findViewById(R.id.btn_avancar_etapa);
        btnCancel = findViewById(R.id.btn_cancelar_calibragem);
        // The listener's kind picks the action: 0 for toolbar navigation, 2 for start, 1 for
        // advance, 3 for cancel.
        btnStart.setOnClickListener(new CalibrationButtonListener(this, 2));
        btnAdvance.setOnClickListener(new CalibrationButtonListener(this, 1));
        btnCancel.setOnClickListener(new CalibrationButtonListener(this, 3));

        // One observer serves all three flags, so a change to any of them redraws the status.
        Observer<Object> onBatteryChange = new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                refreshStatus();
            }
        };
        calibragem.isBatteryFull().observe(this, onBatteryChange);
        calibragem.isCarregando().observe(this, onBatteryChange);
        calibragem.isDescarregando().observe(this, onBatteryChange);
        // ACTION_BATTERY_CHANGED is sticky, so the current battery state is delivered right after
        // registering instead of waiting for the next change.
        ContextCompat.registerReceiver(this, batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // A calibration in progress reopens at its step and asks whether to go on or start over.
        if (prefs.getBoolean("calibragem_andamento")) {
            int step = prefs.getInt("etapa_atual_calibragem");
            showStep(step);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
            builder.setTitle(R.string.calibragem_em_andamento);
            builder.setMessage(getString(R.string.voce_esta_na_etapa_d_deseja_continuar_de_onde_parou_ou_recomecar, step));
            builder.setPositiveButton(R.string.continuar, new DialogDismissListener(2));
            builder.setNegativeButton(R.string.recomecar, new CalibrationDialogClickListener(this, 0));
            builder.setCancelable(true);
            builder.show();
        } else {
            // With no calibration running, the intro is shown and 0 is stored as the step.
            showStep(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WeakReference ref = LocalService.instanceRef;
        localService = ref != null ? (LocalService) ref.get() : null;
        // The first tick waits one second; showStep in onCreate has already drawn the status once.
        handler.postDelayed(tick, 1000L);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(tick);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate. While paused the receiver stays registered, so
        // the flags keep updating.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * Stores and shows step `step` (0 to 6). Reaching the last step of a running calibration ends
     * it: the date is stored, the in-progress flag cleared and the service refreshed.
     */
    public final void showStep(int step) {
        // The step is stored first, so refreshStatus at the end of this method reads this same
        // step.
        prefs.putInt(step, "etapa_atual_calibragem");
        // The end is recorded once per run: clearing the flag here means showing step 6 again
        // stores no new date.
        if (step == LAST_STEP && prefs.getBoolean("calibragem_andamento")) {
            AppUtils.logEvent(this, "calibragem_concluida");
            prefs.putLong("DATA_ULTIMA_CALIBRAGEM", System.currentTimeMillis());
            prefs.putBoolean("calibragem_andamento", false);
            // Runs after the flag is cleared, so the service sees the calibration as ended.
            refreshService(this);
        }

        // step must be 0 to 6, because it indexes both seven-entry arrays.
        txtStepTitle.setText(STEP_TITLES[step]);
        txtStepDescription.setText(STEP_DESCRIPTIONS[step]);
        if (step > 0 && step < LAST_STEP) {
            // Only steps 1 to 5 show a counter, out of LAST_STEP - 1 = 5: step 3 reads as 3 of 5.
            txtStepNumber.setText(getString(R.string.etapa_d_de_d, step, LAST_STEP - 1));
            txtStepNumber.setVisibility(View.VISIBLE);
        } else {
            txtStepNumber.setVisibility(View.GONE);
        }
        long lastCalibration = prefs.getLong("DATA_ULTIMA_CALIBRAGEM");
        // The date shows only on the intro. A stored 0 counts as never calibrated.
        if (step == 0 && lastCalibration != 0) {
            txtLastCalibration.setText(getString(R.string.ultima_calibragem_s, AppUtils.formatDate(this, lastCalibration)));
            txtLastCalibration.setVisibility(View.VISIBLE);
        } else {
            txtLastCalibration.setVisibility(View.GONE);
        }
        btnStart.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        // Start shows only on step 0, and Advance on every other step. Advance is labelled
        // Concluir on step 6, and Cancel shows only on steps 1 to 5.
        btnAdvance.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
        ((TextView) btnAdvance).setText(step == LAST_STEP ? R.string.concluir : R.string.avan_ar);
        btnCancel.setVisibility(step > 0 && step < LAST_STEP ? View.VISIBLE : View.GONE);
        refreshStatus();
    }

    /** Status line and progress bar of the stored step, from the battery flags. */
    public final void refreshStatus() {
        // The step comes from prefs, not from an argument, so the tick and the observers always
        // show the last stored step.
        int step = prefs.getInt("etapa_atual_calibragem");
        // A LiveData with no value yet gives null, which isTrue reads as false.
        boolean charging = isTrue(calibragem.isCarregando().getValue());
        boolean discharging = isTrue(calibragem.isDescarregando().getValue());
        boolean full = isTrue(calibragem.isBatteryFull().getValue());
        // Clamped so the -1 shown before the first broadcast appears as 0 in the progress and
        // messages.
        int level = Math.max(batteryLevel, 0);
        int progress;
        String status;
        switch (step) {
            case 1:
            case 4:
                progress = level;
                // Steps 1 and 4 use the level as progress. Full is checked before charging, so the
                // step still reads as done after unplugging.
                if (full) {
                    status = getString(R.string.etapa_concluida_toque_em_avancar);
                } else if (charging) {
                    status = getString(R.string.carregando_d, level);
                } else {
                    status = getString(R.string.conecte_o_carregador);
                }
                break;
            case 2:
            case 5:
                // Each step has its own key, soma_segundos_etapa_ca_2 or _5, the same keys
                // resetCalibration zeroes.
                int seconds = prefs.getInt("soma_segundos_etapa_ca_" + step);
                // Percent of the 7200 s target, capped at 100: 3600 s gives 3600 * 100 / 7200 =
                // 50.
                progress = Math.min(100, seconds * 100 / CHARGED_SECONDS);
                if (seconds >= CHARGED_SECONDS) {
                    status = getString(R.string.etapa_concluida_toque_em_avancar);
                } else if (charging && full) {
                    // Whole minutes out of 120: 3659 s shows as 60 of 120.
                    status = getString(R.string.bateria_em_100_no_carregador_d_de_d_minutos, seconds / 60, CHARGED_SECONDS / 60);
                } else if (charging) {
                    status = getString(R.string.carregando_d, level);
                } else {
                    status = getString(R.string.conecte_o_carregador);
                }
                break;
            case 3:
                // Step 3 fills as the battery empties: level 30 gives progress 70.
                progress = 100 - level;
                // Tested on the raw level, so the -1 before any reading does not count as empty; 0
                // or 1 % marks the step done.
                if (batteryLevel >= 0 && batteryLevel <= 1) {
                    status = getString(R.string.etapa_concluida_toque_em_avancar);
                } else if (discharging) {
                    status = getString(R.string.descarregando_d, level);
                } else {
                    status = getString(R.string.desconecte_o_carregador);
                }
                break;
            default:
                // Step 0 shows an empty bar and step 6 a full one, neither with a status line.
                progress = step == LAST_STEP ? 100 : 0;
                status = "";
        }
        progressStep.setProgress(progress);
        txtStatus.setText(status);
        txtStatus.setVisibility(status.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Back to step 0 with no calibration running and the step counters cleared. */
    public static void resetCalibration(CalibragemBateriaActivity activity) {
        activity.prefs.putBoolean("calibragem_andamento", false);
        // Both charger-step counters are zeroed, so a new run counts from nothing.
        activity.prefs.putInt(0, "soma_segundos_etapa_ca_2");
        activity.prefs.putInt(0, "soma_segundos_etapa_ca_5");
        // Stores 0 as the step and redraws. The service is refreshed afterwards, so it sees the
        // cleared flag and step.
        activity.showStep(0);
        refreshService(activity);
    }

    /** Lets the service see the calibration state; errors from the refresh are ignored. */
    public static void refreshService(CalibragemBateriaActivity activity) {
        // An exception thrown by the service is caught here, so it cannot undo the step change
        // already made.
        try {
            if (activity.localService != null) {
                activity.localService.refreshIfBatteryKnown();
            }
        } catch (Exception unused) {
        }
    }

    public static boolean isTrue(Object flag) {
        // Null-safe: null or any value that is not Boolean.TRUE gives false.
        return Boolean.TRUE.equals(flag);
    }

    /**
     * Indexed by step, 0 to LAST_STEP. Keep seven entries in step order, matching
     * STEP_DESCRIPTIONS.
     */
    public static final int[] STEP_TITLES = {
            R.string.calibragem_da_bateria,
            R.string.carregue_ate_100,
            R.string.mantenha_no_carregador_por_2_horas,
            R.string.descarregue_ate_o_aparelho_desligar,
            R.string.carregue_ate_100_sem_interrupcao,
            R.string.mantenha_no_carregador_por_mais_2_horas,
            R.string.calibragem_concluida
    };

    public static final int[] STEP_DESCRIPTIONS = {
            R.string.descricao_etapa_ca_0,
            R.string.descricao_etapa_ca_1,
            R.string.descricao_etapa_ca_2,
            R.string.descricao_etapa_ca_3,
            R.string.descricao_etapa_ca_4,
            R.string.descricao_etapa_ca_5,
            R.string.descricao_etapa_ca_6
    };
}
