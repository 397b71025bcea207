/*
 * Attaches two click listeners, supplied from outside, to a file row's call and edit image
 * buttons. setClickListener and setSecondaryClickListener store a listener, set bit 0x1 or 0x2 in
 * dirtyFlags and request a rebind. executeBindings then attaches the stored listeners, and bit 0x4
 * from invalidateAll refreshes both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppResources;

import org.linphone.views.MarqueeTextView;

public class FileItemBinding extends MarqueeTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the file-name view is found by resource id, and it lands in slot 3 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.file_name, 3);
    }

    /**
     * Every bit starts set; the constructor's invalidateAll narrows this to 0x4.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.ImageView callButton;
    private final android.widget.ImageView editButton;

    public FileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (MarqueeTextView) bindings[3]
            , (LinearLayout) bindings[0]
        );
        // Slots 1 and 2 are tagged views held only by this class; their tags are cleared once the
        // references are kept.
        this.callButton = (android.widget.ImageView) bindings[1];
        this.callButton.setTag(null);
        this.editButton = (android.widget.ImageView) bindings[2];
        this.editButton.setTag(null);
        this.container.setTag(null);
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
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered for observation, so no field change can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 and 19 are the binding ids of the two click listener variables
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (19 == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any id other than 4 or 19 returns false, telling the caller the variable was not
            // accepted.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {

        // Snapshots and clears the flags under the lock, so a listener set during this pass
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.view.View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        // 0x5 is the click-listener bit plus full refresh; a null listener is passed through,
        // which clears the call button's listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.callButton.setOnClickListener(clickListener);
        }
        // 0x6 is the secondary-listener bit plus full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            this.editButton.setOnClickListener(secondaryClickListener);
        }
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener(android.view.View.OnClickListener SecondaryClickListener) {
        this.secondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

}
