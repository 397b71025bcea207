package derivation;

import util.ByteSplitter;

/**
 * 64 derived bytes split into the next root key and a chain key, 32 bytes each.
 */
public class RootKeyMaterial {

    private final byte[] rootKey;
    private final byte[] chainKey;

    public RootKeyMaterial(byte[] keyMaterial) {
        byte[][] parts = ByteSplitter.split(keyMaterial, 32, 32);
        this.rootKey = parts[0];
        this.chainKey = parts[1];
    }

    public byte[] getRootKey() {
        return rootKey;
    }

    public byte[] getChainKey() {
        return chainKey;
    }
}
