/*
 * Binds a form of ten views to a HybridDialerViewModel. executeBindings reads ten observed values
 * (eight LiveData, two ObservableField) and writes them into view visibility and text. Two inverse
 * listeners copy what the user types in editFirst and editSecond back into the model's fields. All
 * dirty state is one long of bit flags that every method shares: bits 1 through 512 mark
 * observation slots 0–9, 1024 marks a new view model and 2048 marks a full invalidation. Setters
 * and change callbacks only set bits and request a rebind; executeBindings later consumes the bits
 * and updates only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;

import com.syvirix.activities.HybridDialerViewModel;
import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewRegular;

/**
 * The view fields it writes (button, editFirst, editSecond, imageSecond, layoutSecond,
 * layoutThird, layoutFifth, relativeSecond, textFirst, textSecond) and viewModel come from
 * ComposeFormBinding, filled by the private constructor.
 */
public class AccountSettingsBinding3 extends ComposeFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the five views referenced by resource id to slots 10–14 of the bindings array built by
     * mapBindings; slots below 10 are filled without this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.imageView2, 10);
        sViewsWithIds.put(ResourceIds.linearLoginTitle, 11);
        sViewsWithIds.put(ResourceIds.imgLoginTitle, 12);
        sViewsWithIds.put(ResourceIds.relativeLayout2, 13);
        sViewsWithIds.put(ResourceIds.frameMobileNo, 14);
    }

    // Writes the text of editFirst back into the view model's customer code field
    private InverseBindingListener mobileNoCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when editFirst's text changes, once executeBindings has attached this listener
            // through bindTextWatcher.
            String value = TextViewAdapters.getTextString(editFirst);
            // With no view model bound, or a null field, the typed text is dropped and nothing is
            // stored.
            if (viewModel != null) {
                ObservableField field = viewModel.getCustomerCodeField();
                if (field != null) {
                    // Once executeBindings has registered this field in slot 8, set() leads to
                    // onChangeObservable8, which marks bit 256 so the value comes back to
                    // editFirst on the next pass.
                    field.set(value);
                }
            }
        }
    };
    // Writes the text of editSecond back into the view model's mobile number field
    private InverseBindingListener passwordCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow as the listener above, but for editSecond, ending in slot 5 and bit 32.
            String value = TextViewAdapters.getTextString(editSecond);
            if (viewModel != null) {
                ObservableField field = viewModel.getMobileNumberField();
                if (field != null) {
                    field.set(value);
                }
            }
        }
    };
    /**
     * Guarded by synchronized(this) wherever it is read or changed. The starting value -1 is
     * replaced by 2048 as soon as the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public AccountSettingsBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings builds a 15-entry array of views from the layout, which the private
        // constructor casts into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private AccountSettingsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10, (ButtonRegular) bindings[9], (EditTextRegular) bindings[8],
            (EditTextRegular) bindings[6], (LinearLayout) bindings[14], (ImageView) bindings[10],
            (ImageView) bindings[4], (ImageView) bindings[12], (LinearLayout) bindings[1],
            (LinearLayout) bindings[7], (LinearLayout) bindings[11], (LinearLayout) bindings[3],
            (RelativeLayout) bindings[13], (RelativeLayout) bindings[0], (TextViewRegular) bindings[2],
            (TextViewRegular) bindings[5]);
        // Clears the tags on each bound view once mapping is done; setRootTag then marks the root
        // so this binding can be found from it.
        this.button.setTag(null);
        this.editFirst.setTag(null);
        this.editSecond.setTag(null);
        this.imageSecond.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        this.layoutFifth.setTag(null);
        this.relativeSecond.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view is filled and both text watchers are
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough: every mask in executeBindings contains 2048
            // (3073 is 2048 + 1024 + 1), so this one bit makes each region run.
            dirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including one added while executeBindings runs, counts as
            // pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration or
        // updateRegistration in executeBindings, so each case pairs with one value of the view
        // model; unknown slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLiveData1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeLiveData2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeLiveData4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeObservable5((ObservableField) object, fieldId);
            case 6 :
                return onChangeLiveData6((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeLiveData7((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeObservable8((ObservableField) object, fieldId);
            case 9 :
                return onChangeLiveData9((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData0(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the slot dirty; any other property
        // id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                // Slot n owns bit 1 << n, here slot 0 and bit 1; executeBindings then redoes only
                // the regions whose masks contain that bit.
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData1(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData2(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData3(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData4(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slots 5 and 8 observe ObservableField objects (the mobile number and customer code fields)
     * instead of LiveData, but mark their bits the same way.
     */
    private boolean onChangeObservable5(ObservableField ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData6(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData7(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservable8(ObservableField ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData9(androidx.lifecycle.MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 60 is the view model variable's id; any other id returns false, and a value of another
        // type fails on the cast.
        if (60 == variableId) {
            setViewModel((HybridDialerViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(HybridDialerViewModel Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized (this) {
            // Bit 1024 is in every region mask, so a new model makes all ten regions re-read their
            // values and move their registrations to the new model's observables.
            dirtyFlags |= 1024L;
        }
        // Listeners of this binding hear that property 60 changed before the rebind is queued.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        int layoutThirdVisibilityGetValue = 0;
        int customerCodeVisibilityGetValue = 0;
        int imageSecondvisibilityGetValue = 0;
        int layoutFifthVisibilityGetValle = 0;
        int layoutSecondGetValue = 0;
        int ucLayoutVisibilityGetValue = 0;
        String hybridviewmodelGetTextgetValue = null;
        String hybridviewmodelGetCustomerCodeFieldGetValue = null;
        String hybridviewmodelGetMobileNumberFieldGetValue = null;
        String hybridviewmodelGetPrefixTextGetValue = null;
        synchronized (this) {
            // Snapshots the flags and clears them under the lock; a change that lands during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every region in this pass sees the same model even if setViewModel runs
        // meanwhile.
        HybridDialerViewModel hybridviewModel = this.viewModel;
        // 4095 covers all twelve bits; each region inside tests its own mask of 2048 + 1024 + its
        // slot bit.
        if ((dirtyFlags & 4095L) != 0) {
            //region Layout third visibility
            {
                LiveData countryCodeVisibility = null;
                // Example: if only appMode changed, flags are 1, and 1 & 3073 is nonzero, so this
                // region runs; a flag of 512 alone would skip it.
                if ((dirtyFlags & 3073L) != 0) {

                    if (hybridviewModel != null) {
                        countryCodeVisibility = hybridviewModel.getAppMode();
                    }
                    // Points slot 0 at the current LiveData, or clears the slot when the model or
                    // its LiveData is null, so changes to an old object stop reaching this
                    // binding.
                    updateLiveDataRegistration(0, countryCodeVisibility);

                    Integer countryVisibiltyValue = null;
                    if (countryCodeVisibility != null) {
                        // The LiveData must hold an Integer; any other type fails on this cast.
                        countryVisibiltyValue = (Integer) countryCodeVisibility.getValue();
                    }
                    // safeUnbox turns null into 0, so a missing model or unset value leaves
                    // layoutThird with visibility 0, which is View.VISIBLE.
                    layoutThirdVisibilityGetValue = ViewDataBinding.safeUnbox(countryVisibiltyValue);
                }
            }
            //endregion
            //region Layout second visibility
            {
                LiveData iploginVisibility = null;
                if ((dirtyFlags & 3074L) != 0) {
                    if (hybridviewModel != null) {
                        // ipLoginVisibility drives layoutSecond through slot 1 and bit 2.
                        iploginVisibility = hybridviewModel.getIpLoginVisibility();
                    }
                    updateLiveDataRegistration(1, iploginVisibility);
                    Integer iploginVisibilityValue = null;
                    if (iploginVisibility != null) {
                        iploginVisibilityValue = (Integer) iploginVisibility.getValue();
                    }
                    layoutSecondGetValue = ViewDataBinding.safeUnbox(iploginVisibilityValue);
                }
            }
            //endregion
            //region Layout fifth visibility
            {
                LiveData enterpriseGoneVisibility = null;
                if ((dirtyFlags & 3076L) != 0) {
                    if (hybridviewModel != null) {
                        // enterpriseVisibility drives layoutFifth through slot 2 and bit 4.
                        enterpriseGoneVisibility = hybridviewModel.getEnterpriseVisibility();
                    }
                    updateLiveDataRegistration(2, enterpriseGoneVisibility);

                    Integer textSecondVisibilityValue = null;
                    if (enterpriseGoneVisibility != null) {
                        textSecondVisibilityValue = (Integer) enterpriseGoneVisibility.getValue();
                    }
                    layoutFifthVisibilityGetValle = ViewDataBinding.safeUnbox(textSecondVisibilityValue);
                }
            }
            //endregion
            //region Text Second
            {
                LiveData textSecond = null;
                if ((dirtyFlags & 3080L) != 0) {
                    if (hybridviewModel != null) {
                        // prefixText sets textSecond's text; its visibility comes from slot 7
                        // further down.
                        textSecond = hybridviewModel.getPrefixText();
                    }
                    updateLiveDataRegistration(3, textSecond);

                    if (textSecond != null) {
                        hybridviewmodelGetPrefixTextGetValue = (String) textSecond.getValue();
                    }
                }
            }
            //endregion
            //region Image second visibility
            {
                LiveData textSecondVisibility = null;
                if ((dirtyFlags & 3088L) != 0) {
                    if (hybridviewModel != null) {
                        // countryCodeVisibility drives imageSecond through slot 4 and bit 16.
                        textSecondVisibility = hybridviewModel.getCountryCodeVisibility();
                    }
                    updateLiveDataRegistration(4, textSecondVisibility);

                    Integer textSecondVisibilityValue = null;
                    if (textSecondVisibility != null) {
                        textSecondVisibilityValue = (Integer) textSecondVisibility.getValue();
                    }
                    imageSecondvisibilityGetValue = ViewDataBinding.safeUnbox(textSecondVisibilityValue);
                }
            }
            //endregion
            //region Edit second text
            {
                ObservableField editSecondHint = null;
                if ((dirtyFlags & 3104L) != 0) {
                    if (hybridviewModel != null) {
                        editSecondHint = hybridviewModel.getMobileNumberField();
                    }
                    // ObservableField values use updateRegistration instead of the LiveData
                    // variant, which routes their changes to onChangeObservable5.
                    updateRegistration(5, editSecondHint);
                    if (editSecondHint != null) {
                        hybridviewmodelGetMobileNumberFieldGetValue = (String) editSecondHint.get();
                    }
                }
            }
            //endregion
            //region Button visibility
            {
                LiveData ucLayoutVisibility = null;
                if ((dirtyFlags & 3136L) != 0) {
                    if (hybridviewModel != null) {
                        // ucLayoutVisibility drives the button through slot 6 and bit 64.
                        ucLayoutVisibility = hybridviewModel.getUcLayoutVisibility();
                    }
                    updateLiveDataRegistration(6, ucLayoutVisibility);

                    Integer ucLayoutVisibilityValue = null;
                    if (ucLayoutVisibility != null) {
                        ucLayoutVisibilityValue = (Integer) ucLayoutVisibility.getValue();
                    }
                    ucLayoutVisibilityGetValue = ViewDataBinding.safeUnbox(ucLayoutVisibilityValue);
                }
            }
            //endregion
            //region Text second visibility
            {
                LiveData textPriceVisibility = null;
                if ((dirtyFlags & 3200L) != 0) {
                    if (hybridviewModel != null) {
                        textPriceVisibility = hybridviewModel.getCustomerCodeVisibility();
                    }
                    updateLiveDataRegistration(7, textPriceVisibility);

                    Integer textPriceVisibilityValue = null;
                    if (textPriceVisibility != null) {
                        textPriceVisibilityValue = (Integer) textPriceVisibility.getValue();
                    }
                    customerCodeVisibilityGetValue = ViewDataBinding.safeUnbox(textPriceVisibilityValue);
                }
            }
            //endregion
            //region Edit first text
            {
                ObservableField editFirstHint = null;
                if ((dirtyFlags & 3328L) != 0) {
                    if (hybridviewModel != null) {
                        // customerCodeField fills editFirst and is the same field mobileNoCallback
                        // writes to.
                        editFirstHint = hybridviewModel.getCustomerCodeField();
                    }
                    updateRegistration(8, editFirstHint);
                    if (editFirstHint != null) {
                        hybridviewmodelGetCustomerCodeFieldGetValue = (String) editFirstHint.get();
                    }
                }
            }
            //endregion
            //region Text First
            {
                LiveData textFirst = null;
                // Example: the app title LiveData changes and onChangeLiveData9 sets 512; only
                // 3584 (2048 + 1024 + 512) matches, so the pass re-reads the title and updates
                // textFirst alone.
                if ((dirtyFlags & 3584L) != 0) {
                    if (hybridviewModel != null) {

                        textFirst = hybridviewModel.getAppTitle();
                    }
                    updateLiveDataRegistration(9, textFirst);
                    if (textFirst != null) {
                        hybridviewmodelGetTextgetValue = (String) textFirst.getValue();
                    }
                }
            }
            //endregion
        }

        // Each view is written only under the same mask that computed its value, so locals still
        // at their defaults are never pushed to views.
        if ((dirtyFlags & 3136L) != 0) {
            this.button.setVisibility(ucLayoutVisibilityGetValue);
        }
        if ((dirtyFlags & 3328L) != 0) {
            TextViewAdapters.setTextIfChanged(this.editFirst, hybridviewmodelGetCustomerCodeFieldGetValue);
        }
        if ((dirtyFlags & 2048L) != 0) {
            // The watchers are attached only on a full invalidation, not on each value change.
            TextViewAdapters.bindTextWatcher(this.editFirst, null, null, null, this.mobileNoCallback);
            TextViewAdapters.bindTextWatcher(this.editSecond, null, null, null, this.passwordCallback);
        }
        if ((dirtyFlags & 3104L) != 0) {
            TextViewAdapters.setTextIfChanged(this.editSecond, hybridviewmodelGetMobileNumberFieldGetValue);
        }
        if ((dirtyFlags & 3088L) != 0) {
            this.imageSecond.setVisibility(imageSecondvisibilityGetValue);
        }
        if ((dirtyFlags & 3074L) != 0) {
            this.layoutSecond.setVisibility(layoutSecondGetValue);
        }
        if ((dirtyFlags & 3073L) != 0) {
            this.layoutThird.setVisibility(layoutThirdVisibilityGetValue);
        }
        if ((dirtyFlags & 3076L) != 0) {
            this.layoutFifth.setVisibility(layoutFifthVisibilityGetValle);
        }
        if ((dirtyFlags & 3584L) != 0) {
            TextViewAdapters.setTextIfChanged(this.textFirst, hybridviewmodelGetTextgetValue);
        }
        if ((dirtyFlags & 3080L) != 0) {
            TextViewAdapters.setTextIfChanged(this.textSecond, hybridviewmodelGetPrefixTextGetValue);
        }
        if ((dirtyFlags & 3200L) != 0) {
            // textSecond is updated by two regions: its text under 3080 and its visibility under
            // 3200.
            this.textSecond.setVisibility(customerCodeVisibilityGetValue);
        }
    }
}
