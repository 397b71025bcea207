/*
 * Holds references to a contact-selection screen's views and binds no values to them. The views
 * are the toolbar and its title, a participant-count row and text, a search field, a
 * selected-contact list and a no-contacts text. They are located only by resource id through
 * sViewsWithIds. setVariable stores nothing, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import app.resources3.AppResources;

public class ContactsListBinding extends ContactSelectBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each resource id maps to the slot in the bindings array that the constructor casts; slot
        // 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
        sViewsWithIds.put(AppResources.ResourceIds.toolBarTitle, 2);
        sViewsWithIds.put(AppResources.ResourceIds.lnParticipantsCount, 3);
        sViewsWithIds.put(AppResources.ResourceIds.tvnOfParticipant, 4);
        sViewsWithIds.put(AppResources.ResourceIds.editSearchPhoneContact, 5);
        sViewsWithIds.put(AppResources.ResourceIds.lvSelectedContact, 6);
        sViewsWithIds.put(AppResources.ResourceIds.tvNocontacts, 7);
    }

    private long mDirtyFlags = -1L;

    public ContactsListBinding(DataBindingComponent bindingComponent, View root) {
        // The array has eight slots: the root in slot 0 plus the seven ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private ContactsListBinding(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0, 
            (EditTextRegular) bindings[5], 
            (LinearLayout) bindings[3], 
            (ListView) bindings[6], 
            (LinearLayout) bindings[0], 
            (TextViewBold) bindings[2], 
            (Toolbar) bindings[1], 
            (TextViewRegular) bindings[7], 
            (TextViewRegular) bindings[4]
        );

        // The root, passed up from slot 0 as emptyContainer, has its tag cleared; the other views
        // were matched by id.
        this.emptyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever used, and executeBindings clears it without touching any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only resets the flags, after which hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
}
