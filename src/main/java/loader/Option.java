/*
 * Holds one named option: a required non-empty key, a default value, and the Encoder that writes
 * it into a digest; equality and hashing depend on the key alone.
 */
package loader;

import app.text.StringUtils;

import android.text.TextUtils;

import encoding.DefaultEncoder;

public final class Option {
    public static final DefaultEncoder DEFAULT_ENCODER = new DefaultEncoder();
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;

    public final Encoder encoder;

    public Option(String key, Object value, Encoder encoder) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.encoder = encoder;
    }

    /**
     * The argument order is value then key, the reverse of the constructor; every option made here
     * shares one DefaultEncoder.
     */
    public static Option create(Object value, String key) {
        return new Option(key, value, DEFAULT_ENCODER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            // Value and encoder are ignored, so two options with the same key are equal and
            // replace each other as map keys.
            return key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.appendAll(new StringBuilder("Option{key='"), key, "'}");
    }
}
