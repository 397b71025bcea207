package entities;

/**
 * Stands in a message for a transfer that is known only by its status (e.g. a deleted or failed
 * file): it has no size, makes no progress and has nothing to cancel.
 */
public class TransferablePlaceholder implements Transferable {

    private final int status;

    public TransferablePlaceholder(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public int progress() {
        return 0;
    }

    @Override
    public void cancel() {
    }
}
