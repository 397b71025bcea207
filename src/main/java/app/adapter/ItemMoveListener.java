/*
 * Callback for one item moved, or two items swapped, by position.
 */
package app.adapter;

public interface ItemMoveListener {
    void onItemMoved(int from, int to);

    void onItemSwapped(int a, int b);

}
