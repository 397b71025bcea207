package com.lanviza.util.capture;

import android.content.res.Resources;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A view and its visible children as they were when a screenshot was taken: class, id name,
 * position on screen and the text of a text view (none for a password field).
 */
public class ViewNode {

    private final String className;
    private final String idName;
    private final int left;
    private final int top;
    private final int width;
    private final int height;
    private final String text;
    private final List<ViewNode> children = new ArrayList<>();

    public ViewNode(View view) {
        className = view.getClass().getName();
        idName = idName(view);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        left = location[0];
        top = location[1];
        width = view.getWidth();
        height = view.getHeight();
        text = textOf(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    children.add(new ViewNode(child));
                }
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(view.getId());
        }
    }

    private static String textOf(View view) {
        if (!(view instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view;
        int variation = textView.getInputType() & InputType.TYPE_MASK_VARIATION;
        if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            return null;
        }
        CharSequence value = textView.getText();
        return value == null ? null : value.toString();
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("class", className);
            if (idName != null) {
                json.put("id", idName);
            }
            JSONArray rect = new JSONArray();
            rect.put(left).put(top).put(width).put(height);
            json.put("rect", rect);
            if (text != null) {
                json.put("text", text);
            }
            if (!children.isEmpty()) {
                JSONArray nodes = new JSONArray();
                for (ViewNode child : children) {
                    nodes.put(child.toJSONObject());
                }
                json.put("children", nodes);
            }
        } catch (JSONException e) {
            // keys are never null
        }
        return json;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }
}
