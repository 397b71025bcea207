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
import androidx.databinding.f_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.v_2;

import app.databinding.adapters.TextViewAdapters;
import app.conversation.MessageItemViewModel;
import app.resources3.ResourceIds;

import com.syvirix.customfont.ButtonChat;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one MessageItemViewModel to a file-download message row. Each of 28 LiveData slots owns
 * one dirty bit. q() re-reads a slot and updates its views only when that bit, the model bit or
 * the invalidate-all bit is set.
 */
public class FileDownloadItemBinding extends ChatMessageBinding {

    /**
     * Null. It is passed to L together with sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.i_2 sIncludes = null;
    /**
     * Filled in the static block with five views that are reached by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    // Bits 0-27: the model's LiveData fields, bit 28: the model itself, bit 29: invalidate all.
    private long mDirtyFlags = -1L;

    /**
     * 24 is the length of the bindings array. Indices 0 to 23 are read by the private constructor
     * and named in the static block.
     */
    public FileDownloadItemBinding(@NonNull f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.L(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Sets only bit 29 (536870912 = 0x20000000 = 1 << 29). That bit is part of every mask tested
     * in q(), so the next pass re-reads all 28 slots. Plain assignment drops any pending field
     * bits, but bit 29 already covers them.
     */
    @Override
    public void I() {
        synchronized (this) {
            mDirtyFlags = 536870912L;
        }
        U();
    }

    /**
     * True while any bit is set. Right after I() the flags are 0x20000000, so this stays true
     * until q() clears them.
     */
    @Override
    public boolean F() {
        synchronized (this) {
            return mDirtyFlags == 0 ? false : true;
        }
    }

    /**
     * Only variable id 60 is taken; any other id returns false and leaves the binding as it was.
     * Under id 60, null is allowed, but a non-null value of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean j0(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setMessageModel((MessageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 28 (0x10000000) is in every field mask. Swapping the model, to null as well, therefore
     * re-reads every slot from the new one on the next pass.
     */
    @Override
    public void setMessageModel(@Nullable MessageItemViewModel MessageModel) {
        this.messageModel = MessageModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000000L;
        }
        // The 60 here is the same variable id that j0 accepts.
        j(60);
        super.U();
    }

    /**
     * localFieldId n goes to the handler that sets bit n. Ids outside 0 to 27 return false and
     * mark nothing.
     */
    @Override
    protected boolean M(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDirtyBit0((v_2) object, fieldId);
            case 1:
                return onChangeDirtyBit1((v_2) object, fieldId);
            case 2:
                return onChangeDirtyBit2((v_2) object, fieldId);
            case 3:
                return onChangeDirtyBit3((v_2) object, fieldId);
            case 4:
                return onChangeDirtyBit4((v_2) object, fieldId);
            case 5:
                return onChangeDirtyBit5((v_2) object, fieldId);
            case 6:
                return onChangeDirtyBit6((v_2) object, fieldId);
            case 7:
                return onChangeDirtyBit7((v_2) object, fieldId);
            case 8:
                return onChangeDirtyBit8((v_2) object, fieldId);
            case 9:
                return onChangeDirtyBit9((v_2) object, fieldId);
            case 10:
                return onChangeDirtyBit10((v_2) object, fieldId);
            case 11:
                return onChangeDirtyBit11((v_2) object, fieldId);
            case 12:
                return onChangeDirtyBit12((v_2) object, fieldId);
            case 13:
                return onChangeDirtyBit13((v_2) object, fieldId);
            case 14:
                return onChangeDirtyBit14((v_2) object, fieldId);
            case 15:
                return onChangeDirtyBit15((v_2) object, fieldId);
            case 16:
                return onChangeDirtyBit16((v_2) object, fieldId);
            case 17:
                return onChangeDirtyBit17((v_2) object, fieldId);
            case 18:
                return onChangeDirtyBit18((v_2) object, fieldId);
            case 19:
                return onChangeDirtyBit19((v_2) object, fieldId);
            case 20:
                return onChangeDirtyBit20((v_2) object, fieldId);
            case 21:
                return onChangeDirtyBit21((v_2) object, fieldId);
            case 22:
                return onChangeDirtyBit22((v_2) object, fieldId);
            case 23:
                return onChangeDirtyBit23((v_2) object, fieldId);
            case 24:
                return onChangeDirtyBit24((v_2) object, fieldId);
            case 25:
                return onChangeDirtyBit25((v_2) object, fieldId);
            case 26:
                return onChangeDirtyBit26((v_2) object, fieldId);
            case 27:
                return onChangeDirtyBit27((v_2) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks the slot dirty and returns true. Any other id returns false and leaves
     * the flags unchanged. The 27 handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeDirtyBit0(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit1(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit2(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit3(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit4(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit5(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit6(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit7(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit8(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit9(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit10(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit11(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit12(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit13(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit14(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit15(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit16(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit17(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit18(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit19(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit20(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit21(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit22(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit23(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit24(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit25(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit26(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDirtyBit27(v_2 object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000;
                return true;
            }
        }
        return false;
    }

    /**
     * Re-reads the changed slots from the model, then pushes each value to its views. One view can
     * draw from several slots (messageText uses slots 23, 9, 24, 27 and 7), and each setter runs
     * only for its own slot's bit.
     */
    @Override
    protected void q() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step. A handler that fires while the views are
        // being set ORs its bit back in, so that change is caught by the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works from one model even if setMessageModel runs
        // meanwhile.
        MessageItemViewModel messageModel = this.messageModel;
        // Every default below is replaced before use, because each setter block tests the same
        // mask as the block that reads its value.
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
        // 0x3fffffff covers bits 0 to 29. With no bit set, no slot is read here and every setter
        // block below is skipped as well.
        if ((dirtyFlags & 0x3fffffffL) != 0) {
            // Each mask is the slot's own bit plus 0x30000000 (bits 28 and 29). For example, slot
            // 25 tests 0x02000000 | 0x30000000 = 0x32000000, so a new model or a full invalidate
            // re-reads every slot.
            if ((dirtyFlags & 0x30000001L) != 0) {
                LiveData captionVisibilityData = null;
                // With no model every LiveData stays null, l0 still receives null for its slot,
                // and the string slots pass null to their setText calls.
                if (messageModel != null) {
                    captionVisibilityData = messageModel.getCaptionVisibility();
                }
                // The slot number passed here must match case n in M and bit 1 << n in this mask.
                // Renumbering one of them alone routes changes to the wrong view.
                l0(0, captionVisibilityData);
                captionVisibility = ViewDataBinding.X(captionVisibilityData != null ? (Integer) captionVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30000002L) != 0) {
                LiveData lockIconAlphaData = null;
                if (messageModel != null) {
                    lockIconAlphaData = messageModel.getLockIconAlpha();
                }
                l0(1, lockIconAlphaData);
                lockIconAlpha = ViewDataBinding.W(lockIconAlphaData != null ? (Float) lockIconAlphaData.e() : null);
            }
            if ((dirtyFlags & 0x30000004L) != 0) {
                LiveData lockVisibilityData = null;
                if (messageModel != null) {
                    lockVisibilityData = messageModel.getLockVisibility();
                }
                l0(2, lockVisibilityData);
                lockVisibility = ViewDataBinding.X(lockVisibilityData != null ? (Integer) lockVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30000008L) != 0) {
                LiveData statusTextData = null;
                if (messageModel != null) {
                    statusTextData = messageModel.getStatusText();
                }
                l0(3, statusTextData);
                editIconVisibility = ViewDataBinding.X(statusTextData != null ? (Integer) statusTextData.e() : null);
            }
            if ((dirtyFlags & 0x30000010L) != 0) {
                LiveData groupBarVisibilityData = null;
                if (messageModel != null) {
                    groupBarVisibilityData = messageModel.getGroupBarVisibility();
                }
                l0(4, groupBarVisibilityData);
                groupBarVisibility = ViewDataBinding.X(groupBarVisibilityData != null ? (Integer) groupBarVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30000020L) != 0) {
                LiveData videoIconVisibilityData = null;
                if (messageModel != null) {
                    videoIconVisibilityData = messageModel.getVideoIconVisibility();
                }
                l0(5, videoIconVisibilityData);
                videoIconVisibility = ViewDataBinding.X(videoIconVisibilityData != null ? (Integer) videoIconVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30000040L) != 0) {
                LiveData thumbnailVisibilityData = null;
                if (messageModel != null) {
                    thumbnailVisibilityData = messageModel.getThumbnailVisibility();
                }
                l0(6, thumbnailVisibilityData);
                thumbnailVisibility = ViewDataBinding.X(thumbnailVisibilityData != null ? (Integer) thumbnailVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30000080L) != 0) {
                LiveData messageVisibilityData = null;
                if (messageModel != null) {
                    messageVisibilityData = messageModel.getMessageVisibility();
                }
                l0(7, messageVisibilityData);
                messageVisibility = ViewDataBinding.X(messageVisibilityData != null ? (Integer) messageVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30000100L) != 0) {
                LiveData unreadCountVisibilityData = null;
                if (messageModel != null) {
                    unreadCountVisibilityData = messageModel.getUnreadCountVisibility();
                }
                l0(8, unreadCountVisibilityData);
                unreadCountVisibility = ViewDataBinding.X(unreadCountVisibilityData != null ? (Integer) unreadCountVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30000200L) != 0) {
                LiveData textColorData = null;
                if (messageModel != null) {
                    textColorData = messageModel.getTextColor();
                }
                l0(9, textColorData);
                textColor = ViewDataBinding.X(textColorData != null ? (Integer) textColorData.e() : null);
            }
            if ((dirtyFlags & 0x30000400L) != 0) {
                LiveData fileTimestampData = null;
                if (messageModel != null) {
                    fileTimestampData = messageModel.getFileTimestamp();
                }
                l0(10, fileTimestampData);
                // Strings are taken as they are, so a null LiveData or a null value leaves this
                // null for setText.
                if (fileTimestampData != null) {
                    fileTimestamp = (String) fileTimestampData.e();
                }
            }
            if ((dirtyFlags & 0x30000800L) != 0) {
                LiveData groupNameData = null;
                if (messageModel != null) {
                    groupNameData = messageModel.getGroupName();
                }
                l0(11, groupNameData);
                if (groupNameData != null) {
                    groupName = (String) groupNameData.e();
                }
            }
            if ((dirtyFlags & 0x30001000L) != 0) {
                LiveData editIconAlphaData = null;
                if (messageModel != null) {
                    editIconAlphaData = messageModel.getEditIconAlpha();
                }
                l0(12, editIconAlphaData);
                editIconAlpha = ViewDataBinding.W(editIconAlphaData != null ? (Float) editIconAlphaData.e() : null);
            }
            if ((dirtyFlags & 0x30002000L) != 0) {
                LiveData unreadCountTextData = null;
                if (messageModel != null) {
                    unreadCountTextData = messageModel.getUnreadCountText();
                }
                l0(13, unreadCountTextData);
                if (unreadCountTextData != null) {
                    unreadCountText = (String) unreadCountTextData.e();
                }
            }
            if ((dirtyFlags & 0x30004000L) != 0) {
                LiveData mediaVisibilityData = null;
                if (messageModel != null) {
                    mediaVisibilityData = messageModel.getMediaVisibility();
                }
                l0(14, mediaVisibilityData);
                mediaVisibility = ViewDataBinding.X(mediaVisibilityData != null ? (Integer) mediaVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30008000L) != 0) {
                LiveData statusIconColorData = null;
                if (messageModel != null) {
                    statusIconColorData = messageModel.getStatusIconColor();
                }
                l0(15, statusIconColorData);
                statusIconColor = ViewDataBinding.X(statusIconColorData != null ? (Integer) statusIconColorData.e() : null);
            }
            if ((dirtyFlags & 0x30010000L) != 0) {
                LiveData imageVisibilityData = null;
                if (messageModel != null) {
                    imageVisibilityData = messageModel.getImageVisibility();
                }
                l0(16, imageVisibilityData);
                imageVisibility = ViewDataBinding.X(imageVisibilityData != null ? (Integer) imageVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30020000L) != 0) {
                LiveData uploadProgressData = null;
                if (messageModel != null) {
                    uploadProgressData = messageModel.getUploadProgress();
                }
                l0(17, uploadProgressData);
                uploadProgress = ViewDataBinding.X(uploadProgressData != null ? (Integer) uploadProgressData.e() : null);
            }
            if ((dirtyFlags & 0x30040000L) != 0) {
                LiveData fileSizeTextData = null;
                if (messageModel != null) {
                    fileSizeTextData = messageModel.getFileSizeText();
                }
                l0(18, fileSizeTextData);
                if (fileSizeTextData != null) {
                    fileSizeText = (String) fileSizeTextData.e();
                }
            }
            if ((dirtyFlags & 0x30080000L) != 0) {
                LiveData docVisibilityData = null;
                if (messageModel != null) {
                    docVisibilityData = messageModel.getDocVisibility();
                }
                l0(19, docVisibilityData);
                docVisibility = ViewDataBinding.X(docVisibilityData != null ? (Integer) docVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30100000L) != 0) {
                LiveData footerVisibilityData = null;
                if (messageModel != null) {
                    footerVisibilityData = messageModel.getFooterVisibility();
                }
                l0(20, footerVisibilityData);
                footerVisibility = ViewDataBinding.X(footerVisibilityData != null ? (Integer) footerVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30200000L) != 0) {
                LiveData timeTextData = null;
                if (messageModel != null) {
                    timeTextData = messageModel.getTimeText();
                }
                l0(21, timeTextData);
                if (timeTextData != null) {
                    timeText = (String) timeTextData.e();
                }
            }
            if ((dirtyFlags & 0x30400000L) != 0) {
                LiveData thumbVisibilityData = null;
                if (messageModel != null) {
                    thumbVisibilityData = messageModel.getThumbVisibility();
                }
                l0(22, thumbVisibilityData);
                thumbVisibility = ViewDataBinding.X(thumbVisibilityData != null ? (Integer) thumbVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x30800000L) != 0) {
                LiveData messageTextData = null;
                if (messageModel != null) {
                    messageTextData = messageModel.getMessageText();
                }
                l0(23, messageTextData);
                if (messageTextData != null) {
                    messageTextValue = (String) messageTextData.e();
                }
            }
            if ((dirtyFlags & 0x31000000L) != 0) {
                LiveData backgroundColorData = null;
                if (messageModel != null) {
                    backgroundColorData = messageModel.getBackgroundColor();
                }
                l0(24, backgroundColorData);
                backgroundColor = ViewDataBinding.X(backgroundColorData != null ? (Integer) backgroundColorData.e() : null);
            }
            if ((dirtyFlags & 0x32000000L) != 0) {
                LiveData downloadProgressData = null;
                if (messageModel != null) {
                    downloadProgressData = messageModel.getDownloadProgress();
                }
                l0(25, downloadProgressData);
                downloadProgress = ViewDataBinding.X(downloadProgressData != null ? (Integer) downloadProgressData.e() : null);
            }
            if ((dirtyFlags & 0x34000000L) != 0) {
                LiveData bubbleImageVisibilityData = null;
                if (messageModel != null) {
                    bubbleImageVisibilityData = messageModel.getBubbleImageVisibility();
                }
                l0(26, bubbleImageVisibilityData);
                bubbleImageVisibility = ViewDataBinding.X(bubbleImageVisibilityData != null ? (Integer) bubbleImageVisibilityData.e() : null);
            }
            if ((dirtyFlags & 0x38000000L) != 0) {
                LiveData secondaryTextColorData = null;
                if (messageModel != null) {
                    secondaryTextColorData = messageModel.getSecondaryTextColor();
                }
                l0(27, secondaryTextColorData);
                secondaryTextColor = ViewDataBinding.X(secondaryTextColorData != null ? (Integer) secondaryTextColorData.e() : null);
            }
        }
        // Each setter block below must test exactly the mask of the block that read its value.
        // Otherwise a default 0 or null would be written to the view.
        if ((dirtyFlags & 0x30000400L) != 0) {
            TextViewAdapters.setText(chatButton, fileTimestamp);
        }
        // chatButton takes its text from slot 10 and its visibility from slot 22. Either one can
        // change without the other being reapplied.
        if ((dirtyFlags & 0x30400000L) != 0) {
            chatButton.setVisibility(thumbVisibility);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {
            uploadProgressBar.setProgress(uploadProgress);
        }
        if ((dirtyFlags & 0x32000000L) != 0) {
            downloadProgressBar.setProgress(downloadProgress);
        }
        // editIcon takes its alpha from slot 12 and its visibility from slot 3.
        if ((dirtyFlags & 0x30001000L) != 0) {
            // api target 11
            if (ViewDataBinding.z() >= 11) {
                editIcon.setAlpha(editIconAlpha);
            }
        }
        if ((dirtyFlags & 0x30000008L) != 0) {
            editIcon.setVisibility(editIconVisibility);
        }
        if ((dirtyFlags & 0x34000000L) != 0) {
            bubbleImageView.setVisibility(bubbleImageVisibility);
        }
        if ((dirtyFlags & 0x30004000L) != 0) {
            mediaView.setVisibility(mediaVisibility);
        }
        if ((dirtyFlags & 0x30000001L) != 0) {
            captionView.setVisibility(captionVisibility);
        }
        if ((dirtyFlags & 0x30100000L) != 0) {
            footerView.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x30010000L) != 0) {
            imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {
            videoIconView.setVisibility(videoIconVisibility);
        }
        if ((dirtyFlags & 0x30000040L) != 0) {
            thumbnailView.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x30800000L) != 0) {
            TextViewAdapters.setText(messageText, messageTextValue);
        }
        if ((dirtyFlags & 0x30000200L) != 0) {
            messageText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x31000000L) != 0) {
            messageText.setHighlightColor(backgroundColor);
        }
        if ((dirtyFlags & 0x38000000L) != 0) {
            messageText.setLinkTextColor(secondaryTextColor);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {
            messageText.setVisibility(messageVisibility);
        }
        if ((dirtyFlags & 0x30002000L) != 0) {
            TextViewAdapters.setText(unreadCountView, unreadCountText);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {
            unreadCountView.setVisibility(unreadCountVisibility);
        }
        if ((dirtyFlags & 0x30080000L) != 0) {
            docView.setVisibility(docVisibility);
        }
        if ((dirtyFlags & 0x30200000L) != 0) {
            TextViewAdapters.setText(timeTextView, timeText);
        }
        if ((dirtyFlags & 0x30008000L) != 0) {
            timeTextView.setTextColor(statusIconColor);
        }
        // lockIcon takes its alpha from slot 1 and its visibility from slot 2.
        if ((dirtyFlags & 0x30000002L) != 0) {
            // api target 11
            if (ViewDataBinding.z() >= 11) {
                lockIcon.setAlpha(lockIconAlpha);
            }
        }
        if ((dirtyFlags & 0x30000004L) != 0) {
            lockIcon.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {
            TextViewAdapters.setText(fileSizeView, fileSizeText);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {
            TextViewAdapters.setText(groupNameView, groupName);
        }
        if ((dirtyFlags & 0x30000010L) != 0) {
            groupNameView.setVisibility(groupBarVisibility);
        }
    }

    /**
     * 28 is the number of LiveData slots, matching cases 0 to 27 in M. Each argument's index is
     * that view's position in the bindings array. Index 0 is not passed up and is kept as
     * rootLayout.
     */
    private FileDownloadItemBinding(@NonNull f_2 bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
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
        this.chatButton.setTag(null);
        this.uploadProgressBar.setTag(null);
        this.downloadProgressBar.setTag(null);
        this.editIcon.setTag(null);
        this.bubbleImageView.setTag(null);
        this.mediaView.setTag(null);
        this.captionView.setTag(null);
        this.footerView.setTag(null);
        this.imageView.setTag(null);
        this.videoIconView.setTag(null);
        this.thumbnailView.setTag(null);
        // The row's root, held here and not in the superclass.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.unreadCountView.setTag(null);
        this.docView.setTag(null);
        this.timeTextView.setTag(null);
        this.lockIcon.setTag(null);
        this.fileSizeView.setTag(null);
        this.groupNameView.setTag(null);
        h0(root);
        // Runs last, after every view is held, so the first pass binds all 28 slots. It also
        // replaces the starting value of -1L with bit 29 alone.
        I();
    }

    static {
        // Maps five layout ids to indices 19 to 23 of the bindings array, within the 24 positions
        // given to L.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.message_photo, 19);
        sViewsWithIds.put(ResourceIds.message_box, 20);
        sViewsWithIds.put(ResourceIds.txtDownloadCancel, 21);
        sViewsWithIds.put(ResourceIds.linearFileMainDownloadCancel, 22);
        sViewsWithIds.put(ResourceIds.txtFileDownloadCancel, 23);
    }
}
