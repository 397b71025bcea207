/*
 * Binds an SMS list layout whose views are a date text view and a RecyclerView, found through a
 * two-entry id table. The class watches no observable fields and copies nothing into the views.
 * executeBindings only clears the dirty flags, and setModel just stores the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;

import com.zalravel.ui.sms.SMSInnerModel;

public class SmsInnerBinding extends SmsListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout rootLayout;
    /**
     * The only flag ever assigned by invalidateAll is 2. executeBindings resets the value to 0,
     * which makes hasPendingBindings return false.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ResourceIds.date_txtview, 1);
        // Slot 0 of the bindings array is the root layout, which the constructor reads directly.
        sViewsWithIds.put(ResourceIds.rvSMSInner, 2);
    }


    public SmsInnerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the superclass gets 0 field slots), so every change is
        // reported as unhandled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valueSet = true;
        // Variable id 60 is routed to setModel; any other id returns false.
        if (60 == variableId) {
            setModel((SMSInnerModel) variable);
        } else {
            valueSet = false;
        }
        return valueSet;
    }

    public void setModel(SMSInnerModel model) {
        // The model is stored without setting a dirty flag or requesting a rebind, because no
        // binding expression reads it.
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole rebind; no view values are written.
            mDirtyFlags = 0;
        }
    }

    private SmsInnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 2 and requests the first pass, which only clears that flag.
        invalidateAll();
    }

}
