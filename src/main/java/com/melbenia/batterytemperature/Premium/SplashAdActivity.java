package com.melbenia.batterytemperature.Premium;

import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.activity.k_2;

import com.bumptech.glide.manager.t_2;
import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MultiDexApplication;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import ads.AdLoadCallback;
import ads.ConsentCallback;

import app.history.ActionClickListener;
import app.listeners.PrefsStore;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.ButtonRowViews;

import g5.a_2;

import g8.g_2;

import t4.h_2;

public class SplashAdActivity extends AppCompatActivity {

    public int attempts = 0;
    public a_2 interstitialAd;
    public Handler handler;
    public zzj consentInformation;
    public PrefsStore preferences;

    public ButtonRowViews views;

    public boolean adLoaded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = ButtonRowViews.inflate(getLayoutInflater());
        setContentView(views.getRoot());
        preferences = new PrefsStore(this);
        // There is no return after finish(), so the rest of onCreate still runs.
        if(!getPackageName().equals("com.melbenia.batterytemperature")) {
            finish();
        }

        // If AppUtils.J is false, the retry row replaces the first row and no consent or ad
        // request is made.
        if (!AppUtils.isConnected(this)) {
            views.firstRow.setVisibility(View.GONE);
            views.secondRow.setVisibility(View.VISIBLE);
            views.button.setOnClickListener(new ActionClickListener(this, 8));
        } else {
            t_2 builder = new t_2(4);
            builder.b = false;
            g_2 debugSettings = new g_2(builder);
            consentInformation = zza.zza(this).zzb();
            consentInformation.requestConsentInfoUpdate(
                    this,
                    debugSettings,
                    new ConsentCallback(this),
                    new ConsentCallback(this)
            );
        }
    }

    public final void markAdLoaded() {

        adLoaded = true;
        // MainActivity is started only when MultiDexApplication.c is true. This screen is not
        // finished here.
        if (MultiDexApplication.c) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    public final void loadAd() {
        System.out.println("teste splashad: loadad");
        handler = new Handler();
        // The posted task runs after 40000 ms (40 s) unless onBackPressed or onDestroy removes it
        // first.
        handler.postDelayed(new k_2(this, 10), 40000);
        t4.g_2 debugGeography = new t4.g_2(4);


        a_2.load(this, "", new h_2(debugGeography), new AdLoadCallback(this, 1));
    }

    @Override
    public final void onBackPressed() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The loaded ad reference is dropped along with the pending task when leaving by back.
        interstitialAd = null;
        super.onBackPressed();

    }

    @Override
    public final void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.clear();
        } catch (Exception e) {
            // Ignore
        }
    }
}
