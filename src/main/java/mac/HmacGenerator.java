package mac;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC over the hash function of the given digest (SHA-1 gives HmacSHA1, SHA-256 HmacSHA256).
 */
public class HmacGenerator {

    private final String algorithm;

    public HmacGenerator(MessageDigest digest) {
        this.algorithm = "Hmac" + digest.getAlgorithm().replace("-", "");
    }

    public byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }
}
