/*
 * Binds a row of text views in which two texts are tied to two observable slots, plus a
 * click-handler variable. The setter and the two change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings swaps the flags out and, for each text whose mask is hit,
 * clears that text's observable slot and sets the text to null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

import app.conversation.ContactClickHandler;
import app.resources3.ResourceIds;

public class CountTotalBinding extends OptionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two ids listed here get slots 3 and 4; slots 0 to 2 are filled from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.linearRowSerachMobileNo, 3);
        sViewsWithIds.put(ResourceIds.txtRowTotalCount, 4);
    }

    /**
     * 0x1 marks the title slot, 0x2 the count slot, 0x4 the click handler and 0x8 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public CountTotalBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CountTotalBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view,
                              Object[] bindings) {
        // 2 is the number of observable slots, indexes 0 and 1 in onFieldChange.
        super(bindingComponent, view, 2, (LinearLayout) bindings[0], (LinearLayout) bindings[3], (TextViewRegular) bindings[4], (TextViewRegular) bindings[2], (TextViewRegular) bindings[1]);

        this.leftLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(view);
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
            // 8 is bit 0x8, which is present in both masks 0xd and 0xe, so both texts are set on
            // the first pass.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeCount((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData TitleLiveData, int fieldId) {
        // A LiveData change arrives with fieldId 0; the callback only marks 0x1 and leaves the
        // reading to executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(androidx.lifecycle.MutableLiveData CountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            // setClickHandler stores nothing and only marks 0x4, which lies in both masks.
            setClickHandler((ContactClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(ContactClickHandler ClickHandler) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8 | 0x4 | 0x1, which ties slot 0 and thirdText to the title bit; 0xe is 0x8
            // | 0x4 | 0x2, which ties slot 1 and secondText to the count bit.
            if ((dirtyFlags & 0xdL) != 0) {
                // Passing null drops any observer that the slot held.
                updateLiveDataRegistration(0, null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                updateLiveDataRegistration(1, null);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.secondText, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.thirdText, null);
        }
    }
}
