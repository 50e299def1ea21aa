/*
 * Runs a sales screen where the user picks a weekly, annual or lifetime plan, can switch to a
 * free-trial wording, and buys through the Play Billing client; it also loads an interstitial ad
 * and animates the continue button. onCreate finds every required view by hand. When offline it
 * shows a no-internet dialog and returns early; otherwise it creates the counters, trial manager,
 * handlers and billing connection, wires the listeners and preselects the weekly card. Purchases
 * reach handlePurchase, whose purchasePending flag makes onResume re-query owned purchases, and
 * purchaseProduct reconnects the client when needed before launchBillingFlow builds the request.
 * navigateNext picks the next screen from launchSource, and onDestroy stops the shimmer, handler
 * work, animators and billing connection left running by onCreate and startShimmer.
 */
package com.melbenia.batterytemperature.VendasActivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.melbenia.batterytemperature.CheckPermissionActivity;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.R;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.vendas.BillingTask;
import app.vendas.BoundsUpdateListener;
import app.vendas.DialogClickListener;
import app.vendas.DismissClickListener;
import vendas.PlanCardClickListener;
import app.vendas.RevealAnimTask;
import app.vendas.RevealAnimatorListener;
import vendas.StartClickListener;
import vendas.TrialSwitchListener;
import vendas.VendaClickListener;
import app.vendas.VendaDialogListener;
import app.vendas.VendaUiTask;

import ads.AdLoadCallback;

import databinding.ActivityVenda01Binding;

import app.drawables.SweepDrawable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;

import app.billing.PurchaseHandler;


import app.util.AppUtils;


import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;
import java.util.Random;

import databinding.RecursosPremiumBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.listeners.AnimatorUpdateHandler;
import app.listeners.DismissDialogListener;
import app.listeners.PrefsStore;
import app.listeners.TrialManager;

import com.android.billingclient.api.ProductDetails.PricingPhase;

/**
 * Activity that owns the billing client, the layout binding and every purchase and navigation
 * flag. The helper listeners and tasks it creates each receive this instance plus an integer code,
 * and each call site in this file passes its own code, so a code used here has to match what the
 * receiving class expects.
 */
public class VendaActivity_01 extends AppCompatActivity {

    /**
     * Assigned in the static initializer instead of inline. As a blank final set there, it is not
     * a compile-time constant, so other classes read its value at run time rather than inlining
     * it.
     */
    public static final int DEFAULT_STATE;

    /**
     * Set once in onCreate, and only after every required view was found. If a view is missing,
     * onCreate throws before this assignment.
     */
    public ActivityVenda01Binding binding;
    public String selectedPlan = "vitalicio";
    /**
     * Final, so the value handlePurchase writes under "tipo_assinatura" on the
     * already-acknowledged path is the same for every purchase.
     */
    public final String subscriptionType = "";

    /**
     * Play product ids. launchBillingFlow treats a product whose id equals lifetimeSku or
     * lifetimeFullSku as a one-time product with no offer token, and sends every other id as a
     * subscription.
     */
    public final String weeklySku = "nv_semanal_2";
    public final String weeklyTrialSku = "nv_semanal_trial_2";
    public final String annualSku = "nv_anual_2";
    public final String lifetimeSku = "nv_vitalicio";
    public final String lifetimeFullSku = "lifetime_full";
    public final String annualTrialSku = "nv_anual_teste_gratis";
    /**
     * Defaults to "splash" and is replaced in onCreate only when the launching intent has a "tipo"
     * extra. navigateNext reads it: "splash_first_open" starts a next activity and finishes,
     * "splash" and "menu" only finish, and any other value leaves the screen open.
     */
    public String launchSource = "splash";

    /**
     * preferences is created in onCreate just before the connectivity check, because the offline
     * branch writes to it. trialManager is created only after the check passes, so it stays null
     * on the offline path, and onActivityResult uses it without a check.
     */
    public PrefsStore preferences;
    public TrialManager trialManager;

    public ConsentInformation consentForm;

    /**
     * Main-looper handler created on the online path of onCreate. onDestroy removes everything
     * posted to it.
     */
    public Handler mainHandler;
    /**
     * Looping animators started by this screen, kept so onDestroy can cancel them. The endless
     * button pulse is added here; the finite colour animation on the more-options card is not.
     */
    public final ArrayList<Animator> animatorSets = new ArrayList<>();
    public InterstitialAd interstitialAd;
    /**
     * Separate main-looper handler used only for the 20-second task startAdTimeout schedules. It
     * is null until onCreate passes the connectivity check, so startAdTimeout needs the online
     * path.
     */
    public Handler timeoutHandler;

    /**
     * Built in onCreate, and rebuilt by purchaseProduct whenever it is null or not ready. The
     * field is overwritten then, so onDestroy closes only the instance held last.
     */
    public BillingClient billingClient;
    /**
     * waitingDialog is built, but not shown, in onCreate. promoDialog is replaced by each
     * showPromoDialog call, so only the latest promo dialog stays referenced.
     */
    public AlertDialog waitingDialog, loadingDialog, promoDialog;

    /**
     * promoShown turns true at the start of showPromoDialog and navigated in navigateNext.
     * proceedStarted is only reset, in onCreate, within this file.
     */
    public boolean promoShown;
    public boolean navigated;
    public boolean proceedStarted;
    /**
     * purchasePending is set by a PENDING result and cleared by a PURCHASED or unrecognised one,
     * and onResume re-queries purchases only while it is true. purchaseCompleted becomes true only
     * when a PURCHASED result follows a pending one, and each launchBillingFlow resets it.
     */
    public boolean purchaseCompleted = false;
    public boolean purchasePending = false;
    public boolean userPremium = false;

    /**
     * Both are reset on the online path of onCreate. startAdTimeout sets adTimeoutReached to true
     * right after posting its first UI task.
     */
    public int retryCount;
    public boolean adTimeoutReached;


    /**
     * Shimmer state shared by startShimmer and onDestroy. startShimmer fills in the animator,
     * drawable and target and clears shimmerStopped at each real start. onDestroy sets the flag,
     * cancels the animator, takes the drawable off the target's overlay and nulls all three.
     */
    public ValueAnimator shimmerAnimator = null;
    public boolean shimmerStopped = false;
    public SweepDrawable shimmerDrawable = null;
    public View shimmerTarget = null;
    /**
     * Per-plan product details. None of them is assigned anywhere in this file.
     */
    public ProductDetails weeklyProduct = null;
    public ProductDetails annualProduct = null;
    /**
     * The optional annual free-trial subscription (annualTrialSku); nothing on screen reads it.
     */
    public ProductDetails annualTrialProduct = null;
    public ProductDetails lifetimeProduct = null;
    public ProductDetails weeklyTrialProduct = null;
    public ProductDetails pendingProduct = null;
    public ProductDetails selectedProduct = null;
    /**
     * annualPriceText is copied into the annual price view each time setupPlanLayout(false) runs,
     * so the view shows whatever the field holds at that moment, not later updates.
     */
    public String cachedPrice = "";
    public String annualPriceText = "";
    /**
     * Filled in onCreate with the five premium feature rows, in the order item1 to item5.
     */
    public final ArrayList<View> premiumItemViews = new ArrayList<>();
    /**
     * Reset on the online path of onCreate and set as the first step of onDestroy.
     */
    public boolean destroyed = false;

    static {
        DEFAULT_STATE = 0;
    }


