package store;

import java.util.ArrayList;
import java.util.List;

import app.session.ChainKey;
import app.session.RootKey;
import identity.RatchetState;
import keys.PrivateKey;
import keys.PublicKey;

/**
 * The state of one encrypted session as SessionHandshake sets it up: protocol version, ratchet
 * state, our identity key, the root key, the sending chain and the receiving chains.
 */
public class SessionStore {
    private int version;
    private RatchetState ratchetState;
    private PublicKey localIdentityKey;
    private RootKey rootKey;
    private PublicKey senderRatchetKey;
    private ChainKey senderChainKey;
    private final List<ReceiverChain> receiverChains = new ArrayList<>();

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public RatchetState getRatchetState() {
        return ratchetState;
    }

    public void setRatchetState(RatchetState ratchetState) {
        this.ratchetState = ratchetState;
    }

    public PublicKey getLocalIdentityKey() {
        return localIdentityKey;
    }

    public void setLocalIdentityKey(PublicKey localIdentityKey) {
        this.localIdentityKey = localIdentityKey;
    }

    public RootKey getRootKey() {
        return rootKey;
    }

    public void setRootKey(RootKey rootKey) {
        this.rootKey = rootKey;
    }

    public PublicKey getSenderRatchetKey() {
        return senderRatchetKey;
    }

    public ChainKey getSenderChainKey() {
        return senderChainKey;
    }

    public void setSenderChain(PublicKey senderRatchetKey, ChainKey chainKey) {
        this.senderRatchetKey = senderRatchetKey;
        this.senderChainKey = chainKey;
    }

    public void addReceiverChain(PrivateKey ratchetKey, ChainKey chainKey) {
        receiverChains.add(new ReceiverChain(ratchetKey, chainKey));
    }

    private static final class ReceiverChain {
        final PrivateKey ratchetKey;
        final ChainKey chainKey;

        ReceiverChain(PrivateKey ratchetKey, ChainKey chainKey) {
            this.ratchetKey = ratchetKey;
            this.chainKey = chainKey;
        }
    }
}
