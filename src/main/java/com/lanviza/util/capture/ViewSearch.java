package com.lanviza.util.capture;

import android.view.View;

import com.lanviza.util.view.ViewUtils;

import java.util.List;

/** Finds the views of a class in a view tree. */
public final class ViewSearch {

    private ViewSearch() {
    }

    public static <T> List<T> find(View root, Class<T> type) {
        return ViewUtils.findViews(root, type);
    }
}
