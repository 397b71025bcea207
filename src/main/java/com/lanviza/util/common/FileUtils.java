package com.lanviza.util.common;

import java.io.File;
import java.io.IOException;

/** The stored-file helpers of the event queue, by path. */
public class FileUtils extends com.lanviza.util.io.FileUtils {

    public static void write(String path, byte[] data) throws IOException {
        if (!writeBytes(new File(path), data)) {
            throw new IOException("could not write " + path);
        }
    }

    public static String read(String path) throws IOException {
        return read(new File(path));
    }
}
