/*
 * Binds a contact view model to a collapsing-header layout. One LiveData string sets the
 * collapsing toolbar title, two more set the text of titleText and subtitleText, and a LiveData
 * integer sets contentLayout's visibility. Changes are recorded as bits in mDirtyFlags:
 * setViewModel sets the view-model bit, onFieldChange sets one bit per observed LiveData, and
 * invalidateAll replaces everything with the all bit. Each path then requests a rebind.
 * executeBindings takes and clears the bits under the lock, re-reads only the affected LiveData,
 * re-registers their observers and pushes the values into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.adapters.TextViewAdapters;
import resources.AppResources;

public class ContactDetailBinding extends CollapsingHeaderBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps four layout ids to fixed slots 5 to 8 of the nine-slot array that mapBindings fills;
     * the private constructor reads those slots by index.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.app_bar_layout, 5);
        sViewsWithIds.put(AppResources.detailUserImage, 6);
        sViewsWithIds.put(AppResources.toolbar, 7);
        sViewsWithIds.put(AppResources.linearScroll, 8);
    }
    // Bits 0x1-0x8: the four LiveData fields, 0x10: the view model, 0x20: invalidate all
    private long mDirtyFlags = -1L;
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ContactDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Looks up the layout's nine views into one array and hands it to the private constructor;
        // slot 0 is the root coordinator layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContactDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the registration slots 0 to 3
        // used by onFieldChange and executeBindings.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.syvirix.customfont.TextViewRegular) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[8]
            , (com.syvirix.customfont.TextViewRegular) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        // Clears the tags mapBindings used to find these views, then tags the root with this
        // binding; invalidateAll then sets the all bit so the first executeBindings fills every
        // view.
        this.collapsingToolbar.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone passes every mask in executeBindings (0x31,
                // 0x32, 0x34, 0x38), so all four views are refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 60 is handled; any other id returns false so the caller knows this
        // binding did not accept it.
        if (60 == variableId) {
            setViewModel((com.syvirix.activities.ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.syvirix.activities.ContactViewModel ViewModel) {
        viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four masks, so a new or null view model makes the next pass
            // re-read and re-register every LiveData.
            mDirtyFlags |= 0x10L;
        }
        // Property observers of id 60 are notified first; the views themselves change later, in
        // executeBindings.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 displayName, 1
        // presenceText, 2 optionsVisibility, 3 statusMessage; an unknown slot returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelImage((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        // Only fieldId 0 sets the bit; returning true lets the base class schedule a rebind, while
        // any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.lifecycle.MutableLiveData ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a LiveData change that arrives while views are
            // being set adds its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelImageGet = null;
        int viewModelVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        com.syvirix.activities.ContactViewModel viewModel = ContactDetailBinding.this.viewModel;
        java.lang.Integer viewModelVisibilityValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImage = null;

        // 0x3f covers all six bits. Each block below runs when its own LiveData bit, the
        // view-model bit or the all bit is set. For example, a presenceText change sets 0x2, and
        // 0x2 & 0x32 is nonzero, so only the second block and the titleText update run.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayName
                    viewModelTitle = viewModel.getDisplayName();
                }
                // Registration runs even when viewModelTitle is null, which drops the observer on
                // any previous LiveData; with no view model the title is then set to null.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.displayName.getValue()
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.presenceText
                    viewModelSubtitle = viewModel.getPresenceText();
                }
                updateLiveDataRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.presenceText.getValue()
                    viewModelSubtitleGet = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.optionsVisibility
                    viewModelVisibility = viewModel.getOptionsVisibility();
                }
                updateLiveDataRegistration(2, viewModelVisibility);

                if (viewModelVisibility != null) {
                    // read viewModel.optionsVisibility.getValue()
                    viewModelVisibilityValue = viewModelVisibility.getValue();
                }
                // safeUnbox turns a null Integer into 0, so a missing view model or unset value
                // leaves contentLayout at visibility 0 (View.VISIBLE).
                viewModelVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusMessage
                    viewModelImage = viewModel.getStatusMessage();
                }
                // statusMessage registers in slot 3, so its changes arrive through
                // onChangeViewModelImage and bit 0x8.
                updateLiveDataRegistration(3, viewModelImage);

                if (viewModelImage != null) {
                    // read viewModel.statusMessage.getValue()
                    viewModelImageGet = viewModelImage.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // Views are written only after all reads, under the same masks, so a view whose bits
            // were not set is left untouched.
            this.collapsingToolbar.setTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // presenceText's value goes to titleText.
            TextViewAdapters.setTextIfChanged(this.titleText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.contentLayout.setVisibility(viewModelVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // statusMessage's value goes to subtitleText.
            TextViewAdapters.setTextIfChanged(this.subtitleText, viewModelImageGet);
        }
    }
}
