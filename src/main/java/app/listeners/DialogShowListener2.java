/*
 * Runs setup work when a dialog appears; mode chooses the activity type and what extra holds. Mode
 * 0 starts an AnimatorSet and plays a bonus sound through a MediaPlayer kept on
 * JornadaBateriaActivity. Mode 1 wires MainActivity's temperature-unit dialog view, preselecting
 * the stored unit and attaching radio and button handlers that share one AtomicBoolean. Mode 2
 * replaces the click handler of the activity dialog's positive button, and any other mode
 * preselects a radio group from the stored unit.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.RadioGroup;

import com.melbenia.batterytemperature.JornadaBateriaActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.history.DialogActionListener;

/**
 * Ouvinte para eventos de abertura de diálogos.
 * Executa ações de customização (UI) e configura listeners relativos a Diálogos.
 */
public final class DialogShowListener2 implements DialogInterface.OnShowListener {

    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity target;
    public final Object extra;

    public DialogShowListener2(androidx.appcompat.app.AppCompatActivity target, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        MainActivity ac0 = null;
        JornadaBateriaActivity ac1 = null;

        switch (mode) {
            case 0:
                ac1 = (JornadaBateriaActivity) target;
                AnimatorSet animSet = (AnimatorSet) extra;
                animSet.start();
                // O player do som de bônus é criado uma única vez
                if (ac1.mediaPlayer == null) {
                    ac1.mediaPlayer = MediaPlayer.create(ac1, R.raw.bonus_sound);
                    ac1.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(ac1));
                }
                // start() runs on every show and replays the same player.
                ac1.mediaPlayer.start();
                app.util.ActivityHelper.onUserAction(ac1);
                break;
            case 1:
                ac0 = (MainActivity) target;
                AtomicBoolean changedFlag = (AtomicBoolean) extra;

                // Starts as "c" and is handed to the AI button handler together with changedFlag.
                AtomicReference<String> configureAI = new AtomicReference<>("c");
                RadioGroup radioGroup = (RadioGroup) ac0.dialogView.findViewById(R.id.radio_group);
                // The stored unit is checked before the listener is attached, so this initial
                // selection does not set changedFlag.
                radioGroup.check(ac0.prefs.getBoolean("fahrenheit") ? R.id.radio_farenh : R.id.radio_celcius);

                radioGroup.setOnCheckedChangeListener(new TemperatureRadioListener(ac0, changedFlag));

                final Button btnConfigureAI = (Button) ac0.dialogView.findViewById(R.id.btn_configurar_com_ia_modal);
                final Button btnCancelModal = (Button) ac0.dialogView.findViewById(R.id.btn_cancelar);

                btnConfigureAI.setOnClickListener(new DialogActionClickListener(ac0, changedFlag, configureAI, 2));
                btnCancelModal.setOnClickListener(new MainClickListener2(ac0, 7));
                break;
            case 2:
                ac0 = (MainActivity) target;
                MaterialSwitch swt = (MaterialSwitch) extra;
                // The button is looked up here because an AlertDialog's buttons exist only once it
                // is shown. A View click listener replaces the default handler, so this button no
                // longer dismisses the dialog by itself.
                ac0.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogActionListener(3, ac0, swt));
                break;
            default: // case 3
                ac0 = (MainActivity) target;
                RadioGroup radioGrpCall = (RadioGroup) extra;

                // Uses radio_fah, the same id that TemperatureUnitConfirmListener reads back on
                // confirm.
                if (ac0.prefs.getBoolean("fahrenheit")) {
                    radioGrpCall.check(R.id.radio_fah);
                } else {
                    radioGrpCall.check(R.id.radio_celcius);
                }
                break;
        }
    }
}
