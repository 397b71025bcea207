/*
 * Supplies a singleton Key whose updateDigest adds no bytes, so hashing it leaves a digest
 * unchanged; equals is not overridden, so equality is identity.
 */
package app.cache.key;

import java.security.MessageDigest;

import app.cache.Key;

public final class EmptySignature implements Key {
    private static final EmptySignature instance = new EmptySignature();

    public static EmptySignature getInstance() {
        return instance;
    }

    private EmptySignature() {
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
