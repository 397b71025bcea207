package derivation;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.ByteSplitter;

/**
 * 80 derived bytes split into a 32-byte AES key, a 32-byte HMAC-SHA256 key and a 16-byte IV.
 */
public class MessageKeyMaterial {

    private final SecretKeySpec cipherKey;
    private final SecretKeySpec macKey;
    private final IvParameterSpec iv;

    public MessageKeyMaterial(byte[] keyMaterial) {
        byte[][] parts = ByteSplitter.split(keyMaterial, 32, 32, 16);
        this.cipherKey = new SecretKeySpec(parts[0], "AES");
        this.macKey = new SecretKeySpec(parts[1], "HmacSHA256");
        this.iv = new IvParameterSpec(parts[2]);
    }

    public SecretKeySpec getCipherKey() {
        return cipherKey;
    }

    public SecretKeySpec getMacKey() {
        return macKey;
    }

    public IvParameterSpec getIv() {
        return iv;
    }
}
