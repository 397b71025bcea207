package entities;

/**
 * A file transfer attached to a message (an upload or a download in progress or on offer).
 */
public interface Transferable {
    int STATUS_UNKNOWN = 0x200;
    int STATUS_CHECKING = 0x201;
    int STATUS_FAILED = 0x202;
    int STATUS_OFFER = 0x203;
    int STATUS_DOWNLOADING = 0x204;
    int STATUS_DELETED = 0x205;
    int STATUS_OFFER_CHECK_FILESIZE = 0x206;
    int STATUS_UPLOADING = 0x207;

    int getStatus();

    long getFileSize();

    /** Percent done, 0 to 100. */
    int progress();

    void cancel();
}