    /**
     * Handles one purchase reported by the billing client. Every UI change here goes through
     * runOnUiThread, so this method can be reached from a non-main thread; any view access added
     * here has to stay inside a posted task. Only the values 1 and 2 of getPurchaseState() are
     * acted on. Any other value clears the pending flag and posts no UI update.
     */
    public final void handlePurchase(Purchase purchase) {

        // The ints are Play Billing's PurchaseState values, so UNSPECIFIED_STATE, which is 0, goes
        // to the default branch.
        switch (purchase.getPurchaseState()) {
            case 1: // Estado PURCHASED
                // Compra concluída, tratar como bem-sucedida

                // Verifica se a compra anterior estava pendente
                if (purchasePending) {
                    // Counts only a purchase that was seen as pending earlier in this activity
                    // instance. A purchase that completes directly leaves purchaseCompleted
                    // untouched, because onCreate starts purchasePending as false.
                    AppUtils.logEvent(this, "concluiu_compraPendenteVenda01");
                    purchaseCompleted = true;  // Marca como compra concluída
                }

                // Cleared on every PURCHASED result, so later onResume calls stop re-querying
                // purchases.
                purchasePending = false; // A compra não está mais pendente, já foi completada
                // Posted before the acknowledgement check, so UI task code 1 runs whether or not
                // the purchase still needs acknowledging.
                runOnUiThread(new VendaUiTask(this, 1)); // Atualiza a UI
                // Aqui pegamos os SKUs do produto
                ArrayList<String> skus = purchase.getProducts();

                // getProducts() lists the purchased product ids. Only the first one is saved,
                // under "sku_assinatura", and a null or empty id is skipped, so a previously
                // stored id stays in place.
                if (!skus.isEmpty()) {
                    String sku = skus.get(0); // pega o primeiro
                    Log.i("MyLog - VendaActivity 01", "SKU da compra: " + sku);
                    if (sku != null && !sku.isEmpty()) {
                        preferences.putString("sku_assinatura", sku);
                    }
                } else {
                    Log.w("MyLog - VendaActivity 01", "Nenhum SKU encontrado na compra.");
                }

                Log.i("MyLog - VendaActivity 01", "compra purchased");
                // In this branch, taken when isAcknowledged() is false, the purchase token is
                // required. A null token throws IllegalArgumentException out of handlePurchase
                // after the product id was stored and UI task 1 was posted.
                if (!purchase.isAcknowledged()) {
                    // Acknowledge a compra
                    String token = purchase.getPurchaseToken();
                    Log.i("MyLog - VendaActivity 01", "compra sem ack");

                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    // The token goes into fresh AcknowledgePurchaseParams. The same instance is
                    // passed to acknowledgePurchase and to VendaDialogListener.
                    AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
                    params.setPurchaseToken(token);
                    AcknowledgePurchaseParams finalParams = params.build();
                    // Acknowledgement runs asynchronously and its result goes to listener code 5.
                    // The UI task code 0 that the already-acknowledged branch posts is not posted
                    // here.
                    billingClient.acknowledgePurchase(finalParams, new VendaDialogListener(this, 5, finalParams));
                } else {
                    Log.i("MyLog - VendaActivity 01", "purchase j\u00e1 estava acknowledged - voce \u00e9 premium");
                    preferences.putString("tipo_assinatura", subscriptionType);
                    // Compra já foi acknowledged, ou seja, o usuário é Premium
                    runOnUiThread(new VendaUiTask(this, 0)); // E também atualiza a UI
                }
                break;

            case 2: // Estado PENDING
                // Compra pendente, informar o usuário e manter a tela aberta para novas checagens
                AppUtils.logEvent(this, "compraPendenteVenda01");
                Log.i("MyLog - VendaActivity 01", "compra pending");
                // While this is true, each onResume calls queryPurchases, so the purchase is read
                // again when the user comes back, for example after finishing payment elsewhere.
                purchasePending = true; // Marca que a compra está pendente

                // Atualiza a UI para mostrar uma mensagem de pendência
                runOnUiThread(new VendaUiTask(this, 2));

                break;
            default:
                // Caso o estado da compra não seja reconhecido
                Log.e("MyLog - VendaActivity 01", "Estado de compra desconhecido: " + purchase.getPurchaseState());
                purchasePending = false; // Trata como uma compra não pendente
                break;
        }
    }

    /**
     * Posts UI task code 5, marks the timeout as armed, and schedules task code 6 on
     * timeoutHandler 20000 ms later. runOnUiThread runs the task inline when already on the main
     * thread, so task 5 can finish before adTimeoutReached is set. Each call schedules another
     * delayed task, and onDestroy removes any still waiting.
     */
    public final void startAdTimeout() {
        runOnUiThread(new VendaUiTask(this, 5));
        adTimeoutReached = true;
        timeoutHandler.postDelayed(new VendaUiTask(this, 6), 20000L);
    }

    /**
     * Requests one interstitial ad. With npa true, the AdMob adapter extras carry "npa" set to
     * "1", the AdMob flag for non-personalized ads; with false, the request has no extras. The
     * result arrives later in AdLoadCallback with code 2, which also receives this activity, so
     * nothing here sets interstitialAd.
     */
    public final void loadInterstitialAd(boolean npa) {
        System.out.println("teste splashad: loadAd");
        AdRequest.Builder builder = new AdRequest.Builder();
        if (npa) {
            Bundle extras = new Bundle();
            // The extra goes through AdMobAdapter's network extras bundle as a string key and
            // string value, the form the AdMob adapter reads.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        AdRequest adRequest = builder.build();

        InterstitialAd.load(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                new AdLoadCallback(this, 2));

    }

    /**
     * Only posts UI task code 4. Because it goes through runOnUiThread, it can be called from
     * billing callbacks off the main thread.
     */
    public final void hideLoading() {
        runOnUiThread(new VendaUiTask(this, 4));
    }

    /**
     * The product query failed or left a required plan out: the same error dialog as a failed
     * connection, whose retry recreates the screen.
     */
    public final void onProductsUnavailable() {
        hideLoading();
    }

    /**
     * Builds and shows the lifetime offer dialog. promoShown turns true before anything is built,
     * so it stays true even if showing fails. The close and reject views both get a
     * DismissClickListener carrying hide, with codes 0 and 1, and the buy button gets
     * VendaClickListener code 6. The dialog is non-cancelable, so back presses and outside taps do
     * nothing and only those views close it.
     */
    public final void showPromoDialog(String pricePt, boolean hide) {

        this.promoShown = true;

        // Cria o builder da caixa de diálogo
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);

        // Infla o layout personalizado da caixa de diálogo
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent, so the layout_ attributes on the modal's root are ignored and
        // the dialog decides the sizing.
        View dialogView = inflater.inflate(R.layout.modal_promocao_vitalicio, null);
        builder.setView(dialogView);

        // Cria o AlertDialog
        promoDialog = builder.create();

        // Recupera o botão e o TextView para desativar a oferta
        Button btnObterPro = dialogView.findViewById(R.id.btn_obter_pro);
        TextView btnRejeitarOferta = dialogView.findViewById(R.id.btn_rejeitar_oferta);
        TextView txtPreco = dialogView.findViewById(R.id.txt_preco);
        TextView txtVoltar = dialogView.findViewById(R.id.btn_close);

        txtVoltar.setOnClickListener(new DismissClickListener(this, hide, 0));

        // Example: pricePt "$9.99" becomes "$9.99. " followed by the pagamento_unico string. The
        // caller has to pass an already formatted price.
        txtPreco.setText(pricePt + ". " + getString(R.string.pagamento_unico));

        // Impede que o diálogo seja cancelado
        promoDialog.setCancelable(false);

        // Define as ações de cada botão
        btnObterPro.setOnClickListener(new VendaClickListener(this, 6));
        btnRejeitarOferta.setOnClickListener(new DismissClickListener(this, hide, 1));
        promoDialog.show(); // Exibe o diálogo
    }

    /**
     * Switches the plan texts between the free-trial and paid wording. Both variants hide the
     * lifetime description. The trial branch leaves txtPorAno and precoAnual as they are, so they
     * keep what the last paid call wrote. The paid branch reads annualPriceText at call time, so
     * the price must be assigned before calling for it to appear.
     */
    public final void setupPlanLayout(boolean isTrial) {
        binding.txtDescricaoVitalicio.setVisibility(View.GONE);
        System.out.println("debug log montarLayout");
        if (isTrial) {
            // Trial wording: shows the trial cancellation note, txtAiSemanal and the
            // no-payment-now row, hides the paid cancellation note, and relabels the continue
            // button.
            binding.txtSemanal.setText(R.string.txt_title_product_semanal_com_teste_gratis);
            binding.txtCanceleTesteGratis.setVisibility(View.VISIBLE);
            binding.txtCanceleAssinatura.setVisibility(View.GONE);
            binding.txtAiSemanal.setVisibility(View.VISIBLE);
            binding.btnAvancar.setText(R.string.experimente_gr_tis);
            binding.layoutSemPagamentoAgora.setVisibility(View.VISIBLE);
        } else {
            // Paid wording: writes the yearly suffix and annual price, then hides every trial-only
            // view shown by the other branch.
            binding.txtPorAno.setText(R.string.por_ano);
            binding.precoAnual.setText(annualPriceText);
            binding.txtSemanal.setText(R.string.txt_title_product_semanal_sem_teste_gratis);
            binding.layoutSemPagamentoAgora.setVisibility(View.GONE);
            binding.txtCanceleTesteGratis.setVisibility(View.GONE);
            binding.txtCanceleAssinatura.setVisibility(View.VISIBLE);
            binding.txtAiSemanal.setVisibility(View.GONE);
            binding.btnAvancar.setText(R.string.continuar_3);
        }
    }

