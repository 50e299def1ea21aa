/*
 * Finishes setting up an input dialog once it is shown by putting a ConfirmClickListener on its
 * positive button. The listener's mode matches this kind: rename for 0, save from MainActivity for
 * 1, and save from MonitorTemperaturaActivity otherwise. It waits for onShow because the dialog's
 * buttons are only available to getButton after the dialog is shown.
 */
package app.history;

import android.content.DialogInterface;
import android.view.View;

import com.melbenia.batterytemperature.Entidades.HistoricoLogTemperatura;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MonitorTemperaturaActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;

public final class ShowDialogListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object target;
    public final AlertDialog binding;
    public final View view;
    public final int position;
    public final Serializable payload;

    public ShowDialogListener(int i, int i2, View view, AlertDialog AlertDialog, AppCompatActivity activity, java.util.Date dateTime) {
        this.kind = i2;
        this.target = activity;
        this.binding = AlertDialog;
        this.view = view;
        this.position = i;
        this.payload = dateTime;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int kind = this.kind;
        AlertDialog binding = this.binding;
        Serializable payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                HistoryAdapter adapter = (HistoryAdapter) target;
                View view = this.view;
                HistoricoLogTemperatura HistoricoLogTemperatura = (HistoricoLogTemperatura) payload;
                int position = this.position;
                adapter.getClass();
                // Uses the rename constructor, which fixes the new listener's kind to 0.
                binding.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ConfirmClickListener(position, view, binding, adapter, HistoricoLogTemperatura));
                return;
            case 1:
                MainActivity activity = (MainActivity) target;
                View view2 = this.view;
                int position2 = this.position;
                java.util.Date dateTime = (java.util.Date) payload;
                int zeroValue = MainActivity.ZERO_VALUE;
                activity.getClass();
                // Passes kind through unchanged, which is 1 in this branch.
                binding.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ConfirmClickListener(position2, kind, view2, binding, activity, dateTime));
                return;
            default:
                MonitorTemperaturaActivity activity2 = (MonitorTemperaturaActivity) target;
                View view3 = this.view;
                int position3 = this.position;
                java.util.Date dateTime2 = (java.util.Date) payload;
                int zeroValue2 = MonitorTemperaturaActivity.ZERO_VALUE;
                activity2.getClass();
                // Every kind other than 0 or 1 becomes 2 here, which ConfirmClickListener handles
                // in its default branch.
                binding.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ConfirmClickListener(position3, 2, view3, binding, activity2, dateTime2));
                return;
        }
    }

    /**
     * Constructor for rename mode. It fixes kind to 0, and the entry becomes the payload.
     */
    public ShowDialogListener(int i, View view, AlertDialog AlertDialog, HistoryAdapter adapter, HistoricoLogTemperatura entry) {
        this.kind = 0;
        this.target = adapter;
        this.binding = AlertDialog;
        this.view = view;
        this.payload = entry;
        this.position = i;
    }
}
