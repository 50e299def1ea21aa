package com.melbenia.batterytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void packageReplacedStartsTheService() {
        assertEquals(LocalService.class.getName(), serviceStartedAfterUpdate().getComponent().getClassName());
    }

    @Test
    public void packageReplacedAfterTheUserClosedTheAppStartsNothing() {
        app.getSharedPreferences("TinyDB", Context.MODE_PRIVATE).edit().putBoolean("fechar_app", true).apply();
        assertNull(serviceStartedAfterUpdate());
    }
}
