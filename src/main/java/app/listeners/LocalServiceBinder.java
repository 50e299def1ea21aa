/*
 * Binder handed to bound clients so they can reach the running LocalService instance directly.
 */
package app.listeners;

import android.os.Binder;

import com.melbenia.batterytemperature.LocalService;

public final class LocalServiceBinder extends Binder {

    public final LocalService service;

    public LocalServiceBinder(LocalService service) {
        this.service = service;
    }
}
