package com.lanviza.localization.strings;

import android.content.res.Resources;

/**
 * The SDK's texts in the phone's language: a key's string resource lanviza_<key> of the app
 * (lower case, "_" for other characters), or the key itself when the app has none.
 */
public class LocalizedStrings {

    private final Resources resources;
    private final String packageName;

    public LocalizedStrings(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    public String get(String key) {
        String name = "lanviza_" + key.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
        int id = resources.getIdentifier(name, "string", packageName);
        return id == 0 ? key : resources.getString(id);
    }
}
