/*
 * Tests three small screens on SalesTestBase's setup. The new-app screen opens the address given
 * in its "url" extra. The more-apps screen loads its configured page in a WebView and sends other
 * links out as view intents before its back button finishes it. The developer tools screen clears
 * the trial keys and stores the chosen sales layout.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.melbenia.batterytemperature.Pkg.NovoAppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmallScreensTest extends SalesTestBase {

    @Test
    public void newAppButtonOpensTheGivenAddress() {
        // The address comes only from the "url" extra, and the button must start a view intent
        // with exactly that string.
        NovoAppActivity activity = Robolectric.buildActivity(NovoAppActivity.class,
                new Intent(app, NovoAppActivity.class).putExtra("url", "https://example.invalid/app")).setup().get();
        activity.findViewById(R.id.button).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.invalid/app", view.getDataString());
    }

    @Test
    public void moreAppsShowsThePageSendsOtherLinksOutAndGoesBack() {
        MaisAppsActivity activity = Robolectric.buildActivity(MaisAppsActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // The WebView's last loaded address must be the url_mais_apps string resource.
        assertEquals(str(R.string.url_mais_apps), shadowOf(webView).getLastLoadedUrl());

        // A true return means the WebView does not load the link itself; the line after checks
        // that an activity was started for it instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://play.example.invalid/x"));
        assertEquals("https://play.example.invalid/x", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.btn_voltar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void developerToolsResetTheTrialAndChooseLayoutB() {
        // All three keys start with values other than the ones the reset should leave, so the
        // asserts show that the button changed them.
        prefs.edit().putLong("data_inicio", 1L).putBoolean("contagem_iniciada", true).putBoolean("limitado", true).apply();
        RecursosEspeciaisDevActivity activity = Robolectric.buildActivity(RecursosEspeciaisDevActivity.class).setup().get();
        activity.findViewById(R.id.btn_resetar_limitado).performClick();
        // The get defaults (-1 and true) differ from the expected results, so a removed key would
        // fail these checks rather than pass.
        assertEquals(0L, prefs.getLong("data_inicio", -1L));
        assertFalse(prefs.getBoolean("limitado", true));
        assertFalse(prefs.getBoolean("contagem_iniciada", true));

        activity.findViewById(R.id.radioButtonB).performClick();
        // Clicking radio button B stores "B" under "t_tipo_layout_venda"; the "" default makes a
        // missing write fail.
        assertEquals("B", prefs.getString("t_tipo_layout_venda", ""));
    }
}
