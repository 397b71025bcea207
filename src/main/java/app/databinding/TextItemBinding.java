/*
 * Binds one String variable to the single TextView of a two-view layout, with no LiveData
 * observed. setText stores the string and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings clears both and writes the text when either was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.adapters.TextViewAdapters;

public class TextItemBinding extends TitleBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mRoot;
    private final TextView mTextView;

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets 0 LiveData slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);

        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mTextView = (TextView) bindings[1];
        this.mTextView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 is the only variable id accepted; any other id returns false.
        if (57 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(String Text) {
        this.mText = Text;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.mText;

        // Mask 0x3 covers a new text and a full invalidation alike. A null text is passed on as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewAdapters.setTextIfChanged(this.mTextView, text);
        }
    }
}
