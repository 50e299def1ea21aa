package vendas;

import android.widget.CompoundButton;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

/**
 * The free-trial switch of the first sales screen. On: the weekly plan is selected with its free
 * trial and the trial layout shown. Off: the normal layout, and a selected weekly trial becomes
 * the plain weekly plan.
 */
public final class TrialSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final VendaActivity_01 activity;
  public final int kind;

  public TrialSwitchListener(VendaActivity_01 activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean checked) {
    VendaActivity_01 activity = this.activity;
    if (checked) {
      activity.binding.cardSemanal.performClick();
      activity.setupPlanLayout(true);
      return;
    }
    if (activity.selectedPlan.equals("semanal_teste_gratis")) {
      activity.selectedPlan = "semanal";
    }
    activity.setupPlanLayout(false);
  }
}
