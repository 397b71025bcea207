/*
 * Drives a bold date label and its surrounding LinearLayout from three LiveData values on a
 * MessageItemViewModel: one sets the layout's visibility, one the label's visibility and one the
 * label's text. LiveData changes, setModel and invalidateAll each set bits in pendingFlags.
 * executeBindings swaps those bits out under the lock and updates only the views whose masks
 * intersect them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.conversation.MessageItemViewModel;

import com.syvirix.customfont.TextViewBold;

public class LabelBinding2 extends BoldTextBindingBase {

    private static final ViewDataBinding.IncludedLayouts includesInfo = null;
    private static final SparseIntArray viewIdMap = null;
    // views
    private final LinearLayout contentLayout;

    // bits 0-2 follow the observed LiveData fields, bit 3 the model, bit 4 a full rebind
    private long pendingFlags = -1L;

    public LabelBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the LinearLayout and 1 the bold text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includesInfo, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in every mask below, so this flag alone refreshes all three view
            // properties.
            pendingFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local slot 0, registered from getDateDivider; its bit 0x1 is in mask 0x19, which
     * drives the layout's visibility.
     */
    private boolean onPrimaryChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, the getDateText LiveData; bit 0x4 is in mask 0x1c, which drives the label
     * text.
     */
    private boolean onCountChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, the getDateTextVisibility LiveData; bit 0x2 is in mask 0x1a, which drives
     * the label's visibility.
     */
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slot ids return false, which tells the base class nothing changed.
        switch (localFieldId) {
            case 0:
                return onPrimaryChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onCountChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // Only variable id 60 is taken; the cast throws ClassCastException if a non-null value is
        // not a MessageItemViewModel.
        if (60 == variableId) {
            setModel((MessageItemViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setModel(MessageItemViewModel MessageItem) {
        this.model = MessageItem;
        synchronized (this) {
            // Bit 3 is in all three masks, so swapping models re-reads and re-registers every
            // LiveData.
            pendingFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int divisorVisiblityTitle = 0;
        String date = null;
        LiveData<Integer> primaryValue;
        int datevisible = 0;
        LiveData<Integer> unreadText = null;
        LiveData<String> dateText;
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step lets changes that arrive mid-pass
            // queue a new pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        MessageItemViewModel Model = model;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: after setModel, dirty is 0x8; 0x8 & 0x19 = 0x8, so this branch runs, and so
            // do the other two, since 0x1a and 0x1c also contain 0x8.
            if ((dirtyFlags & 0x19L) != 0) {

                if (Model != null) {
                    primaryValue = Model.getDateDivider();
                } else
                    primaryValue = null;

                updateLiveDataRegistration(0, primaryValue);

                Integer primaryValueInteger = null;
                if (primaryValue != null) {
                    primaryValueInteger = primaryValue.getValue();
                }
                // A null model or a null value unboxes to 0, which is View.VISIBLE.
                datevisible = ViewDataBinding.safeUnbox(primaryValueInteger);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (Model != null) {
                    unreadText = Model.getDateTextVisibility();
                } else
                    unreadText = null;

                updateLiveDataRegistration(1, unreadText);

                Integer ListItemModeleUnreadMsg = null;
                if (unreadText != null) {
                    ListItemModeleUnreadMsg = unreadText.getValue();
                }
                divisorVisiblityTitle = ViewDataBinding.safeUnbox(ListItemModeleUnreadMsg);
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (Model != null) {
                    dateText = Model.getDateText();
                } else
                    dateText = null;

                updateLiveDataRegistration(2, dateText);

                if (dateText != null) {

                    date = dateText.getValue();
                }

            }
        }
        // Writes use the same masks as the reads above, so a view is touched only when its value
        // was just computed.
        if ((dirtyFlags & 0x1cL) != 0) {
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.boldText, date);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.boldText.setVisibility(divisorVisiblityTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.contentLayout.setVisibility(datevisible);
        }
    }

    private LabelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the observable slot count, matching ids 0-2; the bold view goes to the base class,
        // which holds it as boldText.
        super(bindingComponent, root, 3
                , (TextViewBold) bindings[1]
        );
        this.boldText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // First full bind, with flag 0x10.
        invalidateAll();
    }

}
