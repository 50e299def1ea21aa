/*
 * Tests of stored battery data. ResumoDaBateria keeps an incident list, capped at five, in the
 * "TinyDB" preferences and reloads it from there. The calibration and restart checks read their
 * last dates through PrefsStore. SaudeBateriaAtual turns a health code and a temperature into
 * status texts and problem codes. It checks a fixed range first, then user limits that count only
 * once "alerta_temperatura" is on.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.melbenia.batterytemperature.Entidades.ResumoDaBateria;
import com.melbenia.batterytemperature.Entidades.SaudeBateriaAtual;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.listeners.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {

    @Test
    public void batterySummaryKeepsItsLastFiveIncidentsAcrossReloads() {
        Application app = RuntimeEnvironment.getApplication();
        ResumoDaBateria resumo = new ResumoDaBateria(app);
        // Six incidents against a cap of five: the oldest, i1, must drop out.
        for (int i = 1; i <= 6; i++) resumo.adicionarIncidente("i" + i, app);

        String json = app.getSharedPreferences("TinyDB", Context.MODE_PRIVATE).getString("ResumoDaBateria", "");
        // The stored JSON must not hold fields named tinyDB or context, so only the summary's own
        // data is saved.
        assertFalse(json, json.contains("tinyDB") || json.contains("context"));
        ResumoDaBateria lido = ResumoDaBateria.recuperarDoTinyDB(app);
        assertEquals(Arrays.asList("i2", "i3", "i4", "i5", "i6"), lido.getIncidentes());
        assertTrue(lido.getMensagemMonitoramento().length() > 0);
        lido.adicionarIncidente("i7", app);
        // On a reloaded summary, i7 goes to the last index, 4, so the cap also holds after a
        // reload: i3 to i7.
        assertEquals("i7", ResumoDaBateria.recuperarDoTinyDB(app).getIncidentes().get(4));
    }

    @Test
    public void calibrationAndRestartChecksKeepTheIntervalTheyDrew() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore prefs = new PrefsStore(app);
        // One day is 24 × 3600 × 1000 = 86,400,000 ms; the dates below are set back from now by
        // whole days.
        long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
        // the service's check 20 days after a calibration: due only if 15 days were drawn, then every time
        prefs.putLong2("DATA_ULTIMA_CALIBRAGEM", now - 20 * day);
        boolean due = ResumoDaBateria.verificarNecessidadeCalibragemLocalService(prefs);
        // Whichever answer the first call gives, thirty more calls must repeat it, so the interval
        // is drawn once and kept, not drawn again on each call.
        for (int i = 0; i < 30; i++) assertEquals(due, ResumoDaBateria.verificarNecessidadeCalibragemLocalService(prefs));

        // a restart is due 5 to 15 days after the first check, not one day after it
        prefs.putLong2("DATA_ULTIMO_REINICIO", now - day);
        // A restart date one day back must not be due.
        assertFalse(ResumoDaBateria.verificarNecessidadeReinicioLocalService(prefs));
    }

    @Test
    public void temperatureStatusFollowsTheSafeRangeThenTheUserLimits() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("⚠ Muito quente!", new SaudeBateriaAtual(app, 2, 49f).getStatusTemperaturaSeguraFormatado());
        // 49 is too hot and 48.9 is normal, so the fixed upper bound lies in between and 49 itself
        // counts as too hot.
        assertEquals("Normal", new SaudeBateriaAtual(app, 2, 48.9f).getStatusTemperaturaSeguraFormatado());
        // A low temperature of 5 gives problem code 2 in the fixed range.
        assertEquals(2, new SaudeBateriaAtual(app, 2, 5f).getCodigoProblemaTempSegura());

        SharedPreferences prefs = app.getSharedPreferences("TinyDB", Context.MODE_PRIVATE);
        // The minimum of -1111 is treated as unset; the check with -20 below depends on it.
        prefs.edit().putFloat("valor_alerta_temp_max", 40).putFloat("valor_alerta_temp_min", -1111).apply();
        // With "alerta_temperatura" not yet set, the user limits count as not configured even
        // though both values are stored.
        assertFalse("alert off: no user limits", new SaudeBateriaAtual(app, 2, 45f).isTempCustomConfigured());
        prefs.edit().putBoolean("alerta_temperatura", true).apply();
        // 40 against a maximum of 40 gives code 1 and 39 gives no problem, so the maximum is
        // inclusive.
        assertEquals(1, new SaudeBateriaAtual(app, 2, 40f).getCodigoProblemaTempCustom());
        assertFalse(new SaudeBateriaAtual(app, 2, 39f).isProblemaDetectadoTempCustom());
        assertFalse("unset minimum", new SaudeBateriaAtual(app, 2, -20f).isProblemaDetectadoTempCustom());
        prefs.edit().putFloat("valor_alerta_temp_min", 10).apply();
        // 10 against a minimum of 10 counts as too cold, so the minimum is inclusive too.
        assertEquals("⚠ Muito fria!", new SaudeBateriaAtual(app, 2, 10f).getStatusTemperaturaCustomFormatado());
    }

    @Test
    public void healthCodesGiveTheirTextsAndTheSummaryPutsHealthFirst() {
        Application app = RuntimeEnvironment.getApplication();
        SaudeBateriaAtual boa = new SaudeBateriaAtual(app, 2, 30f);
        // Health code 2 at 30 gives the top rating and the all-clear summary.
        assertEquals("😎 Ótima", boa.getSaudeFormatada());
        assertEquals("ta tudo bem", boa.getResumo());
        SaudeBateriaAtual quente = new SaudeBateriaAtual(app, 3, 50f);
        assertEquals("⚠ Muito quente!", quente.getSaudeFormatada());
        assertEquals(1, quente.getCodigoProblemaSaude());
        // With a health problem, the summary is the detailed description.
        assertEquals(quente.getDescricaoDetalhada(), quente.getResumo());
        assertTrue(new SaudeBateriaAtual(app, 4, 30f).isProblemaDetectado());
        // Code 0 is not processed as Android health information.
        assertFalse("unknown health", new SaudeBateriaAtual(app, 0, 30f).isInfoSaudeAndroidProcessed());
    }
}
