package com.melbenia.batterytemperature.Premium;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import androidx.emoji2.text.a0_2;

import ca.b_2;
import ca.i_2;

import com.melbenia.batterytemperature.R;
import com.google.android.gms.tasks.Tasks;

import ads.PurchaseClickListener;
import ads.PurchaseListener;
import ads.TaskCompleteListener;

import app.listeners.PrefsStore;
import androidx.appcompat.app.AppCompatActivity;

import app.receiver.l_2;

import k8.h_2;

import m2.PurchaseViews;

import y2.d_2;
import y2.q_2;

public class PurchaseActivity extends AppCompatActivity {

    public d_2 billingManager;
    public PurchaseViews views;
    public PrefsStore preferences;
    public q_2 productDetails = null;

    public char firstChar;

    public char secondChar;
    public l_2 alertDialog;
    public l_2 exitDialog;
    public boolean purchasing = false;
    public String policyText;
    public String priceLabel;
    public String recurrenceText;
    public String productName;


    public int pendingCount;

    public final PurchaseListener purchaseCallback = new PurchaseListener(this);


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        views  = PurchaseViews.inflate(getLayoutInflater());
        setContentView(views.getRoot());

        views.header.titleLabel.setText(
                getString(R.string.fa_a_mais_e_proteja_sua_bateria).toUpperCase());

        Log.i("MyLog - Comprar", "oncreate");
        // Reset on every creation so no purchase counts as in progress when the screen first
        // shows.
        purchasing = false;
        views.policyLabel.setMovementMethod(LinkMovementMethod.getInstance());
        preferences = new PrefsStore(this);

        views.closeButton.setOnClickListener(new PurchaseClickListener(this, 0));


        // Remote config is configured before d() and a() are called, so the fetch runs with these
        // settings.
        b_2 firebaseRemoteConfig = ((i_2) h_2.d().b(i_2.class)).a();
        a0_2 configSetting = new a0_2();
        configSetting.a = 60L;
        configSetting.b = 7200L;
        Tasks.call(firebaseRemoteConfig.c, new z9.h_2(1, firebaseRemoteConfig, configSetting));
        firebaseRemoteConfig.d();


        // This activity-scoped listener is removed when the activity stops. Mode 0 is the variant
        // for this screen; the splash purchase screen uses 1.
        firebaseRemoteConfig.a().addOnCompleteListener(this, new TaskCompleteListener(this, firebaseRemoteConfig, 0));
        views.startTestButton.setOnClickListener(new PurchaseClickListener(this, 1));

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled. billingManager must already be set, because it is not
        // null-checked here.
        if (requestCode == 1) {
            billingManager.b();
            finish();
        }


    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // billingManager can still be null if the screen closes before billing is created.
        if (billingManager != null) {
            billingManager.b();
        }
    }
}
