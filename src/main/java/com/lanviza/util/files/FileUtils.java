package com.lanviza.util.files;

import java.io.File;

/** The stored-file helpers of the feedback files. */
public class FileUtils extends com.lanviza.util.io.FileUtils {

    public static boolean write(File file, byte[] data) {
        return writeBytes(file, data);
    }
}
