/*
 * Runs a screen that sells a premium subscription. onCreate inflates the layout, checks that every
 * required view exists, builds the binding and hands off to setUpScreen. With no network,
 * setUpScreen shows an alert and stops there; otherwise it starts the billing connection and wires
 * the toolbar and buy buttons. The billing client is shared by startBillingConnection,
 * queryProducts, handlePurchase and onDestroy. handlePurchase either acknowledges a purchase or
 * stores the premium flag and updates the UI, and onDestroy ends the connection and drops pending
 * handler work.
 */
package com.melbenia.batterytemperature;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tasks.ScreenTaskWithArgument;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;

import com.android.billingclient.api.Purchase;
import com.google.android.material.appbar.MaterialToolbar;

import ui.ActivityVendaPremiumBinding;
import com.android.billingclient.api.BillingClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import com.android.billingclient.api.ProductDetails;
import app.BillingSetupListener;

import java.util.ArrayList;

import com.android.billingclient.api.QueryProductDetailsParams;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;


import app.listeners.PrefsStore;
import app.listeners.PremiumClickListener;
import app.listeners.PremiumExitListener;
import app.listeners.BillingListener;
import app.listeners.PremiumPurchaseUiRunnable;




public class VendaPremiumActivity extends AppCompatActivity {
    public static final int NO_FLAGS;
    public ActivityVendaPremiumBinding binding;
    /**
     * Created lazily by startBillingConnection and replaced there when not ready; may stay null if
     * setup throws or there is no network.
     */
    public BillingClient billingClient;
    public ProductDetails productDetails;
    public PrefsStore preferences;
    public AlertDialog alertDialog;
    public AlertDialog progressDialog;
    public Handler handler;
    public int state;
    public boolean loaded;
    /**
     * One instance is registered on every client that startBillingConnection builds, so purchase
     * updates always reach the same listener.
     */
    public final BillingListener billingListener = new BillingListener(this, 0);

