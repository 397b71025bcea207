/*
 * Binds a header row to a CountryDetailViewModel item: the avatar image's visibility follows the
 * item's flag-visibility LiveData, and the description text follows its country-label LiveData.
 * Setting item marks bit 0x4, and the next pass re-registers observers on both LiveData. A value
 * change in either LiveData arrives through onFieldChange as local field 0 or 1 and marks bit 0x1
 * or 0x2. executeBindings then reads the current values and updates only the affected view; the
 * 0x8 bit from invalidateAll forces both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.syvirix.customfont.TextViewRegular;

import app.databinding.adapters.TextViewAdapters;
import app.viewmodel2.CountryDetailViewModel;

public class ContactHeaderBinding extends ImageRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ContactHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private ContactHeaderBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        // The count 2 reserves local field ids 0 and 1 for the two LiveData observed in
        // executeBindings. The image and text views come from slots 1 and 2 of the mapped array.
        super(bindingComponent, root, 2, 
            (ImageView) bindings[1], 
            (TextViewRegular) bindings[2]
        );

        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both 0xd and 0xe, so the pass after construction reads and applies both
            // LiveData values.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids are the values of the generated BR class
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setItem((CountryDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(CountryDetailViewModel Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the slots passed to updateLiveDataRegistration: 0 is the
        // flag-visibility LiveData and 1 is the label LiveData. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagVisibilityLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observable
    private boolean onChangeFlagVisibilityLiveData(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int flagVisibility = 0;
        java.lang.String titleLiveDataGetValue = null;
        CountryDetailViewModel item = ContactHeaderBinding.this.item;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, meaning a full rebind, a new item, or a flag-visibility
            // change. Example: after setItem only 0x4 is set, and 0x4 & 0xd is nonzero, so the
            // registration is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<java.lang.Integer> flagVisibilityLiveData = null;

                    if (item != null) {
                        // read item.flagVisibility
                        flagVisibilityLiveData = item.getFlagVisibility();
                    }
                    // Registering null when there is no item drops the slot 0 observer instead of
                    // leaving it attached to a previous item. safeUnbox then turns the missing
                    // value into 0, which equals View.VISIBLE.
                    updateLiveDataRegistration(0, flagVisibilityLiveData);


                // read item.flagVisibility.getValue()
                flagVisibility = ViewDataBinding.safeUnbox(flagVisibilityLiveData != null ? flagVisibilityLiveData.getValue() : null);
            }
            // 0xe = 0x8 | 0x4 | 0x2, meaning a full rebind, a new item, or a label change.
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<java.lang.String> titleLiveData = null;

                    if (item != null) {
                        // read item.titleLiveData
                        titleLiveData = item.getCountryLabel();
                    }
                    updateLiveDataRegistration(1, titleLiveData);


                // With no item or no LiveData, the title stays null and that null is handed to the
                // text adapter.
                if (titleLiveData != null) {
                    // read item.titleLiveData.getValue()
                    titleLiveDataGetValue = titleLiveData.getValue();
                }

            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // The Integer from the LiveData is used directly as a visibility constant, so it must
            // hold View.VISIBLE, INVISIBLE or GONE.
            this.avatarImage.setVisibility(flagVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewAdapters.setTextIfChanged(this.descriptionText, titleLiveDataGetValue);
        }
    }

}
