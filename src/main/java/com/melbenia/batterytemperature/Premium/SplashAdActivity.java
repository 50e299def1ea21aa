/*
 * This interstitial splash screen first applies the package-name check. When AppUtils reports no
 * connection, it shows an offline row whose button is handled by ActionClickListener with selector
 * 8. Otherwise it requests a consent-info update with ConsentCallback as both callbacks. loadAd
 * arms a 40-second ScreenTask with selector 10 on a new Handler and starts an interstitial load
 * whose result goes to AdLoadCallback with selector 1. markAdLoaded records the load and opens
 * MainActivity while the app is in the foreground. Back and destroy both drop pending handler
 * work.
 */
package com.melbenia.batterytemperature.Premium;

import app.util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.tasks.ScreenTask;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.MultiDexApplication;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import ads.AdLoadCallback;
import ads.ConsentCallback;

import app.history.ActionClickListener;
import app.listeners.PrefsStore;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.ButtonRowViews;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.ump.ConsentInformation;

public class SplashAdActivity extends AppCompatActivity {

    public static final int initialState = 0;

    /**
     * Not changed in this class.
     */
    public int attempts = 0;
    public InterstitialAd interstitialAd;
    public Handler handler;
    public ConsentInformation consentInformation;
    public PrefsStore preferences;

    public ButtonRowViews views;

    /**
     * Set only by markAdLoaded. Nothing in this class reads it.
     */
    public boolean adLoaded = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = ButtonRowViews.inflate(getLayoutInflater());
        setContentView(views.getRoot());
        preferences = new PrefsStore(this);
        // Under another package name the screen closes at once.
        if(!getPackageName().equals("com.melbenia.batterytemperature")) {
            finish();
            return;
        }

        if (!AppUtils.isConnected(this)) {
            // Offline, the first row is hidden and the second shown. No consent request is made
            // and no ad is loaded on this path.
            views.firstRow.setVisibility(View.GONE);
            views.secondRow.setVisibility(View.VISIBLE);
            views.button.setOnClickListener(new ActionClickListener(this, 8));
        } else {
            ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
            // Marks the consent request as not for a user under the age of consent.
            builder.setTagForUnderAgeOfConsent(false);
            ConsentRequestParameters debugSettings = builder.build();
            consentInformation = UserMessagingPlatform.getConsentInformation(this);
            // Success and failure each go to a separate ConsentCallback holding this activity.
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
        // MainActivity is started only when MultiDexApplication.appInForeground is true. This
        // screen is not finished here.
        if (MultiDexApplication.appInForeground) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    public final void loadAd() {
        System.out.println("teste splashad: loadad");
        handler = new Handler();
        // 40000 ms is 40 seconds. Nothing here cancels the task after a successful load, so it
        // fires unless back or destroy removes it first.
        handler.postDelayed(new ScreenTask(this, 10), 40000);
        AdRequest.Builder debugGeography = new AdRequest.Builder();


        // The load is asynchronous, and its outcome is delivered to AdLoadCallback with selector
        // 1.
        InterstitialAd.load(this, "", debugGeography.build(), new AdLoadCallback(this, 1));
    }

    @Override
    public final void onBackPressed() {
        if (handler != null) {
            // Pending work is removed before super, so the 40-second task cannot fire after the
            // user leaves.
            handler.removeCallbacksAndMessages(null);
        }
        // Drops the reference to any loaded ad before leaving.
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
            // The saved state is emptied, and any exception from clear is ignored.
            outState.clear();
        } catch (Exception e) {
            // Ignore
        }
    }
}
