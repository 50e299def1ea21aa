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

import androidx.activity.p_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import theme.ThemeOverlay;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.d_2;
import com.google.android.material.appbar.MaterialToolbar;

import ui.ActivityVendaPremiumBinding;
import ui.ShapeAppearanceBuilder;

import androidx.appcompat.app.AppCompatActivity;
import app.receiver.AlertParams;
import app.AppAlertDialog;
import app.BillingSetupListener;

import java.util.ArrayList;

import wrapper.ThemeContextWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import checks.ThemeChecks;

import app.listeners.PrefsStore;
import app.listeners.PremiumClickListener;
import app.listeners.PremiumExitListener;
import app.listeners.BillingListener;
import app.listeners.PremiumPurchaseUiRunnable;

import shape.BackgroundShapeDrawable;

import billing.BillingConnection;
import billing.BillingClientBuilder;
import billing.ProductInfo;
import billing.ProductQueryBuilder;
import billing.ProductQueryParams;
import billing.AcknowledgeParams;

import attrs.ThemeResolver;
import colors.ColorResolver;
import styleable.StyleableAttrs;
import query.ProductQueryParamsBuilder;

public class VendaPremiumActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;
    public ActivityVendaPremiumBinding binding;
    public BillingConnection billingClient;
    public ProductInfo productDetails;
    public PrefsStore preferences;
    public AppAlertDialog alertDialog;
    public Handler handler;
    public int state;
    public boolean loaded;
    public final BillingListener billingListener = new BillingListener(this, 0);

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
        if (handler != null) {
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
        int missingId = R.id.btn_comprar;
        Button buyButton = (Button) d_2.l(root, R.id.btn_comprar);
        if (buyButton != null) {
            missingId = R.id.card;
            if (d_2.l(root, R.id.card) != null) {
                missingId = R.id.layout_sem_teste_gratis;
                LinearLayout layoutSemTesteGratis = (LinearLayout) d_2.l(root, R.id.layout_sem_teste_gratis);
                if (layoutSemTesteGratis != null) {
                    missingId = R.id.layout_teste_gratis;
                    LinearLayout layoutTesteGratis = (LinearLayout) d_2.l(root, R.id.layout_teste_gratis);
                    if (layoutTesteGratis != null) {
                        missingId = R.id.loading_lista_detalhes;
                        if (d_2.l(root, R.id.loading_lista_detalhes) != null) {
                            missingId = R.id.noItems;
                            if (d_2.l(root, R.id.noItems) != null) {
                                missingId = R.id.topAppBar;
                                MaterialToolbar topAppBar = (MaterialToolbar) d_2.l(root, R.id.topAppBar);
                                if (topAppBar != null) {
                                    missingId = R.id.txt_gratuito;
                                    if (d_2.l(root, R.id.txt_gratuito) != null) {
                                        missingId = R.id.txtPolitica;
                                        if (d_2.l(root, R.id.txtPolitica) != null) {
                                            missingId = R.id.txt_preco;
                                            TextView priceText = (TextView) d_2.l(root, R.id.txt_preco);
                                            if (priceText != null) {
                                                missingId = R.id.txt_preco_descricao;
                                                TextView priceDescription = (TextView) d_2.l(root,
                                                        R.id.txt_preco_descricao);
                                                if (priceDescription != null) {
                                                    missingId = R.id.txtRecorrencia;
                                                    if (d_2.l(root, R.id.txtRecorrencia) != null) {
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
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    private void setUpScreen() {
        preferences = new PrefsStore(this);
        binding.topAppBar.setNavigationOnClickListener(new PremiumClickListener(this, 0));
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        if (!connected) {
            // Prepares the "no connection" alert parameters with the Material alert dialog theme.
            TypedValue dialogThemeValue = ThemeResolver.resolveAttr(this, R.attr.materialAlertDialogTheme);
            int dialogTheme;
            if (dialogThemeValue == null) {
                dialogTheme = 0;
            } else {
                dialogTheme = dialogThemeValue.data;
            }
            Context context = ThemeOverlay.wrap(this, null, R.attr.alertDialogStyle,
                    R.style.MaterialAlertDialog_MaterialComponents);
            if (dialogTheme != 0) {
                context = new ThemeContextWrapper(context, dialogTheme);
            }
            TypedValue themeValue = ThemeResolver.resolveAttr(this, R.attr.materialAlertDialogTheme);
            int resolvedTheme = AppAlertDialog.resolveDialogTheme(context, themeValue == null ? 0 : themeValue.data);
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resolvedTheme);
            AlertParams alertParams = new AlertParams(themedContext);
            Context dialogContext = alertParams.context;
            Resources.Theme theme = dialogContext.getTheme();
            int[] dialogAttrs = StyleableAttrs.MATERIAL_ALERT_DIALOG;
            int[] textAppearanceAttrs = new int[0];
            ThemeChecks.checkCompatibleTheme(dialogContext, null, R.attr.alertDialogStyle,
                    R.style.MaterialAlertDialog_MaterialComponents);
            ThemeChecks.checkTextAppearance(dialogContext, null, dialogAttrs, R.attr.alertDialogStyle,
                    R.style.MaterialAlertDialog_MaterialComponents, textAppearanceAttrs);
            TypedArray insets = dialogContext.obtainStyledAttributes(null, dialogAttrs, R.attr.alertDialogStyle,
                    R.style.MaterialAlertDialog_MaterialComponents);
            int insetStart = insets.getDimensionPixelSize(2, dialogContext.getResources()
                    .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
            int insetTop = insets.getDimensionPixelSize(3, dialogContext.getResources()
                    .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
            int insetEnd = insets.getDimensionPixelSize(1, dialogContext.getResources()
                    .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
            int insetBottom = insets.getDimensionPixelSize(0, dialogContext.getResources()
                    .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
            insets.recycle();
            // Right-to-left layouts swap the start and end insets.
            if (dialogContext.getResources().getConfiguration().getLayoutDirection() == 1) {
                int swap = insetEnd;
                insetEnd = insetStart;
                insetStart = swap;
            }
            new Rect(insetStart, insetTop, insetEnd, insetBottom);
            int surfaceColor = ColorResolver.getColor(dialogContext, R.attr.colorSurface,
                    MaterialAlertDialogBuilder.class.getCanonicalName());
            TypedArray colors = dialogContext.obtainStyledAttributes(null, dialogAttrs, R.attr.alertDialogStyle,
                    R.style.MaterialAlertDialog_MaterialComponents);
            int backgroundColor = colors.getColor(4, surfaceColor);
            colors.recycle();
            BackgroundShapeDrawable background = new BackgroundShapeDrawable(dialogContext, null,
                    R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
            background.initializeElevationOverlay(dialogContext);
            background.setFillColor(ColorStateList.valueOf(backgroundColor));
            if (Build.VERSION.SDK_INT >= 28) {
                TypedValue cornerValue = new TypedValue();
                theme.resolveAttribute(android.R.attr.dialogCornerRadius, cornerValue, true);
                float cornerRadius = cornerValue.getDimension(dialogContext.getResources().getDisplayMetrics());
                if (cornerValue.type == 5 && cornerRadius >= 0.0F) {
                    ShapeAppearanceBuilder shapeBuilder = background.drawableState.shapeAppearanceModel.toBuilder();
                    shapeBuilder.setAllCorners(cornerRadius);
                    background.setShapeAppearanceModel(shapeBuilder.build());
                }
            }
            alertParams.title = dialogContext.getText(R.string.atencao);
            alertParams.message = dialogContext.getText(R.string.sem_conex_o_com_a_internet_verifique_sua_conex_o_e_tente_novamente);
            alertParams.cancelable = true;
            PremiumExitListener premiumExitListener = new PremiumExitListener(this, 0);
            alertParams.positiveButtonText = dialogContext.getText(R.string.entendi_alerta);
            alertParams.positiveButtonListener = premiumExitListener;
            return;
        }
        binding.priceText.setText(R.string.aguarde);
        startBillingConnection(2);
        binding.buyButton.setOnClickListener(new PremiumClickListener(this, 1));
        handler = new Handler(Looper.getMainLooper());
    }
    
    public final void queryProducts() {
        if (billingClient != null && billingClient.isReady()) {
            ArrayList productQueryList = new ArrayList<>();
            ProductQueryBuilder query = new ProductQueryBuilder();
            query.productId = "mensal_promotion";
            query.productType = "subs";
            productQueryList.add(query.build());
            ProductQueryParamsBuilder paramsBuilder = new ProductQueryParamsBuilder();
            paramsBuilder.setProductList(productQueryList);
            ProductQueryParams params = paramsBuilder.build();
            billingClient.queryProductDetailsAsync(params, new BillingListener(this, 1));
            return;
        }
        startBillingConnection(1);
    }
    
    public final void startBillingConnection(int mode) {
        try {
            if (billingClient == null || !billingClient.isReady()) {
                BillingClientBuilder builder = new BillingClientBuilder(this);
                builder.purchasesListener = billingListener;
                builder.enablePendingPurchases();
                billingClient = builder.build();
            }
            billingClient.startConnection(new BillingSetupListener((Object) this, mode));
        } catch (Exception e) {
            // Billing setup failures are ignored.
        }
    }

    public final void handlePurchase(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            BillingListener acknowledgeListener = new BillingListener(this, 3);
            String purchaseToken = purchase.getPurchaseToken();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgeParams acknowledgeParams = new AcknowledgeParams(0);
            acknowledgeParams.purchaseToken = purchaseToken;
            billingClient.acknowledgePurchase(acknowledgeParams, acknowledgeListener);
        } else {
            preferences.putBoolean("premium", true);
            updatePremiumUi();
            runOnUiThread(new p_2(14, this, "compra"));
            System.out.println("cai modal 3");
        }
    }

    public final void updatePremiumUi() {
        runOnUiThread(new PremiumPurchaseUiRunnable(this, 1));
    }
}
