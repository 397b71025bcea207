package keys;

/**
 * A public Curve25519 (X25519) key.
 */
public class PublicKey {

    private final java.security.PublicKey key;

    public PublicKey(java.security.PublicKey key) {
        this.key = key;
    }

    /** The key in the form KeyExchange.calculateAgreement takes. */
    public java.security.PublicKey getAgreementKey() {
        return key;
    }

    public byte[] serialize() {
        return key.getEncoded();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PublicKey && java.util.Arrays.equals(serialize(), ((PublicKey) o).serialize());
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(serialize());
    }
}
