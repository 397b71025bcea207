/*
 * Binds a contact list row that has nine views. mapBindings places eight id-mapped views in slots
 * 1 to 8 and the root in slot 0, and all nine go to the SmsItemBinding superclass. An SmsViewModel
 * is accepted under variable id 60 but no view reads it. executeBindings therefore only clears the
 * dirty state that the initial value and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalravel.ui.sms.SmsViewModel;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;
import app.resources3.ResourceIds;

public class ContactItemBinding7 extends SmsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, which has every bit set, so hasPendingBindings reports true until the first
     * executeBindings sets it to 0. invalidateAll later sets it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slot 0 belongs to
        // the root, so the ids take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.linearUserByDefaultImage, 1);
        sViewsWithIds.put(ResourceIds.contact_image, 2);
        sViewsWithIds.put(ResourceIds.linear_contactdetals, 3);
        sViewsWithIds.put(ResourceIds.contact_name, 4);
        sViewsWithIds.put(ResourceIds.contact_number, 5);
        sViewsWithIds.put(ResourceIds.linear_checkbox_selection_contact, 6);
        sViewsWithIds.put(ResourceIds.checkBoxSelection, 7);
        sViewsWithIds.put(ResourceIds.call_log_divider, 8);
    }

    public ContactItemBinding7(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 9-element array: the root plus
        // one slot per entry in sViewsWithIds.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ContactItemBinding7(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (View) bindings[8],
                (AppCompatCheckBox) bindings[7],
                (CircleImageView) bindings[2],
                (TextViewRegular) bindings[4],
                (TextViewRegular) bindings[5],
                (FrameLayout) bindings[0],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[1]);
        // Clears the tag this view carried for mapping. setRootTag then records this binding on
        // the root view so the binding can be looked up from the view.
        this.avatarFrame.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, @Nullable Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable is registered and
        // every change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 60 is accepted; other ids return false. A value of another type throws
        // ClassCastException at the cast.
        if (60 == variableId) {
            setViewModel((SmsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SmsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // No view is written; resetting the flags to 0 ends the pending state reported by
        // hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
