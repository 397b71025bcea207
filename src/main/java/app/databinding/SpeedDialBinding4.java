/*
 * Binds a speed-dial screen layout to ListToolbarBinding2's views: a list, the root LinearLayout,
 * a bold title text view and a toolbar. A ListViewModel can be set directly or through setVariable
 * with id 60. executeBindings reads nothing from it, so each rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import resources.AppResources;
import app.viewmodel2.ListViewModel;

public class SpeedDialBinding4 extends ListToolbarBinding2  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.toolbar, 1);
        sViewsWithIds.put(AppResources.toolBarTitle, 2);
        // Fixed slots 1 to 3 of the four-slot array; slot 0 is the root, passed on as container.
        sViewsWithIds.put(AppResources.listSpeedDial, 3);
    }
    private long mDirtyFlags = -1L;

    public SpeedDialBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SpeedDialBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.syvirix.customfont.TextViewBold) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tag mapBindings used to find the root layout before tagging the root with
        // this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((ListViewModel) variable);
        }
        else {
            // Any id other than 60 is reported as not accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ListViewModel ViewModel) {
        // Only stores the view model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
