/*
 * Holds one shared static map with weak keys, so an entry drops out once nothing else holds its
 * key.
 */
package app.media;

import java.util.WeakHashMap;

public abstract class InstanceRegistry {
    public static final WeakHashMap registry = new WeakHashMap<>();
}