    static {
        NO_FLAGS = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both fields can be null here: with no network, setUpScreen returns before starting
        // billing or creating the handler.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        if (handler != null) {
            // A null token removes every pending callback and message, so nothing posted runs
            // after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    @Override
    public final void onResume() {
        super.onResume();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_venda_premium, null, false);
        // missingId is advanced just before each lookup, so on failure it names the first absent
        // view. For example, if btn_comprar and card exist but layout_sem_teste_gratis does not,
        // the exception names layout_sem_teste_gratis.
        int missingId = R.id.btn_comprar;
        Button buyButton = root.findViewById(R.id.btn_comprar);
        if (buyButton != null) {
            missingId = R.id.card;
            if (root.findViewById(R.id.card) != null) {
                missingId = R.id.layout_sem_teste_gratis;
                LinearLayout layoutSemTesteGratis = root.findViewById(R.id.layout_sem_teste_gratis);
                if (layoutSemTesteGratis != null) {
                    missingId = R.id.layout_teste_gratis;
                    LinearLayout layoutTesteGratis = root.findViewById(R.id.layout_teste_gratis);
                    if (layoutTesteGratis != null) {
                        missingId = R.id.loading_lista_detalhes;
                        if (root.findViewById(R.id.loading_lista_detalhes) != null) {
                            missingId = R.id.noItems;
                            if (root.findViewById(R.id.noItems) != null) {
                                missingId = R.id.topAppBar;
                                MaterialToolbar topAppBar = root.findViewById(R.id.topAppBar);
                                if (topAppBar != null) {
                                    missingId = R.id.txt_gratuito;
                                    if (root.findViewById(R.id.txt_gratuito) != null) {
                                        missingId = R.id.txtPolitica;
                                        if (root.findViewById(R.id.txtPolitica) != null) {
                                            missingId = R.id.txt_preco;
                                            TextView priceText = root.findViewById(R.id.txt_preco);
                                            if (priceText != null) {
                                                missingId = R.id.txt_preco_descricao;
                                                TextView priceDescription = root.findViewById(R.id.txt_preco_descricao);
                                                if (priceDescription != null) {
                                                    missingId = R.id.txtRecorrencia;
                                                    if (root.findViewById(R.id.txtRecorrencia) != null) {
                                                        // The cast assumes the layout root is a
                                                        // CoordinatorLayout. Views such as card, noItems and
                                                        // txtRecorrencia are only checked for presence and
                                                        // are not kept in the binding.
                                                        CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                        binding = new ActivityVendaPremiumBinding(rootLayout, buyButton,
                                                                layoutSemTesteGratis, layoutTesteGratis, topAppBar,
                                                                priceText, priceDescription);
                                                        setContentView(rootLayout);
                                                        setUpScreen();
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
        // getResourceName returns the full "package:type/entry" name, which makes the message
        // point at the exact view.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    private void setUpScreen() {
        preferences = new PrefsStore(this);
        binding.topAppBar.setNavigationOnClickListener(new PremiumClickListener(this, 0));
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        boolean connected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        if (!connected) {
            // Shows the "no connection" alert with the Material alert dialog theme.
            MaterialAlertDialogBuilder alertParams = new MaterialAlertDialogBuilder(this, 0);
            alertParams.setTitle(R.string.atencao);
            alertParams.setMessage(R.string.sem_conex_o_com_a_internet_verifique_sua_conex_o_e_tente_novamente);
            alertParams.setCancelable(true);
            PremiumExitListener premiumExitListener = new PremiumExitListener(this, 0);
            alertParams.setPositiveButton(R.string.entendi_alerta, premiumExitListener);
            alertParams.show();
            return;
        }
        // The "aguarde" text fills the price field while the billing connection is pending.
        binding.priceText.setText(R.string.aguarde);
        // Mode 2 is used for the first connection, and queryProducts reconnects with mode 1;
        // BillingSetupListener receives whichever value is passed.
        startBillingConnection(2);
        binding.buyButton.setOnClickListener(new PremiumClickListener(this, 1));
        // The handler is created only on the connected path, which is why onDestroy null-checks
        // it.
        handler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Asks for details of the "mensal_promotion" subscription, or starts a new connection in mode
     * 1 if the client is missing or not ready.
     */
    public final void queryProducts() {
        if (billingClient != null && billingClient.isReady()) {
            ArrayList productQueryList = new ArrayList<>();
            QueryProductDetailsParams.Product.Builder query = QueryProductDetailsParams.Product.newBuilder();
            query.setProductId("mensal_promotion");
            // "subs" is the Play Billing product type for subscriptions.
            query.setProductType("subs");
            productQueryList.add(query.build());
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(productQueryList);
            QueryProductDetailsParams params = paramsBuilder.build();
            // The result arrives asynchronously on a new BillingListener in mode 1, not on the
            // shared billingListener.
            billingClient.queryProductDetailsAsync(params, new BillingListener(this, 1));
            return;
        }
        startBillingConnection(1);
    }
    
    public final void startBillingConnection(int mode) {
        try {
            // A ready client is reused. A null or not-ready one is replaced by a freshly built
            // client.
            if (billingClient == null || !billingClient.isReady()) {
                BillingClient.Builder builder = BillingClient.newBuilder(this);
                builder.setListener(billingListener);
                builder.enablePendingPurchases();
                billingClient = builder.build();
            }
            // startConnection runs on every call, including when the existing client was already
            // ready.
            billingClient.startConnection(new BillingSetupListener((Object) this, mode));
        } catch (Exception e) {
            // Billing setup failures are ignored.
        }
    }

    /**
     * Handles one purchase in one of two ways: unacknowledged purchases are sent for
     * acknowledgement, and acknowledged ones unlock premium.
     */
    public final void handlePurchase(Purchase purchase) {
        // In this branch the premium flag is not written; the acknowledgement result goes to a
        // BillingListener in mode 3.
        if (!purchase.isAcknowledged()) {
            BillingListener acknowledgeListener = new BillingListener(this, 3);
            String purchaseToken = purchase.getPurchaseToken();
            // AcknowledgePurchaseParams needs a token, so a null token fails here before any
            // billing call is made.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken).build();
            // Uses billingClient without a readiness check, so it relies on the connection that
            // delivered the purchase.
            billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
        } else {
            // The flag is stored before the UI runnables are posted, so anything they trigger
            // already sees premium as true.
            preferences.putBoolean("premium", true);
            showPurchaseSuccess();
            runOnUiThread(new ScreenTaskWithArgument(14, this, "compra"));
            System.out.println("cai modal 3");
        }
    }

    public final void showPurchaseSuccess() {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise, so billing callbacks on other threads can call this.
        runOnUiThread(new PremiumPurchaseUiRunnable(this, 1));
    }
}
