package com.lanviza.utils.filters;

/** Accepts the file names that start with a prefix. */
public class PrefixFilenameFilter extends com.lanviza.util.filter.PrefixFilenameFilter {

    public PrefixFilenameFilter(String prefix) {
        super(prefix);
    }
}
