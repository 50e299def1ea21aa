package app.core;

import cache.SizedCache;
import common.Sizer;
import loader.CacheKey;
import pool.ObjectPool;
import resource.ChartPoint;
import resource.ChartSeries;

import java.util.ArrayDeque;

/**
 * Size-bounded in-memory cache with two modes: mode 0 sizes entries by
 * {@link ChartPoint#size()} and reports removals to {@link #provider};
 * mode 1 counts every entry as one and returns removed keys to the
 * {@link ObjectPool} pool.
 */
public final class MemorySizeCache extends SizedCache {

    /**
     * Selects the behaviour of {@code sizeOf} and {@code entryRemoved}:
     * 0 for the size-based constructor, 1 for the {@link Sizer} constructor.
     */
    public final int mode;

    /**
     * Removal listener in mode 0; the {@link Sizer} passed to the
     * constructor in mode 1.
     */
    public Object provider;

    /**
     * Mode 1 has a fixed maximum of 500. Each entry counts as one, so this caps the cache at 500
     * entries.
     */
    public MemorySizeCache(Sizer provider) {
        super(500L);
        this.mode = 1;
        this.provider = provider;
    }

    /**
     * Mode 0 compares maxBytes with the sum of ChartPoint sizes. provider starts null, so removals
     * go unreported until it is set.
     */
    public MemorySizeCache(long maxBytes) {
        super(maxBytes);
        this.mode = 0;
    }

    @Override
    public final int sizeOf(Object value) {
        switch (mode) {
            case 0: {
                // A null value counts as one.
                ChartPoint chartPoint = (ChartPoint) value;
                return chartPoint != null ? chartPoint.size() : 1;
            }
            default:
                // Default counting: every entry counts as one.
                return 1;
        }
    }

    @Override
    public final void entryRemoved(Object key, Object value) {
        switch (mode) {
            case 0: {
                // Hand the removed value to the listener when both are present.
                CacheKey cacheKey = (CacheKey) key;
                ChartPoint chartPoint = (ChartPoint) value;
                // A null provider passes this cast, and the check below then skips the call.
                RemovalListener listener = (RemovalListener) provider;
                if (listener != null && chartPoint != null) {
                    ((ChartSeries) listener).recycler.recycle(chartPoint, true);
                }
                break;
            }
            default: {
                // Return the removed key to the shared pool.
                ObjectPool objectPool = (ObjectPool) key;
                objectPool.getClass();
                ArrayDeque deque = ObjectPool.pool;
                // The pool is a shared static deque, so offers are made under its own lock.
                synchronized (deque) {
                    deque.offer(objectPool);
                }
                break;
            }
        }
    }

    /**
     * Shrinks the cache for a memory trim level: 40 and above clears it,
     * 20 and above or exactly 15 halves its maximum size.
     * @param level the trim level
     */
    public final void trimMemory(int level) {
        // Levels from 16 to 19 and below 15 leave the maximum unchanged.
        if (level >= 40) {
            setMaxSize(0L);
        } else if (level >= 20 || level == 15) {
            long currentMaxSize;
            // maxSize is read under this object's lock.
            synchronized (this) {
                currentMaxSize = maxSize;
            }
            // For example, a maximum of 500 becomes 250, then 125 on the next trim. A maximum of 1
            // becomes 0.
            setMaxSize(currentMaxSize / 2L);
        }
    }
}
