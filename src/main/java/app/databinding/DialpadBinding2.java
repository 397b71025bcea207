/*
 * Binds the dialer screen's title, digit field, contacts icon, side layout and key-label views to
 * the DialerViewModel2 held in dialpadViewModel, and writes text typed into digitsInput back to
 * that model. There are seventeen observed slots: 0–9 and 11–16 are LiveData and 10 is the
 * dial-input ObservableField, mapped to dirty bits 0x1–0x10000. A new view model sets 0x20000 and
 * invalidateAll sets 0x40000. Changes mark bits through onFieldChange, and executeBindings takes
 * and clears them, rereads and re-registers only dirty values, and pushes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.R;

import com.zalravel.ui.dialpad.DialerViewModel2;

public class DialpadBinding2 extends DialpadBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These views have no binding expression and are found by id. The values 14–25 are their
     * indexes in the mapBindings array, after the tagged views at 0–13.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.relCountrylocationData, 14);
        viewsWithIds.put(R.id.relUserBalance, 15);
        viewsWithIds.put(R.id.relGetRate, 16);
        viewsWithIds.put(R.id.relMessageCall, 17);
        viewsWithIds.put(R.id.txtUser, 18);
        viewsWithIds.put(R.id.txtDeleteButton, 19);
        viewsWithIds.put(R.id.linearNumberAndName, 20);
        viewsWithIds.put(R.id.linearDropDown, 21);
        viewsWithIds.put(R.id.txtDropDown, 22);
        viewsWithIds.put(R.id.llDialerCal, 23);
        viewsWithIds.put(R.id.dialPad, 24);
        viewsWithIds.put(R.id.dialerCallBar, 25);
    }
    // listeners
        private InverseBindingListener digitsInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of dialpadViewModel.getDialInput(): writes the typed digits back

                                java.lang.String dialpadViewModelGetDialInputCallbackArg0 = null;
                                dialpadViewModelGetDialInputCallbackArg0 = TextViewAdapters.getTextString(digitsInput);

                                // dialpadViewModel != null
                                boolean dialpadViewModelJavaLangObjectNull = false;
                                // dialpadViewModel
                                DialerViewModel2 dialpadViewModel = DialpadBinding2.this.dialpadViewModel;
                                // dialpadViewModel != null
                                dialpadViewModelJavaLangObjectNull = (dialpadViewModel) != (null);
                                if (dialpadViewModelJavaLangObjectNull) {

                                    // dialpadViewModel.getDialInput()
                                    ObservableField dialpadViewModelDialInput = dialpadViewModel.getDialInput();

                                    if (dialpadViewModelDialInput != null) {
                                        // dialpadViewModel.getDialInput().set(callbackArg_0)
                                        dialpadViewModelDialInput.set(dialpadViewModelGetDialInputCallbackArg0);
                                    }
                                }

            }
        };

    public DialpadBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 26 views, one more than the highest index, 25, used in the casts
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }
    private DialpadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observed field slots, matching localFieldId 0–16 handled in
        // onFieldChange and the slot numbers used during registration in executeBindings.
        super(bindingComponent, root, 17
            , (com.syvirix.customfont.TextViewRegular) bindings[1]
            , (com.zalravel.widgets.Dialpad) bindings[24]
            , (com.zalravel.widgets.DialerCallBar) bindings[25]
            , (com.zalravel.ui.dialpad.DigitsEditText) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.zalravel.ui.dialpad.DialerLayout) bindings[0]
            , (com.syvirix.customfont.TextViewRegular) bindings[4]
            , (com.syvirix.customfont.TextViewRegular) bindings[3]
            , (com.syvirix.customfont.TextViewRegular) bindings[6]
            , (com.syvirix.customfont.TextViewRegular) bindings[2]
            , (com.syvirix.customfont.TextViewRegular) bindings[19]
            , (com.syvirix.customfont.TextViewRegular) bindings[22]
            , (com.syvirix.customfont.TextViewRegular) bindings[5]
            , (com.syvirix.customfont.TextViewRegular) bindings[7]
            , (com.syvirix.customfont.TextViewRegular) bindings[13]
            , (com.syvirix.customfont.TextViewRegular) bindings[18]
            , (com.syvirix.customfont.TextViewRegular) bindings[12]
            , (com.syvirix.customfont.TextViewRegular) bindings[11]
            );
        // mapBindings has used these tags to locate the fourteen tagged views at indexes 0–13, so
        // they are cleared here, and setRootTag links the root to this binding.
        this.dialerTitle.setTag(null);
        this.digitsInput.setTag(null);
        this.contactsIcon.setTag(null);
        this.sideLayout.setTag(null);
        this.dialerLayout.setTag(null);
        this.key1Text.setTag(null);
        this.key2Text.setTag(null);
        this.key3Text.setTag(null);
        this.key4Text.setTag(null);
        this.key7Text.setTag(null);
        this.key8Text.setTag(null);
        this.key9Text.setTag(null);
        this.keyStarText.setTag(null);
        this.keyHashText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every bound view gets its value once at creation and the
        // two-way text watcher, which needs bit 0x40000, is attached.
        invalidateAll();
    }
    /**
     * Pending-work bits. Starting at -1L keeps hasPendingBindings true until the first pass,
     * though invalidateAll in the constructor replaces it with 0x40000.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read uses the same lock as every writer, so a bit set by a field change on
            // another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed because 0x40000 is in every mask tested
                // in executeBindings. It alone rereads all seventeen values and also attaches the
                // text watcher.
                mDirtyFlags = 0x40000L;
        }
        // Several bit changes made before the next pass are handled by one executeBindings,
        // because that method reads all set bits together.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateLiveDataRegistration or
        // updateRegistration, so each case casts back to the type registered there. Slot 10 is an
        // ObservableField, not a MutableLiveData. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRateDescriptionColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelKey8TextColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelBalanceViewVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelKey7TextVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelDialerTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelBalanceLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelKeyHashText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelKey9Text((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelDialerTitleVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeViewModelDialHint((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelInputText((ObservableField) object, fieldId);
            case 11 :
                return onChangeViewModelSideLayoutVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeViewModelBalanceLabelVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13 :
                return onChangeViewModelContactsIconVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14 :
                return onChangeViewModelKeyStarText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15 :
                return onChangeViewModelKey8TextVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16 :
                return onChangeViewModelKey4TextVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRateDescriptionColor(androidx.lifecycle.MutableLiveData ViewModelRateDescriptionColor, int fieldId) {
            // Only fieldId 0, a whole-value change, sets this slot's bit; returning true requests
            // a rebind, while false ignores the event. Every handler below follows this pattern
            // with bit 1 << slot, for example slot 9 (dial hint) sets 1 << 9 = 0x200 and slot 16
            // sets 0x10000.
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelKey8TextColor(androidx.lifecycle.MutableLiveData ViewModelKey8TextColor, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelBalanceViewVisibility(androidx.lifecycle.MutableLiveData ViewModelBalanceViewVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelKey7TextVisibility(androidx.lifecycle.MutableLiveData ViewModelKey7TextVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelDialerTitle(androidx.lifecycle.MutableLiveData ViewModelDialerTitle, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelBalanceLabel(androidx.lifecycle.MutableLiveData ViewModelBalanceLabel, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelKeyHashText(androidx.lifecycle.MutableLiveData ViewModelKeyHashText, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x40L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelKey9Text(androidx.lifecycle.MutableLiveData ViewModelKey9Text, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x80L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelDialerTitleVisibility(androidx.lifecycle.MutableLiveData ViewModelDialerTitleVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x100L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelDialHint(androidx.lifecycle.MutableLiveData ViewModelDialHint, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x200L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelInputText(ObservableField ViewModelInputText, int fieldId) {
            // The dial-input field reports here both when the view model sets it and when the
            // inverse listener writes typed text, and either way bit 0x400 is marked.
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x400L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelSideLayoutVisibility(androidx.lifecycle.MutableLiveData ViewModelSideLayoutVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x800L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelBalanceLabelVisibility(androidx.lifecycle.MutableLiveData ViewModelBalanceLabelVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelContactsIconVisibility(androidx.lifecycle.MutableLiveData ViewModelContactsIconVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelKeyStarText(androidx.lifecycle.MutableLiveData ViewModelKeyStarText, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelKey8TextVisibility(androidx.lifecycle.MutableLiveData ViewModelKey8TextVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelKey4TextVisibility(androidx.lifecycle.MutableLiveData ViewModelKey4TextVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            return false;
    }
        @Override
        public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 60 is accepted, and other ids return false. An object of another type
        // passed with id 60 fails the cast with ClassCastException.
        if (60 == variableId) {
            setDialpadViewModel((DialerViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setDialpadViewModel(DialerViewModel2 DialpadViewModel) {
        // The model is stored before bit 0x20000 is set, so the requested pass reads it. Since
        // 0x20000 is in every mask, all seventeen values are looked up on the new model, and their
        // registrations replace those of the old one.
        this.dialpadViewModel = DialpadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits under one lock means changes that arrive while the
            // views are being updated set new bits for the following pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works from a single model even if
        // setDialpadViewModel runs meanwhile.
        DialerViewModel2 dialpadViewModel = DialpadBinding2.this.dialpadViewModel;
        // These defaults remain only for values whose bits are not dirty. Those values are not
        // written to any view, because each view update below checks the same mask as the read
        // that fills it.
        int dialpadViewModelRateDescriptionColor = 0;
        int dialpadViewModelKey8TextColor = 0;
        int dialpadViewModelBalanceViewVisibility = 0;
        int dialpadViewModelKey7TextVisibility = 0;
        java.lang.String dialpadViewModelDialerTitleGet = null;
        java.lang.String dialpadViewModelBalanceLabelGet = null;
        java.lang.String dialpadViewModelKeyHashTextGet = null;
        java.lang.String dialpadViewModelKey9TextGet = null;
        int dialpadViewModelDialerTitleVisibility = 0;
        java.lang.String dialpadViewModelDialHintGet = null;
        java.lang.String dialpadViewModelDialInputGet = null;
        int dialpadViewModelSideLayoutVisibility = 0;
        int dialpadViewModelBalanceLabelVisibility = 0;
        int dialpadViewModelContactsIconVisibility = 0;
        java.lang.String dialpadViewModelKeyStarTextGet = null;
        int dialpadViewModelKey8TextVisibility = 0;
        int dialpadViewModelKey4TextVisibility = 0;

        // 0x7ffff covers every bit from 0x1 through 0x40000; with none set, no value is read.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // 0x60001 combines invalidate (0x40000), new model (0x20000) and slot 0. Example: only
            // the rate-description colour changed, so dirtyFlags is 0x1. This block rereads it,
            // the later 0x60001 check sets key3Text's colour, and every other block sees a zero
            // AND and is skipped.
            if ((dirtyFlags & 0x60001L) != 0) {
                LiveData dialpadViewModelRateDescriptionColorData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getRateDescriptionColor()
                    dialpadViewModelRateDescriptionColorData = dialpadViewModel.getRateDescriptionColor();
                }
                // Registration runs even when the model is null, so passing null here drops any
                // observer a previous model left in slot 0.
                updateLiveDataRegistration(0, dialpadViewModelRateDescriptionColorData);

                // A missing LiveData or null value unboxes to 0, which as an Android colour int is
                // fully transparent.
                dialpadViewModelRateDescriptionColor = ViewDataBinding.safeUnbox(dialpadViewModelRateDescriptionColorData != null ? (java.lang.Integer) dialpadViewModelRateDescriptionColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                LiveData dialpadViewModelKey8TextColorData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getKey8TextColor()
                    dialpadViewModelKey8TextColorData = dialpadViewModel.getKey8TextColor();
                }
                updateLiveDataRegistration(1, dialpadViewModelKey8TextColorData);

                dialpadViewModelKey8TextColor = ViewDataBinding.safeUnbox(dialpadViewModelKey8TextColorData != null ? (java.lang.Integer) dialpadViewModelKey8TextColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                LiveData dialpadViewModelBalanceViewVisibilityData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getBalanceViewVisibility()
                    dialpadViewModelBalanceViewVisibilityData = dialpadViewModel.getBalanceViewVisibility();
                }
                updateLiveDataRegistration(2, dialpadViewModelBalanceViewVisibilityData);

                // For visibility values, the null case unboxes to 0, which is View.VISIBLE, so the
                // view stays shown when the model supplies nothing.
                dialpadViewModelBalanceViewVisibility = ViewDataBinding.safeUnbox(dialpadViewModelBalanceViewVisibilityData != null ? (java.lang.Integer) dialpadViewModelBalanceViewVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                LiveData dialpadViewModelKey7TextVisibilityData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getKey7TextVisibility()
                    dialpadViewModelKey7TextVisibilityData = dialpadViewModel.getKey7TextVisibility();
                }
                updateLiveDataRegistration(3, dialpadViewModelKey7TextVisibilityData);

                dialpadViewModelKey7TextVisibility = ViewDataBinding.safeUnbox(dialpadViewModelKey7TextVisibilityData != null ? (java.lang.Integer) dialpadViewModelKey7TextVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                LiveData dialpadViewModelDialerTitle = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getDialerTitle()
                    dialpadViewModelDialerTitle = dialpadViewModel.getDialerTitle();
                }
                updateLiveDataRegistration(4, dialpadViewModelDialerTitle);

                // String values stay null when the model, the LiveData or its value is missing,
                // and null is then what gets passed to setTextIfChanged.
                if (dialpadViewModelDialerTitle != null) {
                    dialpadViewModelDialerTitleGet = (java.lang.String) dialpadViewModelDialerTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                LiveData dialpadViewModelBalanceLabel = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getBalanceLabel()
                    dialpadViewModelBalanceLabel = dialpadViewModel.getBalanceLabel();
                }
                updateLiveDataRegistration(5, dialpadViewModelBalanceLabel);

                if (dialpadViewModelBalanceLabel != null) {
                    dialpadViewModelBalanceLabelGet = (java.lang.String) dialpadViewModelBalanceLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                LiveData dialpadViewModelKeyHashText = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getKeyHashText()
                    dialpadViewModelKeyHashText = dialpadViewModel.getKeyHashText();
                }
                updateLiveDataRegistration(6, dialpadViewModelKeyHashText);

                if (dialpadViewModelKeyHashText != null) {
                    dialpadViewModelKeyHashTextGet = (java.lang.String) dialpadViewModelKeyHashText.getValue();
                }
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                LiveData dialpadViewModelKey9Text = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getKey9Text()
                    dialpadViewModelKey9Text = dialpadViewModel.getKey9Text();
                }
                updateLiveDataRegistration(7, dialpadViewModelKey9Text);

                if (dialpadViewModelKey9Text != null) {
                    dialpadViewModelKey9TextGet = (java.lang.String) dialpadViewModelKey9Text.getValue();
                }
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                LiveData dialpadViewModelDialerTitleVisibilityData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getDialerTitleVisibility()
                    dialpadViewModelDialerTitleVisibilityData = dialpadViewModel.getDialerTitleVisibility();
                }
                updateLiveDataRegistration(8, dialpadViewModelDialerTitleVisibilityData);

                dialpadViewModelDialerTitleVisibility = ViewDataBinding.safeUnbox(dialpadViewModelDialerTitleVisibilityData != null ? (java.lang.Integer) dialpadViewModelDialerTitleVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                LiveData dialpadViewModelDialHint = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getDialHint()
                    dialpadViewModelDialHint = dialpadViewModel.getDialHint();
                }
                updateLiveDataRegistration(9, dialpadViewModelDialHint);

                if (dialpadViewModelDialHint != null) {
                    dialpadViewModelDialHintGet = (java.lang.String) dialpadViewModelDialHint.getValue();
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                ObservableField dialpadViewModelDialInput = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getDialInput()
                    dialpadViewModelDialInput = dialpadViewModel.getDialInput();
                }
                // Slot 10 uses updateRegistration, the ObservableField form, because getDialInput
                // returns an ObservableField rather than LiveData.
                updateRegistration(10, dialpadViewModelDialInput);

                if (dialpadViewModelDialInput != null) {
                    // The value is read with get(), not getValue(), for the same reason, and stays
                    // null if the field is missing.
                    dialpadViewModelDialInputGet = (java.lang.String) dialpadViewModelDialInput.get();
                }
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                LiveData dialpadViewModelSideLayoutVisibilityData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getSideLayoutVisibility()
                    dialpadViewModelSideLayoutVisibilityData = dialpadViewModel.getSideLayoutVisibility();
                }
                updateLiveDataRegistration(11, dialpadViewModelSideLayoutVisibilityData);

                dialpadViewModelSideLayoutVisibility = ViewDataBinding.safeUnbox(dialpadViewModelSideLayoutVisibilityData != null ? (java.lang.Integer) dialpadViewModelSideLayoutVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                LiveData dialpadViewModelBalanceLabelVisibilityData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getBalanceLabelVisibility()
                    dialpadViewModelBalanceLabelVisibilityData = dialpadViewModel.getBalanceLabelVisibility();
                }
                updateLiveDataRegistration(12, dialpadViewModelBalanceLabelVisibilityData);

                dialpadViewModelBalanceLabelVisibility = ViewDataBinding.safeUnbox(dialpadViewModelBalanceLabelVisibilityData != null ? (java.lang.Integer) dialpadViewModelBalanceLabelVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                LiveData dialpadViewModelContactsIconVisibilityData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getContactsIconVisibility()
                    dialpadViewModelContactsIconVisibilityData = dialpadViewModel.getContactsIconVisibility();
                }
                updateLiveDataRegistration(13, dialpadViewModelContactsIconVisibilityData);

                dialpadViewModelContactsIconVisibility = ViewDataBinding.safeUnbox(dialpadViewModelContactsIconVisibilityData != null ? (java.lang.Integer) dialpadViewModelContactsIconVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                LiveData dialpadViewModelKeyStarText = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getKeyStarText()
                    dialpadViewModelKeyStarText = dialpadViewModel.getKeyStarText();
                }
                updateLiveDataRegistration(14, dialpadViewModelKeyStarText);

                if (dialpadViewModelKeyStarText != null) {
                    dialpadViewModelKeyStarTextGet = (java.lang.String) dialpadViewModelKeyStarText.getValue();
                }
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                LiveData dialpadViewModelKey8TextVisibilityData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getKey8TextVisibility()
                    dialpadViewModelKey8TextVisibilityData = dialpadViewModel.getKey8TextVisibility();
                }
                updateLiveDataRegistration(15, dialpadViewModelKey8TextVisibilityData);

                dialpadViewModelKey8TextVisibility = ViewDataBinding.safeUnbox(dialpadViewModelKey8TextVisibilityData != null ? (java.lang.Integer) dialpadViewModelKey8TextVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                LiveData dialpadViewModelKey4TextVisibilityData = null;
                if (dialpadViewModel != null) {
                    // read dialpadViewModel.getKey4TextVisibility()
                    dialpadViewModelKey4TextVisibilityData = dialpadViewModel.getKey4TextVisibility();
                }
                updateLiveDataRegistration(16, dialpadViewModelKey4TextVisibilityData);

                dialpadViewModelKey4TextVisibility = ViewDataBinding.safeUnbox(dialpadViewModelKey4TextVisibilityData != null ? (java.lang.Integer) dialpadViewModelKey4TextVisibilityData.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60010L) != 0) {
            // Each write below is gated by the same mask as its read above, so only views whose
            // values were recomputed in this pass are touched.
            TextViewAdapters.setTextIfChanged(this.dialerTitle, dialpadViewModelDialerTitleGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            this.dialerTitle.setVisibility(dialpadViewModelDialerTitleVisibility);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            // The hint is set directly on each dirty pass, without the changed-value check used
            // for text.
            this.digitsInput.setHint(dialpadViewModelDialHintGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            // This is the same field the inverse listener writes, so typed text comes back here on
            // the pass after each keystroke.
            TextViewAdapters.setTextIfChanged(this.digitsInput, dialpadViewModelDialInputGet);
        }
        // The listener reads dialpadViewModel at each change. A later setDialpadViewModel sets
        // only 0x20000, so the watcher does not need to be attached again.
        if ((dirtyFlags & 0x40000L) != 0) {
            // the two-way watcher is attached only on a full rebind
            TextViewAdapters.bindTextWatcher(this.digitsInput, null, null, null, digitsInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            this.contactsIcon.setVisibility(dialpadViewModelContactsIconVisibility);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            this.sideLayout.setVisibility(dialpadViewModelSideLayoutVisibility);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            // key1Text takes its text from slot 5 and its visibility from slot 12, so a change to
            // one of them updates only that attribute.
            TextViewAdapters.setTextIfChanged(this.key1Text, dialpadViewModelBalanceLabelGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            this.key1Text.setVisibility(dialpadViewModelBalanceLabelVisibility);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            // key2Text's visibility follows slot 2, and key3Text's text colour follows slot 0.
            this.key2Text.setVisibility(dialpadViewModelBalanceViewVisibility);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            this.key3Text.setTextColor(dialpadViewModelRateDescriptionColor);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            this.key4Text.setVisibility(dialpadViewModelKey4TextVisibility);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            this.key7Text.setVisibility(dialpadViewModelKey7TextVisibility);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            // key8Text has two bindings, colour from slot 1 and visibility from slot 15. Each has
            // its own bit, so a change to one does not reapply the other.
            this.key8Text.setTextColor(dialpadViewModelKey8TextColor);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            this.key8Text.setVisibility(dialpadViewModelKey8TextVisibility);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            TextViewAdapters.setTextIfChanged(this.key9Text, dialpadViewModelKey9TextGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            // The star and hash labels use slots 14 and 6, and key9Text uses slot 7; all three
            // update only when their own bit, a new model or a full invalidation is set.
            TextViewAdapters.setTextIfChanged(this.keyStarText, dialpadViewModelKeyStarTextGet);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            TextViewAdapters.setTextIfChanged(this.keyHashText, dialpadViewModelKeyHashTextGet);
        }
    }

}
