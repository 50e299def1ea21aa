/*
 * Runs a purchase screen for the products nv_semanal, nv_semanal_trial, nv_anual and nv_vitalicio
 * through Google Play Billing. It can also load an interstitial ad and react to an ad-related
 * result. onCreate binds the activity_venda02 layout. When offline it shows a two-button modal and
 * stops there; when online it counts the visit, builds a loading dialog and a BillingClient whose
 * updates go to purchasesListener, and wires the buttons. startPurchase reconnects the client if
 * needed before startBillingFlow runs, and handlePurchase stores the SKU, acknowledges new
 * purchases and posts numbered VendaActionRunnable actions to the UI thread. Its public fields are
 * state shared with the numbered helper classes (BillingCallbacks, VendaClickListener,
 * PurchaseHandler and others).
 */
package com.melbenia.batterytemperature.VendasActivity;

import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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


import ads.AdLoadCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryPurchasesParams;


import callbacks.AcknowledgeListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;


import app.billing.PurchaseHandler;

import app.listeners.PrefsStore;
import app.listeners.TrialManager;

import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.ui.ListItemViews;

import app.util.AppUtils;

import app.vendas.BillingCallbacks;
import app.vendas.VendaActionRunnable;
import app.vendas.VendaClickListener;
import app.vendas.VendaCloseClickListener;
import app.vendas.VendaDialogClickListener;
import app.listeners.DismissDialogListener;
import app.vendas.VendaOfferClickListener;
import app.vendas.VendaProductRunnable;

import java.util.ArrayList;

/**
 * The helper classes receive this activity plus an integer code, which selects the action they
 * take on it.
 */
