/*
 * Immutable inputs for the receiving side of a session handshake, assembled through
 * SessionInitBuilder. Construction fails with IllegalArgumentException if any of the six values is
 * null, so every getter returns a non-null value.
 */
package app.session;

import identity.IdentityKeyPair;
import identity.RatchetState;
import keys.PrivateKey;
import keys.PublicKey;
import state.CounterStore;

public class SessionInit {

  private final IdentityKeyPair localKeyPair;
  private final PublicKey remoteIdentityKey;
  private final PublicKey remoteEphemeralKey;
  private final PrivateKey localEphemeralKey;
  private final RatchetState ratchetState;
  private final CounterStore counterStore;

  public IdentityKeyPair getLocalKeyPair() {
    return localKeyPair;
  }

  public CounterStore getCounterStore() {
    return counterStore;
  }

  public PublicKey getRemoteIdentityKey() {
    return remoteIdentityKey;
  }

  public PublicKey getRemoteEphemeralKey() {
    return remoteEphemeralKey;
  }

  public PrivateKey getLocalEphemeralKey() {
    return localEphemeralKey;
  }

  public RatchetState getRatchetState() {
    return ratchetState;
  }
  /**
   * Package-private, so outside code goes through the builder. The two PublicKey parameters sit
   * side by side, so swapping them still compiles; build passes them in this order.
   */
  SessionInit(IdentityKeyPair localKeyPair,
              PublicKey remoteEphemeralKey,
              PublicKey remoteIdentityKey,
              CounterStore counterStore,
              RatchetState ratchetState,
              PrivateKey localEphemeralKey){
    this.localKeyPair = localKeyPair;
    this.remoteEphemeralKey = remoteEphemeralKey;
    this.remoteIdentityKey = remoteIdentityKey;
    this.counterStore = counterStore;
    this.ratchetState = ratchetState;
    this.localEphemeralKey = localEphemeralKey;

    // Fields are assigned before the check, but a null still aborts construction, so no partly
    // filled instance escapes.
    if(localKeyPair == null || remoteEphemeralKey == null ||
            remoteIdentityKey == null || counterStore == null ||
            ratchetState == null || localEphemeralKey == null){
      throw new IllegalArgumentException("Null value!");
    }
  }

  /**
   * Each call returns a new, empty builder.
   */
  public static SessionInitBuilder newBuilder(){
    return new SessionInitBuilder();
  }

  /**
   * Collects the six values through chainable setters. Unset fields stay null, so build throws
   * until all six are given.
   */
  public static class SessionInitBuilder{

    private IdentityKeyPair localKeyPair;
    private PublicKey remoteEphemeralKey;
    private PublicKey remoteIdentityKey;
    private RatchetState ratchetState;
    private PrivateKey localEphemeralKey;
    private CounterStore counterStore;

    /**
     * Builds a new instance from the current values each time, so the builder can be reused and
     * later setter calls do not affect instances already built.
     */
    public SessionInit build(){
        return new SessionInit(this.localKeyPair, this.remoteEphemeralKey,
                this.remoteIdentityKey, this.counterStore, this.ratchetState,
                this.localEphemeralKey);
    }

    public SessionInitBuilder setLocalKeyPair(IdentityKeyPair localKeyPair){
        this.localKeyPair = localKeyPair;
        return this;
    }

    public SessionInitBuilder setCounterStore(CounterStore counterStore){
        this.counterStore = counterStore;
        return this;
    }

    public SessionInitBuilder setRemoteIdentityKey(PublicKey remoteIdentityKey){
        this.remoteIdentityKey = remoteIdentityKey;
        return this;
    }

    public SessionInitBuilder setRemoteEphemeralKey(PublicKey remoteEphemeralKey){
        this.remoteEphemeralKey = remoteEphemeralKey;
        return this;
    }

    public SessionInitBuilder setLocalEphemeralKey(PrivateKey localEphemeralKey){
        this.localEphemeralKey = localEphemeralKey;
        return this;
    }

    public SessionInitBuilder setRatchetState(RatchetState ratchetState){
        this.ratchetState = ratchetState;
        return this;
    }

  }

}
