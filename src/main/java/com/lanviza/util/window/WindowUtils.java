package com.lanviza.util.window;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** The app's windows: the root views the window manager holds, and the window of a root view. */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** The root views of the app's windows, bottom first; null when they cannot be read. */
    public static View[] getRootViews() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = global.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            Object value = views.get(instance);
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                synchronized (instance) {
                    return list.toArray(new View[0]);
                }
            }
            if (value instanceof View[]) {
                return (View[]) value;
            }
        } catch (Throwable e) {
            // not readable on this platform
        }
        return null;
    }

    /**
     * The window of a root view: the decor view's own window, or, with activityFallback, the window
     * of the activity the view belongs to.
     */
    public static Window getWindow(View view, boolean activityFallback) {
        for (Class<?> type = view.getClass(); type != null && type != View.class; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField("mWindow");
                field.setAccessible(true);
                Object window = field.get(view);
                if (window instanceof Window) {
                    return (Window) window;
                }
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable e) {
                break;
            }
        }
        if (activityFallback) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return ((Activity) context).getWindow();
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }
}