public class VendaActivity_02 extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Set once in onCreate from the checked layout views; later code reaches rowLayout,
     * loadingBar, cardView, actionButton, iconView and secondaryButton through it.
     */
    public ListItemViews binding;
    /**
     * This default is replaced with "semanal_teste_gratis" on the online path of onCreate, so
     * "vitalicio" only remains when the device was offline.
     */
    public String selectedPlan = "vitalicio";

    /**
     * Created only on the online path of onCreate and bound to the main looper; onDestroy removes
     * everything still queued on it.
     */
    public Handler handler;
    /**
     * Raw list; onDestroy casts each element to Animator, so anything added must be an Animator or
     * the loop throws ClassCastException.
     */
    public final ArrayList animators = new ArrayList<>();
    /**
     * Set true in onDestroy and reset to false on the online path of onCreate.
     */
    public boolean destroyed = false;
    public TrialManager trialManager;
    public PrefsStore prefs;

    /**
     * These four stay null until filled outside this file; startBillingFlow only logs when handed
     * a null one.
     */
    public ProductDetails weeklyProduct = null;
    public ProductDetails trialProduct = null;
    public ProductDetails annualProduct = null;
    public ProductDetails productVitalicio = null;
    public AlertDialog dialog;

    public BillingClient billingClient;
    /**
     * True after a PENDING purchase and cleared by a PURCHASED or unknown state; while true,
     * onResume queries purchases again.
     */
    public boolean pendingPurchase = false;
    /**
     * Final and empty, yet handlePurchase writes it under "tipo_assinatura" when a purchase is
     * already acknowledged.
     */
    public final String subscriptionType = "";
    /**
     * Becomes true only when a PURCHASED state follows a PENDING one; startBillingFlow and
     * onCreate reset it.
     */
    public boolean pendingPurchaseCompleted = false;
    public boolean premiumVerified = false;
    /**
     * Replaced by the "tipo" intent extra when present; openNextScreen routes on
     * "splash_first_open", "menu" and "splash".
     */
    public String tipo = "splash";
    public final String idSemanal = "nv_semanal";
    public final String idSemanalTrial = "nv_semanal_trial";
    public final String idAnual = "nv_anual";
    /**
     * The only product ID bought without a subscription offer token in startBillingFlow.
     */
    public final String idVitalicio = "nv_vitalicio";
    public InterstitialAd interstitialAd;
    public ConsentInformation consentForm;
    public int retryCount;
    /**
     * Main-looper handler for the 20000 ms ad timeout, created only on the online path of
     * onCreate.
     */
    public Handler timeoutHandler;
    public boolean timeoutPending;
    public AlertDialog loadingDialog;
    /**
     * Set true in openNextScreen and false in onCreate.
     */
    public boolean exiting;
    public boolean flowStarted;
    public AlertDialog promocaoDialog;
    public String pendingSku = "";
    public boolean freeTrial;

    /**
     * Built with code 2 in the constructor and registered on every BillingClient this class
     * builds, so a client rebuilt in startPurchase reports to the same object.
     */
    public final BillingCallbacks purchasesListener;

    public VendaActivity_02() {
        this.purchasesListener = new BillingCallbacks(this, 2);
    }

    /**
     * Sets exiting and posts action 4 to the UI thread before routing. For a tipo other than the
     * three checked values nothing else happens, and the activity stays open.
     */
    public final void openNextScreen() {
        this.exiting = true;
        runOnUiThread(new VendaActionRunnable(this, 4));
        // The first-open route picks the next screen from prefs and the notification permission,
        // starts it, then finishes this one.
        if (tipo.equals("splash_first_open")) {
            System.out.println("debug log: chamei 3");
            Intent intent;
            // An unfinished tutorial goes to StartMonitoramentoGratisActivity first. Otherwise
            // MainActivity opens when POST_NOTIFICATIONS is granted, and CheckPermissionActivity
            // opens when it isn't.
            if (!prefs.getBoolean("tutorial_inicial_finished")) {
                intent = new Intent(this, StartMonitoramentoGratisActivity.class);
            } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, CheckPermissionActivity.class);
            }
            startActivity(intent);
            // Finishing after startActivity removes this screen from the back stack, so back from
            // the next screen does not return here.
            finish();
        } else if (tipo.equals("menu") || tipo.equals("splash")) {
            // From the menu or splash the screen just closes, returning to whatever launched it.
            finish();
        }
    }

    /**
     * Handles one Purchase by its state: PURCHASED records and acknowledges, PENDING marks it for
     * re-query in onResume, and any other state clears the pending flag and logs.
     */
    public final void handlePurchase(@NonNull Purchase purchase) {
        int purchaseState = purchase.getPurchaseState();
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Only a purchase that was seen as PENDING earlier logs the completion event and sets
            // pendingPurchaseCompleted.
            if (pendingPurchase) {
                AppUtils.logEvent(this, "concluiu_compraPendenteVenda01");
                pendingPurchaseCompleted = true;
            }
            pendingPurchase = false;

            runOnUiThread(new VendaActionRunnable(this, 1));

            // Only the first product ID is stored, so a purchase carrying several products records
            // only its first.
            ArrayList skus = purchase.getProducts();

            if (!skus.isEmpty()) {
                String sku = (String) skus.get(0);
                Log.i("MyLog - VendaActivity 01", "SKU da compra: " + sku);

                // A null or empty ID leaves the previously stored "sku_assinatura" unchanged.
                if (sku != null && !sku.isEmpty()) {
                    prefs.putString("sku_assinatura", sku);
                }
            } else {
                Log.w("MyLog - VendaActivity 01", "Nenhum SKU encontrado na compra.");
            }

            Log.i("MyLog - VendaActivity 01", "compra purchased");

            // An unacknowledged purchase is acknowledged here; AcknowledgeListener gets code 5 and
            // the same params to act on the result.
            if (!purchase.isAcknowledged()) {
                String token = purchase.getPurchaseToken();

                Log.i("MyLog - VendaActivity 01", "compra sem ack");

                // A missing token throws IllegalArgumentException out of handlePurchase, and no
                // acknowledgement is sent.
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                } else {
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(token).build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeListener(5, this, acknowledgePurchaseParams));
                }
            } else {
                // Already acknowledged, for example when queryPurchases finds an earlier purchase:
                // the type is stored and action 3 runs on the UI thread without a new acknowledge
                // call.
                Log.i("MyLog - VendaActivity 01", "purchase já estava acknowledged - voce é premium");
                prefs.putString("tipo_assinatura", subscriptionType);
                runOnUiThread(new VendaActionRunnable(this, 3));
            }
        } else if (purchaseState == Purchase.PurchaseState.PENDING) {
            // A pending purchase posts action 2 and waits; onResume calls queryPurchases again
            // while pendingPurchase stays true.
            AppUtils.logEvent(this, "compraPendenteVenda01");
            Log.i("MyLog - VendaActivity 01", "compra pending");
            pendingPurchase = true;
            runOnUiThread(new VendaActionRunnable(this, 2));
        } else {
            // Clearing the flag here stops onResume from re-querying for a purchase in an unknown
            // state.
            pendingPurchase = false;
            Log.e("MyLog - VendaActivity 01", "Estado de compra desconhecido: " + purchase.getPurchaseState());
        }
    }

    /**
     * Posts action 6 right away, then action 7 on timeoutHandler after 20000 ms (20 s).
     * timeoutHandler is created only on the online path of onCreate, so calling this earlier or
     * offline throws NullPointerException.
     */
    public final void startAdTimeout() {
        this.runOnUiThread(new VendaActionRunnable(this, 6));
        this.timeoutPending = true;
        this.timeoutHandler.postDelayed(new VendaActionRunnable(this, 7), 20000L);
    }

    /**
     * Runs two independent async queries, one for "inapp" and one for "subs". Their results reach
     * BillingCallbacks codes 0 and 1 in any order. Nothing is queried unless the client exists and
     * is connected.
     */
    public final void queryPurchases() {
        try {
            if (billingClient != null && billingClient.isReady()) {
                QueryPurchasesParams.Builder inAppBuilder = QueryPurchasesParams.newBuilder();
                inAppBuilder.setProductType("inapp");
                QueryPurchasesParams paramsInApp = inAppBuilder.build();
                billingClient.queryPurchasesAsync(paramsInApp, new BillingCallbacks(this, 0));

                QueryPurchasesParams.Builder subsBuilder = QueryPurchasesParams.newBuilder();
                subsBuilder.setProductType("subs");
                QueryPurchasesParams paramsSubs = subsBuilder.build();
                billingClient.queryPurchasesAsync(paramsSubs, new BillingCallbacks(this, 1));
            } else {
                Log.e("Billing", "BillingClient não está pronto ou é nulo.");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds one ad request and loads an interstitial whose result goes to AdLoadCallback code 3.
     * With naoPersonalizados true, the AdMob "npa"="1" extra asks for non-personalized ads.
     */
    public final void updateAdState(boolean naoPersonalizados) {
        System.out.println("teste splashad: loadAd");
        AdRequest.Builder builder = new AdRequest.Builder();
        if (naoPersonalizados) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", builder.build(), new AdLoadCallback(this, 3));
    }

    public final void onProductsUnavailable() {
        this.runOnUiThread(new VendaActionRunnable(this, 5));
    }

    /**
     * Shows the modal_promocao_vitalicio dialog with the given price. For preco "$9.99" the text
     * reads "$9.99. " followed by the pagamento_unico string. The dialog is not cancelable, so
     * back press and outside touches do nothing; only the three listeners act on it.
     */
    public final void showPromocaoVitalicio(String preco) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
        View dialogView = this.getLayoutInflater().inflate(R.layout.modal_promocao_vitalicio, null);
        builder.setView(dialogView);
        this.promocaoDialog = builder.create();

        Button acaoPrincipal = dialogView.findViewById(R.id.btn_obter_pro);
        TextView textVoltar = dialogView.findViewById(R.id.btn_rejeitar_oferta);
        TextView textPreco = dialogView.findViewById(R.id.txt_preco);
        TextView buttonClose = dialogView.findViewById(R.id.btn_close);
        // The close button and the reject-offer text use the same listener class with codes 0 and
        // 1, while btn_obter_pro uses VendaClickListener code 3.
        buttonClose.setOnClickListener(new VendaCloseClickListener(this, 0));

        textPreco.setText(preco + ". " + this
                .getString(R.string.pagamento_unico));
        this.promocaoDialog.setCancelable(false);
        acaoPrincipal.setOnClickListener(new VendaClickListener(this, 3));
        textVoltar.setOnClickListener(new VendaCloseClickListener(this, 1));
        this.promocaoDialog.show();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == -1) {
                prefs.putBoolean("status_monitoramento", true);
                trialManager.startAdPeriod();
                MaterialAlertDialogBuilder aviso = new MaterialAlertDialogBuilder(this, 0);
                aviso.setTitle(R.string.liberado);
                aviso.setMessage(R.string.parab_ns_mais_10_dias_foram_liberados);
                aviso.setPositiveButton(R.string.iniciar, new VendaDialogClickListener(this, 0));
                aviso.setCancelable(false);
                // Showing a dialog on a finishing or destroyed activity would fail to attach its
                // window, so both dialogs check this first.
                if (!this.isFinishing() && !this.isDestroyed()) {
                    aviso.show();
                }
            } else {
                // No state changes on this branch; the dialog's only button uses
                // DismissDialogListener code 1.
                MaterialAlertDialogBuilder aviso = new MaterialAlertDialogBuilder(this, 0);
                aviso.setTitle(R.string.atencao);
                aviso.setMessage(R.string.o_an_ncio_n_o_foi_exibido_corretamente_devido_a_isso_a_vers_o_pro_n_o_foi_liberada_verifique_sua_conex_o_com_a_internet_e_tente_novamente);
                aviso.setPositiveButton(R.string.entendi_alerta, new DismissDialogListener(1));
                aviso.setCancelable(false);
                if (!this.isFinishing() && !this.isDestroyed()) {
                    aviso.show();
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        System.out.println("chamou oncreate");
        // Installing AppCompat's view factory has to happen before super.onCreate, which is when
        // inflation hooks are set.
        this.getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);

        View activityView = this.getLayoutInflater().inflate(R.layout.activity_venda02, null, false);

        // Binds the required views of the layout; a missing one fails with its resource name
        ListItemViews bind = null;
        LinearLayout rootLayout = null;
        // missingId always holds the ID checked last, so a break out of the block leaves the
        // missing view's ID in it for the message at the end.
        int missingId = R.id.btn_avancar;
        // Any failed lookup breaks out of this block with bind still null; reaching its end builds
        // the binding.
        lookup:
        {
            MaterialButton btnAvancar = activityView.findViewById(missingId);
            if (btnAvancar == null) break lookup;
            missingId = R.id.btn_fechar;
            ImageView btnFechar = activityView.findViewById(missingId);
            if (btnFechar == null) break lookup;
            missingId = R.id.btn_iniciar_teste_gratis;
            MaterialButton btnIniciarTesteGratis = activityView.findViewById(missingId);
            if (btnIniciarTesteGratis == null) break lookup;
            missingId = R.id.card_anual;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.card_semanal;
            MaterialCardView cardSemanal = activityView.findViewById(missingId);
            if (cardSemanal == null) break lookup;
            missingId = R.id.icon_dedo_scroll;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.img_avancado_direita;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.img_avancado_esquerda;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.layout_antigo;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.layout_botoes_planos;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.layout_novo;
            LinearLayout layoutNovo = activityView.findViewById(missingId);
            if (layoutNovo == null) break lookup;
            missingId = R.id.layoutRecursos;
            View viewRecursos = activityView.findViewById(missingId);
            if (viewRecursos == null) break lookup;
            // titulo is searched inside layoutRecursos rather than the root, and its absence
            // throws right away with its own resource name.
            if (viewRecursos.findViewById(R.id.titulo) == null) {
                String resourceName = viewRecursos.getResources().getResourceName(R.id.titulo);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout layoutRecursos = (LinearLayout) viewRecursos;
            missingId = R.id.layout_sem_pagamento_agora;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.layout_switch_gratuito;
            MaterialCardView layoutSwitchGratuito = activityView.findViewById(missingId);
            if (layoutSwitchGratuito == null) break lookup;
            missingId = R.id.layout_ver_tudo_scroll;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.loading_dialog;
            ProgressBar loadingDialog = activityView.findViewById(missingId);
            if (loadingDialog == null) break lookup;
            // The root of activity_venda02 is cast to LinearLayout; another root type would throw
            // ClassCastException.
            rootLayout = (LinearLayout) activityView;
            missingId = R.id.preco_anual;
            TextView precoAnual = activityView.findViewById(missingId);
            if (precoAnual == null) break lookup;
            missingId = R.id.preco_anual_por_semana;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.preco_semanal;
            TextView precoSemanal = activityView.findViewById(missingId);
            if (precoSemanal == null) break lookup;
            missingId = R.id.preco_semanal_teste_gratis;
            TextView precoSemanalTesteGratis = activityView.findViewById(missingId);
            if (precoSemanalTesteGratis == null) break lookup;
            missingId = R.id.radio_anual;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.radio_semanal;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.scrollView;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.switch_teste_gratis;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.txt_ai_semanal;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.txt_cancele_assinatura;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.txt_cancele_teste_gratis;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.txt_descricao_venda;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.txt_passo_passo_cancelamento;
            TextView txtPassoPassoCancelamento = activityView.findViewById(missingId);
            if (txtPassoPassoCancelamento == null) break lookup;
            missingId = R.id.txt_semanal;
            if (activityView.findViewById(missingId) == null) break lookup;
            missingId = R.id.txt_title_ativar_gratuito;
            if (activityView.findViewById(missingId) == null) break lookup;
            // Twelve of the looked-up views are kept in the binding; the rest are only checked for
            // presence.
            bind = new ListItemViews(rootLayout, btnAvancar, btnFechar, btnIniciarTesteGratis, cardSemanal,
                    layoutNovo, layoutSwitchGratuito, loadingDialog, precoAnual, precoSemanal,
                    precoSemanalTesteGratis, txtPassoPassoCancelamento);
        }
        // For example, if radio_semanal were absent the exception would name that resource,
        // because missingId was last set to it.
        if (bind == null) {
            String resourceName = activityView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.binding = bind;
        this.setContentView(rootLayout);
        if (this.getIntent().hasExtra("tipo")) {
            this.tipo = this.getIntent().getStringExtra("tipo");
        }

        prefs = new PrefsStore(this);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.background_venda_01));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.background_venda_01));
        // The content row starts hidden behind the loading bar; nothing in onCreate shows it
        // again.
        binding.rowLayout.setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);

        // Offline, "abrir_venda_activity" is set false and the no-internet modal is shown. The
        // method then returns before handler, timeoutHandler, trialManager and billingClient are
        // created, so they stay null.
        if (!AppUtils.isConnected(this)) {
            if (!this.isFinishing() && !this.isDestroyed()) {
                final PrefsStore prefs = this.prefs;
                if (prefs != null) {
                    prefs.putBoolean("abrir_venda_activity", false);
                }
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
                final View dialogView = this.getLayoutInflater().inflate(R.layout.modal_sem_internet, null);
                builder.setView(dialogView);
                final AlertDialog dialog = builder.create();
                final Button btnVerOferta = dialogView.findViewById(R.id.btn_ver_oferta);
                final Button btnSairApp = dialogView.findViewById(R.id.btn_sair_app);
                dialog.setCancelable(false);
                // Both buttons share VendaOfferClickListener with the dialog, using code 0 for
                // btn_ver_oferta and code 1 for btn_sair_app.
                btnVerOferta.setOnClickListener((View.OnClickListener) new VendaOfferClickListener(this, dialog, 0));
                btnSairApp.setOnClickListener((View.OnClickListener) new VendaOfferClickListener(this, dialog, 1));
                dialog.show();
                return;
            }
        } else {
            AppUtils.logEvent(this, "abriu_venda_01");

            // PrefsStore.putInt takes the value first and the key second; a stored count of 4
            // becomes 5.
            prefs.putInt(prefs.getInt("count_abriu_tela_vendas") + 1, "count_abriu_tela_vendas");
            prefs.putBoolean("abrir_venda_activity", true);

            trialManager = new TrialManager(this, 2);

            trialManager.refreshTrialStatus();
            // Both handlers use the main looper, so anything posted to them runs on the UI thread.
            handler = new Handler(Looper.getMainLooper());
            this.retryCount = 0;
            this.timeoutPending = false;
            this.timeoutHandler = new Handler(Looper.getMainLooper());
            final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, 0);
            dialogBuilder.setCancelable(false);
            final LinearLayout container = new LinearLayout(this);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setGravity(Gravity.CENTER);
            final float dp = this.getResources().getDisplayMetrics().density;
            // Padding of 24 dp converted to pixels; with a density of 2.75 this is (int) 66.0 = 66
            // px on each side.
            final int pad = (int) (24.0f * dp);
            container.setPadding(pad, pad, pad, pad);
            final BaseProgressIndicator indicator = new CircularProgressIndicator(this);
            indicator.setIndeterminate(true);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
            container.addView(indicator, new ViewGroup.LayoutParams(-2, -2));
            dialogBuilder.setView(container);
            final AlertDialog alertDialog = dialogBuilder.create();
            // The builder was set non-cancelable, but this call on the built dialog is the one
            // that applies, so back press can close the loading dialog.
            alertDialog.setCancelable(true);
            this.loadingDialog = alertDialog;
            // Resets the flow flags in case the activity instance is reused for another onCreate.
            this.exiting = false;
            this.flowStarted = false;
            this.pendingPurchaseCompleted = false;
            this.pendingPurchase = false;
            this.destroyed = false;

            // Pending purchases must be enabled for the library to deliver the PENDING state that
            // handlePurchase handles. The connection result goes to PurchaseHandler code 6 with no
            // follow-up runnable.
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            builder.setListener(purchasesListener);
            builder.enablePendingPurchases();
            billingClient = builder.build();
            billingClient.startConnection(new PurchaseHandler(6, this, null));

            binding.cardView.getStrokeColorStateList();

            binding.actionButton.setOnClickListener(new VendaClickListener(this, 0));

            binding.iconView.setOnClickListener(new VendaClickListener(this, 1));

            // The free-trial weekly plan is the starting selection on the online path.
            selectedPlan = "semanal_teste_gratis";
            binding.secondaryButton.setOnClickListener(new VendaClickListener(this, 2));
        }
    }

    /**
     * With a missing or disconnected client, a new client is built with the same listener, and the
     * connection callback gets a VendaProductRunnable carrying productDetails. Otherwise the flow
     * starts immediately.
     */
    public final void startPurchase(final @Nullable ProductDetails productDetails) {
        if (this.billingClient == null || !this.billingClient.isReady()) {
            final VendaProductRunnable startFlowRunnable = new VendaProductRunnable(this, productDetails, 0);
            BillingClient.Builder builder = BillingClient.newBuilder(this);
            builder.setListener(purchasesListener);
            builder.enablePendingPurchases();
            this.billingClient = builder.build();
            this.billingClient.startConnection(new PurchaseHandler(6, this, startFlowRunnable));
        } else {
            this.startBillingFlow(productDetails);
        }
    }

    /**
     * Builds one ProductDetailsParams and launches the Play purchase sheet; results arrive through
     * purchasesListener rather than a return value. Products other than nv_vitalicio must carry at
     * least one subscription offer, because the first offer's token is read without a check.
     */
    public final void startBillingFlow(final @Nullable ProductDetails productDetails) {
        this.pendingPurchaseCompleted = false;
        if (productDetails == null) {
            Log.i("MyLog - VendaActivity 01", "billing product not found");
        } else {
            final ArrayList paramsList = new ArrayList();
            BillingFlowParams.ProductDetailsParams build;
            if (productDetails.getProductId().equals(this.idVitalicio)) {
                final BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder.setProductDetails(productDetails);
                build = builder.build();
            } else {
                final BillingFlowParams.ProductDetailsParams.Builder builder2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder2.setProductDetails(productDetails);
                // For a subscription the first offer in the list is always used, whichever plan
                // the offer represents.
                builder2.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
                build = builder2.build();
            }
            paramsList.add(build);
            final BillingFlowParams.Builder builder3 = BillingFlowParams.newBuilder();
            // The params list is copied into a new ArrayList before it is handed to the builder.
            builder3.setProductDetailsParamsList(new ArrayList(paramsList));

            final BillingFlowParams billingFlowParams = builder3.build();
            billingClient.launchBillingFlow(this, billingFlowParams);
        }
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        if (handler != null) {
            final Handler handler2 = handler;
            // Clears the callbacks posted on handler; timeoutHandler is cleared below.
            handler2.removeCallbacksAndMessages(null);
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        final ArrayList animatorList = animators;
        if (animatorList != null) {
            // Unchecked cast of the raw list; see the field comment on animators.
            for (final Animator animator : (ArrayList<Animator>) animatorList) {
                animator.cancel();
            }
            animatorList.clear();
        }
        super.onDestroy();
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public final void onNewIntent(@NonNull final Intent intent) {
        super.onNewIntent(intent);
        Log.d("VendaActivity_01", "onNewIntent chamado");
        final PrefsStore prefs = this.prefs;
        if (prefs != null) {
            prefs.putBoolean("abrir_venda_activity", true);
        }
    }

    @Override
    public final void onBackPressed() {
        binding.iconView.performClick();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("DEBUG", "onResume chamado");
        if (pendingPurchase) queryPurchases();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.clear();
        } catch (Exception e) {
        }
    }
}
