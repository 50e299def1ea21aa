/*
 * Wires the positive button of the activity's settings dialog once that dialog is showing, handing
 * all twenty-four switches to a SettingsSaveListener. A listener set directly on an AlertDialog
 * button replaces the dialog's own handler, so pressing the button no longer dismisses the dialog
 * by itself.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melbenia.batterytemperature.MainActivity;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Ao exibir o diálogo, configura o clique do botão com os switches
 */
public final class SwitchDialogShowListener implements DialogInterface.OnShowListener {

    /**
     * onShow ignores its dialog argument and uses activity.dialog, so this listener must be
     * attached to that same dialog.
     */
    public final MainActivity activity;
    /**
     * The switches are kept in the order received and passed on in that order, so this constructor
     * and SettingsSaveListener must match position by position.
     */
    public final MaterialSwitch switchB;
    public final MaterialSwitch switchC;
    public final MaterialSwitch switchD;
    public final MaterialSwitch switchE;
    public final MaterialSwitch switchF;
    public final MaterialSwitch switchG;
    public final MaterialSwitch switchH;
    public final MaterialSwitch switchI;
    public final MaterialSwitch switchJ;
    public final MaterialSwitch switchK;
    public final MaterialSwitch switchL;
    public final MaterialSwitch switchM;
    public final MaterialSwitch switchN;
    public final MaterialSwitch switchO;
    public final MaterialSwitch switchP;
    public final MaterialSwitch switchQ;
    public final MaterialSwitch switchR;
    public final MaterialSwitch switchS;
    public final MaterialSwitch switchT;
    public final MaterialSwitch switchU;
    public final MaterialSwitch switchV;
    public final MaterialSwitch switchW;
    public final MaterialSwitch switchX;
    public final MaterialSwitch switchY;

    /**
     * Each argument maps one-to-one onto a field, and since all the switches share one type,
     * swapping two still compiles but hands them to the wrong positions.
     */
    public SwitchDialogShowListener(MainActivity activity,
                                    MaterialSwitch switchB, MaterialSwitch switchC,
                                    MaterialSwitch switchD, MaterialSwitch switchE,
                                    MaterialSwitch switchF, MaterialSwitch switchG,
                                    MaterialSwitch switchH, MaterialSwitch switchI,
                                    MaterialSwitch switchJ, MaterialSwitch switchK,
                                    MaterialSwitch switchL, MaterialSwitch switchM,
                                    MaterialSwitch switchN, MaterialSwitch switchO,
                                    MaterialSwitch switchP, MaterialSwitch switchQ,
                                    MaterialSwitch switchR, MaterialSwitch switchS,
                                    MaterialSwitch switchT, MaterialSwitch switchU,
                                    MaterialSwitch switchV, MaterialSwitch switchW,
                                    MaterialSwitch switchX, MaterialSwitch switchY) {
        this.activity = activity;
        this.switchB = switchB;
        this.switchC = switchC;
        this.switchD = switchD;
        this.switchE = switchE;
        this.switchF = switchF;
        this.switchG = switchG;
        this.switchH = switchH;
        this.switchI = switchI;
        this.switchJ = switchJ;
        this.switchK = switchK;
        this.switchL = switchL;
        this.switchM = switchM;
        this.switchN = switchN;
        this.switchO = switchO;
        this.switchP = switchP;
        this.switchQ = switchQ;
        this.switchR = switchR;
        this.switchS = switchS;
        this.switchT = switchT;
        this.switchU = switchU;
        this.switchV = switchV;
        this.switchW = switchW;
        this.switchX = switchX;
        this.switchY = switchY;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // getButton returns null before the dialog is shown, so this wiring must happen here; each
        // show builds a new SettingsSaveListener that replaces the previous one.
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SettingsSaveListener(activity, switchB, switchC,
                switchD, switchE, switchF, switchG, switchH, switchI, switchJ,
                switchK, switchL, switchM, switchN, switchO, switchP, switchQ,
                switchR, switchS, switchT, switchU, switchV, switchW, switchX, switchY));
    }
}
