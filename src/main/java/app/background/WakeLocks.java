package app.background;

import android.content.Context;
import android.os.PowerManager;

import java.util.WeakHashMap;

import app.core.Logger;
import app.text.StringUtils;

/**
 * android.os.WakeLock management class.
 */
public abstract class WakeLocks {

    public static final String TAG = Logger.tagFor("WakeLocks");
    /**
     * Weak keys: an entry disappears once its wake lock is no longer referenced elsewhere. Access
     * is synchronized on the map because WeakHashMap is not thread-safe.
     */
    public static final WeakHashMap wakeLocks = new WeakHashMap();

    /**
     * Creates a partial WakeLock tagged with "WorkManager: " plus the given tag and
     * keeps track of it. The lock is not acquired here.
     *
     * @param tag The tag associated with the WakeLock
     * @return The created wake lock.
     */
    public static PowerManager.WakeLock acquireWakeLock(final Context context, final String tag) {
        // Uses the application context, not the caller's, for the service lookup.
        final PowerManager powerManager = (PowerManager)
                context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        final String wakeLockTag = StringUtils.concat("WorkManager: ", tag);
        final PowerManager.WakeLock wakeLock =
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        synchronized (wakeLocks) {
            wakeLocks.put(wakeLock, wakeLockTag);
        }
        return wakeLock;
    }

}
