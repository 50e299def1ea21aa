/*
 * This splash-style purchase screen inflates its binding and makes links in the title tappable. It
 * configures and fetches Firebase Remote Config, with completion handled by a TaskCompleteListener
 * with selector 1, and wires secondButton and fourthButton to BuyButtonClickListener with
 * selectors 0 and 1. Back does not leave at once: it opens a confirmation dialog, and
 * exitAfterConfirm dismisses a dialog and then runs the framework's back handling. goToSplashAd
 * and onActivityResult both end billing before moving on, to SplashAdActivity or MainActivity.
 * billingManager is not assigned in this class.
 */
package com.melbenia.batterytemperature.Premium;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.android.billingclient.api.BillingClient;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MultiDexApplication;
import com.melbenia.batterytemperature.R;
import com.google.android.gms.tasks.Tasks;

import ads.BuyButtonClickListener;
import ads.PurchaseUpdateListener;
import ads.SplashDialogClickListener;
import ads.TaskCompleteListener;

import app.listeners.DismissDialogListener;
import app.listeners.PrefsStore;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.melbenia.batterytemperature.databinding.ActivityPurchaseSplashBinding;

import com.android.billingclient.api.ProductDetails;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;


public class PurchaseSplashActivity extends AppCompatActivity {

    public BillingClient billingManager;
    public ActivityPurchaseSplashBinding views;
    public PrefsStore preferences;
    public ProductDetails productDetails = null;

    public char firstChar;

    public char secondChar;
    public AlertDialog alertDialog;
    public AlertDialog successDialog;
    public boolean purchasing = false;
    /**
     * Constructed with this activity while fields are initialised, before onCreate runs.
     */
    public final PurchaseUpdateListener purchaseCallback = new PurchaseUpdateListener(this);

    public String policyText;
    public String priceLabel;
    public String recurrenceText;
    public String productName;
    public int pendingCount;


    // Confirmed exit from the dialog: close it and leave the screen
    public static void exitAfterConfirm(PurchaseSplashActivity activity, DialogInterface dialog) {
        // The dialog is dismissed first, so it is gone before the activity leaves.
        dialog.dismiss();
        // Calling onBackPressed here would reach the override below and open another confirmation
        // dialog. The private helper runs the superclass version instead.
        activity.callSuperOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        views = ActivityPurchaseSplashBinding.inflate(getLayoutInflater());
        setContentView(views.getRoot());

        // Reset on every creation, including recreation.
        purchasing = false;
        Log.i("MyLog - ComprarSplash", "oncreate");
        views.titleLabel.setMovementMethod(LinkMovementMethod.getInstance());
        preferences = new PrefsStore(this);


        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSetting = new FirebaseRemoteConfigSettings.Builder();
        // Fetches time out after 60 seconds.
        configSetting.setFetchTimeoutInSeconds(60L);
        // Values fetched within the last 7200 seconds, two hours, are reused from the cache.
        configSetting.setMinimumFetchIntervalInSeconds(7200L);
        firebaseRemoteConfig.setConfigSettingsAsync(configSetting.build());
        firebaseRemoteConfig.fetch();


        // Registering with this activity removes the listener when the activity stops.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new TaskCompleteListener(this, firebaseRemoteConfig, 1));

        views.secondButton.setOnClickListener(new BuyButtonClickListener(this, 0));

        views.fourthButton.setOnClickListener(new BuyButtonClickListener(this, 1));

    }


    @Override
    public final void onBackPressed() {

        // An override theme of 0 keeps the dialog on the theme resolved from this activity.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);

        builder.setMessage(R.string.tem_certeza_que_deseja_sair);



        // The negative button only closes this dialog.
        builder.setNegativeButton(R.string.nao, new DismissDialogListener(24));


        // The yes button is handled by SplashDialogClickListener, which is given this activity and
        // selector 0.
        builder.setPositiveButton(R.string.sim, new SplashDialogClickListener(this, 0));
        Dialog dialog = builder.create();

        // Add background to dialog
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 ends billing, opens MainActivity and closes this screen. Other codes
        // are ignored after super.
        int EXTERNAL_APP_REQUEST_CODE = 1;

        if (requestCode == EXTERNAL_APP_REQUEST_CODE) {
            // No null check here, so billingManager must be set before a result with code 1 can
            // arrive.
            billingManager.endConnection();

            startActivity(new Intent(this, MainActivity.class));
            finish();
        }


    }

    public final void goToSplashAd() {
        // Billing is released before the foreground check, so it is ended even when no navigation
        // follows.
        if (billingManager != null) {
            billingManager.endConnection();
        }

        // SplashAdActivity opens only when MultiDexApplication.appInForeground is true. Otherwise
        // this screen stays open with billing already released.
        if (MultiDexApplication.appInForeground) {

            startActivity(new Intent(this, SplashAdActivity.class));
            // Finishing removes this screen from the back stack, so back from SplashAdActivity
            // does not return here.
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Can run after goToSplashAd or onActivityResult has already ended the connection, so
        // endConnection may be called more than once.
        if (billingManager != null) {
            billingManager.endConnection();
        }
    }

    private void callSuperOnBackPressed() {
        // Runs AppCompatActivity's back handling, which finishes the activity when no other back
        // callback intercepts it.
        super.onBackPressed();
    }
}