    /**
     * Asks the billing client for owned one-time products and subscriptions. If the client is null
     * or not ready, it logs and returns, and the next check happens only on a later onResume. Both
     * queries run asynchronously and report to VendaDialogListener codes 0 and 1, in whatever
     * order the client answers. Exceptions raised while building or sending the queries are caught
     * and dropped, so callers get no signal.
     */
    public final void queryPurchases() {
        try {

            if (billingClient == null || !billingClient.isReady()) {
                Log.e("Billing", "BillingClient n\u00e3o est\u00e1 pronto ou \u00e9 nulo.");
                return;
            }

            // Verificar compras inApp
            QueryPurchasesParams.Builder paramsInApp = QueryPurchasesParams.newBuilder();
            // "inapp" and "subs" are the string values of BillingClient.ProductType.INAPP and
            // SUBS.
            paramsInApp.setProductType("inapp");
            QueryPurchasesParams queryPurchasesParamsInApp = paramsInApp.build();
            billingClient.queryPurchasesAsync(queryPurchasesParamsInApp, new VendaDialogListener(this, 0));

            // Verificar compras de assinaturas
            QueryPurchasesParams.Builder paramsSubs = QueryPurchasesParams.newBuilder();
            paramsSubs.setProductType("subs");
            QueryPurchasesParams queryPurchasesParamsSubs = paramsSubs.build();
            billingClient.queryPurchasesAsync(queryPurchasesParamsSubs, new VendaDialogListener(this, 1));

        } catch (Exception e) {
        }
    }

    /**
     * Shows an annual price as a per-week amount. Example: 52,990,000 micros gives 52.99; divided
     * by 52 that is about 1.019, which an en-US formatter set to USD prints as "$1.02", followed
     * by the barra_semana text. Any exception, such as Currency.getInstance rejecting the code,
     * leaves the view blank instead of showing a partial price.
     */
    public final void updateWeeklyPrice(TextView target, PricingPhase priceInfo) {
        try {
            // Micros are millionths of the currency unit. Dividing by 1,000,000.0 in double keeps
            // the fractional cents, and 52F is widened to double for the weekly division.
            double price = priceInfo.getPriceAmountMicros() / 1_000_000.0;
            double weekly = price / 52F;
            Currency currency = Currency.getInstance(priceInfo.getPriceCurrencyCode());
            // Symbols and separators follow the device locale, but the currency is the product's
            // own, so a EUR price on a pt-BR device prints with the euro sign and a comma decimal.
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
            nf.setCurrency(currency);
            String formatted = nf.format(weekly) +
                    getString(R.string.barra_semana);
            target.setText(formatted);
            System.out.println("debug log: preco atualizado: " + formatted);
        } catch (Exception e) {
            target.setText("");
        }
    }


    /**
     * super is not called, so a back press never finishes or leaves this screen through the
     * default back handling.
     */
    @Override
    public final void onBackPressed() {
        // desativado
    }

