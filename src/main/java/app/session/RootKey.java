/*
 * Root of the ratchet: createChain combines a key agreement with the current root key through HKDF
 * to produce a fresh root key and a chain key starting at index 0. This instance is left
 * unchanged.
 */
package app.session;

import derivation.Hkdf;
import derivation.RootKeyMaterial;
import util.RootChainPair;

import keys.KeyExchange;
import keys.PrivateKey;
import keys.PublicKey;

import org.whispersystems.libaxolotl.InvalidKeyException;

public class RootKey {

    private final Hkdf kdf;
    private final byte[] key;

    public RootKey(Hkdf kdf, byte[] key) {
        this.kdf = kdf;
        this.key = key;
    }

    public RootChainPair createChain(PrivateKey ourEphemeral, PublicKey theirEphemeral)
            throws InvalidKeyException {
        byte[] sharedSecret = KeyExchange.calculateAgreement(ourEphemeral, theirEphemeral.getAgreementKey());
        // The current root key is the salt, so the same agreement under another root key gives
        // different output. RootKeyMaterial splits the 64 bytes into the next root key and the
        // chain key.
        byte[] derivedSecretBytes = kdf.deriveSecretsWithSalt(sharedSecret, key, "WhisperRatchet".getBytes(), 64);
        RootKeyMaterial derivedSecrets = new RootKeyMaterial(derivedSecretBytes);

        RootKey rootKey = new RootKey(kdf, derivedSecrets.getRootKey());
        ChainKey chainKey = new ChainKey(kdf, derivedSecrets.getChainKey(), 0);

        // First holds the new root key and second the chain key; callers cast by that order.
        return new RootChainPair(rootKey, chainKey);
    }

    public byte[] getKey() {
        return key;
    }
}
