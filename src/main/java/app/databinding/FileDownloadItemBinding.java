/*
 * Keeps one file-download chat row in step with a MessageItemViewModel by tracking what changed in
 * a single long bit mask. The constructor gets the row's 24 views from mapBindings, clears their
 * tags and calls invalidateAll(), so the first pass reads every value. After that,
 * setMessageModel() sets the model bit, and each observed LiveData change goes through
 * onFieldChange() to one onChangeDirtyBitN method that ORs in that slot's bit. executeBindings()
 * takes and clears the mask under the object's lock, re-reads and re-registers each dirty slot
 * from the model, and then writes only those values into the views. Every read and write of the
 * mask happens inside synchronized (this), because change callbacks and the binding pass can both
 * reach it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.TextViewAdapters;
import app.conversation.MessageItemViewModel;
import app.resources3.ResourceIds;

import com.syvirix.customfont.ButtonChat;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one MessageItemViewModel to a file-download message row. Each of 28 LiveData slots owns
 * one dirty bit. executeBindings() re-reads a slot and updates its views only when that bit, the model bit or
 * the invalidate-all bit is set.
 */
public class FileDownloadItemBinding extends ChatMessageBinding {

    /**
     * No included layouts, so mapBindings gets null here and fills only direct views of this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout resource ids to slots in the bindings array, so mapBindings can place views
     * found by id at indices 19 to 23. Each index matches the cast used for it in the private
     * constructor: 19 is a CircleImageView, 20 and 22 are LinearLayouts, and 21 and 23 are
     * TextViewBold.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root of the row, taken from bindings[0]. It is kept here because it is not one of the views
     * handed to the superclass constructor.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    // Bits 0-27: the model's LiveData fields, bit 28: the model itself, bit 29: invalidate all.
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. It collects the row's views into an array and hands it to the private
     * constructor, which does the wiring.
     */
    public FileDownloadItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 is the array size, and the private constructor reads indices 0 to 23. A view
        // placed at any other index would be missing or would fail its cast there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Sets only bit 29 (536870912 = 0x20000000 = 1 << 29). That bit is part of every mask tested
     * in executeBindings(), so the next pass re-reads all 28 slots. Plain assignment drops any pending field
     * bits, but bit 29 already covers them.
     */
    @Override
    public void invalidateAll() {
        // The lock is shared with every onChangeDirtyBitN and with executeBindings(), so a bit set
        // by a change callback cannot be lost between a read and a write of the mask.
        synchronized (this) {
            mDirtyFlags = 536870912L;
        }
        // Called outside the lock. It only schedules the pass, and executeBindings() takes the
        // lock itself when it runs.
        requestRebind();
    }

