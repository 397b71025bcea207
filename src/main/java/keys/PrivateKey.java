package keys;

/**
 * A private Curve25519 (X25519) key.
 */
public class PrivateKey {

    private final java.security.PrivateKey key;

    public PrivateKey(java.security.PrivateKey key) {
        this.key = key;
    }

    public java.security.PrivateKey getKey() {
        return key;
    }
}
