/*
 * Initializes a session store from handshake key material, taken from SessionState on the sending
 * side and from SessionInit on the receiving side. Each path records the version, ratchet state
 * and local identity key. It then concatenates three key agreements, plus a 32-byte prefix and an
 * optional fourth agreement from version 3 on, and expands them with HKDF into a root key and a
 * chain key. Only the sender then takes a ratchet step with a freshly generated key.
 */
package app.session;

import derivation.Hkdf;
import store.SessionStore;
import util.ByteSplitter;
import util.RootChainPair;

import keys.KeyExchange;
import keys.PrivateKey;
import keys.PublicKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.whispersystems.libaxolotl.InvalidKeyException;

public abstract class SessionHandshake {
    /**
     * HKDF for the given version expands the material to 64 bytes; the first 32 become the root
     * key and the last 32 a chain key at index 0.
     */
    private static DerivedSecrets deriveSecrets(int version, byte[] keyMaterial) {
        Hkdf kdf = Hkdf.forVersion(version);
        byte[] derivedSecrets = kdf.deriveSecrets(keyMaterial, "WhisperText".getBytes(), 64);
        byte[][] raw = ByteSplitter.split(derivedSecrets, 32, 32);
        return new DerivedSecrets(new RootKey(kdf, raw[0]), new ChainKey(kdf, raw[1], 0));
    }

    // 32 bytes of 0xFF, prepended to the key material from version 3 on
    private static byte[] createPrefix() {
        byte[] prefix = new byte[32];

        Arrays.fill(prefix, (byte) 0xFF);
        return prefix;
    }

    public static void initSenderSession(SessionStore sessionStore,
                                         int version, SessionState sessionState)
            throws InvalidKeyException {
        try {
            // These writes come before any agreement. If one below throws InvalidKeyException, the
            // store keeps them, but this call leaves its chains and root key untouched.
            sessionStore.setVersion(version);
            sessionStore.setRatchetState(sessionState.getRatchetState());
            sessionStore.setLocalIdentityKey(sessionState.getLocalKeyPair().getIdentityKey());

            // Fresh key for the first sending chain; it also keys the sender chain in the store.
            PublicKey ephemeralKey = KeyExchange.generateKey();
            ByteArrayOutputStream secrets = new ByteArrayOutputStream();

            if (version >= 3) {
                secrets.write(createPrefix());
            }

            // The order of these writes fixes the concatenated bytes, so reordering them changes
            // every derived key.
            secrets.write(KeyExchange.calculateAgreement(sessionState.getSendingKey(),
                    sessionState.getLocalKeyPair().getAgreementKey()));
            secrets.write(KeyExchange.calculateAgreement(sessionState.getRatchetState().getRatchetKey(),
                    sessionState.getRemotePublicKey().getAgreementKey()));
            secrets.write(KeyExchange.calculateAgreement(sessionState.getSendingKey(),
                    sessionState.getRemotePublicKey().getAgreementKey()));

            // The fourth agreement needs version 3 or later and a stored value. This path casts
            // that value to PrivateKey, so any other type fails with ClassCastException.
            if (version >= 3 && sessionState.getCounterStore().hasValue()) {
                secrets.write(KeyExchange.calculateAgreement((PrivateKey) sessionState.getCounterStore().getValue(),
                        sessionState.getRemotePublicKey().getAgreementKey()));
            }

            DerivedSecrets derivedSecrets = deriveSecrets(version, secrets.toByteArray());
            RootKey rootKey = derivedSecrets.getRootKey();
            ChainKey chainKey = derivedSecrets.getChainKey();
            // One ratchet step from the handshake root key, using the receiving key and the new
            // ephemeral key, gives the sending chain and the next root key.
            RootChainPair sendingChain = rootKey.createChain(sessionState.getReceivingKey(),
                                                             ephemeralKey);

            // The handshake chain key becomes the receiver chain for the receiving key. The
            // ratchet step supplies the sender chain and replaces the root key.
            sessionStore.addReceiverChain(sessionState.getReceivingKey(), chainKey);
            sessionStore.setSenderChain(ephemeralKey, (ChainKey) sendingChain.getSecond());
            sessionStore.setRootKey((RootKey) sendingChain.getFirst());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void initReceiverSession(SessionStore sessionStore,
                                           int version, SessionInit sessionInit)
            throws InvalidKeyException {
        try {

            sessionStore.setVersion(version);
            sessionStore.setRatchetState(sessionInit.getRatchetState());
            sessionStore.setLocalIdentityKey(sessionInit.getLocalKeyPair().getIdentityKey());

            ByteArrayOutputStream secrets = new ByteArrayOutputStream();

            if (version >= 3) {
                secrets.write(createPrefix());
            }

            secrets.write(KeyExchange.calculateAgreement(sessionInit.getRatchetState().getRatchetKey(),
                    sessionInit.getRemoteEphemeralKey().getAgreementKey()));
            secrets.write(KeyExchange.calculateAgreement(sessionInit.getLocalEphemeralKey(),
                    sessionInit.getLocalKeyPair().getAgreementKey()));
            secrets.write(KeyExchange.calculateAgreement(sessionInit.getLocalEphemeralKey(),
                    sessionInit.getRemoteEphemeralKey().getAgreementKey()));

            // Here the stored value is cast to PublicKey and paired with the local ephemeral key,
            // unlike the sender path's PrivateKey.
            if (version >= 3 && sessionInit.getCounterStore().hasValue()) {
                secrets.write(KeyExchange.calculateAgreement(sessionInit.getLocalEphemeralKey(),
                        ((PublicKey) sessionInit.getCounterStore().getValue()).getAgreementKey()));
            }

            DerivedSecrets derivedSecrets = deriveSecrets(version, secrets.toByteArray());

            // There is no ratchet step on this side. The derived chain key becomes the sender
            // chain keyed by the remote identity key, and the derived root key is stored as is.
            sessionStore.setSenderChain(sessionInit.getRemoteIdentityKey(),
                    derivedSecrets.getChainKey());
            sessionStore.setRootKey(derivedSecrets.getRootKey());

        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Pairs the root key and chain key produced by deriveSecrets.
     */
    private static class DerivedSecrets {
        private final RootKey rootKey;
        private final ChainKey chainKey;

        public ChainKey getChainKey() {
            return chainKey;
        }

        public RootKey getRootKey() {
            return rootKey;
        }

        private DerivedSecrets(RootKey rootKey, ChainKey chainKey) {
            this.rootKey = rootKey;
            this.chainKey = chainKey;
        }
    }
}
