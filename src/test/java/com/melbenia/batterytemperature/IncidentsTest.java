/*
 * Robolectric tests for the incident list screen. Each test saves Incidentes records with a chosen
 * type, text, severity and age, and sets the preferences the way the monitoring service leaves
 * them. It then builds ListaIncidentesActivity and checks the chosen filter, the list size, the
 * summary text, the full-analysis dialog and the mark-as-seen buttons. The activity loads its data
 * on worker threads and posts results to the main looper. For that reason every check after an
 * action goes through await, which keeps sleeping and idling the looper until its condition holds.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melbenia.batterytemperature.Entidades.Incidentes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.function.BooleanSupplier;

import app.incidents.AlertStrings;
import app.listeners.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class IncidentsTest {

    /**
     * Milliseconds in one day, 86,400,000. The int 24 * 3600 is widened to long by 1000L before
     * any overflow can occur.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The incident tasks run on worker threads and post back to the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of a 20 ms sleep followed by a looper idle, so roughly five seconds.
        // The loop stops at the first round in which the condition is true. Each idle runs
        // whatever the worker threads have posted back.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One extra sleep and idle after the loop lets results posted just after the condition
        // turned true run before the test reads the screen. If the condition still fails, the
        // assertion reports "timed out".
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void store(String tipo, String descricao, String gravidade, long ago) {
        Incidentes incidente = new Incidentes();
        incidente.setTipo(tipo);
        incidente.setDescricao(descricao);
        incidente.setGravidade(gravidade);
        // The record is dated ago milliseconds before now. For example, 3 * DAY falls inside a
        // seven-day window but before a last-seen mark set one day ago.
        incidente.setData(new Date(System.currentTimeMillis() - ago));
        incidente.save();
    }

    private static String report(ListaIncidentesActivity activity) throws InterruptedException {
        // The summary counts as rendered once the message ends with the "ver tudo" link text. Only
        // then is analysis.summary read.
        String link = activity.getString(R.string.ver_tudo);
        await(() -> activity.binding.txtMessage.getText().toString().endsWith(link));
        return activity.analysis.summary;
    }

    @Test
    public void filtersMarkSeenAndReport() throws Exception {
        store("temperatura", AlertStrings.highTempTitle, AlertStrings.levelHigh, 60_000L);
        store("carregamento", AlertStrings.pluggedLowChargeMessage, AlertStrings.levelLow, 120_000L);
        store("descarregou_totalmente", AlertStrings.deviceDrainedAlert, AlertStrings.levelVeryHigh, 3 * DAY);
        store("saude", AlertStrings.batteryHealthAlert, AlertStrings.levelHigh, 10 * DAY);
        // as the service leaves things: last marked as seen yesterday, new incidents since
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        // The last-seen mark is now minus one day. Only the incidents from one and two minutes ago
        // are newer than it, so the unseen view should hold exactly 2 entries.
        prefs.putLong2("date_millis_data_confirm_ultima_visualizacao_incidente", System.currentTimeMillis() - DAY);
        prefs.putBoolean2("analise_visto_pendente", true);

        ListaIncidentesActivity activity = Robolectric.buildActivity(ListaIncidentesActivity.class).setup().get();
        await(() -> activity.adapter.getItemCount() == 2);
        assertEquals("nao_visto", activity.filter);
        assertEquals(View.VISIBLE, activity.binding.markSeenButton.getVisibility());
        String summary = report(activity);
        // Both unseen types must appear joined by "e", in either order, followed by ". ". The (?s)
        // flag lets .* run across line breaks in the summary.
        assertTrue(summary, summary.matches("(?s).*(temperatura e carregamento|carregamento e temperatura)\\. .*"));

        // The 7-day filter adds the three-day-old incident, for 3 entries. "Tudo" adds the
        // ten-day-old one as well, for 4 entries.
        activity.binding.btn7Dias.performClick();
        await(() -> activity.adapter.getItemCount() == 3);
        activity.binding.btnTudo.performClick();
        await(() -> activity.adapter.getItemCount() == 4);
        summary = report(activity);
        // Each type's display name, lowercased, must appear somewhere in the summary of all four
        // incidents.
        for (int name : new int[] {R.string.temperatura, R.string.carregamento, R.string.descarga_total_da_bateria,
                R.string.sa_de_da_bateria}) {
            assertTrue(summary, summary.contains(activity.getString(name).toLowerCase()));
        }
        // "Ver tudo" shows the full analysis
        Spanned message = (Spanned) activity.binding.txtMessage.getText();
        // The first clickable span in the message is the link. Invoking it and idling the looper
        // shows the analysis dialog.
        message.getSpans(0, message.length(), ClickableSpan.class)[0].onClick(activity.binding.txtMessage);
        shadowOf(Looper.getMainLooper()).idle();
        String body = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The dialog body lists the health type with a count starting "(1" and the drained alert
        // text with ": 1".
        assertTrue(body, body.contains(activity.getString(R.string.sa_de_da_bateria) + " (1")
                && body.contains(AlertStrings.deviceDrainedAlert + ": 1"));
        ShadowDialog.getLatestDialog().dismiss();

        // Mark-as-seen leaves 2 entries. Mark-all-seen, confirmed through the dialog's positive
        // button, switches to the 7_dias filter with 3 entries. A final mark-as-seen leaves none,
        // and the empty layout appears.
        activity.binding.markSeenButton.performClick();
        await(() -> activity.adapter.getItemCount() == 2);
        activity.binding.markAllSeenButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.adapter.getItemCount() == 3);
        assertEquals("7_dias", activity.filter);
        activity.binding.markSeenButton.performClick();
        await(() -> activity.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.binding.emptyLayout.getVisibility());
    }

    @Test
    public void opensOnTheEmptyLayoutOrWithNothingPendingOnTheLastSevenDays() throws Exception {
        ListaIncidentesActivity activity = Robolectric.buildActivity(ListaIncidentesActivity.class).setup().get();
        // With no stored incidents, only the empty layout is shown and both the list and the
        // filter bar stay hidden.
        await(() -> activity.binding.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.listLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.filterLayout.getVisibility());

        store("temperatura", AlertStrings.highTempTitle, AlertStrings.levelHigh, 60_000L);
        store("saude", AlertStrings.batteryHealthAlert, AlertStrings.levelHigh, 10 * DAY);
        // A fresh activity with one incident from a minute ago and one from ten days ago opens on
        // 7_dias. Only the recent incident falls in that window, so the list has 1 entry.
        ListaIncidentesActivity again = Robolectric.buildActivity(ListaIncidentesActivity.class).setup().get();
        await(() -> again.adapter.getItemCount() == 1);
        assertEquals("7_dias", again.filter);
    }
}
