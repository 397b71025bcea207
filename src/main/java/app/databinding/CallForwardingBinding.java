/*
 * Keeps five LiveData values of a CallForwardingViewModel mirrored onto views: two layout
 * visibilities and three label texts. Each observed LiveData has a slot and a dirty bit.
 * onFieldChange sets that bit when the value changes, setViewModel sets 0x20 and invalidateAll
 * sets 0x40. executeBindings then takes and clears the bits under the lock, and re-reads and
 * re-registers only the LiveData whose own bit, the view-model bit or the full bit is set. It then
 * writes the results to the matching views. The bit and slot numbers must stay in step across
 * onFieldChange, the change handlers and the masks in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ViewIds;
import app.viewmodel2.CallForwardingViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

/**
 * Writes values onto views held in fields inherited from SettingsBinding2; this class owns only
 * the dirty bits and the update logic.
 */
public class CallForwardingBinding extends SettingsBinding2 {

    /**
     * With no included layouts, mapBindings builds no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no expressions take slots 6 to 16 of the bindings array; slots 0
        // to 5 hold the rest, with the root at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 6);
        sViewsWithIds.put(ViewIds.toolBarTitle, 7);
        sViewsWithIds.put(ViewIds.linearNever, 8);
        sViewsWithIds.put(ViewIds.txtNeverDisplay, 9);
        sViewsWithIds.put(ViewIds.linearConditional, 10);
        sViewsWithIds.put(ViewIds.txtConditionalDisplay, 11);
        sViewsWithIds.put(ViewIds.linearUnConditional, 12);
        sViewsWithIds.put(ViewIds.txtUnConditionalDisplay, 13);
        sViewsWithIds.put(ViewIds.btnNoAnswer, 14);
        sViewsWithIds.put(ViewIds.btnBusy, 15);
        sViewsWithIds.put(ViewIds.btnReachable, 16);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40, which
     * still forces a full first bind.
     */
    private long mDirtyFlags = -1L;

