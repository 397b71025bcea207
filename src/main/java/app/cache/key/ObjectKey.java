/*
 * Wraps a non-null object as a Key whose equality and hash come from that object, and whose digest
 * bytes are its toString() encoded with Key.CHARSET.
 */
package app.cache.key;

import java.security.MessageDigest;

import app.cache.Key;

import app.util.Preconditions;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object obj) {
        this.object = Preconditions.checkNotNull(obj);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Two objects that are equal but print differently are the same map key yet give different
        // digests.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
