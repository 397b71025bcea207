/*
 * Applies a relayout to each RecyclerView found under a view, when the capture settings enable it.
 * The RecyclerView class is looked up through ViewUtils, and nothing happens when it is not found.
 */
package com.lanviza.modules.capture;

import android.view.View;

import com.lanviza.LogTag;
import com.lanviza.util.view.ViewUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class RecyclerViewFixer implements ViewFixer {
    /**
     * Remembers fixed views by hash code across calls on this instance, so each view is fixed once
     * and two views with equal hash codes count as one.
     */
    private Set<Integer> fixedViewHashes = new HashSet<>();

    @Override
    public void applyFix(View view, CaptureSettings captureSettings) {
        if (captureSettings.isRecyclerFixEnabled()) {
            try {
                Class findRecyclerViewClass = ViewUtils.findRecyclerViewClass();
                if (findRecyclerViewClass != null) {
                    for (Iterator iterator = ViewUtils.findViews(view, findRecyclerViewClass).iterator(); iterator.hasNext(); ) {
                        View view2 = (View) iterator.next();
                        if (!this.fixedViewHashes.contains(Integer.valueOf(view2.hashCode()))) {
                            this.fixedViewHashes.add(Integer.valueOf(view2.hashCode()));
                            String tag = LogTag.TAG;
                            new StringBuilder().append("Applying compatibility fix for RecyclerView: ")
                                    .append(view2.toString());
                            // Marks the view for layout and posts a RecyclerViewRelayout to its
                            // message queue to run later.
                            view2.forceLayout();
                            view2.post(new RecyclerViewRelayout(view2));
                        }
                    }
                }
            } catch (Throwable th) {
                // The fix is best-effort; failures are ignored.
            }
        }
    }
}