    /**
     * Acts only on request code 1. RESULT_OK (-1) turns monitoring on, starts the trial manager's
     * ad period and shows a success dialog whose button runs StartClickListener code 0. Any other
     * result shows an alert closed by DismissDialogListener code 28. Both dialogs are
     * non-cancelable and are skipped while finishing or destroyed, because showing a dialog on a
     * dead window throws. trialManager must exist, so this needs onCreate's online path.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == -1) {
                preferences.putBoolean("status_monitoramento", true);
                trialManager.startAdPeriod();

                // Criar e configurar o dialog
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
                builder.setTitle(R.string.liberado);
                builder.setMessage(R.string.parab_ns_mais_10_dias_foram_liberados);
                builder.setPositiveButton(R.string.iniciar, new StartClickListener(this, 0));
                builder.setCancelable(false);
                if (!isFinishing() && !isDestroyed()) {
                    builder.show();
                }
            } else {
                // Criar e configurar o dialog
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
                builder.setTitle(R.string.atencao);
                builder.setMessage(R.string.o_an_ncio_n_o_foi_exibido_corretamente_devido_a_isso_a_vers_o_pro_n_o_foi_liberada_verifique_sua_conex_o_com_a_internet_e_tente_novamente);
                builder.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(28));
                builder.setCancelable(false);

                if (!isFinishing() && !isDestroyed()) {
                    builder.show();
                }
            }
        }
    }


    /**
     * Builds the screen. The long nested block does the work of generated view binding: each
     * required view is looked up, and only when it is non-null is the next one tried. i, or
     * innerId inside the premium include, holds the id tried last, so the NullPointerException at
     * the end names exactly the view that was not found. Only when every view exists does the code
     * build the binding, set the content and run the real setup, returning from deep inside the
     * nest.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        System.out.println("chamou oncreate");
        // Installed before super.onCreate and before any inflation, so views inflated from then on
        // go through AppCompat's widget factory.
        getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);

        // Views
        View rootView = (View) getLayoutInflater().inflate(
                R.layout.activity_venda01,
                null, false);
        // Inflated without attaching. This same rootView is later passed to setContentView, so the
        // views found here are the ones on screen.
        int i = R.id.btn_avancar;
        MaterialButton btnAvancar = rootView.findViewById(i);
        lookup:
        {
            if (btnAvancar != null) {
                i = R.id.btn_fechar;
                MaterialButton btnFechar = rootView.findViewById(i);
                if (btnFechar != null) {
                    i = R.id.btn_layout_mais_opcoes_card_view;
                    MaterialCardView btnLayoutMaisOpcoesCardView = rootView.findViewById(i);
                    if (btnLayoutMaisOpcoesCardView != null) {
                        i = R.id.card_anual;
                        MaterialCardView cardAnual = rootView.findViewById(i);
                        if (cardAnual != null) {
                            i = R.id.card_semanal;
                            MaterialCardView cardSemanal = rootView.findViewById(i);
                            if (cardSemanal != null) {
                                i = R.id.card_vitalicio;
                                MaterialCardView cardVitalicio = rootView.findViewById(i);
                                if (cardVitalicio != null) {
                                    // iconDedoScroll, imgAvancadoEsquerda, layoutBotoesPlanos,
                                    // layoutVerTudoScroll and scrollView must exist for setup to
                                    // continue, although none of them is passed to
                                    // ActivityVenda01Binding. Removing any of them from the layout
                                    // still makes onCreate throw.
                                    i = R.id.icon_dedo_scroll;
                                    ImageView iconDedoScroll = rootView.findViewById(i);
                                    if (iconDedoScroll != null) {
                                        i = R.id.icon_mais_opcoes;
                                        ImageView iconMaisOpcoes = rootView.findViewById(i);
                                        if (iconMaisOpcoes != null) {
                                            i = R.id.img_avancado_esquerda;
                                            ImageView imgAvancadoEsquerda = rootView.findViewById(i);
                                            if (imgAvancadoEsquerda != null) {
                                                i = R.id.layout_botoes_planos;
                                                LinearLayout layoutBotoesPlanos = rootView.findViewById(i);
                                                if (layoutBotoesPlanos != null) {
                                                    i = R.id.layout_sem_pagamento_agora;
                                                    LinearLayout layoutSemPagamentoAgora = rootView.findViewById(i);
                                                    if (layoutSemPagamentoAgora != null) {
                                                        i = R.id.layout_switch_gratuito;
                                                        MaterialCardView layoutSwitchGratuito = rootView.findViewById(i);
                                                        if (layoutSwitchGratuito != null) {
                                                            i = R.id.layout_ver_tudo_scroll;
                                                            LinearLayout layoutVerTudoScroll = rootView.findViewById(i);
                                                            if (layoutVerTudoScroll != null) {
                                                                i = R.id.layout_vitalicio;
                                                                LinearLayout layoutVitalicio = rootView.findViewById(i);
                                                                if (layoutVitalicio != null) {
                                                                    i = R.id.loading_dialog;
                                                                    ProgressBar loadingDialog = rootView.findViewById(i);
                                                                    if (loadingDialog != null) {
                                                                        i = R.id.preco_anual;
                                                                        TextView precoAnual = rootView.findViewById(i);
                                                                        if (precoAnual != null) {
                                                                            i = R.id.preco_anual_por_semana;
                                                                            TextView precoAnualPorSemana = rootView.findViewById(i);
                                                                            if (precoAnualPorSemana != null) {
                                                                                i = R.id.preco_semanal;
                                                                                TextView precoSemanal = rootView.findViewById(i);
                                                                                if (precoSemanal != null) {
                                                                                    i = R.id.radio_anual;
                                                                                    MaterialRadioButton radioAnual = rootView.findViewById(i);
                                                                                    if (radioAnual != null) {
                                                                                        i = R.id.radio_semanal;
                                                                                        MaterialRadioButton radioSemanal = rootView.findViewById(i);
                                                                                        if (radioSemanal != null) {
                                                                                            i = R.id.radio_vitalicio;
                                                                                            MaterialRadioButton radioVitalicio = rootView.findViewById(i);
                                                                                            if (radioVitalicio != null) {
                                                                                                i = R.id.recursos_premium;
                                                                                                View recursosPremium = rootView.findViewById(i);
                                                                                                if (recursosPremium != null) {
                                                                                                    // Views do layout incluído de recursos premium
                                                                                                    int innerId = R.id.item_1;
                                                                                                    TextView item1 = recursosPremium.findViewById(innerId);
                                                                                                    if (item1 != null) {
                                                                                                        innerId = R.id.item_2;
                                                                                                        LinearLayout item2 = recursosPremium.findViewById(innerId);
                                                                                                        if (item2 != null) {
                                                                                                            innerId = R.id.item_3;
                                                                                                            LinearLayout item3 = recursosPremium.findViewById(innerId);
                                                                                                            if (item3 != null) {
                                                                                                                innerId = R.id.item_4;
                                                                                                                LinearLayout item4 = recursosPremium.findViewById(innerId);
                                                                                                                if (item4 != null) {
                                                                                                                    innerId = R.id.item_5;
                                                                                                                    LinearLayout item5 = recursosPremium.findViewById(innerId);
                                                                                                                    if (item5 != null) {
                                                                                                                        // recursosPremium is cast to LinearLayout, so the
                                                                                                                        // include's root must be a LinearLayout.
                                                                                                                        RecursosPremiumBinding recursosPremiumBinding = new RecursosPremiumBinding((LinearLayout) recursosPremium, item1, item2, item3, item4, item5);
                                                                                                                        i = R.id.scrollView;
                                                                                                                        ScrollView scrollView = rootView.findViewById(i);
                                                                                                                        if (scrollView != null) {
                                                                                                                            i = R.id.switch_teste_gratis;
                                                                                                                            MaterialSwitch switchTesteGratis = rootView.findViewById(i);
                                                                                                                            if (switchTesteGratis != null) {
                                                                                                                                i = R.id.txt_ai_semanal;
                                                                                                                                TextView txtAiSemanal = rootView.findViewById(i);
                                                                                                                                if (txtAiSemanal != null) {
                                                                                                                                    i = R.id.txt_cancele_assinatura;
                                                                                                                                    TextView txtCanceleAssinatura = rootView.findViewById(i);
                                                                                                                                    if (txtCanceleAssinatura != null) {
                                                                                                                                        i = R.id.txt_cancele_teste_gratis;
                                                                                                                                        TextView txtCanceleTesteGratis = rootView.findViewById(i);
                                                                                                                                        if (txtCanceleTesteGratis != null) {
                                                                                                                                            i = R.id.txt_descricao_vitalicio;
                                                                                                                                            TextView txtDescricaoVitalicio = rootView.findViewById(i);
                                                                                                                                            if (txtDescricaoVitalicio != null) {
                                                                                                                                                i = R.id.txt_mais_opcoes;
                                                                                                                                                TextView txtMaisOpcoes = rootView.findViewById(i);
                                                                                                                                                if (txtMaisOpcoes != null) {
                                                                                                                                                    i = R.id.txt_por_ano;
                                                                                                                                                    TextView txtPorAno = rootView.findViewById(i);
                                                                                                                                                    if (txtPorAno != null) {
                                                                                                                                                        i = R.id.txt_preco_vitalicio;
                                                                                                                                                        TextView txtPrecoVitalicio = rootView.findViewById(i);
                                                                                                                                                        if (txtPrecoVitalicio != null) {
                                                                                                                                                            i = R.id.txt_qtd_pessoas_comprando;
                                                                                                                                                            TextView txtQtdPessoasComprando = rootView.findViewById(i);
                                                                                                                                                            if (txtQtdPessoasComprando != null) {
                                                                                                                                                                i = R.id.txt_semanal;
                                                                                                                                                                TextView txtSemanal = rootView.findViewById(i);
                                                                                                                                                                if (txtSemanal != null) {
                                                                                                                                                                    i = R.id.txt_tempo_oferta_vitalicio;
                                                                                                                                                                    TextView txtTempoOfertaVitalicio = rootView.findViewById(i);
                                                                                                                                                                    if (txtTempoOfertaVitalicio != null) {
                                                                                                                                                                        i = R.id.txt_title_ativar_gratuito;
                                                                                                                                                                        TextView txtTitleAtivarGratuito = rootView.findViewById(i);
                                                                                                                                                                        if (txtTitleAtivarGratuito != null) {
                                                                                                                                                                            // rootView is cast to LinearLayout, so the
                                                                                                                                                                            // activity_venda01 root must be a LinearLayout or
                                                                                                                                                                            // this throws ClassCastException.
                                                                                                                                                                            ActivityVenda01Binding viewBinding = new ActivityVenda01Binding((LinearLayout) rootView, btnAvancar, btnFechar, btnLayoutMaisOpcoesCardView, cardAnual, cardSemanal, cardVitalicio, iconMaisOpcoes, layoutSemPagamentoAgora, layoutSwitchGratuito, layoutVitalicio, loadingDialog, precoAnual, precoAnualPorSemana, precoSemanal, radioAnual, radioSemanal, radioVitalicio, recursosPremiumBinding, switchTesteGratis, txtAiSemanal, txtCanceleAssinatura, txtCanceleTesteGratis, txtDescricaoVitalicio, txtMaisOpcoes, txtPorAno, txtPrecoVitalicio, txtQtdPessoasComprando, txtSemanal, txtTempoOfertaVitalicio);
                                                                                                                                                                            this.binding = viewBinding;

                                                                                                                                                                            setContentView(rootView);


                                                                                                                                                                            // --- Leitura do extra tipo ---
                                                                                                                                                                            if (getIntent().hasExtra("tipo")) {
                                                                                                                                                                                launchSource = getIntent().getStringExtra("tipo");
                                                                                                                                                                            }

                                                                                                                                                                            preferences = new PrefsStore(this);

                                                                                                                                                                            premiumItemViews.add(this.binding.recursosPremium.item1);
                                                                                                                                                                            premiumItemViews.add(this.binding.recursosPremium.item2);
                                                                                                                                                                            premiumItemViews.add(this.binding.recursosPremium.item3);
                                                                                                                                                                            premiumItemViews.add(this.binding.recursosPremium.item4);
                                                                                                                                                                            premiumItemViews.add(this.binding.recursosPremium.item5);

                                                                                                                                                                            Window window = getWindow();

                                                                                                                                                                            // Modificar a cor da Status Bar
                                                                                                                                                                            window.setStatusBarColor(ContextCompat.getColor(this, R.color.background_venda_01));

                                                                                                                                                                            // Modificar a cor da Navigation Bar
                                                                                                                                                                            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.background_venda_01));


                                                                                                                                                                            // Exibe o loading
                                                                                                                                                                            binding.loadingDialog.setVisibility(View.VISIBLE);

                                                                                                                                                                            // Verifica se está conectado à Internet
                                                                                                                                                                            if (!AppUtils.isConnected(this)) {
                                                                                                                                                                                // Se não houver conexão, exibe o alerta de "Sem Internet"

                                                                                                                                                                                // Verifica se a activity não está sendo finalizada ou destruída
                                                                                                                                                                                if (!isFinishing() && !isDestroyed()) {
                                                                                                                                                                                    // Offline path: clears "abrir_venda_activity" and
                                                                                                                                                                                    // shows the no-internet dialog instead of the plans.
                                                                                                                                                                                    // The loading indicator made visible above stays
                                                                                                                                                                                    // visible behind it.
                                                                                                                                                                                    if (preferences != null) {
                                                                                                                                                                                        preferences.putBoolean("abrir_venda_activity", false);
                                                                                                                                                                                    }
                                                                                                                                                                                    // Criando o MaterialAlertDialogBuilder
                                                                                                                                                                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);

                                                                                                                                                                                    // Inflando o layout personalizado
                                                                                                                                                                                    LayoutInflater inflater = getLayoutInflater();
                                                                                                                                                                                    View dialogView = inflater.inflate(R.layout.modal_sem_internet, null);

                                                                                                                                                                                    // Definindo o layout personalizado para o dialog
                                                                                                                                                                                    builder.setView(dialogView);

                                                                                                                                                                                    // Criando o dialog
                                                                                                                                                                                    AlertDialog dialog = builder.create();

                                                                                                                                                                                    // Configurando os botões dentro do layout personalizado
                                                                                                                                                                                    Button btnVerOferta = dialogView.findViewById(R.id.btn_ver_oferta);
                                                                                                                                                                                    Button btnSairApp = dialogView.findViewById(R.id.btn_sair_app);

                                                                                                                                                                                    // Tornando o dialog não cancelável ao clicar fora ou no backPress
                                                                                                                                                                                    dialog.setCancelable(false);

                                                                                                                                                                                    // Configurando o clique do botão de "Ver oferta"
                                                                                                                                                                                    btnVerOferta.setOnClickListener(new DialogClickListener(this, dialog, 0));

                                                                                                                                                                                    // Configurando o clique do botão de "Sair do App"
                                                                                                                                                                                    btnSairApp.setOnClickListener(new DialogClickListener(this, dialog, 1));

                                                                                                                                                                                    // Mostrando o dialog
                                                                                                                                                                                    dialog.show();

                                                                                                                                                                                }
                                                                                                                                                                                // This return skips everything below, so
                                                                                                                                                                                // trialManager, both handlers and billingClient stay
                                                                                                                                                                                // null. onDestroy, onResume and queryPurchases check
                                                                                                                                                                                // for null; methods that use these fields directly,
                                                                                                                                                                                // such as onActivityResult and startAdTimeout, need
                                                                                                                                                                                // the online path.
                                                                                                                                                                                return;
                                                                                                                                                                            }
                                                                                                                                                                            AppUtils.logEvent(this, "abriu_venda_01");

                                                                                                                                                                            // putInt takes the value first and the key second.
                                                                                                                                                                            // The open counter goes up on every online onCreate
                                                                                                                                                                            // and is read again below to decide which attention
                                                                                                                                                                            // cues appear.
                                                                                                                                                                            preferences.putInt(preferences.getInt("count_abriu_tela_vendas") + 1, "count_abriu_tela_vendas");

                                                                                                                                                                            // Seta flag
                                                                                                                                                                            preferences.putBoolean("abrir_venda_activity", true);

                                                                                                                                                                            // Inicializa TrialManager
                                                                                                                                                                            trialManager = new TrialManager(this, 2);
                                                                                                                                                                            trialManager.refreshTrialStatus(); // Atualiza status inicial

                                                                                                                                                                            // Handlers and flags are set here rather than at
                                                                                                                                                                            // declaration, so each online onCreate starts from
                                                                                                                                                                            // known values.
                                                                                                                                                                            mainHandler = new Handler(Looper.getMainLooper());
                                                                                                                                                                            retryCount = 0;
                                                                                                                                                                            adTimeoutReached = false;
                                                                                                                                                                            timeoutHandler = new Handler(Looper.getMainLooper());
                                                                                                                                                                            // Builds waitingDialog: a padded, centred vertical
                                                                                                                                                                            // container holding one indeterminate circular
                                                                                                                                                                            // indicator. The builder is made non-cancelable, but
                                                                                                                                                                            // setCancelable(true) on the created dialog comes
                                                                                                                                                                            // later and wins, so back dismisses it. It is only
                                                                                                                                                                            // stored here, not shown.
                                                                                                                                                                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
                                                                                                                                                                            builder.setCancelable(false);
                                                                                                                                                                            LinearLayout container = new LinearLayout(this);
                                                                                                                                                                            container.setOrientation(LinearLayout.VERTICAL);
                                                                                                                                                                            container.setGravity(Gravity.CENTER);

                                                                                                                                                                            // 24 dp in pixels, truncated to int. Example:
                                                                                                                                                                            // density 2.75 gives 66 px on every side.
                                                                                                                                                                            int padding = (int) (24 * getResources().getDisplayMetrics().density);
                                                                                                                                                                            container.setPadding(padding, padding, padding, padding);

                                                                                                                                                                            CircularProgressIndicator progressBar = new CircularProgressIndicator(this);
                                                                                                                                                                            progressBar.setIndeterminate(true);
                                                                                                                                                                            container.addView(progressBar, new ViewGroup.LayoutParams(
                                                                                                                                                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                                                                                                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                                                                                                                                                                            builder.setView(container);

                                                                                                                                                                            AlertDialog dialog = builder.create();
                                                                                                                                                                            dialog.setCancelable(true);
                                                                                                                                                                            waitingDialog = dialog;
                                                                                                                                                                            navigated = false;
                                                                                                                                                                            proceedStarted = false;
                                                                                                                                                                            purchaseCompleted = false;
                                                                                                                                                                            purchasePending = false; // não processar compra pendente na startup

                                                                                                                                                                            destroyed = false;

                                                                                                                                                                            // The client is built with billingListener and
                                                                                                                                                                            // pending purchases enabled, so it can report the
                                                                                                                                                                            // PENDING state that handlePurchase handles.
                                                                                                                                                                            // billingListener is an instance field set during
                                                                                                                                                                            // construction, so it is not null here. The
                                                                                                                                                                            // connection result goes to PurchaseHandler code 5
                                                                                                                                                                            // with a null task, unlike the BillingTask
                                                                                                                                                                            // purchaseProduct passes.
                                                                                                                                                                            BillingClient.Builder clientBuilder = BillingClient.newBuilder(this);
                                                                                                                                                                            clientBuilder.setListener(billingListener);
                                                                                                                                                                            clientBuilder.enablePendingPurchases();
                                                                                                                                                                            billingClient = clientBuilder.build();
                                                                                                                                                                            billingClient.startConnection(new PurchaseHandler(5, this, null));

                                                                                                                                                                            binding.cardSemanal.getStrokeColorStateList();
                                                                                                                                                                            // VendaClickListener codes in this class: 0
                                                                                                                                                                            // continue, 1 close, 2 lifetime radio, 3 weekly
                                                                                                                                                                            // radio, 4 annual radio, 5 more-options card, 6 the
                                                                                                                                                                            // promo dialog's buy button.
                                                                                                                                                                            binding.btnAvancar.setOnClickListener(new VendaClickListener(this, 0));

                                                                                                                                                                            MaterialButton target = binding.btnAvancar;
                                                                                                                                                                            // Breathing pulse: each 4000 ms cycle scales from
                                                                                                                                                                            // 0.95 up to 1.0 and back to 0.95, so RESTART
                                                                                                                                                                            // repeats with no jump. Both axes share one
                                                                                                                                                                            // interpolator and start together in one
                                                                                                                                                                            // AnimatorSet, which goes into animatorSets so
                                                                                                                                                                            // onDestroy can cancel it.
                                                                                                                                                                            ObjectAnimator sx = ObjectAnimator.ofFloat(target, "scaleX", 0.95f, 1.0f, 0.95f);
                                                                                                                                                                            ObjectAnimator sy = ObjectAnimator.ofFloat(target, "scaleY", 0.95f, 1.0f, 0.95f);
                                                                                                                                                                            sx.setDuration(4000);
                                                                                                                                                                            sy.setDuration(4000);
                                                                                                                                                                            AccelerateDecelerateInterpolator interp = new AccelerateDecelerateInterpolator();
                                                                                                                                                                            sx.setInterpolator(interp);
                                                                                                                                                                            sy.setInterpolator(interp);
                                                                                                                                                                            sx.setRepeatCount(ObjectAnimator.INFINITE);
                                                                                                                                                                            sy.setRepeatCount(ObjectAnimator.INFINITE);
                                                                                                                                                                            sx.setRepeatMode(ValueAnimator.RESTART);
                                                                                                                                                                            sy.setRepeatMode(ValueAnimator.RESTART);
                                                                                                                                                                            AnimatorSet animSet = new AnimatorSet();
                                                                                                                                                                            animSet.playTogether(sx, sy);
                                                                                                                                                                            animSet.start();
                                                                                                                                                                            animatorSets.add(animSet);
                                                                                                                                                                            // Shimmer sweep over the continue button: 4500 ms
                                                                                                                                                                            // per pass with a 2000 ms start delay, repeating, a
                                                                                                                                                                            // 50 dp wide band whose height is 0.85 of the
                                                                                                                                                                            // button, and 65 dp start and 115 dp end padding.
                                                                                                                                                                            // The colour stops go from fully transparent white
                                                                                                                                                                            // at both ends to half-alpha white at 0.5. During
                                                                                                                                                                            // onCreate the button has usually not been measured,
                                                                                                                                                                            // so startShimmer normally defers itself the first
                                                                                                                                                                            // time.
                                                                                                                                                                            startShimmer(
                                                                                                                                                                                    binding.btnAvancar,
                                                                                                                                                                                    4500,
                                                                                                                                                                                    2000,
                                                                                                                                                                                    true,
                                                                                                                                                                                    50f,
                                                                                                                                                                                    14f,
                                                                                                                                                                                    0f,
                                                                                                                                                                                    new int[]{
                                                                                                                                                                                            0x00FFFFFF,
                                                                                                                                                                                            0x80FFFFFF, //meio
                                                                                                                                                                                            0x00FFFFFF
                                                                                                                                                                                    },
                                                                                                                                                                                    new float[]{
                                                                                                                                                                                            0.0f,//inicio
                                                                                                                                                                                            0.5f, //meio
                                                                                                                                                                                            1.0f  //fim
                                                                                                                                                                                    },
                                                                                                                                                                                    0.85f,
                                                                                                                                                                                    65f,    // margem esquerda
                                                                                                                                                                                    115f    //padding direito
                                                                                                                                                                            );


                                                                                                                                                                            // Configurar estados diferentes
                                                                                                                                                                            MaterialSwitch switchConsultoria = findViewById(R.id.switch_teste_gratis);

                                                                                                                                                                            // Obter ColorStateList do switch
                                                                                                                                                                            ColorStateList defaultThumbTintList = switchConsultoria.getThumbTintList();
                                                                                                                                                                            ColorStateList defaultTrackTintList = switchConsultoria.getTrackTintList();

                                                                                                                                                                            // If the switch has no tint list, the unchecked
                                                                                                                                                                            // colour falls back to 0.
                                                                                                                                                                            int uncheckedThumbColor = defaultThumbTintList != null ? defaultThumbTintList.getDefaultColor() : 0;
                                                                                                                                                                            int uncheckedTrackColor = defaultTrackTintList != null ? defaultTrackTintList.getDefaultColor() : 0;
                                                                                                                                                                            int checkedThumbColor = ContextCompat.getColor(this, R.color.verde_check_venda); // Verde do thumb
                                                                                                                                                                            int checkedTrackColor = ContextCompat.getColor(this, R.color.bg_track_switch_t_gratis_checked); // Verde claro do track

                                                                                                                                                                            // Definir estados do switch
                                                                                                                                                                            int[][] states = new int[][]{
                                                                                                                                                                                    new int[]{android.R.attr.state_checked},   // Quando ativado
                                                                                                                                                                                    new int[]{-android.R.attr.state_checked}  // Quando desativado
                                                                                                                                                                            };

                                                                                                                                                                            // Order matters: ColorStateList uses the first state
                                                                                                                                                                            // set that matches, so the checked set comes before
                                                                                                                                                                            // the not-checked one (-state_checked), and each
                                                                                                                                                                            // colour array is indexed the same way.
                                                                                                                                                                            int[] thumbColors = new int[]{
                                                                                                                                                                                    checkedThumbColor,   // Cor do thumb ativado
                                                                                                                                                                                    uncheckedThumbColor  // Cor do thumb desativado
                                                                                                                                                                            };

                                                                                                                                                                            int[] trackColors = new int[]{
                                                                                                                                                                                    checkedTrackColor,   // Cor do track ativado
                                                                                                                                                                                    uncheckedTrackColor  // Cor do track desativado
                                                                                                                                                                            };

                                                                                                                                                                            // switchConsultoria is the same view as
                                                                                                                                                                            // binding.switchTesteGratis, found again by
                                                                                                                                                                            // R.id.switch_teste_gratis after setContentView.
                                                                                                                                                                            switchConsultoria.setThumbTintList(new ColorStateList(states, thumbColors));
                                                                                                                                                                            switchConsultoria.setTrackTintList(new ColorStateList(states, trackColors));

                                                                                                                                                                            // Reads the annual card's stroke colour as set by
                                                                                                                                                                            // the layout and uses it as the unselected colour
                                                                                                                                                                            // for the radio tints, the lifetime card's stroke
                                                                                                                                                                            // and the card click listeners.
                                                                                                                                                                            int transparentColor = binding.cardAnual.getStrokeColor();
                                                                                                                                                                            int defaultColor = ContextCompat.getColor(this, R.color.cor_borda_botao_comprar);

                                                                                                                                                                            int[][] forBtnStates = new int[][]{
                                                                                                                                                                                    new int[]{android.R.attr.state_checked},  // radioButton ativado
                                                                                                                                                                                    new int[]{-android.R.attr.state_checked} // radioButton desativado
                                                                                                                                                                            };
                                                                                                                                                                            int[] colors = new int[]{
                                                                                                                                                                                    defaultColor,   // Cor quando ativado
                                                                                                                                                                                    transparentColor    // Cor quando desativado
                                                                                                                                                                            };

                                                                                                                                                                            // Checked radios take cor_borda_botao_comprar and
                                                                                                                                                                            // unchecked ones the annual card's original stroke
                                                                                                                                                                            // colour. The three radios share this one
                                                                                                                                                                            // ColorStateList.
                                                                                                                                                                            ColorStateList forBtnColorState = new ColorStateList(forBtnStates, colors);

                                                                                                                                                                            // Aplica ao MaterialRadioButton
                                                                                                                                                                            CompoundButton radioSemanalButton = findViewById(R.id.radio_semanal);
                                                                                                                                                                            CompoundButton radioAnualButton = findViewById(R.id.radio_anual);
                                                                                                                                                                            CompoundButton radioVitalicioButton = findViewById(R.id.radio_vitalicio);

                                                                                                                                                                            // These are the same views as binding.radioSemanal,
                                                                                                                                                                            // radioAnual and radioVitalicio, looked up again by
                                                                                                                                                                            // id.
                                                                                                                                                                            radioSemanalButton.setButtonTintList(forBtnColorState);
                                                                                                                                                                            radioAnualButton.setButtonTintList(forBtnColorState);
                                                                                                                                                                            radioVitalicioButton.setButtonTintList(forBtnColorState);

                                                                                                                                                                            binding.btnFechar.setOnClickListener(
                                                                                                                                                                                    new VendaClickListener(this, 1)
                                                                                                                                                                            );

                                                                                                                                                                            // Listener do Switch
                                                                                                                                                                            binding.switchTesteGratis.setOnCheckedChangeListener(new TrialSwitchListener(this, 0));

                                                                                                                                                                            binding.radioVitalicio.setOnClickListener(
                                                                                                                                                                                    new VendaClickListener(this, 2)
                                                                                                                                                                            );

                                                                                                                                                                            binding.radioSemanal.setOnClickListener(
                                                                                                                                                                                    new VendaClickListener(this, 3)
                                                                                                                                                                            );

                                                                                                                                                                            binding.radioAnual.setOnClickListener(
                                                                                                                                                                                    new VendaClickListener(this, 4)
                                                                                                                                                                            );


                                                                                                                                                                            // The lifetime card starts hidden, unchecked and
                                                                                                                                                                            // with the unselected stroke, while layoutVitalicio
                                                                                                                                                                            // is shown.
                                                                                                                                                                            binding.cardVitalicio.setVisibility(View.GONE);
                                                                                                                                                                            binding.radioVitalicio.setChecked(false);
                                                                                                                                                                            binding.cardVitalicio.setStrokeColor(transparentColor);
                                                                                                                                                                            binding.layoutVitalicio.setVisibility(View.VISIBLE);

                                                                                                                                                                            // Counter example: if the stored count was 0, the
                                                                                                                                                                            // first online open makes it 1, so neither the
                                                                                                                                                                            // colour pulse nor the more-options card appears;
                                                                                                                                                                            // from the second open, both do.
                                                                                                                                                                            if (preferences.getInt("count_abriu_tela_vendas") != 1) {
                                                                                                                                                                                // ---------- alterna a cor do botão de mais opções ----------
                                                                                                                                                                                ValueAnimator colorAnim = ValueAnimator.ofArgb(
                                                                                                                                                                                        binding.btnLayoutMaisOpcoesCardView.getBackgroundTintList().getDefaultColor(), // cor inicial
                                                                                                                                                                                        ContextCompat.getColor(binding.btnLayoutMaisOpcoesCardView.getContext(), R.color.cor_verde_btn_mais_opcoes)  // cor final
                                                                                                                                                                                );

                                                                                                                                                                                // This colour animator is not put in animatorSets.
                                                                                                                                                                                // It stops on its own after its repeats, and
                                                                                                                                                                                // onDestroy does not cancel it.
                                                                                                                                                                                colorAnim.setDuration(1000);
                                                                                                                                                                                colorAnim.setRepeatMode(ValueAnimator.REVERSE);

                                                                                                                                                                                // 4 segundos indo + 4 segundos voltando = 8 execuções
                                                                                                                                                                                colorAnim.setRepeatCount(7);

                                                                                                                                                                                colorAnim.addUpdateListener(new AnimatorUpdateHandler(binding.btnLayoutMaisOpcoesCardView, 2));
                                                                                                                                                                                colorAnim.start();
                                                                                                                                                                                // ----------------------------------------------------------
                                                                                                                                                                            }

                                                                                                                                                                            // número aleatório entre 10 e 20 pessoas
                                                                                                                                                                            Random random = new Random();
                                                                                                                                                                            int numPessoas = random.nextInt(11) + 10;  // nextInt(11) dá um valor entre 0 e 10, então sempre ficará entre 10 e 20.
                                                                                                                                                                            // The random count is placed before a string
                                                                                                                                                                            // resource and drawn again on every onCreate.
                                                                                                                                                                            String str = numPessoas + " " + getString(R.string._13_pessoas_compraram_na_ultima_hora);
                                                                                                                                                                            binding.txtQtdPessoasComprando.setText(str);


                                                                                                                                                                            // Text and icon inside the more-options card are
                                                                                                                                                                            // made non-clickable, so they do not take the tap
                                                                                                                                                                            // and the card's own listener gets it.
                                                                                                                                                                            binding.txtMaisOpcoes.setClickable(false);
                                                                                                                                                                            binding.iconMaisOpcoes.setClickable(false);


                                                                                                                                                                            if (preferences.getInt("count_abriu_tela_vendas") > 1) {
                                                                                                                                                                                binding.btnLayoutMaisOpcoesCardView.setVisibility(View.VISIBLE);

                                                                                                                                                                            } else {
                                                                                                                                                                                binding.btnLayoutMaisOpcoesCardView.setVisibility(View.GONE);
                                                                                                                                                                            }

                                                                                                                                                                            binding.btnLayoutMaisOpcoesCardView.setOnClickListener(new VendaClickListener(this, 5));

                                                                                                                                                                            // Each card gets the two stroke colours and its own
                                                                                                                                                                            // code. The annual card (code 0) gets them in the
                                                                                                                                                                            // opposite order from the lifetime (1) and weekly
                                                                                                                                                                            // (2) cards.
                                                                                                                                                                            binding.cardVitalicio.setOnClickListener(new PlanCardClickListener(this, transparentColor, defaultColor, 1));
                                                                                                                                                                            binding.cardSemanal.setOnClickListener(new PlanCardClickListener(this, transparentColor, defaultColor, 2));
                                                                                                                                                                            binding.cardAnual.setOnClickListener(new PlanCardClickListener(this, defaultColor, transparentColor, 0));


                                                                                                                                                                            // The paid wording is set first. performClick on the
                                                                                                                                                                            // weekly card then runs its PlanCardClickListener
                                                                                                                                                                            // immediately, so all listeners above must already
                                                                                                                                                                            // be attached.
                                                                                                                                                                            setupPlanLayout(false); // Exibe o layout normal

                                                                                                                                                                            binding.cardSemanal.performClick(); // seleciona o plano semanal por padrão.

                                                                                                                                                                            // Normal exit. Falling out of the nest instead means
                                                                                                                                                                            // a required view was not found.
                                                                                                                                                                            return;
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                        // Reached when all premium rows exist but a later
                                                                                                                        // outer view is missing. It jumps past the inner
                                                                                                                        // throw, so the message uses i rather than innerId.
                                                                                                                        break lookup;
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // Reached only when one of item_1 to item_5 is
                                                                                                    // absent from the include.
                                                                                                    String missingInnerId = recursosPremium.getResources().getResourceName(innerId);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingInnerId));
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the outer id tried last. For example, if txt_semanal is absent, the message
        // names txt_semanal.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Every field this touches is null-checked except animatorSets, which is final, so teardown
     * also works after onCreate's offline early return.
     */
    @Override
    public final void onDestroy() {
        // Marca como destruído para bloquear updates de UI/remoções de overlay
        destroyed = true;

        // Para o shimmer/animador antes de liberar referências
        shimmerStopped = true;
        // shimmerStopped is set before cancel(). cancel() calls onAnimationCancel and
        // onAnimationEnd synchronously, so any listener notified during it already sees the flag
        // as true.
        if (shimmerAnimator != null && shimmerAnimator.isRunning()) shimmerAnimator.cancel();

        if (shimmerDrawable != null && shimmerTarget != null) {
            // The drawable is taken off the overlay before the references are cleared. After that,
            // nothing holds it to remove it.
            shimmerTarget.getOverlay().remove(shimmerDrawable);
        }
        // Limpa referências diretas
        shimmerAnimator = null;
        shimmerDrawable = null;
        shimmerTarget = null;

        // Runnable: limpa callbacks e mensagens do handler principal
        if (mainHandler != null) {
            // Passing null removes every pending callback and message of mainHandler.
            mainHandler.removeCallbacksAndMessages(null);
        }
        // The 20 s ad timeout (startAdTimeout) must not outlive the screen either.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        // Anim: cancel e clear de todos os animadores criados
        for (Animator anim : animatorSets) {
            // Cancelling the pulse AnimatorSet also cancels its two child animators.
            anim.cancel();
        }
        animatorSets.clear();

        super.onDestroy();
        // BillingClient: fecha conexão se estiver conectado
        if (billingClient != null && billingClient.isReady()) {
            // The connection is closed only when billingClient.isReady() is true, and only after
            // super.onDestroy().
            billingClient.endConnection();
        }
    }

