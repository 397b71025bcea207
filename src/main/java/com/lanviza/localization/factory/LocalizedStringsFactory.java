package com.lanviza.localization.factory;

import android.content.Context;

import com.lanviza.localization.strings.LocalizedStrings;

public final class LocalizedStringsFactory {

    private LocalizedStringsFactory() {
    }

    public static LocalizedStrings create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new LocalizedStrings(app.getResources(), app.getPackageName());
    }
}
