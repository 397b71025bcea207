/*
 * Binds a ContactSelectViewModel to a contact search layout. Three LiveData values from the view
 * model drive the list's visibility, the action text's visibility and the subtitle text. Setters
 * and LiveData change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and re-reads only the
 * values whose own bit, the view-model bit or the invalidate-all bit is set. Each LiveData is
 * registered under a fixed local id (0 list visibility, 1 participants count, 2 empty visibility),
 * and onFieldChange maps those ids back to dirty bits.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.TextViewAdapters;
import com.zalravel.ui.ContactSelectViewModel;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public class ContactSearchBinding extends ContactsSearchBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without binding expressions are found by resource id and placed at fixed slots 4
        // to 7 of the eight-entry array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.resources3.ResourceIds.toolbar, 4);
        sViewsWithIds.put(app.resources3.ResourceIds.toolBarTitle, 5);
        sViewsWithIds.put(app.resources3.ResourceIds.lnParticipantsCount, 6);
        sViewsWithIds.put(app.resources3.ResourceIds.editSearchPhoneContact, 7);
    }

    public ContactSearchBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private ContactSearchBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching local ids 0 to 2 used by
        // updateLiveDataRegistration and dispatched in onFieldChange.
        super(component, root, 3
                , (EditTextRegular) bindings[7]
                , (LinearLayout) bindings[6]
                , (ListView) bindings[2]
                , (LinearLayout) bindings[0]
                , (TextViewBold) bindings[5]
                , (Toolbar) bindings[4]
                , (TextViewRegular) bindings[3]
                , (TextViewRegular) bindings[1]
        );
        this.itemList.setTag(null);
        this.footerLayout.setTag(null);
        this.actionText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads all three LiveData values
        // before any setter has run; the field's initial -1 is replaced by the single
        // invalidate-all bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only variable id 60 is accepted; any other id returns false so the caller knows this
        // binding ignored it.
        if (60 == variableId) {
            setViewModel((ContactSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContactSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three read masks (0x19, 0x1a, 0x1c), so swapping the view model
            // re-reads and re-registers all three LiveData values; a null view model detaches them
            // and leaves the defaults.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind, false leaves it alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListVisibility((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelParticipantsCount((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyVisibility((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListVisibility(MutableLiveData ViewModelListVisibility, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other field id is not tracked here and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelParticipantsCount(MutableLiveData ViewModelParticipantsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisibility(MutableLiveData ViewModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside one lock means a change reported while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactSelectViewModel viewModel = this.viewModel;
        java.lang.String viewModelParticipantsCountGet = null;
        int viewModelListVisibilityGet = 0;
        int viewModelEmptyVisibilityGet = 0;
        LiveData viewModelListVisibility = null;
        LiveData viewModelParticipantsCount = null;
        LiveData viewModelEmptyVisibility = null;

        // 0x1f is the union of all five bits; each inner mask combines one LiveData bit with 0x8
        // and 0x10. For example, a participants count change sets only 0x2, so only the 0x1a
        // branch runs and the list and action text are not touched.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel.listVisibility
                    viewModelListVisibility = viewModel != null ? viewModel.getListVisibility() : null;
                    // Registers an observer on the current LiveData under local id 0, replacing
                    // any earlier one, so later changes reach onChangeViewModelListVisibility.
                    updateLiveDataRegistration(0, viewModelListVisibility);

                    // safeUnbox turns a missing view model or a null value into 0, which equals
                    // View.VISIBLE, so the list is shown in that case.
                    viewModelListVisibilityGet = ViewDataBinding.safeUnbox(viewModelListVisibility != null ? (java.lang.Integer) viewModelListVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.participantsCount
                    viewModelParticipantsCount = viewModel != null ? viewModel.getParticipantsCount() : null;
                    updateLiveDataRegistration(1, viewModelParticipantsCount);

                    if (viewModelParticipantsCount != null) {
                        viewModelParticipantsCountGet = (java.lang.String) viewModelParticipantsCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.emptyVisibility
                    viewModelEmptyVisibility = viewModel != null ? viewModel.getEmptyVisibility() : null;
                    updateLiveDataRegistration(2, viewModelEmptyVisibility);

                    viewModelEmptyVisibilityGet = ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? (java.lang.Integer) viewModelEmptyVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.itemList.setVisibility(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.actionText.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewAdapters.setTextIfChanged(this.subtitleText, viewModelParticipantsCountGet);
        }
    }
}
