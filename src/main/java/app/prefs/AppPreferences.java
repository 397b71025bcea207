package app.prefs;

import android.content.Context;

/**
 * The app's preference file under the name the splash and speed-dial screens use: the same store
 * as {@link PreferenceStore}, with the same Base64-kept secure keys.
 */
public class AppPreferences extends PreferenceStore {
    public AppPreferences(Context context, String preferenceFile) {
        super(context, preferenceFile);
    }
}
