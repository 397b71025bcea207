package callbacks;

import app.avatar.Account2;
import xmpp.stanza.Iq;

/**
 * Receives the reply (result, error, or a TIMEOUT made locally) to an IQ the account sent.
 */
public interface IqCallback {
    void onResult(Account2 account, Iq response);
}
