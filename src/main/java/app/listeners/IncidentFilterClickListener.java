/*
 * Handles the incident list's back and filter buttons, with the action number picking the
 * behavior. Action 0 goes back, actions 1 to 3 each pick one filter, and any other value reloads
 * the incidents with false.
 */
package app.listeners;

import android.view.View;

import com.melbenia.batterytemperature.ListaIncidentesActivity;

public final class IncidentFilterClickListener implements View.OnClickListener {
    public final int action;

    public final ListaIncidentesActivity activity;

    public IncidentFilterClickListener(ListaIncidentesActivity listaIncidentesActivity, int i) {
        this.action = i;
        this.activity = listaIncidentesActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                // Each filter case stores its key in the activity's filter field before calling
                // applyFilter, so the field and the shown list use the same key.
                this.activity.filter = "nao_visto";
                this.activity.applyFilter("nao_visto");
                return;
            case 2:
                System.out.println("debug click binding.btn7Dias");
                this.activity.filter = "7_dias";
                this.activity.applyFilter("7_dias");
                return;
            case 3:
                this.activity.filter = "tudo";
                this.activity.applyFilter("tudo");
                return;
            default:
                this.activity.reloadIncidents(false);
                return;
        }
    }
}
