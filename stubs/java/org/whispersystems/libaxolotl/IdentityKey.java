/*
 * Stand-in for libaxolotl's org.whispersystems.libaxolotl.IdentityKey (not served here): a
 * public Curve25519 identity key in its serialized form, a type byte (5) and 32 key bytes.
 */
package org.whispersystems.libaxolotl;

import java.util.Arrays;

public class IdentityKey {
    static final int LENGTH = 33;
    private static final byte DJB_TYPE = 0x05;

    private final byte[] key;

    public IdentityKey(byte[] bytes, int offset) throws InvalidKeyException {
        if (bytes == null || bytes.length - offset < LENGTH) {
            throw new InvalidKeyException("key too short");
        }
        if (bytes[offset] != DJB_TYPE) {
            throw new InvalidKeyException("unknown key type " + bytes[offset]);
        }
        this.key = Arrays.copyOfRange(bytes, offset, offset + LENGTH);
    }

    public byte[] serialize() {
        return key.clone();
    }

    /** The 32 key bytes in hex, in groups of eight digits. */
    public String getFingerprint() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < key.length; i++) {
            if (i > 1 && (i - 1) % 4 == 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02x", key[i] & 0xff));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IdentityKey && Arrays.equals(key, ((IdentityKey) o).key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key);
    }
}
