package com.melbenia.batterytemperature;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.history.ActionClickListener;
import app.listeners.WebClientHandler;

/**
 * "More apps" screen: the developer's page in a WebView. Links on that site stay in the view, all
 * others open outside the app (WebClientHandler type 0); the back button closes the screen.
 */
public class MaisAppsActivity extends AppCompatActivity {

    public static final int APPS_ID = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mais_apps);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebClientHandler(this, 0));
        webView.loadUrl(getString(R.string.url_mais_apps));

        findViewById(R.id.btn_voltar).setOnClickListener(new ActionClickListener(this, 4));
    }
}
