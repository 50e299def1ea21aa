/*
 * An abstract monitor whose two fields, receiver and owner, hold different types depending on the
 * constructor and the method that uses them. For broadcast monitoring, owner is a ServiceRunnable
 * and receiver is the registered BroadcastReceiver. release and isActiveState treat the fields as
 * an a1_2 and an OperationSignal, while build treats them as a Context and a Class. Every access
 * is an unchecked cast, so a caller must only use methods that match the constructor that filled
 * the fields.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.a1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.EventData;
import event.EventSlot;
import loader.LoaderRegistry;
import loader.ResourceLoader;
import loader.ResourceLoaderFactory;
import media.UriFileLoader;
import signal.OperationSignal;
import app.text.StringUtils;

public abstract class BaseMonitor implements ResourceLoaderFactory {
    public Object receiver;
    public final Object owner;

    /**
     * owner becomes a list of size new EventSlot entries; with size 0 the list stays empty.
     */
    public BaseMonitor(int size) {
        this.owner = new ArrayList();
        for (int i = 0; i < size; i++) {
            ((List) this.owner).add(new EventSlot());
        }
    }

    public BaseMonitor(ServiceRunnable serviceRunnable) {
        this.owner = serviceRunnable;
    }

    public BaseMonitor(Object receiver, Object owner) {
        this.receiver = receiver;
        this.owner = owner;
    }

    /**
     * Subtracts min and then divides by max, not by max minus min. Example: value 30, min 10, max
     * 40 gives 20 / 40 = 0.5.
     */
    public static float fraction(int value, int min, int max) {
        return (float) (value - min) / max;
    }

    public final void unregister() {
        Object obj = this.receiver;
        if (obj != null) {
            // The IllegalArgumentException from unregisterReceiver for a receiver that is not
            // registered is ignored. receiver is cleared in both cases.
            try {
                ((ServiceRunnable) owner).context.unregisterReceiver((BroadcastReceiver) obj);
            } catch (IllegalArgumentException unused) {
            }
            this.receiver = null;
        }
    }

    public abstract void onUpdate();
    
    public final void register() {
        // Unregistering first stops repeated calls from registering twice. Because unregister
        // nulls receiver, each call creates a new AppBroadcastReceiver.
        unregister();
        IntentFilter filter = getIntentFilter();
        // A null filter or one without actions leaves nothing registered.
        if (filter != null && filter.countActions() != 0) {
            if (receiver == null) {
                receiver = new AppBroadcastReceiver(this, 0);
            }
            ((ServiceRunnable) owner).context.registerReceiver((BroadcastReceiver) receiver, filter);
        }
    }

    public abstract void start();

    public abstract IntentFilter getIntentFilter();

    public abstract int getState();
    public abstract void onEvent(EventData event);

    public final void release() {
        a1_2 operation = (a1_2) receiver;
        OperationSignal signal = (OperationSignal) owner;
        // b() runs only when this call removes the last remaining signal.
        if (operation.e.remove(signal) && operation.e.isEmpty()) {
            operation.b();
        }
    }

    public final boolean isActiveState() {
        int state = StringUtils.normalize(((a1_2) this.receiver).c.R);
        a1_2 operation = (a1_2) this.receiver;
        // A state difference counts only when one side is 2. For example, 1 against 3 is still
        // active, but 1 against 2 is not.
        if (state != operation.a && (state == 2 || operation.a == 2)) {
            return false;
        }
        return true;
    }

    public abstract void onStartEvent();
    public abstract void onStopEvent();
    public abstract void onDestroyEvent();

    @Override
    public final ResourceLoader build(LoaderRegistry factory) {
        Class cls = (Class) this.owner;
        // Builds a loader that reads both File and Uri sources for the stored Class, using
        // receiver as the Context.
        return new UriFileLoader((Context) this.receiver, factory.create(File.class, cls), factory.create(Uri.class, cls), cls);
    }

    public abstract void reset();
}
