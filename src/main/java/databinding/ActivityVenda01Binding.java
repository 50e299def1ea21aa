/*
 * Holds the views of sales screen 01 in final fields, all set by a single constructor that takes
 * 30 views. After rootView, the parameters are in alphabetical order of name. The eight alias
 * fields are copied from those same parameters at the end of the constructor, so each alias is the
 * very same object as its twin and nothing is looked up twice.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;


/**
 * View binding of activity_venda01 (sales screen 01). VendaActivity_01 looks the views up itself
 * and calls the constructor. The second group of fields are the names the screen's tasks read for
 * the same views.
 */
public final class ActivityVenda01Binding {
  public final LinearLayout rootView;
  public final MaterialButton btnAvancar;
  public final MaterialButton btnFechar;
  public final MaterialCardView btnLayoutMaisOpcoesCardView;
  public final MaterialCardView cardAnual;
  public final MaterialCardView cardSemanal;
  public final MaterialCardView cardVitalicio;
  public final ImageView iconMaisOpcoes;
  public final LinearLayout layoutSemPagamentoAgora;
  public final MaterialCardView layoutSwitchGratuito;
  public final LinearLayout layoutVitalicio;
  public final ProgressBar loadingDialog;
  public final TextView precoAnual;
  public final TextView precoAnualPorSemana;
  public final TextView precoSemanal;
  public final MaterialRadioButton radioAnual;
  public final MaterialRadioButton radioSemanal;
  public final MaterialRadioButton radioVitalicio;
  /**
   * recursosPremium is a nested binding object passed in whole, not a single view, so its inner
   * views are reached through it.
   */
  public final RecursosPremiumBinding recursosPremium;
  public final MaterialSwitch switchTesteGratis;
  public final TextView txtAiSemanal;
  public final TextView txtCanceleAssinatura;
  public final TextView txtCanceleTesteGratis;
  public final TextView txtDescricaoVitalicio;
  public final TextView txtMaisOpcoes;
  public final TextView txtPorAno;
  public final TextView txtPrecoVitalicio;
  public final TextView txtQtdPessoasComprando;
  public final TextView txtSemanal;
  public final TextView txtTempoOfertaVitalicio;

  // the same views under the names VendaUiTask and ScreenTask read
  public final LinearLayout root;
  /**
   * Alias pairs: loadingView is loadingDialog, annualPrice is precoAnual, weeklyPrice is
   * precoSemanal and annualPerWeekPrice is precoAnualPorSemana. Changing either name of a pair
   * changes which view the tasks and the activity see in common.
   */
  public final ProgressBar loadingView;
  public final TextView annualPrice;
  public final TextView weeklyPrice;
  public final TextView annualPerWeekPrice;
  /**
   * priceLabel is txtPrecoVitalicio, not one of the annual or weekly price texts, and buyButton is
   * btnAvancar.
   */
  public final TextView priceLabel;
  public final MaterialButton buyButton;
  /**
   * freeTrialLayout is the layoutSwitchGratuito card, not the switch itself; to read the switch
   * state, use switchTesteGratis.
   */
  public final MaterialCardView freeTrialLayout;

  /**
   * Thirty parameters, with 13 TextViews, 5 cards and 3 radio buttons among them, so a swapped
   * argument compiles and binds the wrong view. Keep the call site in the same alphabetical order,
   * and insert any new view at its alphabetical place.
   */
  public ActivityVenda01Binding(LinearLayout rootView, MaterialButton btnAvancar,
      MaterialButton btnFechar, MaterialCardView btnLayoutMaisOpcoesCardView,
      MaterialCardView cardAnual, MaterialCardView cardSemanal, MaterialCardView cardVitalicio,
      ImageView iconMaisOpcoes, LinearLayout layoutSemPagamentoAgora,
      MaterialCardView layoutSwitchGratuito, LinearLayout layoutVitalicio,
      ProgressBar loadingDialog, TextView precoAnual, TextView precoAnualPorSemana,
      TextView precoSemanal, MaterialRadioButton radioAnual, MaterialRadioButton radioSemanal,
      MaterialRadioButton radioVitalicio, RecursosPremiumBinding recursosPremium,
      MaterialSwitch switchTesteGratis, TextView txtAiSemanal, TextView txtCanceleAssinatura,
      TextView txtCanceleTesteGratis, TextView txtDescricaoVitalicio, TextView txtMaisOpcoes,
      TextView txtPorAno, TextView txtPrecoVitalicio, TextView txtQtdPessoasComprando,
      TextView txtSemanal, TextView txtTempoOfertaVitalicio) {
    this.rootView = rootView;
    this.btnAvancar = btnAvancar;
    this.btnFechar = btnFechar;
    this.btnLayoutMaisOpcoesCardView = btnLayoutMaisOpcoesCardView;
    this.cardAnual = cardAnual;
    this.cardSemanal = cardSemanal;
    this.cardVitalicio = cardVitalicio;
    this.iconMaisOpcoes = iconMaisOpcoes;
    this.layoutSemPagamentoAgora = layoutSemPagamentoAgora;
    this.layoutSwitchGratuito = layoutSwitchGratuito;
    this.layoutVitalicio = layoutVitalicio;
    this.loadingDialog = loadingDialog;
    this.precoAnual = precoAnual;
    this.precoAnualPorSemana = precoAnualPorSemana;
    this.precoSemanal = precoSemanal;
    this.radioAnual = radioAnual;
    this.radioSemanal = radioSemanal;
    this.radioVitalicio = radioVitalicio;
    this.recursosPremium = recursosPremium;
    this.switchTesteGratis = switchTesteGratis;
    this.txtAiSemanal = txtAiSemanal;
    this.txtCanceleAssinatura = txtCanceleAssinatura;
    this.txtCanceleTesteGratis = txtCanceleTesteGratis;
    this.txtDescricaoVitalicio = txtDescricaoVitalicio;
    this.txtMaisOpcoes = txtMaisOpcoes;
    this.txtPorAno = txtPorAno;
    this.txtPrecoVitalicio = txtPrecoVitalicio;
    this.txtQtdPessoasComprando = txtQtdPessoasComprando;
    this.txtSemanal = txtSemanal;
    this.txtTempoOfertaVitalicio = txtTempoOfertaVitalicio;
    // Aliases are set last, from the parameters rather than from a fresh lookup, so an alias is
    // null exactly when its twin was passed as null.
    this.root = rootView;
    this.loadingView = loadingDialog;
    this.annualPrice = precoAnual;
    // The alias fields are declared in a different order from the parameters, so match each alias
    // to its twin by name, not by position.
    this.weeklyPrice = precoSemanal;
    this.annualPerWeekPrice = precoAnualPorSemana;
    this.priceLabel = txtPrecoVitalicio;
    this.buyButton = btnAvancar;
    this.freeTrialLayout = layoutSwitchGratuito;
  }
}
