/*
 * Combines the app version signature with the night-mode bits of the current configuration, so
 * keys differ between light and dark UI for one app version.
 */
package app.cache.key;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.cache.Key;

import app.util.HashUtil;

public final class UiModeKey implements Key {
    private final int uiMode;
    private final Key wrapped;

    private UiModeKey(int uiMode, Key key) {
        this.uiMode = uiMode;
        this.wrapped = key;
    }

    public static Key create(Context context) {
        Key signature = AppVersionSignature.getSignature(context);
        // 48 is Configuration.UI_MODE_NIGHT_MASK, so only night bits are kept: a uiMode of 0x21
        // (night yes, normal type) yields 0x20.
        return new UiModeKey(context.getResources().getConfiguration().uiMode & 48, signature);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        this.wrapped.updateDigest(messageDigest);
        // The mode goes in as four big-endian bytes after the wrapped key's bytes, so the digest
        // depends on this order.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UiModeKey)) {
            return false;
        }
        UiModeKey uiModeKey = (UiModeKey) obj;
        if (this.uiMode != uiModeKey.uiMode || !this.wrapped.equals(uiModeKey.wrapped)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(this.wrapped, this.uiMode);
    }
}
