/*
 * Maps Option keys to chosen values; as a Key it digests every entry through that option's
 * Encoder, and getValue falls back to the option's default.
 */
package loader;

import java.security.MessageDigest;

import util.ArrayMap;

public final class Options implements Key {
    public final ArrayMap values = new ArrayMap();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size; i++) {
            Option option = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Encoder encoder = option.encoder;
            // Encodes the key once per Option and caches it in the volatile field, so later
            // digests reuse the bytes.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            encoder.update(option.keyBytes, value, messageDigest);
        }
    }

    public final Object getValue(Option option) {
        ArrayMap arrayMap = this.values;
        // containsKey is checked first so that a value stored as null comes back as null instead
        // of being replaced by the default.
        return arrayMap.containsKey(option) ? arrayMap.getOrDefault(option, null) : option.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Options) {
            return this.values.equals(((Options) o).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
