/*
 * Keeps a speed-dial settings row in step with an IncomingDidItemViewModel through seven LiveData
 * values: three supply the text of text views and four supply visibilities. Each LiveData is
 * registered in its own slot, 0-6, and a change in slot n sets bit n of pendingFlags through
 * onFieldChange. setSpeedDialItem sets bit 7, and invalidateAll sets bit 8. executeBindings
 * snapshots those bits and, for each value, tests a mask made of its own bit plus bits 7 and 8, so
 * one LiveData change re-reads and rewrites exactly one view property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.ResourceIds;
import app.viewmodel.IncomingDidItemViewModel;

import com.syvirix.customfont.TextViewRegular;

public class SpeedDialBinding extends SettingsItemsBindingBase {

    private static final ViewDataBinding.IncludedLayouts includesInfo = null;
    /**
     * Slots 7-10 are filled by resource id; slots 0-6 come from binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.relativeCusomSpeedDialCallBack, 7);
        viewIdMap.put(ResourceIds.relativeSpeedDialMobileInfo, 8);
        viewIdMap.put(ResourceIds.linearSpeedDialAddEditInfo, 9);
        viewIdMap.put(ResourceIds.viewCallBack, 10);
    }

    // bits 0-6 follow the observed LiveData fields, bit 7 the model, bit 8 a full rebind
    private long pendingFlags = -1L;

    public SpeedDialBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots in all: 0 is the root LinearLayout, 1-6 the six text views and 7-10 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includesInfo, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is bit 8, present in every mask, so each of the seven values is re-read and
            // each view write runs.
            pendingFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 4, the getMobileInfo LiveData; bit 0x10 feeds mask 0x190, which sets
     * firstText's text.
     */
    private boolean onMobileInfoChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the getLabelInfoVisibility LiveData; bit 0x2 feeds mask 0x182, which sets
     * firstText's visibility.
     */
    private boolean onLabelChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 6, the getCallBackInfoVisibility LiveData; bit 0x40 feeds mask 0x1c0, which
     * sets secondText's visibility.
     */
    private boolean onCallBackChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 5, the getAddEditInfoVisibility LiveData; bit 0x20 feeds mask 0x1a0, which sets
     * thirdText's visibility.
     */
    private boolean onAddEditChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0, the getSpeedDialItemTitle LiveData; bit 0x1 feeds mask 0x181, which sets
     * fourthText's text.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, the getFirstFieldVisibility LiveData; bit 0x8 feeds mask 0x188, which sets
     * fifthText's visibility.
     */
    private boolean onFirstFieldChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the getSpeedDialItemSecondField LiveData; bit 0x4 feeds mask 0x184, which
     * sets sixthText's text.
     */
    private boolean onSecondFieldChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the slot ids passed to updateLiveDataRegistration in
        // executeBindings; a mismatch would set the wrong bit and refresh the wrong view.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onLabelChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onSecondFieldChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onFirstFieldChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onMobileInfoChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onAddEditChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onCallBackChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Id 60 is routed to setSpeedDialItem; any other id returns false and changes nothing.
        if (60 == variableId) {
            setSpeedDialItem((IncomingDidItemViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Bit 7 is in every mask, so the next pass re-reads all seven values from this model and moves
     * each registration to its LiveData. Passing null unregisters them all and leaves the texts
     * null and the visibilities 0.
     */
    public void setSpeedDialItem(IncomingDidItemViewModel SpeedDialItem) {
        this.model = SpeedDialItem;
        synchronized (this) {
            pendingFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String speedDialItemMobileInfoValue = null;
        int speedDialItemCallbackVisiblity = 0;
        int speedDialItemAddEditVisiblity = 0;
        String speedDialItemLabelValue = null;
        int speedDialItemLabelVisiblity = 0;
        String speedDialItemTitleValue = null;
        int speedDialItemFirstFieldVisiblity = 0;
        String speedDialItemSecondFieldValue = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock; a LiveData change that arrives during the pass
            // sets a new bit and queues another pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        // Local copy so every branch below reads the same model.
        IncomingDidItemViewModel model = this.model;

        // 0x1ff is bits 0-8, the union of all masks; with no bit set, every read and write is
        // skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x1c0 = 0x40 | 0x80 | 0x100: the callback visibility changed, a new model was set,
            // or a full rebind was requested.
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.LiveData<Integer> modelCallBackInfoVisibility = null;
                if (model != null) {
                    modelCallBackInfoVisibility = model.getCallBackInfoVisibility();
                }
                updateLiveDataRegistration(6, modelCallBackInfoVisibility);


                Integer modelCallBackInfoVisibilityInteger = null;
                if (modelCallBackInfoVisibility != null) {
                    modelCallBackInfoVisibilityInteger = modelCallBackInfoVisibility.getValue();
                }
                // safeUnbox maps a null value to 0, which is View.VISIBLE, so an unset LiveData
                // shows secondText.
                speedDialItemCallbackVisiblity = ViewDataBinding.safeUnbox(modelCallBackInfoVisibilityInteger);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.LiveData<Integer> modelAddEditInfoVisibility = null;
                if (model != null) {
                    modelAddEditInfoVisibility = model.getAddEditInfoVisibility();
                }
                updateLiveDataRegistration(5, modelAddEditInfoVisibility);


                Integer modelAddEditInfoVisibilityInteger = null;
                if (modelAddEditInfoVisibility != null) {
                    modelAddEditInfoVisibilityInteger = modelAddEditInfoVisibility.getValue();
                }
                speedDialItemAddEditVisiblity = ViewDataBinding.safeUnbox(modelAddEditInfoVisibilityInteger);
            }
            // Example: a label-visibility change sets only 0x2; of the seven masks only 0x182
            // shares a bit with it, so only this value is re-read and only firstText.setVisibility
            // runs.
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.LiveData<Integer> modelLabelInfoVisibility = null;
                if (model != null) {
                    modelLabelInfoVisibility = model.getLabelInfoVisibility();
                }
                updateLiveDataRegistration(1, modelLabelInfoVisibility);


                Integer modelLabelInfoVisibilityInteger = null;
                if (modelLabelInfoVisibility != null) {
                    modelLabelInfoVisibilityInteger = modelLabelInfoVisibility.getValue();
                }
                speedDialItemLabelVisiblity = ViewDataBinding.safeUnbox(modelLabelInfoVisibilityInteger);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.LiveData<String> modelSpeedDialItemSecondField = null;
                if (model != null) {
                    modelSpeedDialItemSecondField = model.getSpeedDialItemSecondField();
                }
                updateLiveDataRegistration(2, modelSpeedDialItemSecondField);


                if (modelSpeedDialItemSecondField != null) {
                    speedDialItemSecondFieldValue = modelSpeedDialItemSecondField.getValue();
                }

            }
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData<String> modelSpeedDialItemTitle = null;
                if (model != null) {
                    modelSpeedDialItemTitle = model.getSpeedDialItemTitle();
                }
                updateLiveDataRegistration(0, modelSpeedDialItemTitle);


                if (modelSpeedDialItemTitle != null) {
                    speedDialItemTitleValue = modelSpeedDialItemTitle.getValue();
                }

            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.LiveData<Integer> modelSpeedDialItemFirstField = null;
                if (model != null) {
                    modelSpeedDialItemFirstField = model.getFirstFieldVisibility();
                }
                updateLiveDataRegistration(3, modelSpeedDialItemFirstField);


                Integer modelSpeedDialItemFirstFieldInteger = null;
                if (modelSpeedDialItemFirstField != null) {
                    modelSpeedDialItemFirstFieldInteger = modelSpeedDialItemFirstField.getValue();
                }
                speedDialItemFirstFieldVisiblity = ViewDataBinding.safeUnbox(modelSpeedDialItemFirstFieldInteger);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.LiveData<String> modelMobileInfo = null;
                if (model != null) {
                    modelMobileInfo = model.getMobileInfo();
                }
                updateLiveDataRegistration(4, modelMobileInfo);


                if (modelMobileInfo != null) {
                    speedDialItemMobileInfoValue = modelMobileInfo.getValue();
                }

            }
        }
        // firstText takes both a text (mask 0x190) and a visibility (mask 0x182), driven by
        // separate slots 4 and 1, so each can change without touching the other.
        if ((dirtyFlags & 0x190L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.firstText, speedDialItemMobileInfoValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.firstText.setVisibility(speedDialItemLabelVisiblity);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.secondText.setVisibility(speedDialItemCallbackVisiblity);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.thirdText.setVisibility(speedDialItemAddEditVisiblity);
        }
        // fourthText's text comes from slot 0 and is rewritten only when bit 0, 7 or 8 is set.
        if ((dirtyFlags & 0x181L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.fourthText, speedDialItemTitleValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.fifthText.setVisibility(speedDialItemFirstFieldVisiblity);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.sixthText, speedDialItemSecondFieldValue);
        }
    }

    private SpeedDialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the observable slot count, matching ids 0-6; the eleven views go to the base class
        // in its parameter order, and the base fields used below hold the tagged ones.
        super(bindingComponent, root, 7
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
        // Clearing these tags removes the binding markers from the tagged views now that fields
        // hold them.
        this.thirdRow.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        setRootTag(root);
        // Queues the first full pass with flag 0x100.
        invalidateAll();
    }

}
