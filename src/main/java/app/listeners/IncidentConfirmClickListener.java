/*
 * Marks incidents as seen by storing the current time in the activity's prefs. With
 * finishOnConfirm set, the activity just closes. Otherwise the list stays open and switches to the
 * 7-day filter.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Button;

import com.melbenia.batterytemperature.ListaIncidentesActivity;
import com.melbenia.batterytemperature.R;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class IncidentConfirmClickListener implements DialogInterface.OnClickListener {
    public final boolean finishOnConfirm;

    public final ListaIncidentesActivity activity;

    public IncidentConfirmClickListener(ListaIncidentesActivity listaIncidentesActivity, boolean finishOnConfirm) {
        this.activity = listaIncidentesActivity;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.prefs.putLong2("date_millis_data_confirm_ultima_visualizacao_incidente", System.currentTimeMillis());
        // Without finishOnConfirm, the mark-seen button is set to View.GONE (8) so it also stops
        // taking space.
        if (this.finishOnConfirm) {
            this.activity.finish();
            return;
        }

        ((Button) this.activity.binding.markSeenButton).setVisibility(8);
        ListaIncidentesActivity listaIncidentesActivity = this.activity;
        listaIncidentesActivity.filter = "7_dias";
        // The filter field, the list and the toggle group are all updated, so the selected button
        // matches what applyFilter shows.
        listaIncidentesActivity.applyFilter("7_dias");
        ((Button) this.activity.binding.btn7Dias).setSelected(true);
        ((MaterialButtonToggleGroup) this.activity.binding.filterToggleGroup).check(R.id.btn_7_dias);
    }
}
