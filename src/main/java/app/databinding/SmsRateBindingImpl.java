/*
 * Concrete binding for a list screen with a toolbar, a title and a RecyclerView under a root
 * RelativeLayout. It maps the views, passes three of them to the parent and keeps the root itself.
 * It accepts one variable, a SmsRateViewModel, but binds no expressions, so executeBindings only
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.AppResources;
import app.subscriber.SmsRateViewModel;

import com.syvirix.customfont.TextViewBold;

public class SmsRateBindingImpl extends ContactsListBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Slot 0 of the 4-slot bindings array is the tagged root, and these IDs fill slots 1 to 3
        // in the order the parent constructor expects.
        viewIds = new SparseIntArray();
        viewIds.put(AppResources.ResourceIds.toolbar, 1);
        viewIds.put(AppResources.ResourceIds.toolBarTitle, 2);
        viewIds.put(AppResources.ResourceIds.rvSMSRate, 3);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public SmsRateBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
                , includes, viewIds));
    }


    private SmsRateBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
                , (TextViewBold) bindings[2]
                , (Toolbar) bindings[1]
                );
        // The root is not a parent constructor argument, so it is kept here. Its mapping tag is
        // cleared, and setRootTag links the root view to this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (60 == variableId) {
            setContactsViewModel((SmsRateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, and
     * executeBindings writes nothing to the views either way.
     */
    @Override
    public void setContactsViewModel(@Nullable SmsRateViewModel ContactsViewModel) {
        this.contactsViewModel = ContactsViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
