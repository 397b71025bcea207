/*
 * Binds a message row that holds a sent and a received bubble. mapBindings locates six child views
 * by id plus the RelativeLayout root, and the constructor hands the children to ContactRowBinding.
 * No variable or observable drives any view, so the dirty flag only records whether a binding pass
 * is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;
import app.resources3.ResourceIds;

public class SmsItemBinding3 extends ContactRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Sent-message views take slots 1 to 3 and received-message views slots 4 to 6. Slot 0 is
        // the root, which makes the 7-slot array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.sms_message_box, 1);
        sViewsWithIds.put(ResourceIds.sms_message_body, 2);
        sViewsWithIds.put(ResourceIds.sms_message_time, 3);
        sViewsWithIds.put(ResourceIds.sms_receive_message_box, 4);
        sViewsWithIds.put(ResourceIds.sms_receive_message_body, 5);
        sViewsWithIds.put(ResourceIds.sms_receive_message_time, 6);
    }

    private final RelativeLayout rootLayout;

    public SmsItemBinding3(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SmsItemBinding3(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 2, 1, 3, 5, 4, 6.
        super(
                bindingComponent,
                root,
                0,
                (TextViewRegular) bindings[2],
                (LinearLayout) bindings[1],
                (TextViewBold) bindings[3],
                (TextViewRegular) bindings[5],
                (LinearLayout) bindings[4],
                (TextViewRegular) bindings[6]);
        // The root comes from slot 0, and its mapping tag is cleared; setRootTag then ties this
        // binding to the root view.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind. hasPendingBindings stays true until
        // executeBindings resets the flag.
        invalidateAll();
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, @Nullable Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and every change is reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No view is written; resetting the flag to 0 is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
