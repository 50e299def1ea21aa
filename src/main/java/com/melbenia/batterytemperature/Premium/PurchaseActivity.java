/*
 * This purchase screen builds its views from PurchaseViews and shows the header title in upper
 * case. It makes links in the policy text tappable and wires the close and start-test buttons to
 * PurchaseClickListener with selectors 0 and 1. It also configures Firebase Remote Config and
 * fetches and activates it. Completion goes to a TaskCompleteListener with selector 0 that is tied
 * to this activity. billingManager is not assigned in this class. The billing connection is ended
 * when request code 1 returns and again on destroy.
 */
package com.melbenia.batterytemperature.Premium;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.android.billingclient.api.BillingClient;

import com.melbenia.batterytemperature.R;
import com.google.android.gms.tasks.Tasks;

import ads.PurchaseClickListener;
import ads.PurchaseListener;
import ads.TaskCompleteListener;

import app.listeners.PrefsStore;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.app.AlertDialog;


import app.ui.PurchaseViews;

import com.android.billingclient.api.ProductDetails;

public class PurchaseActivity extends AppCompatActivity {

    public BillingClient billingManager;
    public PurchaseViews views;
    public PrefsStore preferences;
    public ProductDetails productDetails = null;

    public char firstChar;

    public char secondChar;
    public AlertDialog alertDialog;
    public AlertDialog successDialog;
    public boolean purchasing = false;
    public String policyText;
    public String priceLabel;
    public String recurrenceText;
    public String productName;


    public int pendingCount;

    /**
     * Built from this activity during field initialisation, so it exists before onCreate runs and
     * stays the same object for the activity's lifetime.
     */
    public final PurchaseListener purchaseCallback = new PurchaseListener(this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        views  = PurchaseViews.inflate(getLayoutInflater());
        setContentView(views.getRoot());

        views.header.titleLabel.setText(
                getString(R.string.fa_a_mais_e_proteja_sua_bateria).toUpperCase());

        Log.i("MyLog - Comprar", "oncreate");
        // Reset on every creation, including recreation after a configuration change.
        purchasing = false;
        views.policyLabel.setMovementMethod(LinkMovementMethod.getInstance());
        preferences = new PrefsStore(this);

        views.closeButton.setOnClickListener(new PurchaseClickListener(this, 0));


        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSetting = new FirebaseRemoteConfigSettings.Builder();
        // Fetches time out after 60 seconds.
        configSetting.setFetchTimeoutInSeconds(60L);
        // Cached values count as fresh for 7200 seconds, two hours, so a fetch inside that window
        // is served from the cache.
        configSetting.setMinimumFetchIntervalInSeconds(7200L);
        firebaseRemoteConfig.setConfigSettingsAsync(configSetting.build());
        // This fetch only downloads values. fetchAndActivate below starts its own fetch and also
        // activates the result.
        firebaseRemoteConfig.fetch();


        // Registering with this activity removes the listener when the activity stops, so a
        // completion after that is not delivered here.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new TaskCompleteListener(this, firebaseRemoteConfig, 0));
        views.startTestButton.setOnClickListener(new PurchaseClickListener(this, 1));

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 ends billing and closes the screen. Other codes do nothing beyond
        // super.
        if (requestCode == 1) {
            // Called without a null check, so billingManager must already be set when a result
            // with code 1 arrives.
            billingManager.endConnection();
            finish();
        }


    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped when no billing client was ever created.
        if (billingManager != null) {
            billingManager.endConnection();
        }
    }
}