    /**
     * True while any bit is set. Right after invalidateAll() the flags are 0x20000000, so this stays true
     * until executeBindings() clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any single set bit counts. For example, only bit 3 (0x8) pending still reports true,
            // even though the model and invalidate bits are clear.
            return mDirtyFlags == 0 ? false : true;
        }
    }

    /**
     * Generic setter used by the binding framework. It accepts only the variable id 60 and reports
     * any other id as not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The cast lets null through, which clears the model. An object of any other type throws
        // ClassCastException here instead of being ignored.
        if (60 == variableId) {
            setMessageModel((MessageItemViewModel) variable);
        } else {
            // Returning false tells the caller this binding has no such variable, so it can try
            // elsewhere instead of assuming the value was stored.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageModel(@Nullable MessageItemViewModel MessageModel) {
        // The field is assigned before the flag is set, so the pass that the flag triggers always
        // sees the new model.
        this.messageModel = MessageModel;
        synchronized (this) {
            // Bit 28 (0x10000000) is in every mask in executeBindings(), so a new model makes the
            // next pass re-read all 28 slots. That also re-registers the listeners on the new
            // model's LiveData objects and drops the old ones.
            mDirtyFlags |= 0x10000000L;
        }
        // Uses the same id 60 that setVariable() accepts, so listeners on this binding hear about
        // the swap under that id.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings() passed to updateLiveDataRegistration,
     * so slot N here always means the LiveData registered as N. Returning true makes the framework
     * schedule a rebind. Returning false, as the default case does for ids outside 0 to 27, leaves
     * the row as it is.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Each case only casts and forwards. The cast is unchecked because every slot was
        // registered with a LiveData, so it always holds for ids 0 to 27.
        switch (localFieldId) {
            case 0:
                return onChangeDirtyBit0((MutableLiveData) object, fieldId);
            case 1:
                return onChangeDirtyBit1((MutableLiveData) object, fieldId);
            case 2:
                return onChangeDirtyBit2((MutableLiveData) object, fieldId);
            case 3:
                return onChangeDirtyBit3((MutableLiveData) object, fieldId);
            case 4:
                return onChangeDirtyBit4((MutableLiveData) object, fieldId);
            case 5:
                return onChangeDirtyBit5((MutableLiveData) object, fieldId);
            case 6:
                return onChangeDirtyBit6((MutableLiveData) object, fieldId);
            case 7:
                return onChangeDirtyBit7((MutableLiveData) object, fieldId);
            case 8:
                return onChangeDirtyBit8((MutableLiveData) object, fieldId);
            case 9:
                return onChangeDirtyBit9((MutableLiveData) object, fieldId);
            case 10:
                return onChangeDirtyBit10((MutableLiveData) object, fieldId);
            case 11:
                return onChangeDirtyBit11((MutableLiveData) object, fieldId);
            case 12:
                return onChangeDirtyBit12((MutableLiveData) object, fieldId);
            case 13:
                return onChangeDirtyBit13((MutableLiveData) object, fieldId);
            case 14:
                return onChangeDirtyBit14((MutableLiveData) object, fieldId);
            case 15:
                return onChangeDirtyBit15((MutableLiveData) object, fieldId);
            case 16:
                return onChangeDirtyBit16((MutableLiveData) object, fieldId);
            case 17:
                return onChangeDirtyBit17((MutableLiveData) object, fieldId);
            case 18:
                return onChangeDirtyBit18((MutableLiveData) object, fieldId);
            case 19:
                return onChangeDirtyBit19((MutableLiveData) object, fieldId);
            case 20:
                return onChangeDirtyBit20((MutableLiveData) object, fieldId);
            case 21:
                return onChangeDirtyBit21((MutableLiveData) object, fieldId);
            case 22:
                return onChangeDirtyBit22((MutableLiveData) object, fieldId);
            case 23:
                return onChangeDirtyBit23((MutableLiveData) object, fieldId);
            case 24:
                return onChangeDirtyBit24((MutableLiveData) object, fieldId);
            case 25:
                return onChangeDirtyBit25((MutableLiveData) object, fieldId);
            case 26:
                return onChangeDirtyBit26((MutableLiveData) object, fieldId);
            case 27:
                return onChangeDirtyBit27((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Slot 0 owns bit 1 << 0. Only fieldId 0, a change of the whole LiveData value, marks the
     * slot. Any other fieldId returns false and schedules nothing. The object argument is not
     * read, because the bit alone decides what gets re-read.
     */
    private boolean onChangeDirtyBit0(MutableLiveData object, int fieldId) {
        // A fieldId other than 0 falls through to false here. The same check is repeated in each
        // of the 28 handlers.
        if (fieldId == 0) {
            synchronized (this) {
                // Setting the same bit twice before a pass is harmless. The second change still
                // leads to only one re-read, and that re-read picks up the latest value.
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit1(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit2(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit3(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit values follow 1 << slot. For example, slot 4 gives 0x10 = 16, and executeBindings()
     * tests it with mask 0x30000010.
     */
    private boolean onChangeDirtyBit4(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit5(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit6(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit7(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit8(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit9(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit10(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit11(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit12(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit13(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 14 uses 0x4000 = 1 << 14, tested together with the model and invalidate bits as
     * 0x30004000.
     */
    private boolean onChangeDirtyBit14(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit15(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit16(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit17(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit18(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit19(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit20(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit21(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit22(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit23(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000;
                return true;
            }
        }
        return false;
    }

    /**
     * From slot 24 on, the slot bit changes the upper hex digit of the mask. For example,
     * 0x1000000 here becomes 0x31000000 in executeBindings(), and 0x2000000 for slot 25 becomes
     * 0x32000000.
     */
    private boolean onChangeDirtyBit24(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit25(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit26(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 27 uses 0x8000000, the highest field bit. It sits just below the model bit 0x10000000,
     * so field bits never overlap bits 28 and 29.
     */
    private boolean onChangeDirtyBit27(MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs in two phases. First it re-reads each dirty slot from the model, then it writes the
     * fresh values into views. Both phases test the same mask for a slot, so a view is only
     * touched when its value was actually re-read in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and zeroed in one locked step. A change that arrives after this sets
        // a fresh bit and triggers another pass, instead of being wiped out by a clear at the end.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A local copy, so the whole pass uses one model even if setMessageModel() swaps the field
        // while this method runs.
        MessageItemViewModel messageModel = this.messageModel;
        // Defaults for a slot with no model or no LiveData: 0 for numbers and colors, 0.0f for
        // alphas, and null for strings. A visibility of 0 equals View.VISIBLE, so a row with no
        // model shows those views.
        float editIconAlpha = 0.0F;
        float lockIconAlpha = 0.0F;
        int captionVisibility = 0;
        int lockVisibility = 0;
        int editIconVisibility = 0;
        int groupBarVisibility = 0;
        int videoIconVisibility = 0;
        int thumbnailVisibility = 0;
        int messageVisibility = 0;
        int unreadCountVisibility = 0;
        int textColor = 0;
        String fileTimestamp = null;
        String groupName = null;
        String unreadCountText = null;
        int mediaVisibility = 0;
        int statusIconColor = 0;
        int imageVisibility = 0;
        int uploadProgress = 0;
        String fileSizeText = null;
        int docVisibility = 0;
        int footerVisibility = 0;
        String timeText = null;
        int thumbVisibility = 0;
        String messageTextValue = null;
        int backgroundColor = 0;
        int downloadProgress = 0;
        int bubbleImageVisibility = 0;
        int secondaryTextColor = 0;
        // 0x3fffffff covers bits 0 to 29. When none is set, every read is skipped, and because
        // each view mask below needs one of these bits, the view phase writes nothing either.
        if ((dirtyFlags & 0x3fffffffL) != 0) {
            // Each read mask is 0x30000000 (model bit 28 plus invalidate bit 29) ORed with the
            // slot bit. For example, 0x30000001 is true for a slot 0 change, a new model, or
            // invalidateAll().
            if ((dirtyFlags & 0x30000001L) != 0) {
                LiveData captionVisibilityData = null;
                // With a null model the LiveData stays null. That null is still registered and
                // unboxed below, so the slot gets its default instead of being skipped.
                if (messageModel != null) {
                    captionVisibilityData = messageModel.getCaptionVisibility();
                }
                // Moves slot 0's listener to the current LiveData, or drops it when null. This
                // runs on every re-read, so after a model swap the old model's LiveData no longer
                // sets bit 0.
                updateLiveDataRegistration(0, captionVisibilityData);
                // safeUnbox turns a missing Integer into 0. Both a null LiveData and a LiveData
                // with no value yet end up as 0 here.
                captionVisibility = ViewDataBinding.safeUnbox(captionVisibilityData != null ? (Integer) captionVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000002L) != 0) {
                LiveData lockIconAlphaData = null;
                if (messageModel != null) {
                    lockIconAlphaData = messageModel.getLockIconAlpha();
                }
                updateLiveDataRegistration(1, lockIconAlphaData);
                // The Float slot unboxes to 0.0f when empty. That fully transparent value reaches
                // the view only on API 11 and above, where the alpha is actually set.
                lockIconAlpha = ViewDataBinding.safeUnbox(lockIconAlphaData != null ? (Float) lockIconAlphaData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000004L) != 0) {
                LiveData lockVisibilityData = null;
                if (messageModel != null) {
                    lockVisibilityData = messageModel.getLockVisibility();
                }
                updateLiveDataRegistration(2, lockVisibilityData);
                lockVisibility = ViewDataBinding.safeUnbox(lockVisibilityData != null ? (Integer) lockVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000008L) != 0) {
                LiveData statusTextData = null;
                if (messageModel != null) {
                    statusTextData = messageModel.getStatusText();
                }
                updateLiveDataRegistration(3, statusTextData);
                editIconVisibility = ViewDataBinding.safeUnbox(statusTextData != null ? (Integer) statusTextData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000010L) != 0) {
                LiveData groupBarVisibilityData = null;
                if (messageModel != null) {
                    groupBarVisibilityData = messageModel.getGroupBarVisibility();
                }
                updateLiveDataRegistration(4, groupBarVisibilityData);
                groupBarVisibility = ViewDataBinding.safeUnbox(groupBarVisibilityData != null ? (Integer) groupBarVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000020L) != 0) {
                LiveData videoIconVisibilityData = null;
                if (messageModel != null) {
                    videoIconVisibilityData = messageModel.getVideoIconVisibility();
                }
                updateLiveDataRegistration(5, videoIconVisibilityData);
                videoIconVisibility = ViewDataBinding.safeUnbox(videoIconVisibilityData != null ? (Integer) videoIconVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000040L) != 0) {
                LiveData thumbnailVisibilityData = null;
                if (messageModel != null) {
                    thumbnailVisibilityData = messageModel.getThumbnailVisibility();
                }
                updateLiveDataRegistration(6, thumbnailVisibilityData);
                thumbnailVisibility = ViewDataBinding.safeUnbox(thumbnailVisibilityData != null ? (Integer) thumbnailVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000080L) != 0) {
                LiveData messageVisibilityData = null;
                if (messageModel != null) {
                    messageVisibilityData = messageModel.getMessageVisibility();
                }
                updateLiveDataRegistration(7, messageVisibilityData);
                messageVisibility = ViewDataBinding.safeUnbox(messageVisibilityData != null ? (Integer) messageVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000100L) != 0) {
                LiveData unreadCountVisibilityData = null;
                if (messageModel != null) {
                    unreadCountVisibilityData = messageModel.getUnreadCountVisibility();
                }
                updateLiveDataRegistration(8, unreadCountVisibilityData);
                unreadCountVisibility = ViewDataBinding.safeUnbox(unreadCountVisibilityData != null ? (Integer) unreadCountVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000200L) != 0) {
                LiveData textColorData = null;
                if (messageModel != null) {
                    textColorData = messageModel.getTextColor();
                }
                updateLiveDataRegistration(9, textColorData);
                textColor = ViewDataBinding.safeUnbox(textColorData != null ? (Integer) textColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x30000400L) != 0) {
                LiveData fileTimestampData = null;
                if (messageModel != null) {
                    fileTimestampData = messageModel.getFileTimestamp();
                }
                updateLiveDataRegistration(10, fileTimestampData);
                // String slots need no unboxing. When the LiveData is null or holds null, the
                // local stays null and is passed to the text adapter as null.
                if (fileTimestampData != null) {
                    fileTimestamp = (String) fileTimestampData.getValue();
                }
            }
            if ((dirtyFlags & 0x30000800L) != 0) {
                LiveData groupNameData = null;
                if (messageModel != null) {
                    groupNameData = messageModel.getGroupName();
                }
                updateLiveDataRegistration(11, groupNameData);
                if (groupNameData != null) {
                    groupName = (String) groupNameData.getValue();
                }
            }
            if ((dirtyFlags & 0x30001000L) != 0) {
                LiveData editIconAlphaData = null;
                if (messageModel != null) {
                    editIconAlphaData = messageModel.getEditIconAlpha();
                }
                updateLiveDataRegistration(12, editIconAlphaData);
                editIconAlpha = ViewDataBinding.safeUnbox(editIconAlphaData != null ? (Float) editIconAlphaData.getValue() : null);
            }
            if ((dirtyFlags & 0x30002000L) != 0) {
                LiveData unreadCountTextData = null;
                if (messageModel != null) {
                    unreadCountTextData = messageModel.getUnreadCountText();
                }
                updateLiveDataRegistration(13, unreadCountTextData);
                if (unreadCountTextData != null) {
                    unreadCountText = (String) unreadCountTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x30004000L) != 0) {
                LiveData mediaVisibilityData = null;
                if (messageModel != null) {
                    mediaVisibilityData = messageModel.getMediaVisibility();
                }
                updateLiveDataRegistration(14, mediaVisibilityData);
                mediaVisibility = ViewDataBinding.safeUnbox(mediaVisibilityData != null ? (Integer) mediaVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30008000L) != 0) {
                LiveData statusIconColorData = null;
                if (messageModel != null) {
                    statusIconColorData = messageModel.getStatusIconColor();
                }
                updateLiveDataRegistration(15, statusIconColorData);
                statusIconColor = ViewDataBinding.safeUnbox(statusIconColorData != null ? (Integer) statusIconColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x30010000L) != 0) {
                LiveData imageVisibilityData = null;
                if (messageModel != null) {
                    imageVisibilityData = messageModel.getImageVisibility();
                }
                updateLiveDataRegistration(16, imageVisibilityData);
                imageVisibility = ViewDataBinding.safeUnbox(imageVisibilityData != null ? (Integer) imageVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30020000L) != 0) {
                LiveData uploadProgressData = null;
                if (messageModel != null) {
                    uploadProgressData = messageModel.getUploadProgress();
                }
                updateLiveDataRegistration(17, uploadProgressData);
                uploadProgress = ViewDataBinding.safeUnbox(uploadProgressData != null ? (Integer) uploadProgressData.getValue() : null);
            }
            if ((dirtyFlags & 0x30040000L) != 0) {
                LiveData fileSizeTextData = null;
                if (messageModel != null) {
                    fileSizeTextData = messageModel.getFileSizeText();
                }
                updateLiveDataRegistration(18, fileSizeTextData);
                if (fileSizeTextData != null) {
                    fileSizeText = (String) fileSizeTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x30080000L) != 0) {
                LiveData docVisibilityData = null;
                if (messageModel != null) {
                    docVisibilityData = messageModel.getDocVisibility();
                }
                updateLiveDataRegistration(19, docVisibilityData);
                docVisibility = ViewDataBinding.safeUnbox(docVisibilityData != null ? (Integer) docVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30100000L) != 0) {
                LiveData footerVisibilityData = null;
                if (messageModel != null) {
                    footerVisibilityData = messageModel.getFooterVisibility();
                }
                updateLiveDataRegistration(20, footerVisibilityData);
                footerVisibility = ViewDataBinding.safeUnbox(footerVisibilityData != null ? (Integer) footerVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30200000L) != 0) {
                LiveData timeTextData = null;
                if (messageModel != null) {
                    timeTextData = messageModel.getTimeText();
                }
                updateLiveDataRegistration(21, timeTextData);
                if (timeTextData != null) {
                    timeText = (String) timeTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x30400000L) != 0) {
                LiveData thumbVisibilityData = null;
                if (messageModel != null) {
                    thumbVisibilityData = messageModel.getThumbVisibility();
                }
                updateLiveDataRegistration(22, thumbVisibilityData);
                thumbVisibility = ViewDataBinding.safeUnbox(thumbVisibilityData != null ? (Integer) thumbVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x30800000L) != 0) {
                LiveData messageTextData = null;
                if (messageModel != null) {
                    messageTextData = messageModel.getMessageText();
                }
                updateLiveDataRegistration(23, messageTextData);
                if (messageTextData != null) {
                    messageTextValue = (String) messageTextData.getValue();
                }
            }
            // Mask 0x31000000 is 0x30000000 plus slot 24's bit 0x1000000. The slots 25 to 27 below
            // follow the same pattern with 0x32, 0x34 and 0x38.
            if ((dirtyFlags & 0x31000000L) != 0) {
                LiveData backgroundColorData = null;
                if (messageModel != null) {
                    backgroundColorData = messageModel.getBackgroundColor();
                }
                updateLiveDataRegistration(24, backgroundColorData);
                backgroundColor = ViewDataBinding.safeUnbox(backgroundColorData != null ? (Integer) backgroundColorData.getValue() : null);
            }
            if ((dirtyFlags & 0x32000000L) != 0) {
                LiveData downloadProgressData = null;
                if (messageModel != null) {
                    downloadProgressData = messageModel.getDownloadProgress();
                }
                updateLiveDataRegistration(25, downloadProgressData);
                downloadProgress = ViewDataBinding.safeUnbox(downloadProgressData != null ? (Integer) downloadProgressData.getValue() : null);
            }
            if ((dirtyFlags & 0x34000000L) != 0) {
                LiveData bubbleImageVisibilityData = null;
                if (messageModel != null) {
                    bubbleImageVisibilityData = messageModel.getBubbleImageVisibility();
                }
                updateLiveDataRegistration(26, bubbleImageVisibilityData);
                bubbleImageVisibility = ViewDataBinding.safeUnbox(bubbleImageVisibilityData != null ? (Integer) bubbleImageVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x38000000L) != 0) {
                LiveData secondaryTextColorData = null;
                if (messageModel != null) {
                    secondaryTextColorData = messageModel.getSecondaryTextColor();
                }
                updateLiveDataRegistration(27, secondaryTextColorData);
                secondaryTextColor = ViewDataBinding.safeUnbox(secondaryTextColorData != null ? (Integer) secondaryTextColorData.getValue() : null);
            }
        }
        // View phase. Each write repeats the read mask for its slot, so values left at their
        // defaults from slots that were not read never overwrite a view.
        if ((dirtyFlags & 0x30000400L) != 0) {
            // Text goes through TextViewAdapters.setTextIfChanged rather than setText directly.
            // The same adapter is used for every text slot in this method.
            TextViewAdapters.setTextIfChanged(chatButton, fileTimestamp);
        }
        if ((dirtyFlags & 0x30400000L) != 0) {
            chatButton.setVisibility(thumbVisibility);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {
            loadingBar.setProgress(uploadProgress);
        }
        if ((dirtyFlags & 0x32000000L) != 0) {
            mediaProgressBar.setProgress(downloadProgress);
        }
        // The alpha write is skipped when getBuildSdkInt() is below 11. On such builds the icon's
        // alpha does not change, although its visibility on slot 3 still updates.
        if ((dirtyFlags & 0x30001000L) != 0) {
            // api target 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                editIcon.setAlpha(editIconAlpha);
            }
        }
        if ((dirtyFlags & 0x30000008L) != 0) {
            editIcon.setVisibility(editIconVisibility);
        }
        // Slot 26 controls photoFrame's visibility and no other view, so a change there leaves the
        // rest of the row untouched.
        if ((dirtyFlags & 0x34000000L) != 0) {
            photoFrame.setVisibility(bubbleImageVisibility);
        }
        if ((dirtyFlags & 0x30004000L) != 0) {
            infoLayout.setVisibility(mediaVisibility);
        }
        if ((dirtyFlags & 0x30000001L) != 0) {
            attachFrame.setVisibility(captionVisibility);
        }
        if ((dirtyFlags & 0x30100000L) != 0) {
            callFrame.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x30010000L) != 0) {
            avatarFrame.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {
            videoIconView.setVisibility(videoIconVisibility);
        }
        if ((dirtyFlags & 0x30000040L) != 0) {
            thumbnailView.setVisibility(thumbnailVisibility);
        }
        // contactNameText takes five properties from five separate slots: text from 23, text color
        // from 9, highlight color from 24, link color from 27 and visibility from 7. Each one is
        // guarded on its own, so a change in one slot rewrites only that property.
        if ((dirtyFlags & 0x30800000L) != 0) {
            TextViewAdapters.setTextIfChanged(contactNameText, messageTextValue);
        }
        if ((dirtyFlags & 0x30000200L) != 0) {
            contactNameText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x31000000L) != 0) {
            contactNameText.setHighlightColor(backgroundColor);
        }
        if ((dirtyFlags & 0x38000000L) != 0) {
            contactNameText.setLinkTextColor(secondaryTextColor);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {
            contactNameText.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x30002000L) != 0) {
            TextViewAdapters.setTextIfChanged(unreadCountView, unreadCountText);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {
            unreadCountView.setVisibility(unreadCountVisibility);
        }
        if ((dirtyFlags & 0x30080000L) != 0) {
            docView.setVisibility(docVisibility);
        }
        if ((dirtyFlags & 0x30200000L) != 0) {
            TextViewAdapters.setTextIfChanged(timeTextView, timeText);
        }
        if ((dirtyFlags & 0x30008000L) != 0) {
            timeTextView.setTextColor(statusIconColor);
        }
        // Same API 11 guard as for editIcon. lockIcon's alpha comes from slot 1 and its visibility
        // from slot 2, and they update independently.
        if ((dirtyFlags & 0x30000002L) != 0) {
            // api target 11
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                lockIcon.setAlpha(lockIconAlpha);
            }
        }
        if ((dirtyFlags & 0x30000004L) != 0) {
            lockIcon.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {
            // The this. qualifier is required. The local String timeText declared at the top of
            // this method shadows the view field, and without it the call would pass the String
            // instead of the view.
            TextViewAdapters.setTextIfChanged(this.timeText, fileSizeText);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {
            TextViewAdapters.setTextIfChanged(groupNameView, groupName);
        }
        // groupNameView gets its text from slot 11 and its visibility from slot 4, so hiding the
        // bar does not clear its text.
        if ((dirtyFlags & 0x30000010L) != 0) {
            groupNameView.setVisibility(groupBarVisibility);
        }
    }

    /**
     * Does the real wiring. Each index is cast to the view type the superclass expects, and a
     * layout whose view at an index has another type fails here with ClassCastException.
     */
    private FileDownloadItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 28 is the number of observable slots and matches localFieldId 0 to 27 in
        // onFieldChange(). A smaller count would leave the higher slots without room for
        // registration.
        super(bindingComponent, root, 28
                , (ButtonChat) bindings[11]
                , (ProgressBar) bindings[14]
                , (ProgressBar) bindings[9]
                , (ImageView) bindings[17]
                , (FrameLayout) bindings[8]
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[13]
                , (FrameLayout) bindings[12]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[22]
                , (RelativeLayout) bindings[10]
                , (TextViewRegular) bindings[2]
                , (LinearLayout) bindings[20]
                , (TextViewBold) bindings[15]
                , (ImageView) bindings[4]
                , (CircleImageView) bindings[19]
                , (TextViewRegular) bindings[18]
                , (ImageView) bindings[16]
                , (TextViewBold) bindings[21]
                , (TextViewBold) bindings[23]
                , (TextViewRegular) bindings[7]
                , (TextViewBold) bindings[1]
        );
        // Clears the tags that mapBindings used to find these views, so the views carry no
        // leftover layout tag once they are bound.
        this.chatButton.setTag(null);
        this.loadingBar.setTag(null);
        this.mediaProgressBar.setTag(null);
        this.editIcon.setTag(null);
        this.photoFrame.setTag(null);
        this.infoLayout.setTag(null);
        this.attachFrame.setTag(null);
        this.callFrame.setTag(null);
        this.avatarFrame.setTag(null);
        this.videoIconView.setTag(null);
        this.thumbnailView.setTag(null);
        // The root is assigned in this class, after the superclass constructor, because the
        // superclass only receives the other views.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contactNameText.setTag(null);
        this.unreadCountView.setTag(null);
        this.docView.setTag(null);
        this.timeTextView.setTag(null);
        this.lockIcon.setTag(null);
        this.timeText.setTag(null);
        this.groupNameView.setTag(null);
        // Links the root view to this binding, so the binding can later be found from the view.
        setRootTag(root);
        // Must come last, after every view field is set. It replaces the initial -1 mask with
        // 0x20000000 and schedules the first full pass, which needs all views in place.
        invalidateAll();
    }

    static {
        // Built once per class load, before any instance exists, because the public constructor
        // reads it when it calls mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.message_photo, 19);
        sViewsWithIds.put(ResourceIds.message_box, 20);
        sViewsWithIds.put(ResourceIds.txtDownloadCancel, 21);
        sViewsWithIds.put(ResourceIds.linearFileMainDownloadCancel, 22);
        sViewsWithIds.put(ResourceIds.txtFileDownloadCancel, 23);
    }
}
