/*
 * Callback for item insertions, removals and changes, and for page scroll progress.
 */
package app.adapter;

import java.util.List;

public interface ViewEventListener {
    void onItemInserted(int position);

    void onItemsChanged(List indexes);

    void onItemRemoved(int position);

    void onPageScrolled(int position, float offset, int offsetPixels);
}
