package com.melbenia.batterytemperature.Premium;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.bumptech.glide.manager.t_2;
import com.melbenia.batterytemperature.databinding.ActivityIntersAdBinding;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;

import ads.AdLoadCallback;
import ads.ConsentInfoListener;

import app.listeners.PrefsStore;
import app.listeners.TrialManager;
import androidx.appcompat.app.AppCompatActivity;

import g5.a_2;

import g8.g_2;

import t4.h_2;

public class IntersAdActivity extends AppCompatActivity {

    public int attempts = 0;
    public a_2 interstitialAd;
    public Handler handler;
    public zzj consentInformation;
    public TrialManager adHelper;
    public PrefsStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // s().l() runs before super.onCreate, so its effect is in place before the base activity
        // sets up.
        s().l();
        super.onCreate(savedInstanceState);
        ActivityIntersAdBinding binding = ActivityIntersAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new PrefsStore(this);
        adHelper = new TrialManager(this, 2);


        t_2 builder = new t_2(4);

        builder.b = false;

        g_2 debugSettings = new g_2(builder);
        consentInformation = zza.zza(this).zzb();
        // Consent info is requested on every creation. The same listener class is passed as both
        // the success and the failure callback.
        consentInformation.requestConsentInfoUpdate(
                this,
                debugSettings,
                new ConsentInfoListener(this),
                new ConsentInfoListener(this)
        );


    }

    public final void loadInterstitialAd() {
        System.out.println("teste splashad: loadad");
        // The handler is kept in a field so onDestroy can drop anything later posted to it.
        handler = new Handler();

        t4.g_2 debugGeography = new t4.g_2(4);


        a_2.load(this, "", new h_2(debugGeography), new AdLoadCallback(this, 0));
    }

    @Override
    public final void onBackPressed() {
        // Leaving with back reports a cancelled result to the caller.
        setResult(Activity.RESULT_CANCELED);
        finish();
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
            // The saved state is emptied so nothing comes back on recreation. Failures while
            // clearing are ignored.
            outState.clear();
        } catch (Exception e) {
            // Ignore
        }
    }
}
