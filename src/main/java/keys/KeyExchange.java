package keys;

import org.whispersystems.libaxolotl.InvalidKeyException;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;

import javax.crypto.KeyAgreement;

/**
 * X25519 key generation and Diffie-Hellman agreement.
 */
public final class KeyExchange {

    private KeyExchange() {
    }

    /** The public half of a fresh key pair. */
    public static PublicKey generateKey() {
        try {
            return new PublicKey(KeyPairGenerator.getInstance("X25519").generateKeyPair().getPublic());
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
    }

    /** The 32-byte shared secret of our private key and their public key. */
    public static byte[] calculateAgreement(PrivateKey ours, java.security.PublicKey theirs) throws InvalidKeyException {
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("X25519");
            agreement.init(ours.getKey());
            agreement.doPhase(theirs, true);
            return agreement.generateSecret();
        } catch (java.security.InvalidKeyException e) {
            throw new InvalidKeyException(e);
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
    }
}
