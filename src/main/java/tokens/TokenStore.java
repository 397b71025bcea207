package tokens;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.PreferenceStore;

/**
 * The REST session tokens, kept in the "HYBRID_DIALER" store: the access token (stored with its
 * "Bearer " prefix, sent as the Authorization header) and the refresh token that renews it.
 */
public class TokenStore {
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private static final String REFRESH_TOKEN = "REFRESH_TOKEN";

    /** The stored access token, or null when none is stored. */
    public String getAccessToken(Context context) {
        return read(context, ACCESS_TOKEN);
    }

    public void saveAccessToken(Context context, String token) {
        new PreferenceStore(context, "HYBRID_DIALER").putSecureString(ACCESS_TOKEN, token);
    }

    /** The stored refresh token, or null when none is stored. */
    public String getRefreshToken(Context context) {
        return read(context, REFRESH_TOKEN);
    }

    public void saveRefreshToken(Context context, String token) {
        new PreferenceStore(context, "HYBRID_DIALER").putSecureString(REFRESH_TOKEN, token);
    }

    /** Forgets both tokens (account wipe). */
    public void clear(Context context) {
        PreferenceStore store = new PreferenceStore(context, "HYBRID_DIALER");
        store.remove2(ACCESS_TOKEN);
        store.remove2(REFRESH_TOKEN);
    }

    private static String read(Context context, String key) {
        String value = new PreferenceStore(context, "HYBRID_DIALER").getSecureString(key, "");
        return TextUtils.isEmpty(value) ? null : value;
    }
}
