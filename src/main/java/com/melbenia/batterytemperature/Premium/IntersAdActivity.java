/*
 * On creation, this activity inflates its binding layout and creates a PrefsStore and a
 * TrialManager. It then asks the User Messaging Platform for a consent-info update, with a new
 * ConsentInfoListener as both the success and the failure callback. loadInterstitialAd is public
 * and is not called in this class. It creates the Handler and starts an interstitial load whose
 * result arrives in AdLoadCallback with selector 0. Back returns a cancelled result. Destroy drops
 * pending handler work, and saved state is emptied so a recreated screen restores nothing.
 */
package com.melbenia.batterytemperature.Premium;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.melbenia.batterytemperature.databinding.ActivityIntersAdBinding;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import ads.AdLoadCallback;
import ads.ConsentInfoListener;

import app.listeners.PrefsStore;
import app.listeners.TrialManager;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.ump.ConsentInformation;

public class IntersAdActivity extends AppCompatActivity {

    public int attempts = 0;
    public InterstitialAd interstitialAd;
    public Handler handler;
    public ConsentInformation consentInformation;
    public TrialManager adHelper;
    public PrefsStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs AppCompat's view factory on the layout inflater before super.onCreate and
        // before the binding is inflated, so the binding's widgets are created through that
        // factory.
        getDelegate().installViewFactory();
        super.onCreate(savedInstanceState);
        ActivityIntersAdBinding binding = ActivityIntersAdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new PrefsStore(this);
        adHelper = new TrialManager(this, 2);


        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();

        // Marks the consent request as not for a user under the age of consent.
        builder.setTagForUnderAgeOfConsent(false);

        ConsentRequestParameters debugSettings = builder.build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Either outcome of the update lands in a ConsentInfoListener. Each is a separate instance
        // holding this activity.
        consentInformation.requestConsentInfoUpdate(
                this,
                debugSettings,
                new ConsentInfoListener(this),
                new ConsentInfoListener(this)
        );


    }

    public final void loadInterstitialAd() {
        System.out.println("teste splashad: loadad");
        // Each call creates a new Handler on the calling thread's looper and replaces the previous
        // one. onDestroy clears only the latest one.
        handler = new Handler();

        AdRequest.Builder debugGeography = new AdRequest.Builder();


        // The load is asynchronous. This method returns before any ad is ready, and the outcome is
        // delivered to AdLoadCallback with selector 0.
        InterstitialAd.load(this, "", debugGeography.build(), new AdLoadCallback(this, 0));
    }

    @Override
    public final void onBackPressed() {
        // Whichever activity started this one for a result receives RESULT_CANCELED before the
        // screen closes.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Clearing after super discards the view and fragment state the framework just saved,
            // so a recreated activity starts empty. Any exception from clear is swallowed.
            outState.clear();
        } catch (Exception e) {
            // Ignore
        }
    }
}
