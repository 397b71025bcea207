/*
 * Binds a contact row's checkbox, title and subtitle to the LiveData fields of the
 * ContactChooserViewModel held in item. setItem and invalidateAll mark dirty bits and request a
 * rebind. A change in any observed LiveData reaches onFieldChange, which marks that field's own
 * bit. executeBindings later takes and clears the bits under the lock, rereads and re-registers
 * only the dirty fields, and writes them to the views. LiveData slots 0–4 map to bits 0x1–0x10, a
 * new item to 0x20 and a full invalidation to 0x40.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.conversation.ContactChooserViewModel;
import app.databinding.adapters.CompoundButtonAdapters;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.R;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactItemBinding5 extends CheckableItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These views have no binding expression and are found by id. The values 4 and 5 are their
     * indexes in the array built by mapBindings, after the tagged views at 0–3.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.contact_photo, 4);
        viewsWithIds.put(R.id.call_log_divider, 5);
    }

    public ContactItemBinding5(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 6 views from the root, and the private constructor casts
        // each entry to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private ContactItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed field slots, matching localFieldId 0–4 in onFieldChange
        // and the slots passed to updateLiveDataRegistration.
        super(bindingComponent, root, 5
            , (View) bindings[5]
            , (CheckBox) bindings[3]
            , (TextViewRegular) bindings[1]
            , (CircleImageView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextViewRegular) bindings[2]
            );
        // mapBindings has already used these tags to find the views, so they are cleared here, and
        // setRootTag then links root to this binding.
        this.selectCheckBox.setTag(null);
        this.titleText.setTag(null);
        this.itemLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so the views get their initial state even before an
        // item is set.
        invalidateAll();
    }
    /**
     * Bit set of work still to do. Starting at -1L (all bits set) keeps hasPendingBindings true
     * until the first pass, though invalidateAll in the constructor replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a field change, a new item or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed because 0x40 is in every mask
                // executeBindings tests, so it alone forces all five properties to be reread.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case casts
        // the object back to the LiveData registered in that slot. Unknown slots return false and
        // cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelChecked((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitleTag((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelCheckBoxVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
            // Only fieldId 0, a change of the whole value, marks bit 0x1. Returning true asks the
            // base class to rebind; false leaves the views alone.
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    /**
     * Same pattern as the title handler, each with its own bit: subtitle 0x2, checked 0x4,
     * subtitle tag 0x8 and checkbox visibility 0x10.
     */
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData ViewModelSubtitle, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelChecked(androidx.lifecycle.MutableLiveData ViewModelChecked, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelSubtitleTag(androidx.lifecycle.MutableLiveData ViewModelSubtitleTag, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeViewModelCheckBoxVisibility(androidx.lifecycle.MutableLiveData ViewModelCheckBoxVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
    }
        @Override
        public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 60 is accepted, and any other id returns false. An object of another
        // type passed with id 60 fails the cast with ClassCastException.
        if (60 == variableId) {
            setItem((ContactChooserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public void setItem(ContactChooserViewModel Item) {
        // The item is stored before the bit is set so the pass that requestRebind triggers reads
        // it. Bit 0x20 is in every mask, so all five LiveData are looked up again on the new item
        // and replace the old registrations.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that lands during
            // this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once, so every property in this pass comes from the same view model
        // even if setItem runs meanwhile.
        ContactChooserViewModel Item = this.item;
        java.lang.String ViewModelTitleGet = null;
        java.lang.String ViewModelSubtitleGet = null;
        boolean ItemSelectCheckBoxChecked = false;
        java.lang.Integer ItemSubtitleTag = null;
        int ItemSelectCheckBoxVisibility = 0;

        // 0x7f covers every bit from 0x1 to 0x40; when none is set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 combines invalidate (0x40), new item (0x20) and title (0x1). Example: only the
            // title LiveData changed, so dirtyFlags is 0x1. Then 0x1 & 0x61 is nonzero and the
            // title is reread, while 0x1 & 0x62 is zero and the subtitle block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData ViewModelTitle = null;
                if (Item != null) {
                    // read Item.title
                    ViewModelTitle = Item.getTitle();
                }
                // Registration runs even when ViewModelTitle is null, which drops any observer an
                // earlier item left in slot 0.
                updateLiveDataRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    // read Item.title.getValue()
                    ViewModelTitleGet = (java.lang.String) ViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData ViewModelSubtitle = null;
                if (Item != null) {
                    // read Item.subtitle
                    ViewModelSubtitle = Item.getSubtitle();
                }
                updateLiveDataRegistration(1, ViewModelSubtitle);

                if (ViewModelSubtitle != null) {
                    // read Item.subtitle.getValue()
                    ViewModelSubtitleGet = (java.lang.String) ViewModelSubtitle.getValue();
                }
            }
            // The checked state comes from getFavorite(). A null item, LiveData or value unboxes
            // to false, so the checkbox is cleared.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData ViewModelChecked = null;
                if (Item != null) {
                    // read Item.checked
                    ViewModelChecked = Item.getFavorite();
                }
                updateLiveDataRegistration(2, ViewModelChecked);

                // read Item.checked.getValue(), null treated as false
                ItemSelectCheckBoxChecked = ViewDataBinding.safeUnbox(ViewModelChecked != null ? (java.lang.Boolean) ViewModelChecked.getValue() : null);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData ViewModelSubtitleTag = null;
                if (Item != null) {
                    // read Item.subtitleTag
                    ViewModelSubtitleTag = Item.getModeState();
                }
                updateLiveDataRegistration(3, ViewModelSubtitleTag);

                if (ViewModelSubtitleTag != null) {
                    // read Item.subtitleTag.getValue()
                    ItemSubtitleTag = (java.lang.Integer) ViewModelSubtitleTag.getValue();
                }
            }
            // Visibility comes from getDirtyVisibility(). A null LiveData or value unboxes to 0,
            // which is View.VISIBLE, so the checkbox shows when no value is known.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData ViewModelCheckBoxVisibility = null;
                if (Item != null) {
                    // read Item.checkBoxVisibility
                    ViewModelCheckBoxVisibility = Item.getDirtyVisibility();
                }
                updateLiveDataRegistration(4, ViewModelCheckBoxVisibility);

                // read Item.checkBoxVisibility.getValue(), null treated as 0
                ItemSelectCheckBoxVisibility = ViewDataBinding.safeUnbox(ViewModelCheckBoxVisibility != null ? (java.lang.Integer) ViewModelCheckBoxVisibility.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // Each view write below uses the same mask as its read above, so a view is written
            // only when the value it shows was recomputed in this pass.
            CompoundButtonAdapters.bindChecked(this.selectCheckBox, ItemSelectCheckBoxChecked);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.selectCheckBox.setVisibility(ItemSelectCheckBoxVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewAdapters.setTextIfChanged(this.titleText, ViewModelTitleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The subtitle view's tag holds the Integer from getModeState(), and that Integer may
            // be null.
            this.subtitleText.setTag(ItemSubtitleTag);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewAdapters.setTextIfChanged(this.subtitleText, ViewModelSubtitleGet);
        }
    }

}
