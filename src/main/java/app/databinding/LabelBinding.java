/*
 * Shows a CallLogItemViewModel's title LiveData in a single text view. Setting the item or a
 * change in the title LiveData sets a dirty bit and requests a rebind. executeBindings then
 * re-reads the title, re-registers its observer under local id 0 and writes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.TextViewAdapters;
import app.viewmodel.CallLogItemViewModel;
import com.syvirix.customfont.TextViewRegular;

public class LabelBinding extends SingleItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LabelBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Two binding slots: the root layout at index 0 and the title text at index 1; no views
        // are looked up by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private LabelBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
                , (TextViewRegular) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; 0x1 marks a title value change and 0x2 a new
                // item.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 60 is the only one handled here and is routed to setItem; other ids return
        // false.
        if (60 == variableId) {
            setItem((CallLogItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CallLogItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(MutableLiveData Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGet = null;
        CallLogItemViewModel item = this.item;
        LiveData data = null;

        // Mask 0x7 covers all three bits, so any of them re-reads the title. With a null item,
        // data stays null and null is passed to the text adapter.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.title
                    data = item.getTitle();
                }
                // Registration runs even when data is null, so an observer left from a previous
                // item's title is dropped.
                updateLiveDataRegistration(0, data);

                if (data != null) {
                    // read item.title.getValue()
                    dataGet = (java.lang.String) data.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewAdapters.setTextIfChanged(this.titleText, dataGet);
        }
    }
}
