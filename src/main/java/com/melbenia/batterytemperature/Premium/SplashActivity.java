/*
 * This launch router inflates its layout and opens PrefsStore, then closes at once under another
 * package name. Otherwise it performs a one-time reset of stored preferences and picks the next
 * screen from stored flags. It finishes itself on both the package-check path and the routing
 * path. Before verificou_data_instalacao is set, it measures whole days since first install, and
 * more than two days plus any of five alert or setup flags turns classic mode on. Premium users go
 * to the free-monitoring start or MainActivity. Everyone else goes to VendaActivity_01 or
 * onboarding.
 */
package com.melbenia.batterytemperature.Premium;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.melbenia.batterytemperature.MainActivity;
import com.melbenia.batterytemperature.Onboarding.OnboardingActivity;
import com.melbenia.batterytemperature.StartMonitoramentoGratisActivity;
import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;
import com.melbenia.batterytemperature.databinding.ActivitySplashBinding;

import app.listeners.PrefsStore;
import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {

    public PrefsStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = new PrefsStore(this);
        Log.i("MyLog - Splash", "oncreate");

        if (!getPackageName().equals("com.melbenia.batterytemperature")) {
            finish();
            return;
        }

        System.out.println("Debug caiu splash activity");

        long installTime;
        long currentTime;

        boolean novo_classic_mode = false;
        // Once the reset below has run, this flag is true, so the install-age check happens only
        // on runs before the reset.
        if(!preferences.getBoolean("verificou_data_instalacao")) {

            try {
                PackageManager packageManager = getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                installTime = packageInfo.firstInstallTime;
                currentTime = System.currentTimeMillis();

                long diff = currentTime - installTime;
                // toDays truncates. 3 days 5 hours gives 3, which passes the check below; 2 days
                // 23 hours gives 2, which does not.
                long daysDiff = TimeUnit.MILLISECONDS.toDays(diff); // Convert difference to days

                // Check if the difference is more than 2 days
                if (daysDiff > 2) {

                    // Any one of these five flags is enough; without one, an older install still
                    // gets classic mode false.
                    if(preferences.getBoolean("alerta_temperatura") || preferences.getBoolean("alerta_saude") || preferences.getBoolean("alerta_descarga") || preferences.getBoolean("alerta_carga") || preferences.getBoolean("setado_valores_iniciais")) {
                        novo_classic_mode = true;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package info cannot be read, the error is printed and classic mode stays
                // false.
                e.printStackTrace();
            }
        }

        if(!preferences.getBoolean("limpou_todos_os_dados")) {
            // The store is cleared first so the three values written next survive. Every other
            // flag, premium and onboarding_completed included, is removed.
            preferences.prefs.edit().clear().apply();
            preferences.putBoolean2("classic_mode", novo_classic_mode);
            preferences.putBoolean2("verificou_data_instalacao", true);
            preferences.putBoolean2("limpou_todos_os_dados", true);
        }


        // These reads run after any reset above, so on the clearing run they see the emptied
        // store.
        if(preferences.getBoolean("premium")) {

            if(!preferences.getBoolean("tutorial_inicial_finished")) {
                startActivity(new Intent(this, StartMonitoramentoGratisActivity.class));
            }else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }else {

            if(preferences.getBoolean("onboarding_completed")) {
                // The extra "tipo" with value "splash_first_open" tells VendaActivity_01 which
                // path opened it.
                startActivity(new Intent(this, VendaActivity_01.class).putExtra("tipo", "splash_first_open"));
            }else {
                startActivity(new Intent(this, OnboardingActivity.class));
            }

        }

        // Reached on every path that passed the package check, so this splash never stays on the
        // back stack.
        finish();

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Dropping the saved state means a recreated splash restores nothing and runs its
            // routing again from the stored flags.
            outState.clear();
        } catch (Exception e) {
            // Ignore
        }
    }
}
