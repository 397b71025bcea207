package identity;

import keys.PrivateKey;
import keys.PublicKey;

/**
 * Our current ratchet key pair of a session.
 */
public class RatchetState {

    private final PublicKey publicKey;
    private final PrivateKey ratchetKey;

    public RatchetState(PublicKey publicKey, PrivateKey ratchetKey) {
        this.publicKey = publicKey;
        this.ratchetKey = ratchetKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public PrivateKey getRatchetKey() {
        return ratchetKey;
    }
}
