/*
 * Binds a call-settings screen's views to the SubscriberAccountViewModel held in item. The
 * constructor maps the inflated view tree into an array, hands the views to the ProfileBinding
 * superclass and schedules a full bind. setItem and the thirteen LiveData change handlers only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * re-reads just the affected LiveData values, re-registers observers for them, and writes text,
 * visibility and colour into the views. Every change to mDirtyFlags after construction happens
 * inside synchronized(this), so setting a bit and the take-and-clear step cannot interleave.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources3.AppResources;
import app.viewmodel2.SubscriberAccountViewModel;

import com.syvirix.controls.ProgressWheelCustomStatus;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps the view fields and the item variable in ProfileBinding and adds only the dirty-flag
 * bookkeeping and the bind logic for this layout.
 */
public class CallSettingsFragmentBinding extends ProfileBinding {
    /**
     * Null means no included layouts are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 11–26 of the bindings array; the views listed here are only
     * handed to the superclass and are never written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bits 0-12: the item's LiveData fields, bit 13: item, bit 14: invalidate all
    private long mDirtyFlags = -1L;

    static {
        // Each slot number here must match the index cast in the private constructor; for example,
        // toolbar goes to slot 11, which is cast to Toolbar there.
        sViewsWithIds.put(AppResources.toolbar, 11);
        sViewsWithIds.put(AppResources.toolBarTitle, 12);
        sViewsWithIds.put(AppResources.lnEditProfile, 13);
        sViewsWithIds.put(AppResources.tvEditProfile, 14);
        sViewsWithIds.put(AppResources.llDynamicLang, 15);
        sViewsWithIds.put(AppResources.viewBalanceNew, 16);
        sViewsWithIds.put(AppResources.tv_setPin, 17);
        sViewsWithIds.put(AppResources.txtDistanseCallIconOne, 18);
        sViewsWithIds.put(AppResources.tv_longdistcall, 19);
        sViewsWithIds.put(AppResources.txtDistanseCallIcon, 20);
        sViewsWithIds.put(AppResources.tv_inccall, 21);
        sViewsWithIds.put(AppResources.txtInterlCallIcon, 22);
        sViewsWithIds.put(AppResources.tv_internalcall, 23);
        sViewsWithIds.put(AppResources.imgOnOff, 24);
        sViewsWithIds.put(AppResources.llMediaAuto, 25);
        sViewsWithIds.put(AppResources.llClearhistory, 26);
    }

    public CallSettingsFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // Allocates 27 slots, one for each index 0–26 that the private constructor reads;
        // mapBindings walks the view tree and fills them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }
    private CallSettingsFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 13 is the number of observer slots, matching local field ids 0–12 in onFieldChange and
        // updateLiveDataRegistration. The casts are positional, so their order must match the
        // superclass constructor's parameters, and a view of the wrong type in the layout throws
        // ClassCastException here.
        super(bindingComponent, view, 13
            , (ImageView) bindings[24]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[13]
            , (CircleImageView) bindings[1]
            , (ProgressWheelCustomStatus) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextViewBold) bindings[12]
            , (Toolbar) bindings[11]
            , (TextViewBold) bindings[8]
            , (TextViewRegular) bindings[5]
            , (TextViewRegular) bindings[14]
            , (TextViewBold) bindings[21]
            , (TextViewBold) bindings[23]
            , (TextViewRegular) bindings[9]
            , (TextViewBold) bindings[19]
            , (TextViewRegular) bindings[4]
            , (TextViewRegular) bindings[3]
            , (TextViewBold) bindings[2]
            , (TextViewRegular) bindings[10]
            , (TextViewBold) bindings[17]
            , (TextViewBold) bindings[20]
            , (TextViewBold) bindings[18]
            , (TextViewBold) bindings[22]
            , (View) bindings[16]
            );
        // Clears the tags of the eleven views that executeBindings writes to, once mapBindings has
        // finished with them.
        this.rowOne.setTag(null);
        this.circleAvatar.setTag(null);
        this.progressWheel.setTag(null);
        this.footerContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        this.statusText.setTag(null);
        this.extraText.setTag(null);
        this.detailText.setTag(null);
        this.detailBold.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(view);
        // Schedules the first full bind; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask in executeBindings includes 0x4000, so bit
                // 14 alone refreshes all views and any other bits would add nothing.
                mDirtyFlags = 0x4000L;
        }
        // Asks the framework to run executeBindings later rather than binding immediately.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4000 set by the constructor, means a bind is still
            // outstanding; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 60 is accepted; other ids return false so the caller knows this
            // binding ignores them. A non-null value that is not a SubscriberAccountViewModel
            // throws ClassCastException at the cast.
            if (60 == variableId) {
                setItem((SubscriberAccountViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    @Override
    public void setItem(SubscriberAccountViewModel Item) {
        // A null item is allowed: executeBindings then drops all thirteen observer registrations
        // and binds null text, visibility 0 and colour 0.
        this.item = Item;
        synchronized(this) {
            // Bit 13 is part of every field mask, so a new item makes executeBindings re-read all
            // thirteen LiveData fields from it.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies listeners on property id 60, the same id setVariable accepts.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observer slot localFieldId to the handler for that slot, which sets
        // bit 1<<slot; for example, slot 5 sets 0x20. Returning true tells the superclass to
        // request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onObservable0Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onObservable1Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onObservable2Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onObservable3Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onObservable4Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onObservable5Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onObservable6Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onObservable7Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onObservable8Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onObservable9Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onObservable10Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onObservable11Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onObservable12Changed((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    // field id 0 means "all fields changed"
    private boolean onObservable0Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 0 holds the pin status, which executeBindings writes into statusText; any other
        // field id leaves the flags alone and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable1Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 1, the presence status, drives subtitleText's text through bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable2Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 2 drives rowOne's visibility through bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable3Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 3 drives hintText's text colour through bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable4Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 4 drives progressWheel's visibility through bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable5Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 5, the mobile number, drives detailText through bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable6Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 6 drives extraText's visibility through bit 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable7Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 7 drives hintText's text through bit 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable8Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 8 drives extraText's text through bit 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable9Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 9 drives statusText's visibility through bit 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable10Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 10, the user name, drives detailBold through bit 0x400.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable11Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 11, the balance text, drives bodyText through bit 0x800.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservable12Changed(androidx.lifecycle.MutableLiveData Observable, int fieldId) {
        // Slot 12 drives circleAvatar's visibility through bit 0x1000, the highest field bit, just
        // below the item bit 0x2000.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a change that arrives during
            // binding sets a fresh bit and triggers another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading item once means every block below uses the same model, even if setItem runs
        // during the pass.
        SubscriberAccountViewModel item = this.item;
        // These defaults are what gets bound when item or a LiveData is null: null for text, and 0
        // for visibility (View.VISIBLE) and for colour (fully transparent).
        LiveData itemStatusText = null;
        java.lang.String itemStatusTextValue = null;
        LiveData itemSubtitleText = null;
        java.lang.String itemSubtitleTextValue = null;
        LiveData itemRowOneVisibility = null;
        int rowOneVisibility = 0;
        LiveData itemHintTextColor = null;
        int hintTextColor = 0;
        LiveData itemProgressVisibility = null;
        int progressVisibility = 0;
        LiveData itemDetailText = null;
        java.lang.String itemDetailTextValue = null;
        LiveData itemExtraTextVisibility = null;
        int extraTextVisibility = 0;
        LiveData itemHintText = null;
        java.lang.String itemHintTextValue = null;
        LiveData itemExtraText = null;
        java.lang.String itemExtraTextValue = null;
        LiveData itemStatusTextVisibility = null;
        int statusTextVisibility = 0;
        LiveData itemDetailBoldText = null;
        java.lang.String itemDetailBoldTextValue = null;
        LiveData itemBodyText = null;
        java.lang.String itemBodyTextValue = null;
        LiveData itemAvatarVisibility = null;
        int avatarVisibility = 0;

        // 0x7fff covers bits 0–14; when none is set, nothing is read.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // Each block's mask is 0x6000 plus its slot's own bit. A new item (0x2000) or
                // invalidateAll (0x4000) refreshes every slot, while a single LiveData change
                // refreshes only its own slot; for example, a balance change sets 0x800, so only
                // the 0x6800 block runs.
                if ((dirtyFlags & 0x6001L) != 0) {
                        if (item != null) {
                                itemStatusText = item.getPinStatus();
                        }
                        // Registers an observer on the current LiveData for slot 0, replacing any
                        // earlier one. Passing null when item is null removes the registration, so
                        // the old model's data stops triggering rebinds.
                        updateLiveDataRegistration(0, itemStatusText);


                        if (itemStatusText != null) {
                                // The value can still be null before the LiveData is first set,
                                // and the cast throws if the LiveData holds something other than a
                                // String.
                                itemStatusTextValue = (String) itemStatusText.getValue();
                        }
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                        if (item != null) {
                                itemSubtitleText = item.getPresenceStatus();
                        }
                        updateLiveDataRegistration(1, itemSubtitleText);


                        if (itemSubtitleText != null) {
                                itemSubtitleTextValue = (String) itemSubtitleText.getValue();
                        }
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                        if (item != null) {
                                itemRowOneVisibility = item.getPrimaryFeatureVisible();
                        }
                        updateLiveDataRegistration(2, itemRowOneVisibility);


                        // safeUnbox turns a missing Integer into 0, so with no value the row is
                        // shown.
                        rowOneVisibility = ViewDataBinding.safeUnbox(itemRowOneVisibility != null ? (Integer) itemRowOneVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x6008L) != 0) {
                        if (item != null) {
                                itemHintTextColor = item.getCheckboxColor();
                        }
                        updateLiveDataRegistration(3, itemHintTextColor);


                        // A missing colour becomes 0, which renders hintText's text transparent.
                        hintTextColor = ViewDataBinding.safeUnbox(itemHintTextColor != null ? (Integer) itemHintTextColor.getValue() : null);
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                        if (item != null) {
                                itemProgressVisibility = item.getCustomStatusVisibility();
                        }
                        updateLiveDataRegistration(4, itemProgressVisibility);


                        // As with rowOne, a missing value leaves the progress wheel visible.
                        progressVisibility = ViewDataBinding.safeUnbox(itemProgressVisibility != null ? (Integer) itemProgressVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                        if (item != null) {
                                itemDetailText = item.getMobileNumber();
                        }
                        updateLiveDataRegistration(5, itemDetailText);


                        if (itemDetailText != null) {
                                itemDetailTextValue = (String) itemDetailText.getValue();
                        }
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                        if (item != null) {
                                itemExtraTextVisibility = item.getEmailVisibility();
                        }
                        updateLiveDataRegistration(6, itemExtraTextVisibility);


                        // With no value, extraText stays visible even if its text is null.
                        extraTextVisibility = ViewDataBinding.safeUnbox(itemExtraTextVisibility != null ? (Integer) itemExtraTextVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                        if (item != null) {
                                itemHintText = item.getCheckboxIcon();
                        }
                        updateLiveDataRegistration(7, itemHintText);


                        if (itemHintText != null) {
                                itemHintTextValue = (String) itemHintText.getValue();
                        }
                }
                if ((dirtyFlags & 0x6100L) != 0) {
                        if (item != null) {
                                itemExtraText = item.getEmail2();
                        }
                        updateLiveDataRegistration(8, itemExtraText);


                        if (itemExtraText != null) {
                                itemExtraTextValue = (String) itemExtraText.getValue();
                        }
                }
                if ((dirtyFlags & 0x6200L) != 0) {
                        if (item != null) {
                                itemStatusTextVisibility = item.getLocationVisibility();
                        }
                        updateLiveDataRegistration(9, itemStatusTextVisibility);


                        // With no value, statusText stays visible.
                        statusTextVisibility = ViewDataBinding.safeUnbox(itemStatusTextVisibility != null ? (Integer) itemStatusTextVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                        if (item != null) {
                                itemDetailBoldText = item.getUserName();
                        }
                        updateLiveDataRegistration(10, itemDetailBoldText);


                        if (itemDetailBoldText != null) {
                                itemDetailBoldTextValue = (String) itemDetailBoldText.getValue();
                        }
                }
                if ((dirtyFlags & 0x6800L) != 0) {
                        if (item != null) {
                                itemBodyText = item.getBalanceText();
                        }
                        updateLiveDataRegistration(11, itemBodyText);


                        if (itemBodyText != null) {
                                itemBodyTextValue = (String) itemBodyText.getValue();
                        }
                }
                if ((dirtyFlags & 0x7000L) != 0) {
                        if (item != null) {
                                itemAvatarVisibility = item.getProfileVisibility();
                        }
                        updateLiveDataRegistration(12, itemAvatarVisibility);


                        // With no value, circleAvatar stays visible.
                        avatarVisibility = ViewDataBinding.safeUnbox(itemAvatarVisibility != null ? (Integer) itemAvatarVisibility.getValue() : null);
                }
        }

            // The writes reuse the read masks, so each view property is set only when its value
            // was just recomputed, and all writes come after all reads.
            if ((dirtyFlags & 0x6004L) != 0) {
                    this.rowOne.setVisibility(rowOneVisibility);
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                    this.circleAvatar.setVisibility(avatarVisibility);
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    this.progressWheel.setVisibility(progressVisibility);
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                    // Text goes through TextViewAdapters.setTextIfChanged rather than a direct
                    // setText call.
                    app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.subtitleText, itemSubtitleTextValue);
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                    app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.bodyText, itemBodyTextValue);
            }
            if ((dirtyFlags & 0x6001L) != 0) {
                    app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.statusText, itemStatusTextValue);
            }
            // statusText takes its text from slot 0 and its visibility from slot 9, each under its
            // own mask, so either can change without rewriting the other.
            if ((dirtyFlags & 0x6200L) != 0) {
                    this.statusText.setVisibility(statusTextVisibility);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.extraText, itemExtraTextValue);
            }
            // extraText pairs slot 8 for text with slot 6 for visibility, in the same way as
            // statusText.
            if ((dirtyFlags & 0x6040L) != 0) {
                    this.extraText.setVisibility(extraTextVisibility);
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                    app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.detailText, itemDetailTextValue);
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.detailBold, itemDetailBoldTextValue);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                    app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.hintText, itemHintTextValue);
            }
            // hintText takes its text from slot 7 and its colour from slot 3; a colour change
            // alone leaves the text untouched.
            if ((dirtyFlags & 0x6008L) != 0) {
                    this.hintText.setTextColor(hintTextColor);
            }
    }
}
