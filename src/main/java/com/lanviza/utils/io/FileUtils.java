package com.lanviza.utils.io;

import java.io.File;
import java.io.IOException;

/** The stored-file helpers of the background uploader. */
public class FileUtils extends com.lanviza.util.io.FileUtils {

    public static String readFile(File file) throws IOException {
        return read(file);
    }
}
