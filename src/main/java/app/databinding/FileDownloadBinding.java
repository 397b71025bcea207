/*
 * Keeps the views of one chat message row in step with a MessageItemViewModel through Android data
 * binding. The constructor maps 24 views from the inflated layout, passes most of them to the
 * ChatInfoBinding superclass, and calls invalidateAll so that a first binding pass is scheduled.
 * When one of 28 observed LiveData slots notifies, onFieldChange routes it to a handler that sets
 * that slot's bit in mDirtyFlags. setChatViewModel sets bit 28 and invalidateAll sets bit 29.
 * executeBindings takes and clears those bits under the lock, re-reads and re-registers only the
 * LiveData whose bit (or bit 28 or 29) is set, and then writes the fresh values into the matching
 * views. Every read and write of mDirtyFlags synchronizes on the binding instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.TextViewAdapters;
import app.conversation.MessageItemViewModel;

import com.syvirix.R;
import com.syvirix.customfont.ButtonChat;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Adds this layout's view mapping, change tracking and binding pass on top of ChatInfoBinding,
 * which declares the view fields and the chatViewModel field written here.
 */
public class FileDownloadBinding extends ChatInfoBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids of views that carry no binding tag to their slot in the array that
     * mapBindings fills; it is filled once in the static block below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 19 to 23 come after the tagged views at 0 to 18. The constructor casts
        // bindings[19] to bindings[23] to fixed superclass view types, so the numbers here and the
        // casts there must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_photo, 19);
        sViewsWithIds.put(R.id.message_box, 20);
        sViewsWithIds.put(R.id.txtDownloadCancel, 21);
        sViewsWithIds.put(R.id.linearFileMainDownloadCancel, 22);
        sViewsWithIds.put(R.id.txtFileDownloadCancel, 23);
    }

    // Bits 0-27: observed LiveData fields, bit 28: chatViewModel, bit 29: invalidateAll
    private long mDirtyFlags = -1L;

    /**
     * Row root taken from bindings[0]; it is held here because it is not among the views passed to
     * the superclass constructor.
     */
    private final RelativeLayout rootLayout;

    /**
     * Builds the bindings array from the inflated root, then delegates to the private constructor
     * that unpacks it.
     */
    public FileDownloadBinding(DataBindingComponent bindingComponent, View root) {
        // 24 is the array size and must exceed the highest slot used, 23; sViewsWithIds supplies
        // slots 19 to 23 by resource id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the filled array; each index is cast to the exact view type the superclass
     * parameter at that position expects.
     */
    private FileDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 28 is the number of LiveData slots; onFieldChange handles local field ids 0 to 27, and
        // mDirtyFlags reserves bits 0 to 27 for them.
        super(bindingComponent, root, 28,
                (ButtonChat) bindings[10],
                (ProgressBar) bindings[13],
                (ProgressBar) bindings[8],
                (ImageView) bindings[16],
                (FrameLayout) bindings[7],
                (LinearLayout) bindings[5],
                (FrameLayout) bindings[12],
                (FrameLayout) bindings[11],
                (FrameLayout) bindings[2],
                (ImageView) bindings[4],
                (LinearLayout) bindings[22],
                (RelativeLayout) bindings[9],
                (TextViewRegular) bindings[1],
                (LinearLayout) bindings[20],
                (ImageView) bindings[3],
                (CircleImageView) bindings[19],
                (TextViewBold) bindings[14],
                (ImageView) bindings[15],
                (TextViewBold) bindings[21],
                (TextViewBold) bindings[23],
                (TextViewRegular) bindings[6],
                (TextViewRegular) bindings[18],
                (TextViewRegular) bindings[17]
                );

        // Clears the binding tags that mapBindings used to locate these views. The views at slots
        // 19 to 23 were found by id and get no setTag call here.
        this.chatButton.setTag(null);
        this.loadingBar.setTag(null);
        this.mediaProgressBar.setTag(null);
        this.photo.setTag(null);
        this.photoFrame.setTag(null);
        this.infoLayout.setTag(null);
        this.attachFrame.setTag(null);
        this.callFrame.setTag(null);
        this.videoFrame.setTag(null);
        this.onlineIcon.setTag(null);
        this.footerLayout.setTag(null);
        // The root is read from slot 0 here, after the super call, because it is this class's own
        // field.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contactNameText.setTag(null);
        this.menuIcon.setTag(null);
        this.titleText.setTag(null);
        this.verifiedIcon.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        // Associates the root view with this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // Replaces the initial -1L with bit 29 alone and requests a rebind. Every block mask in
        // executeBindings includes bit 29, so the first pass reads and registers all 28 LiveData.
        invalidateAll();
    }

    /**
     * Reports true while any bit is set: before the constructor's invalidateAll (the -1L initial
     * value), after any change notification, and until executeBindings clears the flags.
     */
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
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops any pending slot bits, and nothing is lost by this
            // because bit 29 by itself makes executeBindings refresh every slot.
            mDirtyFlags = 0x20000000L;
        }
        // Schedules executeBindings instead of running it at once, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and each case's handler sets bit 1 << slot. For example, slot 4 (getVideoIconVisibility)
        // goes to the handler that ORs in 0x10, and the next pass then updates only onlineIcon's
        // visibility.
        switch (localFieldId) {
            case 0:
                return onChangeStatusVisibility((MutableLiveData) observable, fieldId);
            case 1:
                return onChangeStatusText((MutableLiveData) observable, fieldId);
            case 2:
                return onChangeStatusColor((MutableLiveData) observable, fieldId);
            case 3:
                return onChangeProgressVisibility((MutableLiveData) observable, fieldId);
            case 4:
                return onChangeProgressValue((MutableLiveData) observable, fieldId);
            case 5:
                return onChangeCancelVisibility((MutableLiveData) observable, fieldId);
            case 6:
                return onChangeFileIconVisibility((MutableLiveData) observable, fieldId);
            case 7:
                return onChangeFileNameVisibility((MutableLiveData) observable, fieldId);
            case 8:
                return onChangeFileSizeColor((MutableLiveData) observable, fieldId);
            case 9:
                return onChangeFileSizeVisibility((MutableLiveData) observable, fieldId);
            case 10:
                return onChangeFileSizeText((MutableLiveData) observable, fieldId);
            case 11:
                return onChangeFileProgress((MutableLiveData) observable, fieldId);
            case 12:
                return onChangeFileProgressVisibility((MutableLiveData) observable, fieldId);
            case 13:
                return onChangeDownloadTextColor((MutableLiveData) observable, fieldId);
            case 14:
                return onChangeDownloadTextVisibility((MutableLiveData) observable, fieldId);
            case 15:
                return onChangeCancelText((MutableLiveData) observable, fieldId);
            case 16:
                return onChangeCancelColor((MutableLiveData) observable, fieldId);
            case 17:
                return onChangeCancelTextVisibility((MutableLiveData) observable, fieldId);
            case 18:
                return onChangeHighlightColor((MutableLiveData) observable, fieldId);
            case 19:
                return onChangeMessageText((MutableLiveData) observable, fieldId);
            case 20:
                return onChangeMessageVisibility((MutableLiveData) observable, fieldId);
            case 21:
                return onChangeRetryVisibility((MutableLiveData) observable, fieldId);
            case 22:
                return onChangeRetryColor((MutableLiveData) observable, fieldId);
            case 23:
                return onChangeTimeText((MutableLiveData) observable, fieldId);
            case 24:
                return onChangeTimeVisibility((MutableLiveData) observable, fieldId);
            case 25:
                return onChangeAvatarVisibility((MutableLiveData) observable, fieldId);
            case 26:
                return onChangeAvatarSource((MutableLiveData) observable, fieldId);
            case 27:
                return onChangeTitleVisibility((MutableLiveData) observable, fieldId);
        }
        // A slot outside 0 to 27 sets no bit and returns false, so the base class schedules no
        // rebind for it.
        return false;
    }

    // fieldId 0 means the observable as a whole changed
    private boolean onChangeTitleVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 27, bit 0x8000000, registered for getTickColor(); the next pass writes countText's
        // text colour. Returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 25, bit 0x2000000, registered for getBubbleImageVisibility(); the next pass sets
        // photoFrame's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvatarSource(MutableLiveData liveData, int fieldId) {
        // Slot 26, bit 0x4000000, registered for getSecondaryTextColor(); the next pass sets
        // contactNameText's link text colour.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 23, bit 0x800000; registered for getDownloadProgress().
     */
    private boolean onChangeTimeText(MutableLiveData liveData, int fieldId) {
        // Setting this bit makes the next pass re-read the download progress and push it into
        // mediaProgressBar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 24, bit 0x1000000, registered for getReadTickColor(); the next pass sets timeText's
        // text colour.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRetryColor(MutableLiveData liveData, int fieldId) {
        // Slot 22, bit 0x400000, registered for getBackgroundColor(); the next pass sets
        // contactNameText's highlight colour.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRetryVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 21, bit 0x200000, registered for getMessageText(); the next pass sets
        // contactNameText's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 20, bit 0x100000, registered for getThumbVisibility(); the next pass sets
        // chatButton's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageText(MutableLiveData liveData, int fieldId) {
        // Slot 19, bit 0x80000, registered for getTimeText(); the next pass sets titleText's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHighlightColor(MutableLiveData liveData, int fieldId) {
        // Slot 18, bit 0x40000, registered for getFooterVisibility(); the next pass sets
        // callFrame's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCancelTextVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 17, bit 0x20000, registered for getDocVisibility(); the next pass sets menuIcon's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCancelColor(MutableLiveData liveData, int fieldId) {
        // Slot 16, bit 0x10000, registered for getFileSizeText(); the next pass sets statusText's
        // text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCancelText(MutableLiveData liveData, int fieldId) {
        // Slot 15, bit 0x8000, registered for getUploadProgress(); the next pass sets loadingBar's
        // progress.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDownloadTextVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 14, bit 0x4000, registered for getImageVisibility(); the next pass sets
        // videoFrame's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDownloadTextColor(MutableLiveData liveData, int fieldId) {
        // Slot 13, bit 0x2000, registered for getStatusIconColor(); the next pass sets titleText's
        // text colour.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFileProgressVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 12, bit 0x1000, registered for getMediaVisibility(); the next pass sets
        // infoLayout's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFileProgress(MutableLiveData liveData, int fieldId) {
        // Slot 11, bit 0x800, registered for getEditIconAlpha(); the next pass sets photo's alpha
        // on SDK 11 and above.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFileSizeText(MutableLiveData liveData, int fieldId) {
        // Slot 10, bit 0x400, registered for getFileTimestamp(); the next pass sets chatButton's
        // text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFileSizeVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 9, bit 0x200, registered for getStatusContainerVisibility(); the next pass sets
        // timeText's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFileSizeColor(MutableLiveData liveData, int fieldId) {
        // Slot 8, bit 0x100, registered for getTextColor(); the next pass sets contactNameText's
        // text colour.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFileNameVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 7, bit 0x80, registered for getTickVisibility(); the next pass sets countText's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFileIconVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 6, bit 0x40, registered for getContactNameVisibility(); the next pass sets
        // contactNameText's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCancelVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 5, bit 0x20, registered for getThumbnailVisibility(); the next pass sets
        // footerLayout's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressValue(MutableLiveData liveData, int fieldId) {
        // Slot 4, bit 0x10, registered for getVideoIconVisibility(); the next pass sets
        // onlineIcon's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 3, bit 0x8, registered for getStatusText(); its Integer value is applied as photo's
        // visibility, not as text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusColor(MutableLiveData liveData, int fieldId) {
        // Slot 2, bit 0x4, registered for getLockVisibility(); the next pass sets verifiedIcon's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusText(MutableLiveData liveData, int fieldId) {
        // Slot 1, bit 0x2, registered for getLockIconAlpha(); the next pass sets verifiedIcon's
        // alpha on SDK 11 and above.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusVisibility(MutableLiveData liveData, int fieldId) {
        // Slot 0, bit 0x1, registered for getCaptionVisibility(); the next pass sets attachFrame's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id other than 60 leaves this binding untouched and returns false, which
        // tells the caller the layout has no such variable.
        boolean variableSet = true;
        // 60 is the binding variable id of chatViewModel
        if (60 == variableId) {
            setChatViewModel((MessageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatViewModel(MessageItemViewModel chatViewModel) {
        // The field is written outside the lock; executeBindings copies it into a local at the
        // start of its pass.
        this.chatViewModel = chatViewModel;
        synchronized (this) {
            // Bit 28 is part of every block mask, so a new view model, or null, makes the next
            // pass re-read all 28 LiveData and move each registration to the new instances.
            mDirtyFlags |= 0x10000000L;
        }
        // Tells observers of this binding that variable 60 changed before the rebind is scheduled.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A notification that arrives while the views are being
        // written sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusTextGet = 0;
        String fileSizeTextGet = null;
        int readTickColorGet = 0;
        String timeTextGet = null;
        int tickColorGet = 0;
        // A single local reference keeps the whole pass on one view model even if setChatViewModel
        // runs meanwhile.
        MessageItemViewModel chatViewModel = this.chatViewModel;
        int textColorGet = 0;
        int backgroundColorGet = 0;
        String messageTextGet = null;
        int uploadProgressGet = 0;
        int imageVisibilityGet = 0;
        int downloadProgressGet = 0;
        int bubbleImageVisibilityGet = 0;
        int captionVisibilityGet = 0;
        int statusIconColorGet = 0;
        float editIconAlphaGet = 0;
        int secondaryTextColorGet = 0;
        int thumbnailVisibilityGet = 0;
        int lockVisibilityGet = 0;
        float lockIconAlphaGet = 0;
        int tickVisibilityGet = 0;
        int docVisibilityGet = 0;
        int footerVisibilityGet = 0;
        int videoIconVisibilityGet = 0;
        int thumbVisibilityGet = 0;
        int contactNameVisibilityGet = 0;
        int mediaVisibilityGet = 0;
        int statusContainerVisibilityGet = 0;
        String fileTimestampGet = null;

        // 0x3fffffff covers bits 0 to 29; when none of them is set, no LiveData is re-read.
        if ((dirtyFlags & 0x3fffffffL) != 0) {

            // Each block mask is 0x30000000 plus one slot bit. For example, dirtyFlags 0x10 passes
            // the test at 0x30000010 and fails every other one, while 0x10000000 or 0x20000000
            // passes all 28 tests.
            if ((dirtyFlags & 0x30000001L) != 0) {
                LiveData captionVisibilityData = null;
                // A null view model leaves captionVisibilityData null, and that null is what gets
                // registered below.
                if (chatViewModel != null) {
                    // read chatViewModel.getCaptionVisibility()
                    captionVisibilityData = chatViewModel.getCaptionVisibility();
                }
                // Registering null drops any earlier observer for slot 0; registering a LiveData
                // makes its later changes arrive at onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, captionVisibilityData);
                // safeUnbox turns a missing value into 0, which as a visibility is View.VISIBLE,
                // so attachFrame shows when there is no view model or no value.
                captionVisibilityGet = ViewDataBinding.safeUnbox(captionVisibilityData != null ? (Integer) captionVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000002L) != 0) {
                LiveData lockIconAlphaData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getLockIconAlpha()
                    lockIconAlphaData = chatViewModel.getLockIconAlpha();
                }
                updateLiveDataRegistration(1, lockIconAlphaData);
                // Float values unbox to 0f when absent, and 0 alpha makes verifiedIcon fully
                // transparent.
                lockIconAlphaGet = ViewDataBinding.safeUnbox(lockIconAlphaData != null ? (Float) lockIconAlphaData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000004L) != 0) {
                LiveData lockVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getLockVisibility()
                    lockVisibilityData = chatViewModel.getLockVisibility();
                }
                updateLiveDataRegistration(2, lockVisibilityData);
                lockVisibilityGet = ViewDataBinding.safeUnbox(lockVisibilityData != null ? (Integer) lockVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000008L) != 0) {
                LiveData statusTextData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getStatusText()
                    statusTextData = chatViewModel.getStatusText();
                }
                updateLiveDataRegistration(3, statusTextData);
                // Despite the getter's name, this value is an Integer used only as photo's
                // visibility further down.
                statusTextGet = ViewDataBinding.safeUnbox(statusTextData != null ? (Integer) statusTextData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000010L) != 0) {
                LiveData videoIconVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getVideoIconVisibility()
                    videoIconVisibilityData = chatViewModel.getVideoIconVisibility();
                }
                updateLiveDataRegistration(4, videoIconVisibilityData);
                videoIconVisibilityGet = ViewDataBinding.safeUnbox(videoIconVisibilityData != null ? (Integer) videoIconVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000020L) != 0) {
                LiveData thumbnailVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getThumbnailVisibility()
                    thumbnailVisibilityData = chatViewModel.getThumbnailVisibility();
                }
                updateLiveDataRegistration(5, thumbnailVisibilityData);
                thumbnailVisibilityGet = ViewDataBinding.safeUnbox(thumbnailVisibilityData != null ? (Integer) thumbnailVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000040L) != 0) {
                LiveData contactNameVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getContactNameVisibility()
                    contactNameVisibilityData = chatViewModel.getContactNameVisibility();
                }
                updateLiveDataRegistration(6, contactNameVisibilityData);
                contactNameVisibilityGet = ViewDataBinding.safeUnbox(contactNameVisibilityData != null ? (Integer) contactNameVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000080L) != 0) {
                LiveData tickVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getTickVisibility()
                    tickVisibilityData = chatViewModel.getTickVisibility();
                }
                updateLiveDataRegistration(7, tickVisibilityData);
                tickVisibilityGet = ViewDataBinding.safeUnbox(tickVisibilityData != null ? (Integer) tickVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000100L) != 0) {
                LiveData textColorData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getTextColor()
                    textColorData = chatViewModel.getTextColor();
                }
                updateLiveDataRegistration(8, textColorData);
                textColorGet = ViewDataBinding.safeUnbox(textColorData != null ? (Integer) textColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000200L) != 0) {
                LiveData statusContainerVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getStatusContainerVisibility()
                    statusContainerVisibilityData = chatViewModel.getStatusContainerVisibility();
                }
                updateLiveDataRegistration(9, statusContainerVisibilityData);
                statusContainerVisibilityGet = ViewDataBinding.safeUnbox(statusContainerVisibilityData != null ? (Integer) statusContainerVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000400L) != 0) {
                LiveData fileTimestampData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getFileTimestamp()
                    fileTimestampData = chatViewModel.getFileTimestamp();
                }
                updateLiveDataRegistration(10, fileTimestampData);
                // Strings are not unboxed; a null value reaches setTextIfChanged unchanged.
                fileTimestampGet = fileTimestampData != null ? (String) fileTimestampData.getValue() : null;
            }
            if ((dirtyFlags & 0x30000800L) != 0) {
                LiveData editIconAlphaData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getEditIconAlpha()
                    editIconAlphaData = chatViewModel.getEditIconAlpha();
                }
                updateLiveDataRegistration(11, editIconAlphaData);
                editIconAlphaGet = ViewDataBinding.safeUnbox(editIconAlphaData != null ? (Float) editIconAlphaData.getValue() : null);
            }
            if ((dirtyFlags & 0x30001000L) != 0) {
                LiveData mediaVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getMediaVisibility()
                    mediaVisibilityData = chatViewModel.getMediaVisibility();
                }
                updateLiveDataRegistration(12, mediaVisibilityData);
                mediaVisibilityGet = ViewDataBinding.safeUnbox(mediaVisibilityData != null ? (Integer) mediaVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30002000L) != 0) {
                LiveData statusIconColorData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getStatusIconColor()
                    statusIconColorData = chatViewModel.getStatusIconColor();
                }
                updateLiveDataRegistration(13, statusIconColorData);
                statusIconColorGet = ViewDataBinding.safeUnbox(statusIconColorData != null ? (Integer) statusIconColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x30004000L) != 0) {
                LiveData imageVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getImageVisibility()
                    imageVisibilityData = chatViewModel.getImageVisibility();
                }
                updateLiveDataRegistration(14, imageVisibilityData);
                imageVisibilityGet = ViewDataBinding.safeUnbox(imageVisibilityData != null ? (Integer) imageVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30008000L) != 0) {
                LiveData uploadProgressData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getUploadProgress()
                    uploadProgressData = chatViewModel.getUploadProgress();
                }
                updateLiveDataRegistration(15, uploadProgressData);
                uploadProgressGet = ViewDataBinding.safeUnbox(uploadProgressData != null ? (Integer) uploadProgressData.getValue() : null);
            }
            if ((dirtyFlags & 0x30010000L) != 0) {
                LiveData fileSizeTextData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getFileSizeText()
                    fileSizeTextData = chatViewModel.getFileSizeText();
                }
                updateLiveDataRegistration(16, fileSizeTextData);
                // File size text is kept as a nullable String for statusText.
                fileSizeTextGet = fileSizeTextData != null ? (String) fileSizeTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30020000L) != 0) {
                LiveData docVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getDocVisibility()
                    docVisibilityData = chatViewModel.getDocVisibility();
                }
                updateLiveDataRegistration(17, docVisibilityData);
                docVisibilityGet = ViewDataBinding.safeUnbox(docVisibilityData != null ? (Integer) docVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30040000L) != 0) {
                LiveData footerVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getFooterVisibility()
                    footerVisibilityData = chatViewModel.getFooterVisibility();
                }
                updateLiveDataRegistration(18, footerVisibilityData);
                footerVisibilityGet = ViewDataBinding.safeUnbox(footerVisibilityData != null ? (Integer) footerVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30080000L) != 0) {
                LiveData timeTextData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getTimeText()
                    timeTextData = chatViewModel.getTimeText();
                }
                updateLiveDataRegistration(19, timeTextData);
                timeTextGet = timeTextData != null ? (String) timeTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30100000L) != 0) {
                LiveData thumbVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getThumbVisibility()
                    thumbVisibilityData = chatViewModel.getThumbVisibility();
                }
                updateLiveDataRegistration(20, thumbVisibilityData);
                thumbVisibilityGet = ViewDataBinding.safeUnbox(thumbVisibilityData != null ? (Integer) thumbVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30200000L) != 0) {
                LiveData messageTextData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getMessageText()
                    messageTextData = chatViewModel.getMessageText();
                }
                updateLiveDataRegistration(21, messageTextData);
                messageTextGet = messageTextData != null ? (String) messageTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x30400000L) != 0) {
                LiveData backgroundColorData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getBackgroundColor()
                    backgroundColorData = chatViewModel.getBackgroundColor();
                }
                updateLiveDataRegistration(22, backgroundColorData);
                backgroundColorGet = ViewDataBinding.safeUnbox(backgroundColorData != null ? (Integer) backgroundColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x30800000L) != 0) {
                LiveData downloadProgressData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getDownloadProgress()
                    downloadProgressData = chatViewModel.getDownloadProgress();
                }
                updateLiveDataRegistration(23, downloadProgressData);
                // Download progress becomes 0 when absent, which resets mediaProgressBar.
                downloadProgressGet = ViewDataBinding.safeUnbox(downloadProgressData != null ? (Integer) downloadProgressData.getValue() : null);
            }
            if ((dirtyFlags & 0x31000000L) != 0) {
                LiveData readTickColorData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getReadTickColor()
                    readTickColorData = chatViewModel.getReadTickColor();
                }
                updateLiveDataRegistration(24, readTickColorData);
                readTickColorGet = ViewDataBinding.safeUnbox(readTickColorData != null ? (Integer) readTickColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x32000000L) != 0) {
                LiveData bubbleImageVisibilityData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getBubbleImageVisibility()
                    bubbleImageVisibilityData = chatViewModel.getBubbleImageVisibility();
                }
                updateLiveDataRegistration(25, bubbleImageVisibilityData);
                bubbleImageVisibilityGet = ViewDataBinding.safeUnbox(bubbleImageVisibilityData != null ? (Integer) bubbleImageVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x34000000L) != 0) {
                LiveData secondaryTextColorData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getSecondaryTextColor()
                    secondaryTextColorData = chatViewModel.getSecondaryTextColor();
                }
                updateLiveDataRegistration(26, secondaryTextColorData);
                secondaryTextColorGet = ViewDataBinding.safeUnbox(secondaryTextColorData != null ? (Integer) secondaryTextColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x38000000L) != 0) {
                LiveData tickColorData = null;
                if (chatViewModel != null) {
                    // read chatViewModel.getTickColor()
                    tickColorData = chatViewModel.getTickColor();
                }
                updateLiveDataRegistration(27, tickColorData);
                // Last slot read; its mask 0x38000000 combines bit 27 with bits 28 and 29.
                tickColorGet = ViewDataBinding.safeUnbox(tickColorData != null ? (Integer) tickColorData.getValue() : null);
            }
        }
        // The write phase repeats the read phase's masks, so a view is updated only when its value
        // was re-read in this pass; otherwise the local still holds its default and must not be
        // applied.
        if ((dirtyFlags & 0x30000400L) != 0) {
            TextViewAdapters.setTextIfChanged(this.chatButton, fileTimestampGet);
        }
        if ((dirtyFlags & 0x30100000L) != 0) {
            // chatButton takes its text from slot 10 and its visibility from slot 20, and the two
            // are updated independently.
            this.chatButton.setVisibility(thumbVisibilityGet);
        }
        if ((dirtyFlags & 0x30008000L) != 0) {
            this.loadingBar.setProgress(uploadProgressGet);
        }
        if ((dirtyFlags & 0x30800000L) != 0) {
            this.mediaProgressBar.setProgress(downloadProgressGet);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {
            // Alpha is applied only when the build SDK is 11 or higher; below that the value read
            // above goes unused.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.photo.setAlpha(editIconAlphaGet);
            }
        }
        if ((dirtyFlags & 0x30000008L) != 0) {
            // photo receives its visibility from slot 3 and its alpha from slot 11.
            this.photo.setVisibility(statusTextGet);
        }
        if ((dirtyFlags & 0x32000000L) != 0) {
            this.photoFrame.setVisibility(bubbleImageVisibilityGet);
        }
        if ((dirtyFlags & 0x30001000L) != 0) {
            this.infoLayout.setVisibility(mediaVisibilityGet);
        }
        if ((dirtyFlags & 0x30000001L) != 0) {
            this.attachFrame.setVisibility(captionVisibilityGet);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {
            this.callFrame.setVisibility(footerVisibilityGet);
        }
        if ((dirtyFlags & 0x30004000L) != 0) {
            this.videoFrame.setVisibility(imageVisibilityGet);
        }
        if ((dirtyFlags & 0x30000010L) != 0) {
            this.onlineIcon.setVisibility(videoIconVisibilityGet);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {
            this.footerLayout.setVisibility(thumbnailVisibilityGet);
        }
        if ((dirtyFlags & 0x30200000L) != 0) {
            // contactNameText receives five properties from five slots (21 text, 8 colour, 22
            // highlight, 26 link colour, 6 visibility), and each changes only when its own bit or
            // bit 28/29 is set.
            TextViewAdapters.setTextIfChanged(this.contactNameText, messageTextGet);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {
            this.contactNameText.setTextColor(textColorGet);
        }
        if ((dirtyFlags & 0x30400000L) != 0) {
            this.contactNameText.setHighlightColor(backgroundColorGet);
        }
        if ((dirtyFlags & 0x34000000L) != 0) {
            this.contactNameText.setLinkTextColor(secondaryTextColorGet);
        }
        if ((dirtyFlags & 0x30000040L) != 0) {
            this.contactNameText.setVisibility(contactNameVisibilityGet);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {
            this.menuIcon.setVisibility(docVisibilityGet);
        }
        if ((dirtyFlags & 0x30080000L) != 0) {
            // titleText receives text from slot 19 and colour from slot 13.
            TextViewAdapters.setTextIfChanged(this.titleText, timeTextGet);
        }
        if ((dirtyFlags & 0x30002000L) != 0) {
            this.titleText.setTextColor(statusIconColorGet);
        }
        if ((dirtyFlags & 0x30000002L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // verifiedIcon's alpha (slot 1) and visibility (slot 2) are written separately,
                // and both depend on the SDK check only for alpha.
                this.verifiedIcon.setAlpha(lockIconAlphaGet);
            }
        }
        if ((dirtyFlags & 0x30000004L) != 0) {
            this.verifiedIcon.setVisibility(lockVisibilityGet);
        }
        if ((dirtyFlags & 0x30010000L) != 0) {
            TextViewAdapters.setTextIfChanged(this.statusText, fileSizeTextGet);
        }
        if ((dirtyFlags & 0x31000000L) != 0) {
            // timeText receives its text colour from slot 24 and its visibility from slot 9; its
            // text is not bound here.
            this.timeText.setTextColor(readTickColorGet);
        }
        if ((dirtyFlags & 0x30000200L) != 0) {
            this.timeText.setVisibility(statusContainerVisibilityGet);
        }
        if ((dirtyFlags & 0x38000000L) != 0) {
            // countText receives its colour from slot 27 and its visibility from slot 7, which
            // completes the writes for all 28 slots.
            this.countText.setTextColor(tickColorGet);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {
            this.countText.setVisibility(tickVisibilityGet);
        }
    }
}
