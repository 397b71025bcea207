package com.lanviza.net.upload;

/** The metadata of an upload of stored crash data: the files it came from. */
public class UploadMetadata extends com.lanviza.network.client.UploadMetadata {

    public UploadMetadata(boolean crash, String... files) {
        super(crash, files);
    }
}
