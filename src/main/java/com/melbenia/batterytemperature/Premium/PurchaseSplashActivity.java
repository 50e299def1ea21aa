package com.melbenia.batterytemperature.Premium;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import androidx.emoji2.text.a0_2;

import ca.b_2;
import ca.i_2;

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
import app.receiver.AlertParams;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.DialogViews;

import app.receiver.l_2;

import k8.h_2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import y2.d_2;
import y2.q_2;

public class PurchaseSplashActivity extends AppCompatActivity {

    public d_2 billingManager;
    public DialogViews views;
    public PrefsStore preferences;
    public q_2 productDetails = null;

    public char firstChar;

    public char secondChar;
    public l_2 alertDialog;
    public l_2 exitDialog;
    public boolean purchasing = false;
    public final PurchaseUpdateListener purchaseCallback = new PurchaseUpdateListener(this);

    public String policyText;
    public String priceLabel;
    public String recurrenceText;
    public String productName;
    public int pendingCount;


    // Confirmed exit from the dialog: close it and leave the screen
    public static void exitAfterConfirm(PurchaseSplashActivity activity, DialogInterface dialog) {
        dialog.dismiss();
        // Goes straight to the base back handling and skips this class's override, which would
        // open the dialog again.
        activity.callSuperOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        views = DialogViews.inflate(getLayoutInflater());
        setContentView(views.getRoot());

        purchasing = false;
        Log.i("MyLog - ComprarSplash", "oncreate");
        views.titleLabel.setMovementMethod(LinkMovementMethod.getInstance());
        preferences = new PrefsStore(this);


        b_2 firebaseRemoteConfig = ((i_2) h_2.d().b(i_2.class)).a();
        a0_2 configSetting = new a0_2();
        configSetting.a = 60L;
        configSetting.b = 7200L;
        Tasks.call(firebaseRemoteConfig.c, new z9.h_2(1, firebaseRemoteConfig, configSetting));
        firebaseRemoteConfig.d();


        // Mode 1 of the shared completion listener; PurchaseActivity uses mode 0.
        firebaseRemoteConfig.a().addOnCompleteListener(this, new TaskCompleteListener(this, firebaseRemoteConfig, 1));

        // Codes 0 and 1 tell the two buttons apart inside the same listener class.
        views.secondButton.setOnClickListener(new BuyButtonClickListener(this, 0));

        views.fourthButton.setOnClickListener(new BuyButtonClickListener(this, 1));

    }


    @Override
    public final void onBackPressed() {

        // Back does not leave at once. It opens a confirmation dialog, and the screen only closes
        // from that dialog's buttons.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);

        builder.n(R.string.tem_certeza_que_deseja_sair);


        AlertParams params = (AlertParams) builder.b;
        // The negative button's text and listener are set directly on the builder's params.
        params.k = params.a.getText(R.string.nao);
        params.l = new DismissDialogListener(24);


        builder.q(R.string.sim, new SplashDialogClickListener(this, 0));
        Dialog dialog = builder.g();

        // Add background to dialog
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        dialog.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        int EXTERNAL_APP_REQUEST_CODE = 1;

        if (requestCode == EXTERNAL_APP_REQUEST_CODE) {
            // Billing is released before moving on to MainActivity, and this screen is then
            // closed.
            billingManager.b();

            startActivity(new Intent(this, MainActivity.class));
            finish();
        }


    }

    public final void goToSplashAd() {
        // Billing is released whether or not the next screen is started below.
        if (billingManager != null) {
            billingManager.b();
        }

        // SplashAdActivity opens only when MultiDexApplication.c is true. Otherwise this screen
        // stays open with billing already released.
        if (MultiDexApplication.c) {

            startActivity(new Intent(this, SplashAdActivity.class));
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            billingManager.b();
        }
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
