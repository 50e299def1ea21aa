/*
 * Tests that the package-replaced broadcast starts LocalService. After the user closes the app
 * from the main screen's dialog, the broadcast starts nothing, until the main screen is opened
 * again. serviceStartedAfterUpdate sends the broadcast, idles for a bounded time and returns the
 * next started service, or null.
 */
package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The system's "app updated" broadcast restarts the monitoring, unless the user closed the app. */
@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent serviceStartedAfterUpdate() {
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        MainScreen.idle(1000); // a bounded idle: the main screen's animations repost forever
        // Each started service is read only once, so callers clear earlier starts first.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void packageReplacedStartsTheService() {
        assertEquals(LocalService.class.getName(), serviceStartedAfterUpdate().getComponent().getClassName());
    }

    @Test
    public void afterFecharAplicativoOnlyReopeningTheAppLetsAnUpdateRestartTheService() {
        MainScreen.trialUser();
        MainActivity activity = MainScreen.open().get();
        // The "mais" menu action opens the dialog holding the close-app button, which in turn asks
        // for confirmation.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.mais, 0);
        MainScreen.idle(100);
        MainScreen.dialog().findViewById(R.id.btn_fechar_app).performClick();
        MainScreen.idle(100);
        MainScreen.positive(MainScreen.dialog()); // "Sim": the app closes
        assertTrue(activity.isFinishing());
        // Starts recorded while the screen was open or closing are cleared, so only a start caused
        // by the broadcast can show here.
        shadowOf(app).clearStartedServices();
        assertNull(serviceStartedAfterUpdate());

        MainScreen.open();
        // Opening the main screen is the only step between the null result and this one, so
        // reopening alone restores the restart.
        shadowOf(app).clearStartedServices();
        assertEquals(LocalService.class.getName(), serviceStartedAfterUpdate().getComponent().getClassName());
    }
}
