package com.lanviza.util.filter;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts the file names that start with a prefix. */
public class PrefixFilenameFilter implements FilenameFilter {

    private final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name != null && name.startsWith(prefix);
    }
}
