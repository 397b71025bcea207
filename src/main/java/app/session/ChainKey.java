/*
 * One link in a symmetric key chain. HMAC-SHA256 keyed with the chain key over one seed byte gives
 * the input for this step's message keys, and over another seed gives the next chain key with the
 * index raised by one. An instance never changes.
 */
package app.session;

import derivation.Hkdf;
import derivation.MessageKeyMaterial;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ChainKey {

    private static final byte[] MESSAGE_KEY_SEED = {0x01};
    private static final byte[] CHAIN_KEY_SEED = {0x02};

    private final Hkdf kdf;

    /**
     * Stored as passed, so the caller shares this array.
     */
    private final byte[] key;
    private final int index;

    public ChainKey(Hkdf kdf, byte[] key, int index) {
        this.kdf = kdf;
        this.key = key;
        this.index = index;
    }

    private byte[] hmacSha256(byte[] input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(input);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // HmacSHA256 is an algorithm every Java platform must provide, so this path is treated
            // as impossible. A null or empty key instead makes SecretKeySpec throw an unchecked
            // IllegalArgumentException.
            throw new AssertionError(e);
        }
    }

    public int getIndex() {
        return index;
    }

    public byte[] getKey() {
        return key;
    }

    public MessageKeys getMessageKeys() {
        byte[] input = hmacSha256(MESSAGE_KEY_SEED);
        // Expands the HMAC output to 80 bytes, which MessageKeyMaterial splits into cipher key,
        // MAC key and IV; the result carries this chain's index.
        byte[] keyMaterialBytes = kdf.deriveSecrets(input, "WhisperMessageKeys".getBytes(), 80);
        MessageKeyMaterial keyMaterial = new MessageKeyMaterial(keyMaterialBytes);

        return new MessageKeys(keyMaterial.getCipherKey(), keyMaterial.getMacKey(), keyMaterial.getIv(), index);
    }

    public ChainKey getNextChainKey() {
        byte[] nextKey = hmacSha256(CHAIN_KEY_SEED);
        return new ChainKey(kdf, nextKey, index + 1);
    }
}
