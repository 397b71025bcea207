/*
 * Abstract item source: subclasses report the item count and build a layout listener and
 * per-position item listeners. Observers registered here are told of changes through one
 * DataSetObservable whenever notifyChanged runs.
 */
package app.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class DataProvider {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract ViewEventListener createLayoutHandler(Context ctx);

    public abstract ItemMoveListener createItemHandler(Context ctx, int position);

    /**
     * Returns 1 for every position unless a subclass overrides it.
     */
    public float getScale(Context ctx, int position){
        return 1f;
    }

    public final void notifyChanged()
    {
        this.observable.notifyChanged();
    }

    public final void registerObserver(DataSetObserver observer)
    {
        this.observable.registerObserver(observer);
    }

    public final void unregisterObserver(DataSetObserver observer)
    {
        this.observable.unregisterObserver(observer);
    }
}
