/*
 * Binds a call/chat screen layout to a CallChatVideoViewModel, where nine LiveData values drive
 * the text of two views and the visibility of seven others. All state lives in the 64-bit
 * mDirtyFlags mask. Bits 0x1 to 0x100 mark the nine observed LiveData slots (0 to 8), 0x200 marks
 * a new view model and 0x400 marks a full invalidation. setViewModel, onFieldChange and
 * invalidateAll only set bits and request a rebind. executeBindings later takes and clears the
 * mask, re-reads and re-registers just the LiveData whose bits are set, and then pushes the values
 * onto the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvirix.customfont.TextViewRegular;

import app.callchat.CallChatVideoViewModel;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;

public class CallFavInviteBinding extends ContactDetailsBinding  {

    /**
     * No included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 9 to 12 of the bindings array; mapBindings fills slots 0 to 8 from
     * the views' tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ResourceIds.relMainCallFavMessage, 9);
        sViewsWithIds.put(AppResources.ResourceIds.linearCallChaFav, 10);
        sViewsWithIds.put(AppResources.ResourceIds.txtInviteIcon, 11);
        sViewsWithIds.put(AppResources.ResourceIds.txtInviteText, 12);
    }
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x400.
     */
    private long mDirtyFlags = -1L;

    /**
     * Builds the 13-slot view array (indices 0 to 12) and hands it to the private constructor.
     */
    public CallFavInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds)
        );
    }

    private CallFavInviteBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Passes 9 as the number of observed LiveData slots, matching slots 0 to 8 used by
        // onFieldChange and updateLiveDataRegistration. Each cast throws ClassCastException if the
        // inflated layout has a different view type at that index.
        super(
                bindingComponent,
                root,
                9,
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[8],
                (RelativeLayout) bindings[9],
                (TextViewRegular) bindings[6],
                (TextViewRegular) bindings[1],
                (TextViewRegular) bindings[5],
                (TextViewRegular) bindings[11],
                (TextViewRegular) bindings[12],
                (TextViewRegular) bindings[2],
                (TextViewRegular) bindings[3],
                (TextViewRegular) bindings[4],
                (View) bindings[7]
        );
        // Clears the tags on the views that mapBindings located through them, then tags the root
        // with this binding. The views found by id at slots 9 to 12 keep their tags.
        this.secondaryLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.noteText.setTag(null);
        this.statusText.setTag(null);
        this.extraText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views show nothing from the view model until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((CallChatVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallChatVideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFavVisibility((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeInviteIconVisibility((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeLinearVisibility((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeMessageVisibility((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeInviteVisibility((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeInviteTextVisibility((MutableLiveData) object, fieldId);
            case 6 :
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeSubtitle((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeFavListVisibility((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below reacts only to fieldId 0, the whole-value change reported for LiveData,
     * by setting its own slot's bit (slot n sets bit 1 << n). Any other fieldId is ignored and
     * returns false.
     */
    private boolean onChangeFavVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInviteIconVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinearVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInviteVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInviteTextVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 sets 0x100, the highest observed-value bit, just below the view-model bit 0x200.
     */
    private boolean onChangeFavListVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallChatVideoViewModel viewModel = this.viewModel;
        int favVisibilityLiveDataInt = 0;
        LiveData<Integer> inviteIconVisibilityLiveData = null;
        int inviteIconVisibilityLiveDataInt = 0;
        LiveData<Integer> favVisibilityLiveData = null;
        LiveData<Integer> inviteVisibilityLiveData = null;
        LiveData<Integer> messageVisibilityLiveData = null;
        LiveData<Integer> inviteTextVisibilityLiveData = null;
        int linearVisibilityLiveDataInt = 0;
        int inviteVisibilityLiveDataInt = 0;
        String titleLiveDataString = null;
        int inviteTextVisibilityLiveDataInt = 0;
        int messageVisibilityLiveDataInt = 0;
        LiveData<Integer> linearVisibilityLiveData = null;
        LiveData<String> titleLiveData = null;
        LiveData<String> subtitleLiveData = null;
        String subtitleLiveDataString = null;
        LiveData<Integer> favListVisibilityLiveData = null;
        int favListVisibilityLiveDataInt = 0;

        // 0x7ff covers all eleven bits, and each inner test is a slot's own bit plus 0x200 and
        // 0x400. For example, a change to slot 6 gives dirtyFlags 0x40, so only the 0x640 block
        // runs and only subtitleText is updated.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {

                // With a null view model the LiveData stays null, so updateLiveDataRegistration
                // drops the observer for that slot and the value falls back to 0.
                if (viewModel != null) {
                    // read viewModel.favVisibility
                    favVisibilityLiveData = viewModel.getChatVisibility();
                }
                // Registers this binding as observer of the current LiveData in slot 0, replacing
                // any observer left on a LiveData from an earlier view model; later changes arrive
                // through onFieldChange.
                updateLiveDataRegistration(0, favVisibilityLiveData);


                // safeUnbox turns a null Integer into 0, which setVisibility treats as
                // View.VISIBLE.
                if (favVisibilityLiveData != null) {
                    // read viewModel.favVisibility
                    favVisibilityLiveDataInt = ViewDataBinding.safeUnbox(favVisibilityLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inviteIconVisibility
                    inviteIconVisibilityLiveData = viewModel.getSmsVisibility();
                }
                updateLiveDataRegistration(1, inviteIconVisibilityLiveData);


                if (inviteIconVisibilityLiveData != null) {
                    // read viewModel.inviteIconVisibility
                    inviteIconVisibilityLiveDataInt = ViewDataBinding.safeUnbox(inviteIconVisibilityLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.linearVisibility
                    linearVisibilityLiveData = viewModel.getVideoVisibility();
                }
                updateLiveDataRegistration(2, linearVisibilityLiveData);


                if (linearVisibilityLiveData != null) {
                    // read viewModel.linearVisibility
                    linearVisibilityLiveDataInt = ViewDataBinding.safeUnbox(linearVisibilityLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.messageVisibility
                    messageVisibilityLiveData = viewModel.getShareVisibility();
                }
                updateLiveDataRegistration(3, messageVisibilityLiveData);


                if (messageVisibilityLiveData != null) {
                    // read viewModel.messageVisibility
                    messageVisibilityLiveDataInt = ViewDataBinding.safeUnbox(messageVisibilityLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inviteVisibility
                    inviteVisibilityLiveData = viewModel.getDialVisibility();
                }
                updateLiveDataRegistration(4, inviteVisibilityLiveData);


                if (inviteVisibilityLiveData != null) {
                    // read viewModel.inviteVisibility
                    inviteVisibilityLiveDataInt = ViewDataBinding.safeUnbox(inviteVisibilityLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.inviteTextVisibility
                    inviteTextVisibilityLiveData = viewModel.getInviteVisibility();
                }
                updateLiveDataRegistration(5, inviteTextVisibilityLiveData);


                if (inviteTextVisibilityLiveData != null) {
                    // read viewModel.inviteTextVisibility
                    inviteTextVisibilityLiveDataInt = ViewDataBinding.safeUnbox(inviteTextVisibilityLiveData.getValue());
                }
            }
            // Text values are not unboxed, so a null LiveData or a null value reaches the TextView
            // as a null string.
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    titleLiveData = viewModel.getFormattedPhone();
                }
                updateLiveDataRegistration(6, titleLiveData);


                if (titleLiveData != null) {
                    // read viewModel.title
                    titleLiveDataString = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    subtitleLiveData = viewModel.getCallIcon();
                }
                updateLiveDataRegistration(7, subtitleLiveData);


                if (subtitleLiveData != null) {
                    // read viewModel.subtitle
                    subtitleLiveDataString = subtitleLiveData.getValue();
                }
            }
            // Slot 8 reads getFooterVisibility, whose value later sets titleText's visibility.
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.favListVisibility
                    favListVisibilityLiveData = viewModel.getFooterVisibility();
                }
                updateLiveDataRegistration(8, favListVisibilityLiveData);


                if (favListVisibilityLiveData != null) {
                    // read viewModel.favListVisibility
                    favListVisibilityLiveDataInt = ViewDataBinding.safeUnbox(favListVisibilityLiveData.getValue());
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x608L) != 0) {
            // Views are written only after every value is read. Each write uses the same mask as
            // the read that produced its value, so a view is left alone when its slot bit, the
            // model bit and the invalidate bit are all clear.
            this.secondaryLayout.setVisibility(messageVisibilityLiveDataInt);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.titleText.setVisibility(favListVisibilityLiveDataInt);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // The string from getFormattedPhone goes to subtitleText's text.
            TextViewAdapters.setTextIfChanged(this.subtitleText, titleLiveDataString);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // getCallIcon's string sets detailText's text, while the next block sets detailText's
            // visibility from getChatVisibility; the two writes depend on different bits.
            TextViewAdapters.setTextIfChanged(this.detailText, subtitleLiveDataString);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.detailText.setVisibility(favVisibilityLiveDataInt);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // noteText follows getDialVisibility, statusText follows getVideoVisibility, extraText
            // follows getSmsVisibility and divider follows getInviteVisibility.
            this.noteText.setVisibility(inviteVisibilityLiveDataInt);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.statusText.setVisibility(linearVisibilityLiveDataInt);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.extraText.setVisibility(inviteIconVisibilityLiveDataInt);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.divider.setVisibility(inviteTextVisibilityLiveDataInt);
        }
    }
}
