package com.lanviza.util.crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts uploads (screenshots) with the app's AES key when its settings enable it: AES/GCM, the
 * 12-byte nonce first, then the cipher text.
 */
public class PayloadEncryptor {

    /** Whether encryption is on, and its key. */
    public static class Settings {
        private final boolean enabled;
        private final byte[] key;

        public Settings(boolean enabled, byte[] key) {
            this.enabled = enabled;
            this.key = key;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private final Settings settings;
    private final SecureRandom random = new SecureRandom();

    public PayloadEncryptor(Settings settings) {
        this.settings = settings;
    }

    public Settings getSettings() {
        return settings;
    }

    public Settings getCipherConfig() {
        return settings;
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(settings.key, "AES"), new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(data);
        return ByteBuffer.allocate(nonce.length + sealed.length).put(nonce).put(sealed).array();
    }
}
