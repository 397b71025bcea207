// Stands in for the Linphone SDK's mediastreamer2 Version helper (native, not available here):
// Android API level checks and whether the device can do video.
package org.linphone.mediastream;

import android.hardware.Camera;
import android.os.Build;

public class Version {
    public static final int API26_O_80 = 26;
    public static final int API30_ANDROID_11 = 30;

    private Version() {
    }

    public static boolean sdkAboveOrEqual(int value) {
        return Build.VERSION.SDK_INT >= value;
    }

    public static boolean sdkStrictlyBelow(int value) {
        return Build.VERSION.SDK_INT < value;
    }

    /** Video needs a camera. */
    public static boolean isVideoCapable() {
        return Camera.getNumberOfCameras() > 0;
    }
}
