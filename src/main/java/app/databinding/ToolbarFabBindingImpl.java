/*
 * Concrete binding for a list screen with a toolbar and a floating action button, driven by three
 * LiveData values from a ContactListViewModel. setModel and the LiveData change callbacks set
 * dirty bits, and executeBindings refreshes only the matching views. Bits: 0x1 empty-view
 * visibility, 0x2 list visibility, 0x4 empty message, 0x8 model, 0x10 full rebind. Both the empty
 * message and its visibility go to subtitleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;

import com.syvirix.activities.ContactListViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ToolbarFabBindingImpl extends FabListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar, its title and the action button are looked up by resource id into slots 3
        // to 5 of the six-slot array; executeBindings sets nothing on them, and their tags are not
        // cleared below.
        sViewsWithIds.put(AppResources.ResourceIds.toolbar, 3);
        sViewsWithIds.put(AppResources.ResourceIds.toolBarTitle, 4);
        sViewsWithIds.put(AppResources.ResourceIds.fab, 5);
    }

    private final RelativeLayout rootLayout;


    /**
     * All bits set at first; the constructor's invalidateAll narrows it to 0x10.
     */
    private long dirtyFlags = -1;

    public ToolbarFabBindingImpl(@NonNull DataBindingComponent requireComponent, @NonNull View root) {
        this(requireComponent, root, mapBindings(requireComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarFabBindingImpl(DataBindingComponent requireComponent, View root, Object[] bindings) {
        // Passes 3 up with the views, matching the LiveData slots 0, 1 and 2 used in
        // executeBindings.
        super(requireComponent, root, 3, (FloatingActionButton) bindings[5], (ListView) bindings[1],
                (TextViewBold) bindings[4], (Toolbar) bindings[3], (TextViewRegular) bindings[2]);
        this.list.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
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
            // 0x10 lies in all three masks, 0x19, 0x1a and 0x1c, so every bound view property is
            // refreshed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only id 60 is accepted; other ids return false, and a wrong value type throws
        // ClassCastException.
        if (60 == variableId) {
            setModel((ContactListViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ContactListViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 0x8 appears in all three masks, so a new model's LiveData values are each
            // re-read and re-registered.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the empty-view visibility, 1 the list visibility and 2 the empty message, as
        // registered in executeBindings; each handler sets only its own bit.
        switch (localFieldId) {
            case 0: {
                return onCounterChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onBadgeChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onCounterChanged(androidx.lifecycle.MutableLiveData LiveDataObj, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the binding dirty; other ids return false and cause no rebind.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBadgeChanged(androidx.lifecycle.MutableLiveData LiveDataObj,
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
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData LiveDataObj,
                                   int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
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
        com.syvirix.activities.ContactListViewModel model = this.model;
        // model.getListVisibility().getValue()
        int listVisibility = 0;
        // model.getEmptyViewVisibility().getValue()
        int emptyViewVisibility = 0;
        // model.getEmptyMessage().getValue()
        java.lang.String modelEmptyMessageGetValue = null;

        // Worked example: a change to the list-visibility LiveData sets 0x2. 0x2 & 0x1a is
        // nonzero, but 0x2 & 0x19 and 0x2 & 0x1c are 0, so only the list's visibility is re-read
        // and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData emptyView = null;
                if (model != null) {
                    // read model.getEmptyViewVisibility()
                    emptyView = model.getEmptyViewVisibility();
                }
                // Registering null when the model is absent removes any earlier observer in that
                // slot.
                updateLiveDataRegistration(0, emptyView);
                // A missing model, LiveData or value unboxes to 0, which is View.VISIBLE.
                emptyViewVisibility = ViewDataBinding.safeUnbox(emptyView != null ? (Integer) emptyView.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData modelListVisibility = null;
                if (model != null) {
                    // read model.getListVisibility()
                    modelListVisibility = model.getListVisibility();
                }
                updateLiveDataRegistration(1, modelListVisibility);
                listVisibility = ViewDataBinding.safeUnbox(modelListVisibility != null ? (Integer) modelListVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData modelEmptyMessage = null;
                if (model != null) {
                    // read model.getEmptyMessage()
                    modelEmptyMessage = model.getEmptyMessage();
                }
                updateLiveDataRegistration(2, modelEmptyMessage);
                // The message stays null when no LiveData exists; the cast expects the LiveData to
                // hold a String.
                if (modelEmptyMessage != null) {
                    modelEmptyMessageGetValue = (String) modelEmptyMessage.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            this.list.setVisibility(listVisibility);
        }
        // Text and visibility of subtitleText hang on different bits, so the message can change
        // without the visibility being reset, and the other way round.
        if ((dirtyFlags & 0x1cL) != 0) {
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.subtitleText, modelEmptyMessageGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.subtitleText.setVisibility(emptyViewVisibility);
        }
    }

}
