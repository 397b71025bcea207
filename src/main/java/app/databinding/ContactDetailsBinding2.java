/*
 * Holds the views of a contact details screen built on ToolbarListBinding2: app bar, collapsing
 * toolbar, user icon, toolbar, a floating button and a details list. The constructor passes the
 * views collected by mapBindings to the superclass and tags the root. No data is bound: no
 * observable slot is reserved, setViewModel only stores the reference, and executeBindings only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources3.ResourceIds;
import app.subscriber.ViewModelBase;

public class ContactDetailsBinding2 extends ToolbarListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout rootLayout;
    private long mDirtyFlags;
    public ContactDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots are used. Index 0 is the root CoordinatorLayout found by its tag, and
        // indices 1 to 6 come from the id table in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super constructor reserves zero observable slots and nothing
        // is ever registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((ViewModelBase) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ViewModelBase ViewModel) {
        // Stores the reference without setting a flag or requesting a rebind, so assigning a view
        // model starts no binding pass.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    private ContactDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the binding indices. For example,
        // the floating button at index 5 is the third view argument, and the list at index 6 is
        // the fifth.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (FloatingActionButton) bindings[5], (ImageView) bindings[3], (ListView) bindings[6], (Toolbar) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Maps each view id to its index in the bindings array. Index 0 is missing because the
        // root is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.app_bar_layout, 1);
        sViewsWithIds.put(ResourceIds.collapsing_toolbar, 2);
        sViewsWithIds.put(ResourceIds.imgUserIcon, 3);
        sViewsWithIds.put(ResourceIds.toolbar, 4);
        sViewsWithIds.put(ResourceIds.fabFavUnFav, 5);
        sViewsWithIds.put(ResourceIds.listViewdetails, 6);
    }
}
