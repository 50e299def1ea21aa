package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.melbenia.batterytemperature.R;

import m.RecursosPremiumBinding;

/**
 * View binding of activity_venda01 (sales screen 01). VendaActivity_01 looks the views up itself
 * and calls the constructor; inflate does the same lookups for other callers. The second group of
 * fields are the names the screen's tasks read for the same views.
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

  // the same views under the names VendaUiTask and k_2 read
  public final LinearLayout root;
  public final ProgressBar loadingView;
  public final TextView annualPrice;
  public final TextView weeklyPrice;
  public final TextView annualPerWeekPrice;
  public final TextView priceLabel;
  public final MaterialButton buyButton;
  public final MaterialCardView freeTrialLayout;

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
    this.root = rootView;
    this.loadingView = loadingDialog;
    this.annualPrice = precoAnual;
    this.weeklyPrice = precoSemanal;
    this.annualPerWeekPrice = precoAnualPorSemana;
    this.priceLabel = txtPrecoVitalicio;
    this.buyButton = btnAvancar;
    this.freeTrialLayout = layoutSwitchGratuito;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityVenda01Binding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_venda01, null, false));
  }

  public static ActivityVenda01Binding bind(View root) {
    View premium = root.findViewById(R.id.recursos_premium);
    RecursosPremiumBinding recursosPremium = new RecursosPremiumBinding((LinearLayout) premium,
        premium.findViewById(R.id.item_1), premium.findViewById(R.id.item_2),
        premium.findViewById(R.id.item_3), premium.findViewById(R.id.item_4),
        premium.findViewById(R.id.item_5));
    return new ActivityVenda01Binding((LinearLayout) root, root.findViewById(R.id.btn_avancar),
        root.findViewById(R.id.btn_fechar), root.findViewById(R.id.btn_layout_mais_opcoes_card_view),
        root.findViewById(R.id.card_anual), root.findViewById(R.id.card_semanal),
        root.findViewById(R.id.card_vitalicio), root.findViewById(R.id.icon_mais_opcoes),
        root.findViewById(R.id.layout_sem_pagamento_agora),
        root.findViewById(R.id.layout_switch_gratuito), root.findViewById(R.id.layout_vitalicio),
        root.findViewById(R.id.loading_dialog), root.findViewById(R.id.preco_anual),
        root.findViewById(R.id.preco_anual_por_semana), root.findViewById(R.id.preco_semanal),
        root.findViewById(R.id.radio_anual), root.findViewById(R.id.radio_semanal),
        root.findViewById(R.id.radio_vitalicio), recursosPremium,
        root.findViewById(R.id.switch_teste_gratis), root.findViewById(R.id.txt_ai_semanal),
        root.findViewById(R.id.txt_cancele_assinatura),
        root.findViewById(R.id.txt_cancele_teste_gratis),
        root.findViewById(R.id.txt_descricao_vitalicio), root.findViewById(R.id.txt_mais_opcoes),
        root.findViewById(R.id.txt_por_ano), root.findViewById(R.id.txt_preco_vitalicio),
        root.findViewById(R.id.txt_qtd_pessoas_comprando), root.findViewById(R.id.txt_semanal),
        root.findViewById(R.id.txt_tempo_oferta_vitalicio));
  }
}
