/*
 * Concrete binding that shows a list or an empty-state text depending on two visibility LiveData
 * values from a VoiceMailViewModel. setModel and the LiveData change callbacks set dirty bits.
 * executeBindings then re-reads and re-registers the LiveData of each affected group and sets the
 * matching view's visibility. Bits: 0x1 data visibility, 0x2 no-data visibility, 0x4 model, 0x8
 * full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources3.AppResources;
import app.subscriber.VoiceMailViewModel;

import com.syvirix.customfont.TextViewRegular;

public class SwipeListBindingImpl extends RefreshableListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout is looked up by resource id into slot 3 of the four-slot array; the
        // other views are found by tag.
        sViewsWithIds.put(AppResources.ResourceIds.swiperefresh, 3);
    }

    private final RelativeLayout rootLayout;


    /**
     * All bits set at first; invalidateAll in the constructor narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public SwipeListBindingImpl(@NonNull DataBindingComponent requireComponent, @NonNull View root) {
        this(requireComponent, root, mapBindings(requireComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SwipeListBindingImpl(DataBindingComponent requireComponent, View root, Object[] bindings) {
        // Passes 2 up with the views, matching the two LiveData slots, 0 and 1, that
        // executeBindings registers.
        super(requireComponent, root, 2, (ListView) bindings[1], (SwipeRefreshLayout) bindings[3],
                (TextViewRegular) bindings[2]);
        this.list.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both group masks, 0xd and 0xe, so a full rebind refreshes both views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 60 is accepted; any other id returns false, and a value of the wrong type throws
        // ClassCastException on the cast.
        if (60 == variableId) {
            setModel((VoiceMailViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable VoiceMailViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new model re-reads both values and moves the
            // observers from the old model's LiveData to the new one's.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds getDataVisibility and slot 1 getNoDataVisibility, as registered in
        // executeBindings; each handler marks only its own bit, and only for fieldId 0.
        switch (localFieldId) {
            case 0: {
                return onDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onSwipeRefreshChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData LiveDataObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSwipeRefreshChanged(androidx.lifecycle.MutableLiveData LiveDataObj,
                                          int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VoiceMailViewModel model = this.model;
        // model.getDataVisibility().getValue()
        int dataVisibility = 0;
        // model.getNoDataVisibility().getValue()
        int noDataVisibility = 0;

        // Worked example: if only the no-data LiveData fires, the bit is 0x2. Since 0x2 & 0xd is
        // 0, the list is skipped, while 0x2 & 0xe is nonzero, so only the empty text is updated.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData data = null;
                if (model != null) {
                    data = model.getDataVisibility();
                }
                // Registering null when there is no model drops any earlier observer in slot 0.
                updateLiveDataRegistration(0, data);
                // safeUnbox maps a missing model, LiveData or value to 0, which is View.VISIBLE,
                // so both views show until real values arrive.
                dataVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData dataNoData = null;
                if (model != null) {
                    dataNoData = model.getNoDataVisibility();
                }
                updateLiveDataRegistration(1, dataNoData);
                noDataVisibility = ViewDataBinding.safeUnbox(dataNoData != null ? (Integer) dataNoData.getValue() : null);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.list.setVisibility(dataVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.emptyText.setVisibility(noDataVisibility);
        }
    }

}
