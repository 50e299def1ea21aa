/*
 * Keeps the MessageDigest passed in and a DigestState created with each instance, and hands that
 * state out through the DigestSource interface.
 */
package app.core;

import support.DigestSource;
import support.DigestState;

import java.security.MessageDigest;

/**
 * Pairs a {@link MessageDigest} with a {@link DigestState}.
 */
public final class KeyDigester implements DigestSource {

    public final DigestState digestState = new DigestState();

    public final MessageDigest digest;

    public KeyDigester(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final DigestState digestState() {
        return digestState;
    }
}
