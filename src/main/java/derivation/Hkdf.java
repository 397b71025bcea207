package derivation;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HKDF with HMAC-SHA256 (RFC 5869). Session version 2 numbers the expand blocks from 0, version 3
 * and later from 1 as the RFC does.
 */
public class Hkdf {

    private static final int HASH_OUTPUT_SIZE = 32;

    private final int iterationStartOffset;

    private Hkdf(int iterationStartOffset) {
        this.iterationStartOffset = iterationStartOffset;
    }

    public static Hkdf forVersion(int version) {
        return new Hkdf(version == 2 ? 0 : 1);
    }

    public byte[] deriveSecrets(byte[] inputKeyMaterial, byte[] info, int outputLength) {
        return deriveSecretsWithSalt(inputKeyMaterial, new byte[HASH_OUTPUT_SIZE], info, outputLength);
    }

    public byte[] deriveSecretsWithSalt(byte[] inputKeyMaterial, byte[] salt, byte[] info, int outputLength) {
        byte[] prk = hmac(salt, inputKeyMaterial);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[0];
        int remaining = outputLength;
        for (int i = iterationStartOffset; remaining > 0; i++) {
            ByteArrayOutputStream input = new ByteArrayOutputStream();
            input.write(block, 0, block.length);
            if (info != null) {
                input.write(info, 0, info.length);
            }
            input.write((byte) i);
            block = hmac(prk, input.toByteArray());
            int n = Math.min(remaining, block.length);
            out.write(block, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new AssertionError(e);
        }
    }
}
