/*
 * Holds the views of a group profile editing screen built on EditProfileBinding: a header layout,
 * toolbar and title, a round profile image, an add-photo row, an edit label and a group name
 * field. The constructor passes the views collected by mapBindings to the superclass and tags the
 * root. No data is bound: no observable slot is reserved, setViewModel only stores the
 * GroupCreateViewModel, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.groupcreate.GroupCreateViewModel;
import app.resources3.ResourceIds;

public class GroupProfileBinding extends EditProfileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public GroupProfileBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are used. Index 0 is the root RelativeLayout found by its tag, and indices 1
        // to 6 come from the id table in the static block.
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
        // Always false, because the super constructor reserves zero observable slots.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            // Id 60 is cast to GroupCreateViewModel, and a value of another type fails the cast.
            // Any other id returns false.
            setViewModel((GroupCreateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(GroupCreateViewModel ViewModel) {
        // Stores the reference without setting a flag or requesting a rebind, so assigning a view
        // model starts no binding pass.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private GroupProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the binding indices. For example,
        // the group name field at index 6 is the third view argument, and the toolbar at index 1
        // is the sixth.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (CircleImageView) bindings[3], (EditTextRegular) bindings[6], (LinearLayout) bindings[4], (TextViewBold) bindings[2], (Toolbar) bindings[1], (TextViewRegular) bindings[5]);
        this.mDirtyFlags = -1;
        // The tag that let mapBindings locate this view is cleared once the superclass holds the
        // view.
        this.headerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Maps each view id to its index in the bindings array. Index 0 is missing because the
        // root is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 1);
        sViewsWithIds.put(ResourceIds.toolBarTitle, 2);
        sViewsWithIds.put(ResourceIds.grp_profile_image, 3);
        sViewsWithIds.put(ResourceIds.lineaAddPhoto, 4);
        sViewsWithIds.put(ResourceIds.tvEdit, 5);
        sViewsWithIds.put(ResourceIds.grupName, 6);
    }
}
