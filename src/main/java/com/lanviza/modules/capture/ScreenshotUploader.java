package com.lanviza.modules.capture;

import com.lanviza.events.EventRecorder;
import com.lanviza.library.http.UploadCallback;
import com.lanviza.network.client.HttpClient;
import com.lanviza.util.crypto.PayloadEncryptor;

import java.security.GeneralSecurityException;
import java.util.Map;

/**
 * Posts one screenshot payload and can post it again later. The "retry" entry in params counts how
 * many times it has been resent.
 */
public class ScreenshotUploader {

    private final HttpClient transport;
    private final Map<String, String> params;
    private final byte[] payload;
    private final UploadCallback callback;
    private final PayloadEncryptor cipher;
    private final EventRecorder events;
    private long lastTime = System.currentTimeMillis();
    private byte[] encryptedData;

    public ScreenshotUploader(HttpClient transport, Map<String, String> params, byte[] payload, PayloadEncryptor cipher, EventRecorder events, UploadCallback callback) {

        this.params = params;
        this.payload = payload;
        this.callback = callback;
        this.transport = transport;
        this.cipher = cipher;
        this.events = events;
    }

    public long getLastTime() {
        return lastTime;
    }

    /**
     * Returns 0 until the first resend. Otherwise it returns the number stored under "retry".
     */
    public int getRetryCount() {
        if (!params.containsKey("retry"))
            return 0;

        return Integer.valueOf(Integer.parseInt(params.get("retry")));
    }
    
    /**
     * Each call writes into the caller's params map. An absent "retry" becomes "1" and "1" becomes
     * "2". Unlike send(), this does not update lastTime.
     */
    public void resend() throws GeneralSecurityException {
        if (!params.containsKey("retry"))
            params.put("retry", "1");
		else {
			int count = Integer.valueOf(Integer.parseInt(params.get("retry")));
			count++;
            
			params.put("retry", count + "");
		}

        // an encrypted upload resends the payload encrypted by send()
        if (cipher != null && cipher.getCipherConfig().isEnabled()) {
            transport.postEncrypted(params, getEncryptedData(), callback);
        } else {
            transport.post(params, payload, callback);
        }
    }

    /**
     * Encrypts once and keeps the ciphertext so resend() posts the same bytes. If encrypt throws,
     * nothing is posted and lastTime is left unchanged.
     */
    public void send() throws GeneralSecurityException {
        if (cipher != null && cipher.getCipherConfig().isEnabled()) {
            byte[] encrypted = cipher.encrypt(payload);
            
            setEncryptedData(encrypted);
            events.markEncrypting();
            transport.postEncrypted(params, encrypted, callback);
        } else {
            transport.post(params, payload, callback);
        }
        lastTime = System.currentTimeMillis();
    }

    private void setEncryptedData(byte[] encryptedData) {
        this.encryptedData = encryptedData;
    }

    private byte[] getEncryptedData() {
        return encryptedData;
    }
}
