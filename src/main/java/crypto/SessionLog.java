package crypto;

import app.avatar.Account2;

/**
 * Log prefixes for the end-to-end session code.
 */
public final class SessionLog {

    private SessionLog() {
    }

    /** "Session(bare jid): ", so log lines show which account they concern. */
    public static String prefixFor(Account2 account) {
        return "Session(" + (account == null ? "?" : account.getJid()) + "): ";
    }
}
