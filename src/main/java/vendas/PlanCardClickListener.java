package vendas;

import android.view.View;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

/**
 * Plan card taps on the first sales screen: card 1 lifetime, 2 weekly, 0 annual. The clicked
 * plan is selected (card stroke, radio button, selectedPlan). annualColor is the annual card's
 * stroke after the tap and otherColor the stroke of the card tapped (weekly or lifetime); the
 * remaining card gets annualColor. Lifetime and annual turn the free-trial switch off, since the
 * trial is the weekly plan's.
 */
public final class PlanCardClickListener implements View.OnClickListener {
  public final VendaActivity_01 activity;
  public final int annualColor;
  public final int otherColor;
  public final int card;

  public PlanCardClickListener(VendaActivity_01 activity, int annualColor, int otherColor, int card) {
    this.activity = activity;
    this.annualColor = annualColor;
    this.otherColor = otherColor;
    this.card = card;
  }

  @Override
  public final void onClick(View view) {
    VendaActivity_01 activity = this.activity;
    switch (card) {
      case 1: {
        activity.binding.switchTesteGratis.setChecked(false);
        activity.binding.cardAnual.setStrokeColor(annualColor);
        activity.binding.cardSemanal.setStrokeColor(annualColor);
        activity.binding.cardVitalicio.setStrokeColor(otherColor);
        activity.binding.radioVitalicio.setChecked(true);
        activity.binding.radioSemanal.setChecked(false);
        activity.binding.radioAnual.setChecked(false);
        activity.selectedPlan = "vitalicio";
        return;
      }
      case 2: {
        activity.binding.cardAnual.setStrokeColor(annualColor);
        activity.binding.cardSemanal.setStrokeColor(otherColor);
        activity.binding.cardVitalicio.setStrokeColor(annualColor);
        activity.binding.radioVitalicio.setChecked(false);
        activity.binding.radioSemanal.setChecked(true);
        activity.binding.radioAnual.setChecked(false);
        activity.selectedPlan = activity.binding.switchTesteGratis.isChecked() ? "semanal_teste_gratis" : "semanal";
        return;
      }
      default: {
        activity.binding.switchTesteGratis.setChecked(false);
        activity.binding.cardAnual.setStrokeColor(annualColor);
        activity.binding.cardSemanal.setStrokeColor(otherColor);
        activity.binding.cardVitalicio.setStrokeColor(otherColor);
        activity.binding.radioVitalicio.setChecked(false);
        activity.binding.radioSemanal.setChecked(false);
        activity.binding.radioAnual.setChecked(true);
        activity.selectedPlan = "anual";
        return;
      }
    }
  }
}
