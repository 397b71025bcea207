package listeners;

import app.avatar.Account2;

/**
 * Told when an account's connection state changes.
 */
public interface XmppEventListener {

    /** Which account changed and its new state. */
    class StatusUpdate {
        private final Account2 account;
        private final Account2.AccountStatus status;

        public StatusUpdate(Account2 account, Account2.AccountStatus status) {
            this.account = account;
            this.status = status;
        }

        public Account2 getAccount() {
            return account;
        }

        public Account2.AccountStatus getStatus() {
            return status;
        }
    }

    void onStatusUpdate(StatusUpdate update);
}
