/*
 * Immutable inputs for the sending side of a session handshake, created only through
 * SessionStateBuilder because the constructor is private. A null in any of the six values makes
 * construction throw IllegalArgumentException.
 */
package app.session;

import identity.IdentityKeyPair;
import identity.RatchetState;
import keys.PrivateKey;
import keys.PublicKey;
import state.CounterStore;

public class SessionState {

  private final IdentityKeyPair localKeyPair;
  private final PublicKey       remotePublicKey;
  private final RatchetState    ratchetState;
  private final PrivateKey sendingKey;
  /**
   * In initSenderSession this key takes part in the ratchet step with the new ephemeral key and
   * also keys the receiver chain in the store.
   */
  private final PrivateKey receivingKey;
  /**
   * When it holds a value, the sender handshake casts that value to PrivateKey for the fourth
   * agreement from version 3 on.
   */
  private final CounterStore counterStore;

  public PublicKey getRemotePublicKey() {
    return remotePublicKey;
  }

  public IdentityKeyPair getLocalKeyPair() {
    return localKeyPair;
  }

  public RatchetState getRatchetState() {
    return ratchetState;
  }

  public CounterStore getCounterStore() {
    return counterStore;
  }

  public PrivateKey getReceivingKey() {
    return receivingKey;
  }

  public PrivateKey getSendingKey() {
    return sendingKey;
  }

  private SessionState(IdentityKeyPair localKeyPair,
                       PublicKey remotePublicKey,
                       RatchetState ratchetState,
                       PrivateKey sendingKey,
                       PrivateKey receivingKey,
                       CounterStore counterStore){
    this.localKeyPair    = localKeyPair;
    this.remotePublicKey = remotePublicKey;
    this.ratchetState    = ratchetState;
    this.sendingKey = sendingKey;
    this.receivingKey = receivingKey;
    this.counterStore = counterStore;

    // Fields are set before this check, but a throw here means no instance is returned.
    if(localKeyPair == null || remotePublicKey == null ||
            ratchetState == null || sendingKey == null ||
            receivingKey == null || counterStore == null){
      throw new IllegalArgumentException("Null values!");
    }
  }

  public static SessionStateBuilder newBuilder(){
    return new SessionStateBuilder();
  }

  /**
   * Chainable setters fill the six values; any value left unset stays null, which makes build
   * throw.
   */
  public static class SessionStateBuilder{
    private IdentityKeyPair localKeyPair;
    private PublicKey remotePublicKey;
    private RatchetState ratchetState;
    private PrivateKey sendingKey;
    private PrivateKey receivingKey;
    private CounterStore counterStore;

    public SessionStateBuilder(){
    }

    public SessionStateBuilder setRemotePublicKey(PublicKey remotePublicKey){
        this.remotePublicKey = remotePublicKey;
        return this;
    }

    public SessionStateBuilder setLocalKeyPair(IdentityKeyPair localKeyPair){
        this.localKeyPair = localKeyPair;
        return this;
    }

    public SessionStateBuilder setRatchetState(RatchetState ratchetState){
        this.ratchetState = ratchetState;
        return this;
    }
    public SessionStateBuilder setCounterStore(CounterStore counterStore){
        this.counterStore = counterStore;
        return this;
    }

    public SessionStateBuilder setReceivingKey(PrivateKey receivingKey){
        this.receivingKey = receivingKey;
        return this;
    }

    /**
     * sendingKey and receivingKey share the type PrivateKey, so mixing up their setters still
     * compiles but changes the derived secrets.
     */
    public SessionStateBuilder setSendingKey(PrivateKey sendingKey){
        this.sendingKey = sendingKey;
        return this;
    }

    /**
     * Each call makes a new instance from the current values, so one builder can produce several.
     */
    public SessionState build(){
        return new SessionState(this.localKeyPair, this.remotePublicKey,
                this.ratchetState, this.sendingKey, this.receivingKey,
                this.counterStore);
    }
  }
}