    // Helper genérico de shimmer (aceita parâmetros customizáveis)
    public final void startShimmer(
            View targetView,
            long durationMs,
            long startDelayMs,
            boolean repeatForever,
            float shimmerWidthDp,
            float shimmerHeightDp,
            float cornerRadiusDp,
            int[] shimmerColors,
            float[] shimmerPositions,
            float heightFactor,
            float paddingStartDp,
            float paddingEndDp
    ) {
        // With no width or height there is no band geometry to compute. The same arguments are
        // re-posted on the view's message queue through RevealAnimTask, and no field changes on
        // this path.
        if (targetView.getWidth() == 0 || targetView.getHeight() == 0) {
            // Ainda sem medidas: tenta novamente após o layout
            targetView.post(new RevealAnimTask(
                    this,
                    targetView,
                    durationMs,
                    startDelayMs,
                    repeatForever,
                    shimmerWidthDp,
                    shimmerHeightDp,
                    cornerRadiusDp,
                    shimmerColors,
                    shimmerPositions,
                    heightFactor,
                    paddingStartDp,
                    paddingEndDp
            ));
            return;
        }

        // From here the call overwrites the shared shimmer fields. Any animator or drawable they
        // held before is no longer referenced from them.
        shimmerStopped = false;
        shimmerTarget = targetView;

        int btnWidth = targetView.getWidth();
        int btnHeight = targetView.getHeight();

        // converte dp -> px usando os parâmetros recebidos
        int shimmerWidthPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                shimmerWidthDp,
                targetView.getResources().getDisplayMetrics()
        );
        int shimmerHeightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                shimmerHeightDp,
                targetView.getResources().getDisplayMetrics()
        );

        // padding em px (usa parâmetros recebidos)
        int paddingStartPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingStartDp,
                targetView.getResources().getDisplayMetrics()
        );
        int paddingEndPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                paddingEndDp,
                targetView.getResources().getDisplayMetrics()
        );

        // altura da faixa proporcional à altura da view, centralizada
        int bandHeight = (int) (btnHeight * heightFactor);
        int top = (btnHeight - bandHeight) / 2;
        int bottom = top + bandHeight;

        // endRight simplifies to btnWidth - paddingEndPx + shimmerWidthPx. Example with the
        // density-2 values and a 400 px wide button: startLeft = 130 - 100 = 30 and endRight = 400
        // - 230 + 100 = 270, so the animated value runs from 30 to 270.
        int startLeft = paddingStartPx - shimmerWidthPx;
        int endRight = paddingStartPx + (btnWidth - paddingStartPx - paddingEndPx) + shimmerWidthPx;

        // cornerRadiusDp is passed as given, without the dp-to-px conversion applied to the other
        // sizes.
        shimmerDrawable = new SweepDrawable(
                shimmerWidthPx, shimmerHeightPx,
                cornerRadiusDp,
                shimmerColors,
                shimmerPositions
        );

        // posiciona inicialmente (fora, à esquerda)
        shimmerDrawable.setBounds(startLeft, top, startLeft + shimmerWidthPx, bottom);
        // Drawn in the view's overlay, above its content and without affecting layout; onDestroy
        // removes it from there.
        targetView.getOverlay().add(shimmerDrawable);

        // BoundsUpdateListener receives each animated integer along with the fixed top, band width
        // and bottom computed above, plus the view.
        ValueAnimator anim = ValueAnimator.ofInt(startLeft, endRight);
        anim.setDuration(durationMs);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new BoundsUpdateListener(
                shimmerDrawable, top, shimmerWidthPx, bottom, targetView));

        // Stored before start so onDestroy can reach it. startDelayMs is not set on this animator;
        // it goes to RevealAnimatorListener with the rest of the original arguments.
        shimmerAnimator = anim;

        anim.addListener(new RevealAnimatorListener(
                this,
                targetView,
                shimmerDrawable,
                repeatForever,
                durationMs,
                startDelayMs,
                shimmerWidthDp,
                shimmerHeightDp,
                cornerRadiusDp,
                shimmerColors,
                shimmerPositions,
                heightFactor,
                paddingStartDp,
                paddingEndDp
        ));

        anim.start();
    }

    /**
     * When the client is ready, the purchase is launched at once. Otherwise a new client is built
     * with the same listener and pending-purchase setting as in onCreate, replacing the field. A
     * BillingTask holding the product goes to PurchaseHandler code 5, so the purchase waits for
     * the connection result instead of running against an unconnected client.
     */
    public final void purchaseProduct(ProductDetails product) {
        if (billingClient != null && billingClient.isReady()) {
            launchBillingFlow(product);
        } else {
            // Reconecta e inicia a compra quando a conexão estiver pronta
            BillingTask billingTask = new BillingTask(this, product, 0);
            BillingClient.Builder clientBuilder = BillingClient.newBuilder(this);
            clientBuilder.setListener(billingListener);
            clientBuilder.enablePendingPurchases();
            billingClient = clientBuilder.build();
            billingClient.startConnection(new PurchaseHandler(5, this, billingTask));
        }
    }

    /**
     * Clears purchaseCompleted, then builds a one-item billing request. Ids equal to lifetimeSku
     * or lifetimeFullSku go in as one-time products; every other id goes in as a subscription with
     * an offer token, which Play Billing requires for subscriptions. Example: an "nv_anual_2"
     * product takes the subscription branch. A null product only logs. The result of
     * launchBillingFlow is not read here, so outcomes arrive through billingListener.
     */
    public final void launchBillingFlow(ProductDetails productDetails) {
        purchaseCompleted = false;

        if (productDetails != null) {
            ArrayList<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<>();
            String sku = productDetails.getProductId();
            if (sku.equals(lifetimeSku)) {
                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder.setProductDetails(productDetails);
                productList.add(builder.build());
            } else if (sku.equals(lifetimeFullSku)) {
                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder.setProductDetails(productDetails);
                productList.add(builder.build());
            } else {
                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder.setProductDetails(productDetails);
                // obtemos o offer token do primeiro PriceOption
                String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                builder.setOfferToken(offerToken);
                productList.add(builder.build());
            }

            // The list is copied into a new ArrayList before being handed to the builder.
            BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
            paramsBuilder.setProductDetailsParamsList(new ArrayList<>(productList));
            BillingFlowParams flowParams = paramsBuilder.build();
            billingClient.launchBillingFlow(this, flowParams);

        } else {
            Log.i("MyLog - VendaActivity 01", "billing product not found");
        }
    }

    /**
     * Marks navigation, posts UI task code 3, then routes by launchSource. For
     * "splash_first_open": an unfinished tutorial leads to StartMonitoramentoGratisActivity;
     * otherwise a granted POST_NOTIFICATIONS permission leads to MainActivity and a denied one to
     * CheckPermissionActivity, and the activity finishes. "menu" and "splash" only finish. Any
     * other value, such as "push", returns with navigated already true and the screen still open.
     */
    public final void navigateNext() {
        navigated = true;
        runOnUiThread(new VendaUiTask(this, 3));
        if (launchSource.equals("splash_first_open")) {
            Intent intent;
            System.out.println("debug log: chamei 3");
            if (!preferences.getBoolean("tutorial_inicial_finished")) {
                intent = new Intent(this, StartMonitoramentoGratisActivity.class);
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, CheckPermissionActivity.class);
            }

            // The next activity is started before finish(), so it is launched while this screen is
            // still the one in front.
            startActivity(intent);
        } else {
            if (!launchSource.equals("menu")) {
                if (!launchSource.equals("splash"))
                    return;
            }
        }
        finish();
    }


    /**
     * Purchases listener for every billing client built here. As an instance field it is set
     * during construction, before onCreate runs, even though it is declared below the methods that
     * use it.
     */
    public final VendaDialogListener billingListener = new VendaDialogListener(this, 2);

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("DEBUG", "onResume chamado");
        // On the first resume after onCreate the flag is false, so nothing is queried. It matters
        // when the user comes back after handlePurchase saw a PENDING purchase.
        if (purchasePending) {  // Consulta apenas se houver compra pendente
            queryPurchases(); // Verifica compras pendentes ao retornar
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Only re-sets "abrir_venda_activity". setIntent is not called and "tipo" is not read
        // again, so getIntent() and launchSource keep their first-launch values.
        super.onNewIntent(intent);
        Log.d("VendaActivity_01", "onNewIntent chamado");

        if (preferences != null) {
            preferences.putBoolean("abrir_venda_activity", true);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // super writes the view and fragment state first, and clear() then removes all of it,
            // so none of that state is restored on recreation; the switch and radio selections
            // come back as onCreate sets them, with the weekly card selected.
            outState.clear();
        } catch (Exception ignored) {
        }
    }


}
