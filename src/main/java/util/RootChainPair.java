package util;

import app.session.ChainKey;
import app.session.RootKey;

/**
 * The new root key and chain key produced by one ratchet step.
 */
public class RootChainPair {

    private final RootKey first;
    private final ChainKey second;

    public RootChainPair(RootKey first, ChainKey second) {
        this.first = first;
        this.second = second;
    }

    public RootKey getFirst() {
        return first;
    }

    public ChainKey getSecond() {
        return second;
    }
}
