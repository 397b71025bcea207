/*
 * Binds a call-statistics row to a StatItemData. The label shows the name resource of the item's
 * StatType, and the value text follows the item's value LiveData. setItem stores the item and
 * marks bit 2, LiveData changes arrive through onFieldChange as bit 1, and invalidateAll sets bit
 * 4. executeBindings reads and clears these bits and rewrites only the views they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.TextViewAdapters;

import org.linphone.activities.call.data.StatItemData;
import org.linphone.activities.call.data.StatType;

@SuppressWarnings("unchecked")
public class CallStatItemBinding extends StatItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDES;


    private final TextView labelView;

    private final TextView valueView;

    private long mDirtyFlags;

    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        EMPTY_INCLUDES = null;

        // With no id map, the constructor relies on slots 0 to 2 being the root layout, the label
        // and the value view.
        viewIdMap = null;
    }

    @NonNull
    private final LinearLayout rootLayout;

    public CallStatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, EMPTY_INCLUDES, viewIdMap));
    }

    private CallStatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 is the value LiveData registered in executeBindings.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag((Object) null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag((Object) null);

        setRootTag(root);


        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both mask 7 and mask 6, so a full invalidate refreshes both the
            // label and the value.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * @param variableId id of the variable
     * @param variable variable to set
     * @return true if the variable is set, false if there is no variable with id <code>variableId</code>
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((org.linphone.activities.call.data.StatItemData) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable org.linphone.activities.call.data.StatItemData statItem) {
        this.statItem = statItem;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean  onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onChangeValue((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeValue(MutableLiveData<String> value, int fieldId) {
        // Only field id 0, the LiveData's value change, marks bit 1, which refreshes just the
        // value view.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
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
        long flags = 0;
        int type = 0;
        MutableLiveData<String> valueObservable = null;
        String valueData = null;

        StatItemData data1 = statItem;

        org.linphone.activities.call.data.StatType type1 = null;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((flags & 7L) != 0) {

            // Registering again on each item change moves the slot-0 observer to the new item's
            // LiveData; a null item passes null and stops observation.
            valueObservable = (data1) != null ? data1.getValue() : null;
            updateLiveDataRegistration(0, valueObservable);
        }
        if ((flags & 7L) != 0) {

            valueData = (valueObservable != null) ? valueObservable.getValue() : null;
        }
        // Mask 6 = 4|2 leaves out bit 1. A value change alone does not touch the label, because
        // the type comes from the item rather than from the LiveData.
        if ((flags & 6L) != 0) {

            if ((data1) != null) {
                type1 = data1.getType();
            }
            if (type1 != null) {
                // getNameResource yields a resource id, so the label is set through
                // TextView.setText(int), which looks up the string.
                type=type1.getNameResource();
            }
        }

        if ((flags & 6L) != 0) {
            this.labelView.setText(type);
        }
        if ((flags & 7L) != 0) {
            // Mask 7 = 4|2|1: a new item, a full invalidate or a LiveData change all refresh the
            // value text. A null item or value passes null.
            TextViewAdapters.setTextIfChanged(this.valueView, valueData);
        }
    }
}
