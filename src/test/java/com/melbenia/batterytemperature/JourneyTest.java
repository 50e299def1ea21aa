/*
 * Robolectric tests for the 90-day battery journey screen. Before the activity is built, the
 * journey state is written through a PurchaseHandler created with the application and 2, with its
 * secondary PrefsStore carrying the in-progress flag. The screen is then opened and driven through
 * day cards, menu items and buttons, and the latest dialog is read through ShadowDialog. Stored
 * statuses are read back through a new PurchaseHandler, so the checks prove the values were
 * persisted. The static PurchaseHandler.instance is cleared around every test so that no test sees
 * an instance built for another test's application.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melbenia.batterytemperature.VendasActivity.VendaActivity_01;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.billing.PurchaseHandler;
import app.listeners.DayViewHolder;
import app.listeners.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class JourneyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private JornadaBateriaActivity activity;

    @Before
    public void setUp() {
        PurchaseHandler.instance = null; // the store of an earlier test's app
        // Every media source reports a duration of 60000 ms and a preparation delay of 0. That
        // lets the reward sound start and be seen as playing.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        PurchaseHandler.instance = null;
    }

    /** A journey in progress with the given statuses, written through the journey store. */
    private static PurchaseHandler journey(Application app, int... statuses) {
        // Sets KEY_ANDAMENTO_JORNADA and writes one status per day index, starting at 0. The grid
        // test shows that 2 reads as done, 1 as ready to claim, and days left unwritten as locked.
        // For example, journey(app, 2, 2, 2, 1) gives three finished days with day 4 claimable.
        PurchaseHandler store = new PurchaseHandler(app, 2);
        ((PrefsStore) store.secondary).putBoolean2("KEY_ANDAMENTO_JORNADA", true);
        for (int day = 0; day < statuses.length; day++) store.setStatus(day, statuses[day]);
        return store;
    }

    private void open() {
        activity = Robolectric.buildActivity(JornadaBateriaActivity.class).setup().get();
        // Advancing the paused main looper by one second runs the screen's delayed posts, such as
        // the scroll to the current day, before any checks are made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private DayViewHolder day(int index) {
        // Looks up the bound holder at the adapter position. Indices are 0-based, so day(3) is the
        // card labelled day 4.
        return (DayViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(index);
    }

    private static AlertDialog latestDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidStartGoesToSalesScreenAndTheInfoDialogsOpen() {
        // The interrupted-journey flag makes the screen open on that dialog. The read afterwards
        // uses true as its default, so false can only mean the screen wrote the flag back as
        // false.
        app.getSharedPreferences("TinyDB", 0).edit().putBoolean("jornada_interrompida", true).commit();
        open();
        assertEquals(activity.getString(R.string.jornada_interrompida), text(latestDialog(), R.id.alertTitle));
        assertFalse(app.getSharedPreferences("TinyDB", 0).getBoolean("jornada_interrompida", true)); // shown once

        shadowOf(activity).clickMenuItem(R.id.btn_como_funciona);
        assertEquals(activity.getString(R.string.como_funciona_2), text(latestDialog(), R.id.alertTitle));
        // With no journey in progress, the restart menu item only shows a message saying there is
        // none.
        shadowOf(activity).clickMenuItem(R.id.btn_reiniciar_jornada);
        assertEquals(activity.getString(R.string.n_o_existe_nenhuma_jornada_em_andamento), text(latestDialog(), android.R.id.message));
        // The first clickable span of the explanation card opens the terms-of-use dialog.
        TextView card = activity.findViewById(R.id.txt_explicacao_card);
        ((android.text.Spanned) card.getText()).getSpans(0, card.length(), android.text.style.ClickableSpan.class)[0].onClick(card);
        assertEquals(activity.getString(R.string.termos_de_uso), text(latestDialog(), R.id.alertTitle));
        // Before a journey starts, tapping a day card asks the user to start the journey instead
        // of reporting it locked.
        day(5).cardView.performClick();
        assertEquals(activity.getString(R.string.inicie_a_jornada_para_come_ar_a_desbloquear_os_dias_e_receber_as_recompensas),
                text(latestDialog(), android.R.id.message));

        assertEquals(View.VISIBLE, activity.startCard.getVisibility());
        // The start button opens VendaActivity_01 with tipo "jornada" and leaves the journey not
        // in progress.
        activity.startButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VendaActivity_01.class.getName(), next.getComponent().getClassName());
        assertEquals("jornada", next.getStringExtra("tipo"));
        assertFalse(activity.progressStore.isJourneyInProgress());
    }

    @Test
    public void gridShowsDaysAndClaimingADayStoresItAndRaisesThePercentage() {
        journey(app, 2, 2, 2, 1);
        open();
        assertEquals(View.GONE, activity.startCard.getVisibility());
        assertEquals(View.VISIBLE, activity.howItWorksCard.getVisibility());
        // One grid item per journey day, 90 in total.
        assertEquals(90, activity.adapter.getItemCount());
        View scroll = activity.findViewById(R.id.nestedScroll); // scrolled to the current day
        // The scroll offset equals the RecyclerView's top plus the fourth card's top, so the first
        // claimable day sits at the top. The > 0 check proves a scroll actually happened.
        assertEquals(activity.recyclerView.getTop() + day(3).itemView.getTop(), scroll.getScrollY());
        assertTrue(scroll.getScrollY() > 0);
        // Expected button labels for days 1 to 6, in the order done, done, done, claim, locked,
        // locked, matching the statuses 2, 2, 2, 1 and two unwritten days.
        int[] labels = {R.string.concluido, R.string.concluido, R.string.concluido, R.string.receber, R.string.bloqueado, R.string.bloqueado};
        for (int i = 0; i < labels.length; i++) {
            // Each card title is the "dia" string followed by the 1-based day number.
            assertEquals(activity.getString(R.string.dia) + (i + 1), day(i).dayText.getText().toString());
            assertEquals(activity.getString(labels[i]), day(i).completeButtonText.getText().toString());
        }

        day(5).cardView.performClick();
        AlertDialog locked = latestDialog();
        assertEquals(activity.getString(R.string.dia_bloqueado), text(locked, R.id.alertTitle));
        assertEquals(activity.getString(R.string.cumpra_as_metas_e_aguarde_a_libera_o_dos_dias), text(locked, android.R.id.message));
        locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(locked.isShowing());

        int before = activity.progressStore.getSuccessPercent();
        // Three finished days out of 90 is about 3.3%, which is reported as the integer 3.
        assertEquals(3, before); // 3 of 90 days
        // Claiming day 4 opens the reward dialog for that day and starts the bonus sound.
        day(3).completeButton.performClick(); // "Receber"
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reward = latestDialog();
        assertEquals(activity.getString(R.string.dia) + 4, text(reward, R.id.txt_dia));
        assertTrue(activity.mediaPlayer.isPlaying()); // the bonus sound
        // Accepting the reward closes the dialog and opens the congratulations dialog.
        reward.findViewById(R.id.btn_receber_recompensa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reward.isShowing());
        assertEquals(activity.getString(R.string.parab_ns_2), text(latestDialog(), R.id.alertTitle));

        assertEquals(2, new PurchaseHandler(app, 2).getStatus(3)); // stored
        // Four finished days out of 90 is about 4.4%, which is reported as 4.
        assertEquals(4, activity.progressStore.getSuccessPercent());
        assertEquals(activity.getString(R.string.concluido), day(3).completeButtonText.getText().toString());
    }

    @Test
    public void restartClearsTheStatusesAndStartsANewJourneyWithDayOne() {
        // Every one of the 90 days marked done makes the journey complete, which is what shows the
        // restart button.
        int[] all = new int[90];
        java.util.Arrays.fill(all, 2);
        journey(app, all);
        open();
        assertEquals(View.VISIBLE, activity.restartButton.getVisibility()); // journey complete
        activity.restartButton.performClick();
        // Confirming the restart through the dialog's positive button resets the statuses.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseHandler stored = new PurchaseHandler(app, 2);
        // A new store reads 0 for all 90 days, the percentage drops to 0 and day 1 shows as
        // locked.
        for (int i = 0; i < 90; i++) assertEquals(0, stored.getStatus(i));
        assertEquals(0, activity.progressStore.getSuccessPercent());
        assertEquals(activity.getString(R.string.bloqueado), day(0).completeButtonText.getText().toString());

        // a second later the prize dialog; its reward marks day 1 done
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        AlertDialog prize = latestDialog();
        prize.findViewById(R.id.btn_receber_recompensa).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prize.isShowing());
        // Accepting the prize stores status 2 for day index 0 and relabels day 1 as done.
        assertEquals(2, new PurchaseHandler(app, 2).getStatus(0));
        assertEquals(activity.getString(R.string.concluido), day(0).completeButtonText.getText().toString());
    }
}
