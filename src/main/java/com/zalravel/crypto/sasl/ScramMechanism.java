package com.zalravel.crypto.sasl;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import app.avatar.Account2;
import mac.HmacGenerator;
import xml.TagReader;

/**
 * SASL SCRAM client (RFC 5802) without channel binding. Each subclass sets its own hash
 * (digest and hmac). Messages go base64-encoded, as in the XMPP {@code <auth/>},
 * {@code <response/>} and {@code <success/>} elements.
 */
public abstract class ScramMechanism {

    protected MessageDigest digest;
    protected HmacGenerator hmac;

    private enum State { INITIAL, AUTH_SENT, RESPONSE_SENT, VALID }

    protected final TagReader tagReader;
    protected final Account2 account;
    private final String clientNonce;
    private State state = State.INITIAL;
    private String clientFirstMessageBare;
    private byte[] serverSignature;

    protected ScramMechanism(TagReader tagReader, Account2 account, SecureRandom rng) {
        this.tagReader = tagReader;
        this.account = account;
        byte[] nonce = new byte[24];
        rng.nextBytes(nonce);
        this.clientNonce = Base64.encodeToString(nonce, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);
    }

    public abstract String getMechanismName();

    public abstract int getHashLength();

    /** The initial response to put in {@code <auth mechanism="..."/>}. */
    public String getClientFirstMessage() {
        clientFirstMessageBare = "n=" + saslName(account.getUsername()) + ",r=" + clientNonce;
        state = State.AUTH_SENT;
        return encode("n,," + clientFirstMessageBare);
    }

    /**
     * The response to a server {@code <challenge/>}; after the final server message (from
     * {@code <success/>}) checks the server signature and returns "".
     */
    public String getResponse(String challenge) throws SecurityException {
        Map<String, String> attributes = parse(new String(Base64.decode(challenge, Base64.DEFAULT), StandardCharsets.UTF_8));
        switch (state) {
            case AUTH_SENT: {
                String nonce = attributes.get("r");
                String salt = attributes.get("s");
                String iterations = attributes.get("i");
                if (nonce == null || salt == null || iterations == null || !nonce.startsWith(clientNonce)) {
                    throw new SecurityException("invalid server-first-message");
                }
                String serverFirstMessage = new String(Base64.decode(challenge, Base64.DEFAULT), StandardCharsets.UTF_8);
                String clientFinalWithoutProof = "c=" + encode("n,,") + ",r=" + nonce;
                String authMessage = clientFirstMessageBare + "," + serverFirstMessage + "," + clientFinalWithoutProof;
                byte[] saltedPassword = hi(account.getPassword(), Base64.decode(salt, Base64.DEFAULT), Integer.parseInt(iterations));
                byte[] clientKey = hmac.hmac(saltedPassword, bytes("Client Key"));
                byte[] storedKey = digest.digest(clientKey);
                byte[] clientSignature = hmac.hmac(storedKey, bytes(authMessage));
                byte[] serverKey = hmac.hmac(saltedPassword, bytes("Server Key"));
                serverSignature = hmac.hmac(serverKey, bytes(authMessage));
                byte[] proof = new byte[clientKey.length];
                for (int i = 0; i < proof.length; i++) {
                    proof[i] = (byte) (clientKey[i] ^ clientSignature[i]);
                }
                state = State.RESPONSE_SENT;
                return encode(clientFinalWithoutProof + ",p=" + Base64.encodeToString(proof, Base64.NO_WRAP));
            }
            case RESPONSE_SENT: {
                String verifier = attributes.get("v");
                if (verifier == null || !MessageDigest.isEqual(serverSignature, Base64.decode(verifier, Base64.DEFAULT))) {
                    throw new SecurityException("server signature does not match");
                }
                state = State.VALID;
                return "";
            }
            default:
                throw new SecurityException("unexpected SCRAM message");
        }
    }

    private byte[] hi(String password, byte[] salt, int iterations) {
        try {
            String algorithm = "PBKDF2WithHmac" + digest.getAlgorithm().replace("-", "");
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, iterations, getHashLength() * 8);
            return SecretKeyFactory.getInstance(algorithm).generateSecret(spec).getEncoded();
        } catch (java.security.GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    private static Map<String, String> parse(String message) {
        Map<String, String> attributes = new HashMap<>();
        for (String part : message.split(",")) {
            if (part.length() > 2 && part.charAt(1) == '=') {
                attributes.put(part.substring(0, 1), part.substring(2));
            }
        }
        return attributes;
    }

    private static String saslName(String name) {
        return name.replace("=", "=3D").replace(",", "=2C");
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String encode(String s) {
        return Base64.encodeToString(bytes(s), Base64.NO_WRAP);
    }
}
