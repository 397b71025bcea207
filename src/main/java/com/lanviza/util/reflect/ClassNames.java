package com.lanviza.util.reflect;

/** Classes the capture looks for at run time. */
public final class ClassNames {
    /** A view that draws on its own surface (Flutter's), captured the legacy way on old phones. */
    public static final String SURFACE_CLASS_NAME = "io.flutter.view.FlutterView";
    /** The platform's window class. */
    public static final String WINDOW_CLASS_NAME = "com.android.internal.policy.PhoneWindow";

    private ClassNames() {
    }
}
