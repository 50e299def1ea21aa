package com.melbenia.batterytemperature;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.history.ActionClickListener;
import app.history.DialogDismissListener;
import app.listeners.PrefsStore;

/**
 * Asks for the notification permission after the free-monitoring intro. The button requests it
 * (ActionClickListener kind 1) until it has been denied twice, then only offers the settings
 * dialog. Once the permission is granted, here or in the system settings, MainActivity opens.
 */
public class CheckPermissionActivity extends AppCompatActivity {

    public static final int PERMISSION_ID = 0;

    public PrefsStore prefs;
    public ActivityResultLauncher<String> permissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_permission);
        prefs = new PrefsStore(this);

        permissions = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean granted) {
                        if (granted) {
                            openMain();
                        } else {
                            // The count decides whether the next tap asks the system again.
                            prefs.putInt(prefs.getInt("count_permissao_negada") + 1, "count_permissao_negada");
                            showSettingsDialog();
                        }
                    }
                });

        findViewById(R.id.btn_permitir_notificacoes).setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the system settings with notifications allowed (a grant from the request has
        // already finished this screen).
        if (!isFinishing() && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            openMain();
        }
    }

    public final void showSettingsDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, 0);
        builder.setTitle(R.string.permissao_de_notificacao_necessaria);
        builder.setMessage(R.string.para_receber_os_alertas_da_bateria_permita_as_notificacoes_nas_configuracoes_do_aplicativo);
        builder.setPositiveButton(R.string.abrir_configuracoes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName()));
            }
        });
        builder.setNegativeButton(R.string.agora_nao, new DialogDismissListener(5));
        builder.setCancelable(true);
        builder.show();
    }

    public final void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