    public CallForwardingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, one entry for each slot from 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CallForwardingBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // 5 is the number of observed LiveData slots, matching localFieldId 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (ButtonRegular) bindings[15]
                , (ButtonRegular) bindings[14]
                , (ButtonRegular) bindings[16]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[12]
                , (ListView) bindings[5]
                , (LinearLayout) bindings[0]
                , (TextViewBold) bindings[7]
                , (Toolbar) bindings[6]
                , (TextViewRegular) bindings[2]
                , (TextViewRegular) bindings[11]
                , (TextViewRegular) bindings[1]
                , (TextViewRegular) bindings[9]
                , (TextViewRegular) bindings[3]
                , (TextViewRegular) bindings[13]
        );
        // Clears the binding tags on the views with expressions once mapBindings has found them.
        this.secondLayout.setTag(null);
        this.fourthLayout.setTag(null);
        this.fifthLayout.setTag(null);
        this.firstLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fifthLabel.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so this one bit rebuilds all five
            // values and registrations. Plain assignment is enough because the bit covers every
            // other bit.
            mDirtyFlags = 0x40L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it came from a LiveData change, a new view
            // model or a full invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }


        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 60 is the id this binding also reports through notifyPropertyChanged for the view model;
        // any other id leaves the binding unchanged and returns false.
        if (60 == variableId) {
            setViewModel((CallForwardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallForwardingViewModel variable) {
        // The field is written before the bit is set, so the bind requested below reads the new
        // model.
        this.mViewModel = variable;
        synchronized (this) {
            // 0x20 is in all five masks, so every LiveData is fetched again from the new model and
            // its registration is moved to it; a null model unregisters all five slots.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Slot 0 (schedule
        // visibility) sets 0x1, slot 1 (radio text 1) sets 0x2, slot 2 (radio text 2) sets 0x4,
        // slot 3 (conditional visibility) sets 0x8 and slot 4 (radio text 0) sets 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeScheduleLayoutVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeRadioText1((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeRadioText2((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeConditionalLayoutVisibility((MutableLiveData<Integer>) object, fieldId);

            case 4:
                return onChangeRadioText0((MutableLiveData<String>) object, fieldId);

        }
        return false;
    }

    private boolean onChangeScheduleLayoutVisibility(MutableLiveData<Integer> LiveData, int fieldId) {
        // Only fieldId 0 sets the bit. Returning true is what makes the base class request a
        // rebind; returning false ignores the event, and the other four handlers follow the same
        // pattern.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRadioText1(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRadioText2(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConditionalLayoutVisibility(MutableLiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRadioText0(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelScheduleLayoutVisibilityInt40 = 0;
        String viewModelRadioText1 = null;
        String viewModelRadioText2 = null;
        Integer viewModelConditionalLayoutVisibility = null;
        int viewModelConditionalLayoutVisibilityInt40 = 0;
        Integer viewModelScheduleLayoutVisibility = null;
        String viewModelRadioText0 = null;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // new bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallForwardingViewModel viewModel = this.mViewModel;

        // 0x7f covers all seven bits, so none of the reads below run when no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is the schedule-visibility bit 0x1 plus the view-model bit 0x20 and the full
            // bit 0x40; the later masks follow the same pattern with 0x2, 0x4, 0x8 and 0x10.
            if ((dirtyFlags & 0x61L) != 0) {

                MutableLiveData<Integer> viewModelScheduleLayoutVisibilityModel = null;
                if (viewModel != null) {
                    viewModelScheduleLayoutVisibilityModel = viewModel.getScheduleLayoutVisibility();
                }
                // With no view model the LiveData stays null, and registering null for slot 0
                // drops any earlier observer.
                updateLiveDataRegistration(0, viewModelScheduleLayoutVisibilityModel);


                if (viewModelScheduleLayoutVisibilityModel != null) {
                    viewModelScheduleLayoutVisibility = viewModelScheduleLayoutVisibilityModel.getValue();
                }


                // safeUnbox maps a missing value to 0, which equals View.VISIBLE, so an absent
                // view model or a null value leaves secondLayout visible.
                viewModelScheduleLayoutVisibilityInt40 = ViewDataBinding.safeUnbox(viewModelScheduleLayoutVisibility);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                MutableLiveData<String> viewModelRadioText1Model = null;
                if (viewModel != null) {
                    viewModelRadioText1Model = viewModel.getRadioText1();
                }
                updateLiveDataRegistration(1, viewModelRadioText1Model);


                if (viewModelRadioText1Model != null) {
                    viewModelRadioText1 = viewModelRadioText1Model.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                MutableLiveData<String> viewModelRadioText2Model = null;
                if (viewModel != null) {
                    viewModelRadioText2Model = viewModel.getRadioText2();
                }
                updateLiveDataRegistration(2, viewModelRadioText2Model);


                if (viewModelRadioText2Model != null) {
                    viewModelRadioText2 = viewModelRadioText2Model.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                MutableLiveData<Integer> viewModelConditionalLayoutVisibilityModel = null;
                if (viewModel != null) {
                    viewModelConditionalLayoutVisibilityModel = viewModel.getConditionalLayoutVisibility();
                }
                updateLiveDataRegistration(3, viewModelConditionalLayoutVisibilityModel);


                if (viewModelConditionalLayoutVisibilityModel != null) {
                    viewModelConditionalLayoutVisibility = viewModelConditionalLayoutVisibilityModel.getValue();
                }


                viewModelConditionalLayoutVisibilityInt40 = ViewDataBinding.safeUnbox(viewModelConditionalLayoutVisibility);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                MutableLiveData<String> viewModelRadioText0Model = null;
                if (viewModel != null) {
                    viewModelRadioText0Model = viewModel.getRadioText0();
                }
                updateLiveDataRegistration(4, viewModelRadioText0Model);


                if (viewModelRadioText0Model != null) {
                    viewModelRadioText0 = viewModelRadioText0Model.getValue();
                }
            }
        }

        // Each view is written only under its own mask, so a change to one LiveData leaves the
        // other four views untouched.
        if ((dirtyFlags & 0x61L) != 0) {
            this.secondLayout.setVisibility(viewModelScheduleLayoutVisibilityInt40);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.fourthLayout.setVisibility(viewModelConditionalLayoutVisibilityInt40);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The labels are not in slot order: radio text 1 goes to firstLabel, radio text 0 to
            // thirdLabel and radio text 2 to fifthLabel.
            TextViewAdapters.setTextIfChanged(this.firstLabel, viewModelRadioText1);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewAdapters.setTextIfChanged(this.thirdLabel, viewModelRadioText0);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewAdapters.setTextIfChanged(this.fifthLabel, viewModelRadioText2);
        }
    }
}
