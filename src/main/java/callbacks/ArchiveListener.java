package callbacks;

import app.avatar.Account2;

/**
 * Told when an account comes online, so archive queries parked while it was offline can run.
 */
public interface ArchiveListener {
    void drainPendingFor(Account2 account);
}
