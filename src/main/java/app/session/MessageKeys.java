/*
 * Immutable bundle of the cipher key, MAC key and IV derived for one message, along with the chain
 * index they came from.
 */
package app.session;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MessageKeys {

    private final SecretKeySpec cipherKey;
    private final SecretKeySpec macKey;
    private final IvParameterSpec iv;
    /**
     * Equals the deriving ChainKey's index, so successive steps from a fresh chain give 0, 1, 2
     * and so on.
     */
    private final int counter;

    public MessageKeys(SecretKeySpec cipherKey, SecretKeySpec macKey,
                       IvParameterSpec iv, int index) {
        this.cipherKey = cipherKey;
        this.macKey = macKey;
        this.iv = iv;
        this.counter = index;
    }

    public SecretKeySpec getCipherKey() {
        return cipherKey;
    }

    public int getCounter() {
        return counter;
    }

    public IvParameterSpec getIv() {
        return iv;
    }

    public SecretKeySpec getMacKey() {
        return macKey;
    }

}
