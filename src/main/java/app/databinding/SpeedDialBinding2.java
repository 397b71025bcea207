/*
 * Binds a speed-dial entry's six text views to a SpeedDialViewModel. Three of the views show text
 * from the model and three are shown or hidden by visibility values. Each of the six LiveData has
 * its own local field id and dirty bit, 0x1 to 0x20, in the order slot text, number text, add
 * visibility, ext text, edit visibility, remove visibility. Bit 0x40 marks a newly set view model
 * and 0x80 a full refresh. Setters and change callbacks only set bits and request a rebind;
 * executeBindings takes and clears them, re-registers observers and updates only the views whose
 * bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;
import app.viewmodel.SpeedDialViewModel;

import com.syvirix.customfont.TextViewRegular;

public class SpeedDialBinding2 extends FormLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four views are found by resource id into slots 7 to 10; the remaining slots of the 11-slot
     * array come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ResourceIds.relativeCusomSpeedDialCallBack, 7);
        sViewsWithIds.put(AppResources.ResourceIds.relativeSpeedDialMobileInfo, 8);
        sViewsWithIds.put(AppResources.ResourceIds.linearSpeedDialAddEditInfo, 9);
        sViewsWithIds.put(AppResources.ResourceIds.viewCallBack, 10);
    }

    /**
     * Every bit starts set; the constructor's invalidateAll narrows this to 0x80.
     */
    private long dirtyFlags = -1L;

    public SpeedDialBinding2(DataBindingComponent bindingComponent, View root) {
        // 11 is the total slot count: the root, six tagged text views and the four id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SpeedDialBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observable local fields, one per LiveData, matching localFieldId 0
        // to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[8]
            , (TextViewRegular) bindings[3]
            , (TextViewRegular) bindings[6]
            , (TextViewRegular) bindings[4]
            , (TextViewRegular) bindings[1]
            , (TextViewRegular) bindings[5]
            , (TextViewRegular) bindings[2]
            , (View) bindings[10]
        );
        // These views were found by tag, so the tags are cleared once the references are held.
        this.thirdLayout.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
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
                // 0x80 is part of every mask in executeBindings, so this alone rebuilds all six
                // views.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids as registered in executeBindings: 0 slot text, 1 number text, 2 add visibility, 3
        // ext text, 4 edit visibility, 5 remove visibility; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onLiveDataChanged1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onLiveDataChanged2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onLiveDataChanged3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onLiveDataChanged4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onLiveDataChanged5((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged0(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks the binding dirty.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged1(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged2(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged3(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged4(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveDataChanged5(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 60 is the binding id of the view model variable
        if (60 == variableId) {
            // The cast throws ClassCastException if a non-SpeedDialViewModel object is passed for
            // id 60.
            setSpeedDialViewModel((SpeedDialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {

        // Snapshots and clears the flags in one locked step, so updates arriving mid-pass set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelModifySpeedDialVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNumberSpeedDialGetValue = null;
        java.lang.String viewModelNumberSpeedDialValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAddVisibilityGetValue = null;
        int viewModelAddVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNameContactSpeedDialGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelRemoveVisibilityGetValue = null;
        int viewModelRemoveVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInfoContactSpeedDialGetValue = null;
        java.lang.String viewModelNameContactSpeedDialValue = null;
        int viewModelModifySpeedDialVisibilityGetValueInt = 0;
        java.lang.Integer viewModelModifySpeedDialVisibilityValue = null;
        java.lang.Integer viewModelAddVisibilityValue = null;
        java.lang.Integer viewModelRemoveVisibilityValue = null;
        java.lang.String viewModelInfoContactSpeedDialValue = null;
        // Read once so every group in this pass works from the same model.
        SpeedDialViewModel viewModel = this.viewModel;

        // 0xff covers all eight bits; with none set there is nothing to read.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0xc1 is full refresh (0x80), new model (0x40) and slot-text LiveData (0x1).
                // Example: if only slot text changed, the flags are 0x1; 0x1 & 0xc1 is nonzero so
                // this runs, while 0x1 & 0xc2 = 0 skips the number block.
                if ((dirtyFlags & 0xc1L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.nameContactSpeedDial
                            viewModelNameContactSpeedDialGetValue = viewModel.getSlotText();
                        }
                        // Moves the observer for id 0 to the current LiveData; a null here, from a
                        // null model, drops the old observer.
                        updateLiveDataRegistration(0, viewModelNameContactSpeedDialGetValue);


                        if (viewModelNameContactSpeedDialGetValue != null) {
                            // read viewModel.nameContactSpeedDial.getValue()
                            viewModelNameContactSpeedDialValue = viewModelNameContactSpeedDialGetValue.getValue();
                        }
                }
                // 0xc2 is number-text LiveData (0x2) plus 0x40 and 0x80.
                if ((dirtyFlags & 0xc2L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.numberSpeedDial
                            viewModelNumberSpeedDialGetValue = viewModel.getNumberText();
                        }
                        updateLiveDataRegistration(1, viewModelNumberSpeedDialGetValue);


                        if (viewModelNumberSpeedDialGetValue != null) {
                            // read viewModel.numberSpeedDial.getValue()
                            viewModelNumberSpeedDialValue = viewModelNumberSpeedDialGetValue.getValue();
                        }
                }
                // 0xc4 is add-visibility LiveData (0x4) plus 0x40 and 0x80.
                if ((dirtyFlags & 0xc4L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.addVisibility
                            viewModelAddVisibilityGetValue = viewModel.getAddVisibility();
                        }
                        updateLiveDataRegistration(2, viewModelAddVisibilityGetValue);


                        // A null LiveData or value leaves the Integer null, which safeUnbox turns
                        // into 0, View.VISIBLE.
                        if (viewModelAddVisibilityGetValue != null) {
                            // read viewModel.addVisibility.getValue()
                            viewModelAddVisibilityValue = viewModelAddVisibilityGetValue.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.addVisibility.getValue())
                        viewModelAddVisibilityGetValueInt = ViewDataBinding.safeUnbox(viewModelAddVisibilityValue);
                }
                // 0xc8 is ext-text LiveData (0x8) plus 0x40 and 0x80.
                if ((dirtyFlags & 0xc8L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.infoContactSpeedDial
                            viewModelInfoContactSpeedDialGetValue = viewModel.getExtText();
                        }
                        updateLiveDataRegistration(3, viewModelInfoContactSpeedDialGetValue);


                        if (viewModelInfoContactSpeedDialGetValue != null) {
                            // read viewModel.infoContactSpeedDial.getValue()
                            viewModelInfoContactSpeedDialValue = viewModelInfoContactSpeedDialGetValue.getValue();
                        }
                }
                // 0xd0 is edit-visibility LiveData (0x10) plus 0x40 and 0x80.
                if ((dirtyFlags & 0xd0L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.modifySpeedDialVisibility
                            viewModelModifySpeedDialVisibilityGetValue = viewModel.getEditVisibility();
                        }
                        updateLiveDataRegistration(4, viewModelModifySpeedDialVisibilityGetValue);


                        if (viewModelModifySpeedDialVisibilityGetValue != null) {
                            // read viewModel.modifySpeedDialVisibility.getValue()
                            viewModelModifySpeedDialVisibilityValue = viewModelModifySpeedDialVisibilityGetValue.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.modifySpeedDialVisibility.getValue())
                        viewModelModifySpeedDialVisibilityGetValueInt = ViewDataBinding.safeUnbox(viewModelModifySpeedDialVisibilityValue);
                }
                // 0xe0 is remove-visibility LiveData (0x20) plus 0x40 and 0x80.
                if ((dirtyFlags & 0xe0L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.removeVisibility
                            viewModelRemoveVisibilityGetValue = viewModel.getRemoveVisibility();
                        }
                        updateLiveDataRegistration(5, viewModelRemoveVisibilityGetValue);


                        if (viewModelRemoveVisibilityGetValue != null) {
                            // read viewModel.removeVisibility.getValue()
                            viewModelRemoveVisibilityValue = viewModelRemoveVisibilityGetValue.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.removeVisibility.getValue())
                        viewModelRemoveVisibilityGetValueInt = ViewDataBinding.safeUnbox(viewModelRemoveVisibilityValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xc8L) != 0) {

            // Each view update below reuses its read block's mask, so a view is only touched in a
            // pass where its value was read; textOne takes the getExtText value.
            TextViewAdapters.setTextIfChanged(this.textOne, viewModelInfoContactSpeedDialValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The visibility integers are passed straight to setVisibility, so the LiveData must
            // hold View visibility constants.
            this.textTwo.setVisibility(viewModelRemoveVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.textThree.setVisibility(viewModelModifySpeedDialVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // textFour takes the getSlotText value; a null string is passed on unchanged.
            TextViewAdapters.setTextIfChanged(this.textFour, viewModelNameContactSpeedDialValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.textFive.setVisibility(viewModelAddVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // textSix takes the getNumberText value.
            TextViewAdapters.setTextIfChanged(this.textSix, viewModelNumberSpeedDialValue);
        }
    }



    /**
     * Reached from setVariable for id 60; stores the model before setting 0x40 so the next pass
     * reads it, then notifies property 60 and schedules executeBindings.
     */
    public void setSpeedDialViewModel(SpeedDialViewModel SpeedDialViewModel) {
        this.viewModel = SpeedDialViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

}
