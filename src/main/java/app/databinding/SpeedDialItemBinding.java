/*
 * Binds a speed-dial item layout to a BlackWhiteListViewModel: three LiveData<String> values fill
 * text views and three LiveData<Integer> values set view visibility. Each of the six LiveData owns
 * an observer slot 0 to 5 and a dirty bit 0x1 to 0x20, while 0x40 marks a new view model and 0x80
 * a full invalidate. Every update mask is one LiveData bit plus 0xc0, so a new view model or
 * invalidate refreshes all six views while a single LiveData change refreshes only its own.
 * setViewModel and onFieldChange set the bits and ask for a rebind; executeBindings consumes them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;
import app.viewmodel.BlackWhiteListViewModel;

import com.syvirix.customfont.TextViewRegular;

public class SpeedDialItemBinding extends CallHistoryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The four ids map views that have no binding expression to slots 7 to 10; slots 1 to 6
        // are the bound text views found by layout tag, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.relativeCusomSpeedDialCallBack,7);
    sViewsWithIds.put(ResourceIds.relativeSpeedDialMobileInfo,8);
    sViewsWithIds.put(ResourceIds.linearSpeedDialAddEditInfo,9);
    sViewsWithIds.put(ResourceIds.viewCallBack,10);

    }

    // variables
    private long mDirtyFlags = -1L;

    public SpeedDialItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, six bound texts and four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private SpeedDialItemBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // 6 observer slots, one per LiveData read in executeBindings; bindings[0], the root, is
        // passed on as a LinearLayout.
        super(bindingComponent, root, 6
        ,  (LinearLayout) bindings[9]
        ,  (RelativeLayout) bindings[7]
        ,  (LinearLayout) bindings[0]
        ,  (RelativeLayout) bindings[8]
        ,  (TextViewRegular) bindings[3]
        ,  (TextViewRegular) bindings[6]
        ,  (TextViewRegular) bindings[4]
        , (TextViewRegular) bindings[1]
        ,  (TextViewRegular) bindings[5]
        ,  (TextViewRegular) bindings[2]
        , (View) bindings[10]
        );

        // Clears the binding tags on the root and the six bound text views once they are mapped.
        this.headerContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.dateText.setTag(null);
        this.durationText.setTag(null);
        this.statusText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any of the eight bits waits; executeBindings resets the flags to 0.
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
            // 0x80 is present in every mask, so the constructor's call makes the first pass read
            // all six LiveData.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot passed to updateLiveDataRegistration in executeBindings,
        // and each handler ORs in the bit 1 << slot, so slot 3 gives 0x8 and slot 5 gives 0x20;
        // unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeLiveData4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeLiveData5((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Handlers are not declared in slot order; each one's bit, not its position, decides which
     * views rebind.
     */
    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData LiveData2, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData LiveData1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(androidx.lifecycle.MutableLiveData LiveData3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData4(androidx.lifecycle.MutableLiveData LiveData4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData5(androidx.lifecycle.MutableLiveData LiveData5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 60 takes a BlackWhiteListViewModel, and any other type throws ClassCastException;
        // other ids return false.
        boolean variableSet = true;
        // 60 is the binding id of the viewModel variable
        if (60 == variableId) {
            setViewModel((BlackWhiteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock, so bits set by a LiveData change
            // during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelExtTextGetValue = null;
        java.lang.String viewModelNumberTextGetValue = null;
        app.viewmodel.BlackWhiteListViewModel viewModel = this.viewModel;
        int viewModelRemoveVisibilityGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAddVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRemoveVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSlotText = null;
        java.lang.String viewModelSlotTextGetValue = null;
        int viewModelEditVisibilityGet = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNumberText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelExtText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEditVisibility = null;
        int viewModelAddVisibilityGet = 0;

        // 0xff is the union of all eight bits; when none is set the pass changes no view.
        if ((dirtyFlags & 0xffL) != 0) {


                // Example: if only addVisibility fires, flags are 0x4; 0x4 & 0xc1 is 0 and
                // slotText is skipped, while 0x4 & 0xc4 is 4 and addVisibility is re-read and
                // applied to durationText.
                if ((dirtyFlags & 0xc1L) != 0) {
                        // read viewModel != null ? viewModel.slotText : null
                    viewModelSlotText = ((viewModel != null) ? viewModel.getSlotText() : null);
                    // Moves slot 0's observer to the current slotText LiveData, so LiveData from
                    // an earlier view model no longer trigger rebinds; a null view model leaves
                    // the slot unobserved.
                    updateLiveDataRegistration(0, viewModelSlotText);


                    // With no view model or LiveData, the string stays null and the view is given
                    // null text.
                    if (viewModelSlotText != null) {
                        // read viewModel.slotText.getValue()
                        viewModelSlotTextGetValue = viewModelSlotText.getValue();
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        // read viewModel != null ? viewModel.numberText : null
                    viewModelNumberText = ((viewModel != null) ? viewModel.getNumberText() : null);
                    updateLiveDataRegistration(1, viewModelNumberText);


                    if (viewModelNumberText != null) {
                        // read viewModel.numberText.getValue()
                        viewModelNumberTextGetValue = viewModelNumberText.getValue();
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        // read viewModel != null ? viewModel.addVisibility : null
                    viewModelAddVisibility = ((viewModel != null) ? viewModel.getAddVisibility() : null);
                    updateLiveDataRegistration(2, viewModelAddVisibility);


                                                // safeUnbox maps a null Integer to 0, which
                                                // setVisibility reads as View.VISIBLE; the same 0 is
                                                // used when there is no view model.
                                                if (viewModelAddVisibility != null) {
                                                    // read viewModel.addVisibility.getValue()
                                                    viewModelAddVisibilityGet = safeUnbox(viewModelAddVisibility.getValue());
                                                }
                                        }
                // Slots 3 to 5 follow the same pattern: the mask's low bit names the LiveData and
                // 0xc0 adds the view model and invalidate bits.
                if ((dirtyFlags & 0xc8L) != 0) {
                        // read viewModel != null ? viewModel.extText : null
                    viewModelExtText = ((viewModel != null) ? viewModel.getExtText() : null);
                    updateLiveDataRegistration(3, viewModelExtText);


                    if (viewModelExtText != null) {
                        // read viewModel.extText.getValue()
                        viewModelExtTextGetValue = viewModelExtText.getValue();
                    }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        // read viewModel != null ? viewModel.editVisibility : null
                    viewModelEditVisibility = ((viewModel != null) ? viewModel.getEditVisibility() : null);
                    updateLiveDataRegistration(4, viewModelEditVisibility);


                        if (viewModelEditVisibility != null) {
                            // read viewModel.editVisibility.getValue()
                            viewModelEditVisibilityGet = safeUnbox(viewModelEditVisibility.getValue());
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        // read viewModel != null ? viewModel.removeVisibility : null
                    viewModelRemoveVisibility = ((viewModel != null) ? viewModel.getRemoveVisibility() : null);
                    updateLiveDataRegistration(5, viewModelRemoveVisibility);


                                                if (viewModelRemoveVisibility != null) {
                                                    // read viewModel.removeVisibility.getValue()
                                                    viewModelRemoveVisibilityGet = safeUnbox(viewModelRemoveVisibility.getValue());
                                                }
                                        }
        }

        // Slots pair with views as follows: extText to detailText, removeVisibility to
        // dateText, editVisibility to statusText, slotText to titleText, addVisibility to durationText,
        // numberText to subtitleText.
        if ((dirtyFlags & 0xc8L) != 0) {

            // Views are updated in a different order than the reads above; each uses only the
            // value read under its own mask, so the order does not change the result.
            TextViewAdapters.setTextIfChanged(this.detailText, viewModelExtTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Visibility ints go straight to setVisibility, so the view model must supply
            // View.VISIBLE, INVISIBLE or GONE.
            this.dateText.setVisibility(viewModelRemoveVisibilityGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.statusText.setVisibility(viewModelEditVisibilityGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewAdapters.setTextIfChanged(this.titleText, viewModelSlotTextGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.durationText.setVisibility(viewModelAddVisibilityGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewAdapters.setTextIfChanged(this.subtitleText, viewModelNumberTextGetValue);
        }
    }

    public void setViewModel(@Nullable app.viewmodel.BlackWhiteListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in every mask, so the next pass re-reads and re-observes all six LiveData of
            // the new view model.
            mDirtyFlags |= 0x40L;
        }
        // Reports that property 60 changed to this binding's observers before scheduling the
        // rebind.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
}
