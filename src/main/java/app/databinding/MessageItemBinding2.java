/*
 * Binds a message row to a MessageItemViewModel. setItem stores the item and marks it dirty, and
 * each of the item's seventeen LiveData values, once registered, sets its own bit when it changes.
 * executeBindings takes a snapshot of dirtyFlags, then re-fetches and re-registers only the
 * LiveData whose own bit, the item bit or the full-rebind bit is set, and writes each value into
 * its view. After construction every write to dirtyFlags happens under the binding's own lock, and
 * executeBindings clears the flags before using its snapshot, so changes made during a pass wait
 * for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.conversation.MessageItemViewModel;
import app.databinding.adapters.TextViewAdapters;
import app.resources.R;

public class MessageItemBinding2 extends ContactItemBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // mapBindings places the views found by these ids in slots 10 to 13 of its array. It finds
        // the other ten slots from the views' binding tags.
        sViewsWithIds.put(R.id.message_photo, 10);
        sViewsWithIds.put(R.id.message_box, 11);
        sViewsWithIds.put(R.id.indicator_sent, 12);
        sViewsWithIds.put(R.id.indicator_received, 13);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    // bits 0-16: the item's LiveData fields, bit 17: the item itself, bit 18: full rebind
    private long dirtyFlags = -1L;

    /**
     * mapBindings gathers 14 views, with slot 0 being the root RelativeLayout, and the private
     * constructor hands them out.
     */
    public MessageItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }


    private MessageItemBinding2(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // Passing 17 as the local field count gives the base class one observer slot for each
        // LiveData id from 0 to 16 used by updateLiveDataRegistration. The thirteen views go to
        // ContactItemBinding8 in its parameter order.
        super(bindingComponent, root, 17
                , (com.syvirix.customfont.ButtonRegular) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (com.syvirix.customfont.TextViewRegular) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageView) bindings[1]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
                , (com.syvirix.customfont.TextViewRegular) bindings[5]
                , (com.syvirix.customfont.TextViewRegular) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (com.syvirix.customfont.TextViewRegular) bindings[9]
                , (com.syvirix.customfont.TextViewRegular) bindings[8]);
        // Clears the tags that mapBindings used to find these views.
        actionButton.setTag(null);
        iconLeft.setTag(null);
        rootLayout =  (RelativeLayout) bindings[0];
        rootLayout .setTag(null);
        messageText.setTag(null);
        statusIcon.setTag(null);
        subtitleText.setTag(null);
        detailText.setTag(null);
        badgeIcon.setTag(null);
        labelOne.setTag(null);
        titleText.setTag(null);
        // setRootTag ties this binding to root so it can be found from the view, and invalidateAll
        // then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 18 rather than OR-ing it in, so other pending bits are dropped. No
            // update is lost, because every mask in executeBindings includes 0x40000 and therefore
            // recomputes everything.
            dirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so id N always belongs to
        // the N-th LiveData read in executeBindings. A true return makes the base class request a
        // rebind, and an unknown id falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeField0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeField1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeField2((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeField3((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeField4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeField5((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeField6((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeField7((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeField8((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeField9((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10:
                return onChangeField10((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11:
                return onChangeField11((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12:
                return onChangeField12((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 13:
                return onChangeField13((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 14:
                return onChangeField14((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 15:
                return onChangeField15((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 16:
                return onChangeField16((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of every property
    private boolean onChangeField0(androidx.lifecycle.MutableLiveData data, int fieldId) {
        // Field 0 is the getLockIconAlpha LiveData. Bit 0x1 makes the next pass re-read it and
        // reapply badgeIcon's alpha, while any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1 is getSubtitleTextColor: bit 0x2 reapplies subtitleText's text color.
     */
    private boolean onChangeField1(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2 is getRetryVisibility: bit 0x4 reapplies badgeIcon's visibility.
     */
    private boolean onChangeField2(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3 is getIconLeftVisibility: bit 0x8 reapplies iconLeft's visibility.
     */
    private boolean onChangeField3(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4 is getTitleVisibility: bit 0x10 sets the visibility of the messageText view.
     */
    private boolean onChangeField4(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 5 is getDocVisibility: bit 0x20 sets statusIcon's visibility.
     */
    private boolean onChangeField5(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 6 is getLabelTwoVisibility: bit 0x40 sets titleText's visibility.
     */
    private boolean onChangeField6(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 7 is getDetailVisibility: bit 0x80 sets detailText's visibility.
     */
    private boolean onChangeField7(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8 is getTextColor: bit 0x100 sets actionButton's text color.
     */
    private boolean onChangeField8(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 9 is getStatusContainerVisibility: bit 0x200 sets labelOne's visibility.
     */
    private boolean onChangeField9(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 10 is getTimeText: bit 0x400 rewrites subtitleText's text.
     */
    private boolean onChangeField10(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 11 is getButtonText: bit 0x800 rewrites actionButton's text.
     */
    private boolean onChangeField11(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 12 is getButtonVisibility: bit 0x1000 sets actionButton's visibility.
     */
    private boolean onChangeField12(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 13 is getMessageText: bit 0x2000 rewrites the messageText view's text.
     */
    private boolean onChangeField13(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 14 is getEditIconAlpha: bit 0x4000 reapplies iconLeft's alpha.
     */
    private boolean onChangeField14(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 15 is getLabelOneTextColor: bit 0x8000 sets labelOne's text color.
     */
    private boolean onChangeField15(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 16 is getTickColor, the last LiveData bit: 0x10000 sets titleText's text color.
     */
    private boolean onChangeField16(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          boolean variableSet = true;
        // 60 is the same id that setItem announces through notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false, so the caller knows the value was not
        // taken.
        if (60 == variableId) {
            setItem((MessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MessageItemViewModel Item) {
        // Bit 17 (0x20000) is in every field mask, so the next pass re-reads all 17 LiveData from
        // the new item and moves each observer off the old item's objects. A null item makes every
        // LiveData null, which drops the registrations and binds 0 or null.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x20000L;
        }
        // Notifies listeners of this binding first; requestRebind then schedules executeBindings
        // instead of running it here.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being written sets a fresh bit and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once into a local, so all seventeen getters in this pass use the same
        // item even if setItem runs meanwhile.
        MessageItemViewModel item = this.item;
        // Initialised here because its block below has no else branch. Every other local is
        // assigned on each path, which Java's definite-assignment rule requires before the setters
        // read it.
        float editIconAlpha = 0.0F;
        int iconLeftVisibility;
        int titleVisibility;
        int docVisibility;
        int detailVisibility;
        String timeText;
        int tickColor;
        int statusContainerVisibility;
        int buttonVisibility;
        int labelOneTextColor;
        int subtitleTextColor;
        int labelTwoVisibility;
        float lockIconAlpha;
        int buttonTextColor;
        String buttonText;
        String messageText;
        int retryVisibility;

        // 0x7ffff covers bits 0 to 18. When none of them is set, only the defaults in the else
        // branch are used, and no view setter below fires either.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Each block tests its own bit plus 0x60000, the item and full-rebind bits. For
            // example, a new time text sets 0x400, so only the 0x60400 block re-reads getTimeText
            // and only subtitleText's text is rewritten. The other locals keep defaults that their
            // setters skip, because each setter tests the same mask as its block.
            if ((dirtyFlags & 0x60001L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getLockIconAlpha();
                }
                // Moves the observer in slot 0 onto this LiveData, or drops it when data is null,
                // so later changes arrive at onChangeField0.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a missing value into 0.0F, so with a null item the badge icon's
                // alpha becomes fully transparent.
                lockIconAlpha = ViewDataBinding.safeUnbox(data != null ? (Float) data.getValue() : null);
            } else {
                lockIconAlpha = 0.0F;
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getSubtitleTextColor();
                }
                updateLiveDataRegistration(1, data);
                // Colors fall back to 0 when unset, which as an ARGB int is fully transparent.
                subtitleTextColor = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                subtitleTextColor = 0;
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getRetryVisibility();
                }
                updateLiveDataRegistration(2, data);
                // Visibility 0 equals View.VISIBLE, so a null item or an empty LiveData leaves the
                // badge icon shown.
                retryVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                retryVisibility = 0;
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getIconLeftVisibility();
                }
                updateLiveDataRegistration(3, data);
                iconLeftVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                iconLeftVisibility = 0;
            }
            if ((dirtyFlags & 0x60010L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getTitleVisibility();
                }
                updateLiveDataRegistration(4, data);
                titleVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                titleVisibility = 0;
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getDocVisibility();
                }
                updateLiveDataRegistration(5, data);
                docVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                docVisibility = 0;
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getLabelTwoVisibility();
                }
                updateLiveDataRegistration(6, data);
                labelTwoVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                labelTwoVisibility = 0;
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getDetailVisibility();
                }
                updateLiveDataRegistration(7, data);
                detailVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                detailVisibility = 0;
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getTextColor();
                }
                updateLiveDataRegistration(8, data);
                buttonTextColor = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                buttonTextColor = 0;
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getStatusContainerVisibility();
                }
                updateLiveDataRegistration(9, data);
                statusContainerVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                statusContainerVisibility = 0;
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getTimeText();
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    // Strings are cast without unboxing and stay null when the LiveData holds
                    // nothing.
                    timeText = (String) data.getValue();
                } else {
                    timeText = null;
                }
            } else {
                timeText = null;
            }
            if ((dirtyFlags & 0x60800L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getButtonText();
                }
                updateLiveDataRegistration(11, data);
                if (data != null) {
                    buttonText = (String) data.getValue();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getButtonVisibility();
                }
                updateLiveDataRegistration(12, data);
                buttonVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                buttonVisibility = 0;
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getMessageText();
                }
                updateLiveDataRegistration(13, data);
                if (data != null) {
                    messageText = (String) data.getValue();
                } else {
                    messageText = null;
                }
            } else {
                messageText = null;
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getEditIconAlpha();
                }
                updateLiveDataRegistration(14, data);
                // Because there is no else branch, a pass with bits 14, 17 and 18 all clear keeps
                // the initial 0.0F, and the iconLeft alpha setter skips it.
                editIconAlpha = ViewDataBinding.safeUnbox(data != null ? (Float) data.getValue() : null);
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getLabelOneTextColor();
                }
                updateLiveDataRegistration(15, data);
                labelOneTextColor = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                labelOneTextColor = 0;
            }
            if ((dirtyFlags & 0x70000L) != 0) {
                LiveData data = null;
                if (item != null) {
                    data = item.getTickColor();
                }
                updateLiveDataRegistration(16, data);
                tickColor = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                tickColor = 0;
            }
        } else {
            // These defaults are for a pass with no dirty bits, and none of them reaches a view
            // because every setter below also needs its bit.
            lockIconAlpha = 0.0F;
            editIconAlpha = 0.0F;
            timeText = null;
            messageText = null;
            buttonText = null;
            buttonVisibility = 0;
            subtitleTextColor = 0;
            buttonTextColor = 0;
            retryVisibility = 0;
            iconLeftVisibility = 0;
            titleVisibility = 0;
            docVisibility = 0;
            detailVisibility = 0;
            labelTwoVisibility = 0;
            tickColor = 0;
            statusContainerVisibility = 0;
            labelOneTextColor = 0;
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            // Text goes through TextViewAdapters.setTextIfChanged, while colors and visibility use
            // the plain View setters.
            TextViewAdapters.setTextIfChanged(this.actionButton, buttonText);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            actionButton.setTextColor(buttonTextColor);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            actionButton.setVisibility(buttonVisibility);
        }
        // View.setAlpha needs API level 11, so alpha updates are skipped on older builds even when
        // the bit is set.
        if ((dirtyFlags & 0x64000L) != 0 && getBuildSdkInt() >= 11) {
            iconLeft.setAlpha(editIconAlpha);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            iconLeft.setVisibility(iconLeftVisibility);
        }
        // getMessageText fills messageText.
        if ((dirtyFlags & 0x62000L) != 0) {
            // this.messageText is the view field; the bare messageText is the local string that
            // hides it inside this method.
            TextViewAdapters.setTextIfChanged(this.messageText, messageText);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            // The messageText view's visibility comes from getTitleVisibility (field 4), so this
            // mask must stay paired with the block that reads that LiveData.
            this.messageText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            statusIcon.setVisibility(docVisibility);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            TextViewAdapters.setTextIfChanged(this.subtitleText, timeText);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            subtitleText.setTextColor(subtitleTextColor);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            detailText.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x60001L) != 0 && getBuildSdkInt() >= 11) {
            // badgeIcon takes its alpha from field 0 and its visibility from field 2, so each
            // change updates it on its own.
            badgeIcon.setAlpha(lockIconAlpha);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            badgeIcon.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            labelOne.setTextColor(labelOneTextColor);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            labelOne.setVisibility(statusContainerVisibility);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            // titleText's color comes from getTickColor, and its visibility comes from
            // getLabelTwoVisibility.
            titleText.setTextColor(tickColor);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            titleText.setVisibility(labelTwoVisibility);
        }
    }
}
