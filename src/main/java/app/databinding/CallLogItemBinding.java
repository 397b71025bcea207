/*
 * Binds the call-log row layout to a SelectableContactBinding. The constructor maps six view slots
 * and hands the photo, name, status, checkbox, divider and container views to the parent, then
 * queues one bind. No variables or observed fields exist, so each bind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources3.ResourceIds;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unchecked")
public class CallLogItemBinding extends SelectableContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;


    private long mDirtyFlags;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        EMPTY_INCLUDES = null;

        viewIdMap = new SparseIntArray();
        // Each resource id maps to a slot index in the bindings array. The constructor casts slot
        // 1 to the photo view, slot 5 to the divider and so on, so changing an index here means
        // changing the matching cast below.
        viewIdMap.put(ResourceIds.contact_photo, 1);
        viewIdMap.put(ResourceIds.contact_display_name, 2);
        viewIdMap.put(ResourceIds.status_message, 3);
        viewIdMap.put(ResourceIds.checkBox1, 4);
        viewIdMap.put(ResourceIds.call_log_divider, 5);
    }

    public CallLogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, EMPTY_INCLUDES, viewIdMap));
    }

    private CallLogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base binding that no LiveData or observable fields are watched, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[5]
                , (android.widget.CheckBox) bindings[4]
                , (TextViewRegular) bindings[2]
                , (CircleImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (TextViewRegular) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.contentContainer.setTag((Object) null);

        setRootTag(root);


        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough here: executeBindings has nothing to refresh and only resets this
            // to 0, after which hasPendingBindings reports false.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * @param variableId id of the variable
     * @param variable variable to set
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything, because this binding keeps no variables to
        // refresh.
        return true;
    }

    @Override
    protected boolean  onFieldChange(int localFieldId, Object object, int fieldId ) {
        return false;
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
