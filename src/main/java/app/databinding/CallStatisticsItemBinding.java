/*
 * Shows one call's statistics row: an avatar, the call's remote address as a URI, and a chevron
 * that follows the expanded state. It also shows a name, taken from the contact's full name or,
 * when there is none, from a fallback display name. setCallStatistics, invalidateAll and the three
 * observed LiveData set dirty bits, and executeBindings snapshots them, re-reads only what they
 * cover and writes the affected views. Bits 0x20 to 0x100 exist only inside one executeBindings
 * pass and are derived there from the values just read. A click on the row container goes through
 * onClick to toggleExpanded on the current data.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.callback.ViewClickListener;
import app.content.ContextDrawables;
import app.databinding.adapters.ImageViewAdapters;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.DrawableIds;

import org.linphone.activities.call.data.CallStatisticsData;
import org.linphone.contact.Contact;
import org.linphone.contact.ContactAvatarView;
import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.views.MarqueeTextView;

/**
 * Implementing ClickHandler lets the ViewClickListener created in the constructor route container
 * clicks to onClick.
 */
public class CallStatisticsItemBinding extends CallStatisticsBinding3 implements ViewClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are neither includes nor id-only views, so every bound view is found by its
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout mContainer;
    @NonNull
    private final MarqueeTextView mDisplayNameView;
    @NonNull
    private final MarqueeTextView mPhoneNumberView;
    @Nullable
    private final android.view.View.OnClickListener mToggleClickListener;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public CallStatisticsItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 the container, 1 the avatar, 2 the display name, 3 the phone number
        // and 4 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CallStatisticsItemBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching localFieldId 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (ContactAvatarView) bindings[1]
                , (ImageView) bindings[4]
        );
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.mContainer = (RelativeLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mDisplayNameView = (MarqueeTextView) bindings[2];
        this.mDisplayNameView.setTag(null);
        this.mPhoneNumberView = (MarqueeTextView) bindings[3];
        this.mPhoneNumberView.setTag(null);
        setRootTag(root);
        // listeners
        mToggleClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside every mask used in executeBindings, so it alone rebuilds all views
            // and attaches the click listener.
            mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the variable id for the call statistics and is also passed to
        // notifyPropertyChanged; any other id returns false.
        if (14 == variableId) {
            setCallStatistics((CallStatisticsData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallStatistics(@Nullable CallStatisticsData variable) {
        this.mCallStatistics = variable;
        synchronized (this) {
            // 0x8 is in the masks 0x18, 0x19 and 0x1e, so new data refreshes the address, the
            // chevron, the contact and the name.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the expanded flag (bit 0x1), slot 1 the display name (0x2) and slot 2 the
        // contact (0x4). Slot 1 is registered only when the name falls back to the display name.
        switch (localFieldId) {
            case 0:
                return onChangeExpanded((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeDisplayName((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeContact((MutableLiveData<Contact>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExpanded(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which is what makes the base class request
        // a rebind; the other two handlers work the same way.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDisplayName(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContact(MutableLiveData<Contact> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelContactBooleanUsingViewModelDisplayNameContactFullName = null;
        String viewModelDisplayName = null;
        String callRemoteAddressAsStringUriOnly = null;
        int viewModelExpandedViewModelContactBooleanUsingViewModelDisplayNameContactFullName70 = 0;
        Drawable viewModelExpandedIntR_drawablechevron_list_openIntR_drawablechevron_list_close = null;
        Address callRemoteAddress = null;
        Call callCall = null;
        Boolean viewModelExpanded = null;
        // Taking and zeroing the bits under the lock keeps a change that arrives mid-pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallStatisticsData viewModel = this.mCallStatistics;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Bits: 0x1 expanded, 0x2 display name, 0x4 contact, 0x8 a new mCallStatistics and 0x10
            // a full invalidation. The call's remote address is not observed, so it is read again
            // only when mCallStatistics is set or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    callCall = viewModel.getCall();
                }


                if (callCall != null) {
                    callRemoteAddress = callCall.getRemoteAddress();
                }


                if (callRemoteAddress != null) {
                    callRemoteAddressAsStringUriOnly = callRemoteAddress.asStringUriOnly();
                }
            }
            // 0x19 is the expanded bit plus the new-data and full-invalidation bits.
            if ((dirtyFlags & 0x19L) != 0) {

                MutableLiveData<Boolean> viewModelExpandedModel = null;
                if (viewModel != null) {
                    viewModelExpandedModel = viewModel.isExpanded();
                }
                updateLiveDataRegistration(0, viewModelExpandedModel);


                if (viewModelExpandedModel != null) {
                    viewModelExpanded = viewModelExpandedModel.getValue();
                }


                // safeUnbox reads a missing data object, LiveData or value as false, which selects
                // the closed chevron.
                boolean viewModelExpandedBoolean = ViewDataBinding.safeUnbox(viewModelExpanded);

                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelExpandedBoolean) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // true picks chevron_list_open and false or null picks chevron_list_close, each
                // loaded through the icon view's own context.
                viewModelExpandedIntR_drawablechevron_list_openIntR_drawablechevron_list_close = viewModelExpandedBoolean ?
                        ContextDrawables.getDrawable(this.iconView.getContext(), DrawableIds.chevron_list_open) :
                        ContextDrawables.getDrawable(this.iconView.getContext(), DrawableIds.chevron_list_close);
            }
            // 0x1e also includes the display-name bit 0x2, because a new display name must rerun
            // the choice between the contact name and the fallback.
            if ((dirtyFlags & 0x1eL) != 0) {

                MutableLiveData<Contact> viewModelContactModel = null;
                if (viewModel != null) {
                    viewModelContactModel = viewModel.getContact();
                }
                updateLiveDataRegistration(2, viewModelContactModel);

                Contact viewModelContact = null;
                if (viewModelContactModel != null) {
                    viewModelContact = viewModelContactModel.getValue();
                }

                if (viewModelContact != null) {
                    viewModelContactBooleanUsingViewModelDisplayNameContactFullName = viewModelContact.getFullName();
                }


                // 1 means the fallback is needed: there is no data, no contact, or a contact whose
                // full name is null. 0 means the full name is used.
                viewModelExpandedViewModelContactBooleanUsingViewModelDisplayNameContactFullName70 = viewModelContactBooleanUsingViewModelDisplayNameContactFullName == null ? 1 : 0;
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (viewModelExpandedViewModelContactBooleanUsingViewModelDisplayNameContactFullName70 != 0) {
                        // 0x100 is what makes the block below fetch and observe the display name.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
        }

        // The display name LiveData is fetched and registered in slot 1 only on passes where the
        // fallback is chosen.
        if ((dirtyFlags & 0x100L) != 0) {

            MutableLiveData<String> viewModelDisplayNameModel = null;
            if (viewModel != null) {
                viewModelDisplayNameModel = viewModel.getDisplayName();
            }
            updateLiveDataRegistration(1, viewModelDisplayNameModel);


            if (viewModelDisplayNameModel != null) {
                viewModelDisplayName = viewModelDisplayNameModel.getValue();
            }
        }

        String viewModelDisplayNameContactFullName = null;
        if ((dirtyFlags & 0x1eL) != 0) {
            // With no contact the flag is 1 and the display name is shown. With a contact whose
            // full name is set, the flag is 0 and that full name is shown, even if a display name
            // exists.
            viewModelDisplayNameContactFullName = viewModelExpandedViewModelContactBooleanUsingViewModelDisplayNameContactFullName70 != 0 ? viewModelDisplayName : viewModelContactBooleanUsingViewModelDisplayNameContactFullName;
        }

        if ((dirtyFlags & 0x18L) != 0) {

            // The avatar receives the whole data object, null included, and is refreshed only on
            // new data or full invalidation.
            this.avatarView.setData(viewModel);
            TextViewAdapters.setTextIfChanged(this.mPhoneNumberView, callRemoteAddressAsStringUriOnly);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The chevron follows mask 0x19, so a change in expansion updates only this icon.
            ImageViewAdapters.bindImageDrawable(this.iconView, viewModelExpandedIntR_drawablechevron_list_openIntR_drawablechevron_list_close);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener is attached once, on full invalidation. It reads mCallStatistics
            // when fired and does nothing while that is null.
            this.mContainer.setOnClickListener(mToggleClickListener);
        }
        // The name text uses the same 0x1e mask as the choice above, so a contact or display-name
        // change rewrites only this view.
        if ((dirtyFlags & 0x1eL) != 0) {

            TextViewAdapters.setTextIfChanged(this.mDisplayNameView, viewModelDisplayNameContactFullName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int id, android.view.View callbackArg0) {
        // Toggling goes through the data object; any resulting change to its expanded LiveData
        // reaches the chevron as bit 0x1.
        CallStatisticsData viewModel = this.mCallStatistics;
        if (viewModel != null) {
            viewModel.toggleExpanded();
        }
    }
}
