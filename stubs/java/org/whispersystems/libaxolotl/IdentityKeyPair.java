/*
 * Stand-in for libaxolotl's org.whispersystems.libaxolotl.IdentityKeyPair (not served here). Its
 * serialized form here is the serialized public IdentityKey followed by the 32 private key bytes.
 */
package org.whispersystems.libaxolotl;

import java.util.Arrays;

public class IdentityKeyPair {
    private final IdentityKey publicKey;
    private final byte[] privateKey;

    public IdentityKeyPair(byte[] serialized) throws InvalidKeyException {
        if (serialized == null || serialized.length != IdentityKey.LENGTH + 32) {
            throw new InvalidKeyException("bad identity key pair length");
        }
        this.publicKey = new IdentityKey(serialized, 0);
        this.privateKey = Arrays.copyOfRange(serialized, IdentityKey.LENGTH, serialized.length);
    }

    public IdentityKey getPublicKey() {
        return publicKey;
    }

    public byte[] serialize() {
        byte[] pub = publicKey.serialize();
        byte[] out = Arrays.copyOf(pub, pub.length + privateKey.length);
        System.arraycopy(privateKey, 0, out, pub.length, privateKey.length);
        return out;
    }
}
