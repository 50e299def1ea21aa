/*
 * Sets up the hidden developer screen. onCreate inflates the layout and opens a PrefsStore. It
 * then gives each of six buttons its own DevToolsClickListener, built from this activity and a
 * code from 0 to 5, and gives the layout RadioGroup a LayoutTypeListener.
 */
package com.melbenia.batterytemperature;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DevToolsClickListener;
import app.listeners.LayoutTypeListener;
import app.listeners.PrefsStore;

/**
 * Hidden developer screen: test flags ("t_*" prefs), trial reset, opening the sales screen and the
 * sales layout choice (A to D).
 */
public class RecursosEspeciaisDevActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Assigned in onCreate before any listener is attached, so the field is set by the time the
     * first click or radio change can arrive.
     */
    public PrefsStore preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recursos_especiais_dev);
        preferences = new PrefsStore(this);

        // The code passed with the activity, 0 to 5, is the only thing that tells the six
        // listeners apart, so each button must stay paired with its code.
        findViewById(R.id.btn_habilitar_layout_venda).setOnClickListener(new DevToolsClickListener(this, 0));
        findViewById(R.id.btn_modo_teste).setOnClickListener(new DevToolsClickListener(this, 1));
        findViewById(R.id.btn_resetar_limitado).setOnClickListener(new DevToolsClickListener(this, 2));
        findViewById(R.id.btn_forcar_limitado).setOnClickListener(new DevToolsClickListener(this, 3));
        findViewById(R.id.btn_abrir_venda).setOnClickListener(new DevToolsClickListener(this, 4));
        findViewById(R.id.btn_limpar).setOnClickListener(new DevToolsClickListener(this, 5));
        ((RadioGroup) findViewById(R.id.radioGroupLayout)).setOnCheckedChangeListener(new LayoutTypeListener(this));
    }
}
