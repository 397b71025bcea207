package listeners;

/**
 * Told when the state of the XMPP connection changes.
 */
public interface OnStatusUpdate {

    enum Status {
        CONNECTING, ONLINE, OFFLINE, ERROR
    }

    void onStatusUpdate(Status status);
}
