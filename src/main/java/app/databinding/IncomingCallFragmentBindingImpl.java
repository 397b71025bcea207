/*
 * Wires the incoming-call layout to an IncomingCallViewModel. It maps the inflated views, observes
 * four LiveData values of the view model, and sets visibility, name and number text, and click
 * listeners in executeBindings. State lives in dirtyFlags, a bit set guarded by
 * synchronized(this): observers and setViewModel set bits, invalidateAll sets the full-refresh
 * bit, and each binding pass copies and clears the set before deciding which views to touch.
 * Clicks arrive through ViewClickListener objects built with this handler and a source id, and
 * onClick switches on that id to decline or answer through the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.viewmodels.IncomingCallViewModel;
import org.linphone.activities.call.views.AnswerDeclineIncomingCallButtons;
import org.linphone.contact.Contact;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.views.MarqueeTextView;

import app.databinding.adapters.TextViewAdapters;
import callback.ViewClickListener;
import app.resources3.ResourceIds;

public class IncomingCallFragmentBindingImpl
        extends IncomingCallFragmentBinding
        implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11 to 19 of the binding array, while slots 0 to 10 come from tagged
     * views. The constructor casts each slot by position, so ids and slot numbers must stay in
     * step with those casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ResourceIds.status_fragment, 11);
        sViewsWithIds.put(ResourceIds.top_bar, 12);
        sViewsWithIds.put(ResourceIds.avatar, 13);
        sViewsWithIds.put(ResourceIds.contact_name, 14);
        sViewsWithIds.put(ResourceIds.contact_number, 15);
        sViewsWithIds.put(ResourceIds.ll_decline_with_message, 16);
        sViewsWithIds.put(ResourceIds.decline_with_message, 17);
        sViewsWithIds.put(ResourceIds.ll_accept_audio_dummy, 18);
        sViewsWithIds.put(ResourceIds.buttons, 19);
    }

    private final RelativeLayout rootLayout;
    private final LinearLayout inviteLayout2;
    private final TextView displayNameText;
    private final MarqueeTextView contactNumberText;
    private final RelativeLayout earlyMediaLayout;

    /**
     * Bits are 0x1 contact, 0x2 invite-with-video, 0x4 early-media video, 0x8 display name, 0x10
     * view model replaced, and 0x20 full refresh. The field starts at -1, so hasPendingBindings
     * reports true until the constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;
    /**
     * Created once in the constructor with source ids 1, 3 and 2, which onClick maps to decline,
     * video answer and audio answer.
     */
    private final View.OnClickListener declineListener;
    private final View.OnClickListener acceptVideoListener;
    private final View.OnClickListener acceptAudioListener;

    public IncomingCallFragmentBindingImpl(
            DataBindingComponent component, View root) {
        this(component, root,
                ViewDataBinding.mapBindings(component, root, 20, sIncludes, sViewsWithIds));
    }
    private IncomingCallFragmentBindingImpl(
            DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching registration ids 0 to 3 in
        // executeBindings.
        super(component, root, 4,
                (TextViewFontIconWhiteColor) bindings[8],
                (TextViewFontIconWhiteColor) bindings[10],
                (CircleImageView) bindings[13],
                (AnswerDeclineIncomingCallButtons) bindings[19],
                (TextView) bindings[14],
                (MarqueeTextView) bindings[15],
                (TextViewFontIconWhiteColor) bindings[7],
                (TextViewFontIconWhiteColor) bindings[17],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[16],
                (TextureView) bindings[1],
                (FragmentContainerView) bindings[11],
                (RelativeLayout) bindings[12]);

        // Clearing the tags removes the binding markers the layout placed on these views, after
        // mapBindings has already read them.
        acceptButton.setTag(null);
        acceptVideoButton.setTag(null);

        declineButton.setTag(null);
        declineMessageLayout.setTag(null);
        inviteLayout.setTag(null);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        inviteLayout2 = (LinearLayout) bindings[2];
        inviteLayout2.setTag(null);

        displayNameText = (TextView) bindings[3];
        displayNameText.setTag(null);

        contactNumberText = (MarqueeTextView) bindings[4];
        contactNumberText.setTag(null);

        earlyMediaLayout = (RelativeLayout) bindings[5];
        earlyMediaLayout.setTag(null);

        cameraPreview.setTag(null);

        setRootTag(root);
        declineListener = new ViewClickListener(this, 1);
        acceptVideoListener = new ViewClickListener(this, 3);
        acceptAudioListener = new ViewClickListener(this, 2);
        // Must come last. It schedules the first pass with bit 0x20, the only path that attaches
        // the click listeners, so the listener fields must already exist.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;  // 변경된 데이터가 있으면 true 반환
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. Bit 0x20 falls inside every mask
            // tested in executeBindings (0x3F, 0x39, 0x32, 0x34, 0x30), so this one bit refreshes
            // every view and also reattaches the listeners.
            dirtyFlags = 0x20L;  // 초기화: 32L (0x20L)
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true reports a
        // change that needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContact((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 1:
                return onChangeViewModelInviteWithVideo((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 2:
                return onChangeViewModelEarlyMediaVideo((androidx.lifecycle.MutableLiveData) obj, fieldId);
            case 3:
                return onChangeViewModelDisplayName((androidx.lifecycle.MutableLiveData) obj, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeViewModelContact(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        // Only fieldId 0, the LiveData value change, sets the contact bit; any other id reports no
        // change.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }
    private boolean onChangeViewModelDisplayName(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            default:
                return false;
        }
    }
    private boolean onChangeViewModelEarlyMediaVideo(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            default:
                return false;
        }
    }
    private boolean onChangeViewModelInviteWithVideo(androidx.lifecycle.MutableLiveData lifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            default:
                return false;
        }
    }
    @Override
    public final void onClick(int sourceId, View callerView) {
        switch (sourceId) {
            case 1:
                IncomingCallViewModel decl = viewModel;
                if (decl != null) {
                    androidx.lifecycle.LiveData<Boolean> locked = decl.getScreenLocked();
                    if (locked != null) {
                        decl.decline(!locked.getValue());
                    }
                }
                break;

            case 3:
                IncomingCallViewModel vid = viewModel;
                if (vid != null) {
                    androidx.lifecycle.LiveData<Boolean> locked = vid.getScreenLocked();
                    if (locked != null) {
                        vid.answer(!locked.getValue(), /* hasVideo */ true);
                    }
                }
                break;

            case 2:
                IncomingCallViewModel aud = viewModel;
                if (aud != null) {
                    androidx.lifecycle.LiveData<Boolean> locked = aud.getScreenLocked();
                    if (locked != null) {
                        aud.answer(!locked.getValue(), /* hasVideo */ false);
                    }
                }
                break;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object data) {
        // 60 is the only variable id accepted; any other id returns false and changes nothing.
        if (60 == variableId) {
            setViewModel((IncomingCallViewModel) data);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(IncomingCallViewModel vm) {
        // Bit 0x10 lies in all four view-model masks, so the next pass re-reads every LiveData and
        // moves the observers to the new model's values. It is not in 0x20, so the listeners are
        // not reattached.
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        IncomingCallViewModel vm = viewModel;

        // 모든 뷰 속성에서 사용할 로컬 변수
        int earlyMediaLayoutVisibility = 0;
        int inviteLayout2Visibility = 0;
        int declineMessageVisibility = 0;
        int inviteVisibility = 0;
        int cameraPreviewVisibility = 0;

        String fullName = null;
        String displayName = null;
        String address = null;

        // true when the contact has no full name, so the display name is shown instead
        boolean isEmpty = false;

        if ((localFlags & 0x3FL) != 0L) {
            // 0x39 covers contact, display name, view model and full refresh. A display-name
            // change re-reads the contact too, because the text shown depends on whether the
            // contact has a full name.
            if ((localFlags & 0x39L) != 0L) {
                LiveData<Contact> contactData = vm != null ? vm.getContact() : null;
                // Slot 0 is re-pointed at the current LiveData, or cleared when it is null, so
                // later contact changes reach onFieldChange and set bit 0x1.
                updateLiveDataRegistration(0, contactData);
                Contact contact = contactData != null ? contactData.getValue() : null;

                fullName = contact != null ? contact.getFullName() : null;
                // A null view model or null contact also gives a null full name, so those cases
                // take the display-name path as well.
                isEmpty = fullName == null;
                if ((localFlags & 0x39L) != 0L) {
                    // 0x20000 is a local-only bit that makes the display-name block below run; it
                    // is never written back to dirtyFlags.
                    if (isEmpty) {
                        localFlags |= 0x20000L;
                    } else {
                        localFlags |= 0x10000L;
                    }
                }
            }

            if ((localFlags & 0x32L) != 0L) {
                LiveData<Boolean> inviteData = vm != null ? vm.getInviteWithVideo() : null;
                updateLiveDataRegistration(1, inviteData);
                boolean isInviteWithVideo = ViewDataBinding.safeUnbox(inviteData != null ? inviteData.getValue() : null);

                if ((localFlags & 0x32L) != 0L) {
                    localFlags |= isInviteWithVideo ? 8320L : 4160L;
                }
                // For example, invite with video true makes inviteLayout INVISIBLE and the
                // decline-with-message layout VISIBLE, while false makes both GONE.
                inviteVisibility = isInviteWithVideo ? View.INVISIBLE : View.GONE;
                declineMessageVisibility = isInviteWithVideo ? View.VISIBLE : View.GONE;
            }

            if ((localFlags & 0x34L) != 0L) {
                LiveData<Boolean> earlyMediaData = vm != null ? vm.getEarlyMediaVideoEnabled() : null;
                updateLiveDataRegistration(2, earlyMediaData);
                boolean earlyMediaVideoEnabled = ViewDataBinding.safeUnbox(
                        earlyMediaData != null ? earlyMediaData.getValue() : null);

                if ((localFlags & 0x34L) != 0L) {
                    localFlags |= earlyMediaVideoEnabled ? 35328L : 17664L;
                }
                // The two layouts swap: early-media video on shows inviteLayout2 and hides
                // earlyMediaLayout, and off does the reverse. The camera preview is hidden in both
                // cases.
                earlyMediaLayoutVisibility = earlyMediaVideoEnabled ? View.GONE : View.VISIBLE;
                inviteLayout2Visibility = earlyMediaVideoEnabled ? View.VISIBLE : View.GONE;
                cameraPreviewVisibility = View.GONE;
            }

            // The address comes from a plain getter, not LiveData, so it refreshes only when the
            // view model is set or on a full refresh.
            if ((localFlags & 0x30L) != 0L && vm != null) {
                address = vm.getAddress();
            }
        }

        // The display-name LiveData is observed only while the contact lacks a full name. When
        // this bit is absent the block is skipped, and any earlier registration in slot 3 is left
        // in place.
        if ((localFlags & 0x20000L) != 0L) {
            LiveData<String> contactNameDisplayLd = null;
            if (vm != null) {
                contactNameDisplayLd = vm.getDisplayName();
            }
            updateLiveDataRegistration(3, contactNameDisplayLd);
            if (contactNameDisplayLd != null) {
                displayName = contactNameDisplayLd.getValue();
            }
        }

        // Shows the full name when present, otherwise the display-name value read above. A null
        // view model ends with null text.
        if ((localFlags & 0x39L) != 0L) {
            if (!isEmpty) {
                displayName = fullName;
            }
        } else {
            displayName = null;
        }

        // The listeners are fixed objects that do not depend on the view model, so they are
        // attached only on a full refresh.
        if ((localFlags & 0x20L) != 0L) {
            acceptButton.setOnClickListener(this.acceptAudioListener);
            acceptVideoButton.setOnClickListener(this.acceptVideoListener);
            declineButton.setOnClickListener(this.declineListener);
        }

        if ((localFlags & 0x32L) != 0L) {
            declineMessageLayout.setVisibility(declineMessageVisibility);
            inviteLayout.setVisibility(inviteVisibility);
        }

        if ((localFlags & 0x34L) != 0L) {
            inviteLayout2.setVisibility(inviteLayout2Visibility);
            earlyMediaLayout.setVisibility(earlyMediaLayoutVisibility);
            cameraPreview.setVisibility(cameraPreviewVisibility);
        }

        if ((localFlags & 0x39L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.displayNameText, displayName);
        }

        if ((localFlags & 0x30L) != 0L) {
            TextViewAdapters.setTextIfChanged(this.contactNumberText, address);
        }
    }
}
