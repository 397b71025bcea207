package com.lanviza.util.view;

import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Searches of a view tree. */
public final class ViewUtils {

    /** View types a ViewTypeFilter names. */
    public static final int TYPE_WEB_VIEW = 1;
    public static final int TYPE_SURFACE_VIEW = 2;
    public static final int TYPE_TEXTURE_VIEW = 3;

    private ViewUtils() {
    }

    /** The views of the tree (the root included) that are of the class, in tree order. */
    public static <T> List<T> findViews(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (view == null) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** The views of a type named by TYPE_*; none for an unknown type. */
    public static List<View> findViewsByType(View root, Integer type) {
        Class<? extends View> viewClass = null;
        if (type != null) {
            switch (type) {
                case TYPE_WEB_VIEW:
                    viewClass = WebView.class;
                    break;
                case TYPE_SURFACE_VIEW:
                    viewClass = SurfaceView.class;
                    break;
                case TYPE_TEXTURE_VIEW:
                    viewClass = TextureView.class;
                    break;
                default:
                    break;
            }
        }
        List<View> views = new ArrayList<>();
        if (viewClass != null) {
            views.addAll(findViews(root, viewClass));
        }
        return views;
    }

    /** How many parents the view has. */
    public static int getDepth(View view) {
        int depth = 0;
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            depth++;
        }
        return depth;
    }

    public static boolean sameRects(Rect[] a, Rect[] b) {
        return Arrays.equals(a, b);
    }

    /** Every visible view of the tree as a layer, in drawing order. */
    public static List<ViewLayer> collectViewNodes(View root) {
        List<ViewLayer> layers = new ArrayList<>();
        addLayers(root, 0, layers);
        return layers;
    }

    private static void addLayers(View view, int depth, List<ViewLayer> layers) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        layers.add(new ViewLayer(view, depth));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addLayers(group.getChildAt(i), depth + 1, layers);
            }
        }
    }

    /** The RecyclerView class when the app has it, else null. */
    public static Class findRecyclerViewClass() {
        try {
            return Class.forName("androidx.recyclerview.widget.RecyclerView");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
