/*
 * Holds the views of one SMS list row built on ContactItemBinding6: a root frame, a default-image
 * row, a round image, name, last-message wrapper, message type icon, last message text, last
 * update text and a divider. The constructor passes the views collected by mapBindings to the
 * superclass and tags the root. Nothing is observed or bound: onFieldChange always returns false,
 * and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalravel.ui.sms.SmsViewModelBase;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources3.ResourceIds;

public class SmsItemBinding2 extends ContactItemBinding6 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    public SmsItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots are used. Index 0 is the root FrameLayout found by its tag, and indices 1 to
        // 8 come from the id table in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
            setItem((SmsViewModelBase) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(SmsViewModelBase Item) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private SmsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the binding indices. For example,
        // the divider at index 8 comes first, and the root frame at index 0 comes second.
        super(bindingComponent, root, 0, (View) bindings[8], (FrameLayout) bindings[0], (LinearLayout) bindings[1], (CircleImageView) bindings[2], (TextViewRegular) bindings[6], (TextViewRegular) bindings[7], (RelativeLayout) bindings[4], (TextViewRegular) bindings[3], (TextViewRegular) bindings[5]);
        this.mDirtyFlags = -1;
        // The tag that let mapBindings locate the root frame is cleared, and setRootTag then marks
        // the root as belonging to this binding.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Maps each row view id to its index in the bindings array. Index 0 is missing because the
        // root is found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.linearUserByDefaultImage, 1);
        sViewsWithIds.put(ResourceIds.sms_image, 2);
        sViewsWithIds.put(ResourceIds.sms_name, 3);
        sViewsWithIds.put(ResourceIds.sms_lastwrapper, 4);
        sViewsWithIds.put(ResourceIds.txtIconMesageType, 5);
        sViewsWithIds.put(ResourceIds.sms_lastmsg, 6);
        sViewsWithIds.put(ResourceIds.sms_lastupdate, 7);
        sViewsWithIds.put(ResourceIds.call_log_divider, 8);
    }
}
