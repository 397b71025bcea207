/*
 * Builds list rows by inflating one layout resource, which serves both normal rows and drop-down
 * rows; binding cursor data to those views is left to subclasses. The inflater is fetched once
 * from the context in the constructor and reused for every new view.
 */
package app.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class ResourceCursorAdapter extends CursorAdapter {

    private int dropDownLayout;

    private int layout;

    private LayoutInflater inflater;

    public ResourceCursorAdapter(Context context, int layout, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.dropDownLayout = this.layout = layout;
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating against parent without attaching lets the layout's root params resolve while
        // the list adds the view itself.
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(dropDownLayout, parent, false);
    }

}
