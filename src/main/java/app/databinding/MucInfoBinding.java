/*
 * Binds a conference-details screen to a ConferenceDetailsViewModel. The constructor maps 30 views
 * from the inflated layout into inherited fields, and executeBindings copies fourteen observable
 * values (one ObservableField and thirteen LiveData) into texts and visibilities. Observable slot
 * i owns bit 1<<i of mDirtyFlags, setViewModel owns bit 14 and invalidateAll owns bit 15, so a
 * change listener only marks its bit and returns true. The next executeBindings takes and clears
 * the flags under the lock and touches only the views whose mask intersects them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;

import com.zalravel.ui.ConferenceDetailsViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields such as headerContainer and viewModel are inherited from MainBinding. Which view each of
 * them receives depends only on the position of its argument in the super call.
 */
public class MucInfoBinding extends MainBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to expand.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each pinned to a fixed slot from 13 to 29
     * of the bindings array; slots 0 to 12 are found through their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.toolbar, 13);
        sViewsWithIds.put(ResourceIds.tvBack, 14);
        sViewsWithIds.put(ResourceIds.toolBarTitle, 15);
        sViewsWithIds.put(ResourceIds.muc_main_layout, 16);
        sViewsWithIds.put(ResourceIds.group_frem, 17);
        sViewsWithIds.put(ResourceIds.group_photo, 18);
        sViewsWithIds.put(ResourceIds.linearNormalUser, 19);
        sViewsWithIds.put(ResourceIds.tvEdit, 20);
        sViewsWithIds.put(ResourceIds.invite_photo, 21);
        sViewsWithIds.put(ResourceIds.your_photo, 22);
        sViewsWithIds.put(ResourceIds.edit_nick_button, 23);
        sViewsWithIds.put(ResourceIds.change_conference_button, 24);
        sViewsWithIds.put(ResourceIds.notification_status_button, 25);
        sViewsWithIds.put(ResourceIds.muc_info_more, 26);
        sViewsWithIds.put(ResourceIds.muc_members, 27);
        sViewsWithIds.put(ResourceIds.delete_photo, 28);
        sViewsWithIds.put(ResourceIds.txtExitGrp, 29);
    }

    /**
     * bindings[0], the layout root; it is kept here because no argument of the super call receives
     * it.
     */
    private final LinearLayout rootContainer;
    /**
     * Bit set of pending changes. It starts as all ones, so hasPendingBindings reports true even
     * before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks rootView once and fills a 30-entry array, which the private constructor
     * reads by index.
     */
    public MucInfoBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView,
                ViewDataBinding.mapBindings(bindingComponent, rootView, 30, sIncludes, sViewsWithIds));
    }

    private MucInfoBinding(DataBindingComponent bindingComponent, View rootView,
                           Object[] bindings) {
        // The array index decides which view each field gets. For example, bindings[24] is the
        // ImageButton registered for ResourceIds.change_conference_button, and bindings[13] is the
        // toolbar. 14 is the number of listener slots that onFieldChange dispatches.
        super(bindingComponent, rootView, 14, (ImageButton) bindings[24],
                (RelativeLayout) bindings[12], (TextViewRegular) bindings[28],
                (TextViewRegular) bindings[10], (ImageButton) bindings[23],
                (FrameLayout) bindings[17], (CircleImageView) bindings[18],
                (RelativeLayout) bindings[4], (TextViewRegular) bindings[21],
                (LinearLayout) bindings[19], (TextViewRegular) bindings[2],
                (TextViewRegular) bindings[7], (TextViewRegular) bindings[9],
                (TableLayout) bindings[26], (TextViewBold) bindings[3],
                (LinearLayout) bindings[16], (LinearLayout) bindings[27],
                (LinearLayout) bindings[11], (TextViewRegular) bindings[6],
                (TextViewBold) bindings[1], (TextViewRegular) bindings[5],
                (ImageButton) bindings[25], (TextViewRegular) bindings[8],
                (TextViewBold) bindings[15], (Toolbar) bindings[13],
                (AppCompatImageButton) bindings[14], (TextViewRegular) bindings[20],
                (TextViewRegular) bindings[29], (CircleImageView) bindings[22]);

        // Clears the tags that mapBindings used to find these thirteen views, so they don't stay
        // on the views.
        this.headerContainer.setTag(null);
        this.headerSubtitle.setTag(null);
        this.profileContainer.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.infoText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        this.boldLabel.setTag(null);
        this.sectionThree.setTag(null);
        this.sectionLabel.setTag(null);
        this.sectionTitle.setTag(null);
        this.sectionValue.setTag(null);
        this.actionLabel.setTag(null);

        // Associates rootView with this binding so the binding can later be looked up from the
        // view.
        setRootTag(rootView);
        // Schedules the first full pass, since the bit it sets is part of every mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true until executeBindings has taken the flags; any set bit means some view may be
        // stale.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 15 (0x8000) alone matches every mask in
            // executeBindings, so bits set earlier add nothing.
            mDirtyFlags = 32768L;
        }
        // Asks the framework to run executeBindings; the bit set above makes that pass refresh
        // every view.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int flag) {
        // index is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Slot 0 is the ObservableField and slots 1 to 13 are LiveData, each
        // routed to a method that sets bit 1<<index. Returning true requests a rebind, and unknown
        // indices return false.
        switch (index) {
            case 0:
                return onChangeNameObservable((androidx.databinding.ObservableField) object, flag);
            case 1:
                return onChangeViewModel1((androidx.lifecycle.MutableLiveData) object, flag);
            case 2:
                return onChangeViewModel2((androidx.lifecycle.MutableLiveData) object, flag);
            case 3:
                return onChangeViewModel3((androidx.lifecycle.MutableLiveData) object, flag);
            case 4:
                return onChangeViewModel4((androidx.lifecycle.MutableLiveData) object, flag);
            case 5:
                return onChangeViewModel5((androidx.lifecycle.MutableLiveData) object, flag);
            case 6:
                return onChangeViewModel6((androidx.lifecycle.MutableLiveData) object, flag);
            case 7:
                return onChangeViewModel7((androidx.lifecycle.MutableLiveData) object, flag);
            case 8:
                return onChangeViewModel8((androidx.lifecycle.MutableLiveData) object, flag);
            case 9:
                return onChangeViewModel9((androidx.lifecycle.MutableLiveData) object, flag);
            case 10:
                return onChangeViewModel10((androidx.lifecycle.MutableLiveData) object, flag);
            case 11:
                return onChangeViewModel11((androidx.lifecycle.MutableLiveData) object, flag);
            case 12:
                return onChangeViewModel12((androidx.lifecycle.MutableLiveData) object, flag);
            case 13:
                return onChangeViewModel13((androidx.lifecycle.MutableLiveData) object, flag);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // 60 is the only variable id this binding accepts; setViewModel reports the same id
        // through notifyPropertyChanged.
        if (60 == variableId) {
            setViewModel((ConferenceDetailsViewModel) value);
        } else {
            // A false result tells the caller the variable doesn't belong to this layout; nothing
            // is stored.
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(ConferenceDetailsViewModel viewModel) {
        // Stored before the flag is raised, so the pass that the flag triggers reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 14 (0x4000) is in every mask. A new model therefore re-registers all fourteen
            // observables and refreshes every bound view.
            mDirtyFlags |= 16384L;
        }
        // Notifies observers of this binding's own properties that variable 60 changed.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are snapshotted and cleared inside the same lock. A change that arrives
            // while the views are updating sets fresh bits for the next pass instead of being lost
            // to a later reset.
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Defaults used when the model or an observable is missing: null texts, and visibility 0,
        // which is View.VISIBLE.
        String subjectValue = null;
        String descriptionValue = null;
        int errorVisibility = 0;
        String subjectLabel = null;
        int inviteStateVisibility = 0;
        int visibilityState = 0;
        int lockedState = 0;
        String pendingState = null;
        String ownerState = null;
        String modeState = null;
        String titleText = null;
        int mutedState = 0;
        String adminState = null;
        String membersText = null;

        // Read once, so every block below works on the same model even if setViewModel runs
        // meanwhile.
        final ConferenceDetailsViewModel vm = viewModel;

        // 0xFFFF covers bits 0 to 15, so any pending bit enters the read phase.
        if ((dirty & 0xFFFFL) != 0) {

            // Each block tests its own bit plus 0xC000 (new model or full invalidate). Suppose
            // only the description LiveData changed, so dirty is 0x2. Then 0x2 & 0xC001 is 0 and
            // this block is skipped, while 0x2 & 0xC002 is 2, so only the description is re-read.
            if ((dirty & 0xC001L) != 0) {
                androidx.databinding.ObservableField nameLiveData = vm != null ? vm.getSubjectField() : null;
                // Slot 0 uses updateRegistration because this source is an ObservableField, not
                // LiveData. Registering null, as happens when vm is null, stops observing the
                // previous field.
                updateRegistration(0, nameLiveData);
                subjectLabel = nameLiveData != null ? (String) nameLiveData.get() : null;
            }

            if ((dirty & 0xC002L) != 0) {
                LiveData<String> descLiveData = vm != null ? vm.getDescriptionText() : null;
                // Re-registering on each pass moves the slot-1 listener from a previous model's
                // LiveData to the current one; null detaches it.
                updateLiveDataRegistration(1, descLiveData);
                descriptionValue = descLiveData != null ? descLiveData.getValue() : null;
            }

            if ((dirty & 0xC004L) != 0) {
                LiveData<Integer> errorLiveData = vm != null ? vm.getErrorText() : null;
                updateLiveDataRegistration(2, errorLiveData);
                // safeUnbox turns a null Integer into 0, so a missing value leaves headerContainer
                // VISIBLE.
                errorVisibility = ViewDataBinding.safeUnbox(errorLiveData != null ? errorLiveData.getValue() : null);
            }

            if ((dirty & 0xC008L) != 0) {
                LiveData<String> subjectLiveData = vm != null ? vm.getSubjectText() : null;
                updateLiveDataRegistration(3, subjectLiveData);
                subjectValue = subjectLiveData != null ? subjectLiveData.getValue() : null;
            }

            if ((dirty & 0xC010L) != 0) {
                // Slot 4; its Integer later becomes the visibility of detailText.
                LiveData<Integer> inviteLiveData = vm != null ? vm.getInviteState() : null;
                updateLiveDataRegistration(4, inviteLiveData);
                inviteStateVisibility = ViewDataBinding.safeUnbox(inviteLiveData != null ? inviteLiveData.getValue() : null);
            }

            if ((dirty & 0xC020L) != 0) {
                // Slot 5, later used as the visibility of profileContainer.
                LiveData<Integer> visibilityLiveData = vm != null ? vm.getVisibilityState() : null;
                updateLiveDataRegistration(5, visibilityLiveData);
                visibilityState = ViewDataBinding.safeUnbox(visibilityLiveData != null ? visibilityLiveData.getValue() : null);
            }

            if ((dirty & 0xC040L) != 0) {
                // Slot 6, later used as the visibility of sectionThree.
                LiveData<Integer> lockedLiveData = vm != null ? vm.getLockedState() : null;
                updateLiveDataRegistration(6, lockedLiveData);
                lockedState = ViewDataBinding.safeUnbox(lockedLiveData != null ? lockedLiveData.getValue() : null);
            }

            if ((dirty & 0xC080L) != 0) {
                LiveData<String> pendingLiveData = vm != null ? vm.getPendingState() : null;
                updateLiveDataRegistration(7, pendingLiveData);
                pendingState = pendingLiveData != null ? pendingLiveData.getValue() : null;
            }

            if ((dirty & 0xC100L) != 0) {
                LiveData<String> ownerLiveData = vm != null ? vm.getOwnerState() : null;
                updateLiveDataRegistration(8, ownerLiveData);
                ownerState = ownerLiveData != null ? ownerLiveData.getValue() : null;
            }

            if ((dirty & 0xC200L) != 0) {
                LiveData<String> modeLiveData = vm != null ? vm.getModeState() : null;
                updateLiveDataRegistration(9, modeLiveData);
                modeState = modeLiveData != null ? modeLiveData.getValue() : null;
            }

            if ((dirty & 0xC400L) != 0) {
                // Slot 10; its text goes to headerSubtitle.
                LiveData<String> titleLiveData = vm != null ? vm.getTitleText() : null;
                updateLiveDataRegistration(10, titleLiveData);
                titleText = titleLiveData != null ? titleLiveData.getValue() : null;
            }

            if ((dirty & 0xC800L) != 0) {
                // Slot 11; its Integer becomes the visibility of sectionLabel, not of any view
                // whose text comes from it.
                LiveData<Integer> mutedLiveData = vm != null ? vm.getMutedState() : null;
                updateLiveDataRegistration(11, mutedLiveData);
                mutedState = ViewDataBinding.safeUnbox(mutedLiveData != null ? mutedLiveData.getValue() : null);
            }

            // Mask 0xD000 is bit 12 together with the two shared bits; 0xE000 below is bit 13 with
            // the same pair.
            if ((dirty & 0xD000L) != 0) {
                LiveData<String> adminLiveData = vm != null ? vm.getAdminState() : null;
                updateLiveDataRegistration(12, adminLiveData);
                adminState = adminLiveData != null ? adminLiveData.getValue() : null;
            }

            if ((dirty & 0xE000L) != 0) {
                LiveData<String> membersLiveData = vm != null ? vm.getMembersText() : null;
                updateLiveDataRegistration(13, membersLiveData);
                membersText = membersLiveData != null ? membersLiveData.getValue() : null;
            }
        }

        // ===================== UI Updates =====================
        if ((dirty & 0xC004L) != 0) {
            // Each write uses the same mask as its read. Without that guard, an untouched view
            // would be overwritten with the local default (null or 0).
            this.headerContainer.setVisibility(errorVisibility);
        }
        if ((dirty & 0xC400L) != 0) {
            TextViewAdapters.setTextIfChanged(this.headerSubtitle, titleText);
        }
        if ((dirty & 0xC020L) != 0) {
            this.profileContainer.setVisibility(visibilityState);
        }
        if ((dirty & 0xC080L) != 0) {
            TextViewAdapters.setTextIfChanged(this.infoText, pendingState);
        }
        if ((dirty & 0xD000L) != 0) {
            // detailText gets its text from the slot-12 value under mask 0xD000 and its visibility
            // from slot 4 under 0xC010, so either update can happen without the other.
            TextViewAdapters.setTextIfChanged(this.detailText, adminState);
        }
        if ((dirty & 0xC010L) != 0) {
            this.detailText.setVisibility(inviteStateVisibility);
        }
        if ((dirty & 0xC100L) != 0) {
            TextViewAdapters.setTextIfChanged(this.footerText, ownerState);
        }
        if ((dirty & 0xE000L) != 0) {
            TextViewAdapters.setTextIfChanged(this.boldLabel, membersText);
        }
        if ((dirty & 0xC040L) != 0) {
            this.sectionThree.setVisibility(lockedState);
        }
        if ((dirty & 0xC001L) != 0) {
            // sectionLabel gets its text from the slot-0 ObservableField and its visibility from
            // slot 11, two separate bits.
            TextViewAdapters.setTextIfChanged(this.sectionLabel, subjectLabel);
        }
        if ((dirty & 0xC800L) != 0) {
            this.sectionLabel.setVisibility(mutedState);
        }
        if ((dirty & 0xC008L) != 0) {
            // sectionTitle shows the slot-3 text, and sectionValue below shows the slot-1 text.
            TextViewAdapters.setTextIfChanged(this.sectionTitle, subjectValue);
        }
        if ((dirty & 0xC002L) != 0) {
            TextViewAdapters.setTextIfChanged(this.sectionValue, descriptionValue);
        }
        if ((dirty & 0xC200L) != 0) {
            TextViewAdapters.setTextIfChanged(this.actionLabel, modeState);
        }
    }

    /**
     * Listener for slot 0. For field id 0 it sets bit 0x1 and returns true to request a rebind;
     * any other field id leaves the flags unchanged and returns false.
     */
    private boolean onChangeNameObservable(androidx.databinding.ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, description text, bit 0x2. The methods through onChangeViewModel13 follow the same
     * pattern: slot n sets bit 1<<n only for field id 0.
     */
    private boolean onChangeViewModel1(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4, read in the block that sets headerContainer's visibility.
     */
    private boolean onChangeViewModel2(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, feeding sectionTitle's text.
     */
    private boolean onChangeViewModel3(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10, feeding detailText's visibility.
     */
    private boolean onChangeViewModel4(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20, feeding profileContainer's visibility.
     */
    private boolean onChangeViewModel5(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40, feeding sectionThree's visibility.
     */
    private boolean onChangeViewModel6(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, bit 0x80, feeding infoText's text.
     */
    private boolean onChangeViewModel7(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, bit 0x100, feeding footerText's text.
     */
    private boolean onChangeViewModel8(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, bit 0x200, feeding actionLabel's text.
     */
    private boolean onChangeViewModel9(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10, bit 0x400, feeding headerSubtitle's text.
     */
    private boolean onChangeViewModel10(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11, bit 0x800, feeding sectionLabel's visibility.
     */
    private boolean onChangeViewModel11(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 12, bit 0x1000, tested with mask 0xD000 and feeding detailText's text.
     */
    private boolean onChangeViewModel12(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 13, bit 0x2000, the highest observable bit; bits 14 and 15 stay reserved for
     * setViewModel and invalidateAll.
     */
    private boolean onChangeViewModel13(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

}
