package identity;

import keys.PrivateKey;
import keys.PublicKey;

/**
 * The long-term identity key pair of this device.
 */
public class IdentityKeyPair {

    private final PublicKey publicKey;
    private final PrivateKey privateKey;

    public IdentityKeyPair(PublicKey publicKey, PrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public PublicKey getIdentityKey() {
        return publicKey;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    /** The public key in the form KeyExchange.calculateAgreement takes. */
    public java.security.PublicKey getAgreementKey() {
        return publicKey.getAgreementKey();
    }
}
