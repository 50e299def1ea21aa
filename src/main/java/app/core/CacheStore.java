package app.core;

import loader.CacheKey;
import resource.CacheEntry;

import java.io.File;

/**
 * Stores entries under a {@link CacheKey} and resolves the file kept for a key.
 */
public interface CacheStore {

    /**
     * Keeps the entry under the given key; resolveFile looks files up by key.
     */
    void store(CacheKey cacheKey, CacheEntry cacheEntry);

    File resolveFile(CacheKey cacheKey);
}
