/*
 * Keeps a caller-info row in step with a CallStateViewModel: four LiveData values from the model
 * drive the text and visibility of a regular text view, a bold text view and the outer
 * LinearLayout. Each LiveData change reaches onFieldChange, which sets one bit in pendingFlags and
 * returns true so a rebind is scheduled. setModel sets the model bit, and invalidateAll sets the
 * full-rebind bit. executeBindings then takes and clears those bits under the lock and re-reads
 * only the values whose masks match, re-registering each LiveData so later changes keep being
 * observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.CallStateViewModel;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public class CallerInfoBinding extends TextStyleBindingBase {

    /**
     * With no included layouts and a null id map, mapBindings fills its three slots from tagged
     * views only.
     */
    private static final ViewDataBinding.IncludedLayouts includesInfo = null;
    private static final SparseIntArray viewIdMap = null;
    // views
    private final LinearLayout contentLayout;

    // bits 0-3 follow the observed LiveData fields, bit 4 the model, bit 5 a full rebind
    private long pendingFlags = -1L;

    public CallerInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 3 slots: 0 is the outer LinearLayout, 1 the regular text view and 2
        // the bold text view, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includesInfo, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because every mask in executeBindings
            // contains bit 5, so all four values are re-read and all four view updates run.
            pendingFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local slot 1, the LiveData registered from getSectionVisibility; fieldId 0 is the
     * only change id it accepts, and any other returns false and schedules nothing.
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

    /**
     * Handles slot 2, the getSectionLabel LiveData; bit 0x4 later selects the bold text update.
     */
    private boolean onNumberChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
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
     * Handles slot 3, the getDividerVisibility LiveData; bit 0x8 selects the bold view's
     * visibility update.
     */
    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0, the getSectionIcon LiveData; bit 0x1 selects the regular text update.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onNumberChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        // 60 is the only variable id accepted; any other id leaves the model untouched and returns
        // false so the caller can tell it was not applied.
        if (60 == variableId) {
            setModel((CallStateViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setModel(CallStateViewModel Model) {
        // Bit 0x10 appears in all four masks, so a new model, or null, makes the next pass re-read
        // every LiveData and move each registration to the new model's objects.
        this.model = Model;
        synchronized (this) {
            pendingFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String subtitleValueTitle = null;
        String callerInfoValueTitle = null;
        int subtitleVisibilityTitle = 0;
        int contentLayoutVisibilityTitle = 0;
        long dirtyFlags;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a LiveData change arriving during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        CallStateViewModel Model = model;

        // 0x3f covers bits 0-5; when none is set, every read is skipped, and every view write
        // below is skipped too, since each write mask is a subset.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bits 0, 4 and 5: the getSectionIcon value changed, the model changed, or a
            // full rebind was requested.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData<String> callerInfoKey = null;
                if (Model != null) {
                    callerInfoKey = Model.getSectionIcon();
                }
                // Registering slot 0 with a null LiveData when there is no model drops the earlier
                // observer, so an old model's data stops triggering rebinds.
                updateLiveDataRegistration(0, callerInfoKey);


                if (callerInfoKey != null) {
                    callerInfoValueTitle = callerInfoKey.getValue();
                }

            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData<Integer> callerInfoVisiblity = null;
                if (Model != null) {
                    callerInfoVisiblity = Model.getSectionVisibility();
                }
                updateLiveDataRegistration(1, callerInfoVisiblity);


                Integer callerInfoVisiblityInteger = null;
                if (callerInfoVisiblity != null) {
                    callerInfoVisiblityInteger = callerInfoVisiblity.getValue();
                }
                // safeUnbox turns a null value into 0, which is View.VISIBLE, so a missing or
                // unset visibility shows the layout.
                contentLayoutVisibilityTitle = ViewDataBinding.safeUnbox(callerInfoVisiblityInteger);
            }
            // Example: a change to the getSectionLabel LiveData sets only 0x4; 0x4 & 0x31, 0x4 &
            // 0x32 and 0x4 & 0x38 are all 0, so only this branch and the bold text write run.
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.LiveData<String> subtitle = null;
                if (Model != null) {
                    subtitle = Model.getSectionLabel();
                }
                updateLiveDataRegistration(2, subtitle);


                if (subtitle != null) {
                    subtitleValueTitle = subtitle.getValue();
                }

            }
            if ((dirtyFlags & 0x38L) != 0) {
                androidx.lifecycle.LiveData<Integer> subtitleVisibility = null;
                if (Model != null) {
                    subtitleVisibility = Model.getDividerVisibility();
                }
                updateLiveDataRegistration(3, subtitleVisibility);


                Integer subtitleVisibilityInteger = null;
                if (subtitleVisibility != null) {
                    subtitleVisibilityInteger = subtitleVisibility.getValue();
                }
                subtitleVisibilityTitle = ViewDataBinding.safeUnbox(subtitleVisibilityInteger);
            }
        }
        // View writes use the same masks as the reads above, so a local still at its null or 0
        // default is never written to a view.
        if ((dirtyFlags & 0x31L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.regularText, callerInfoValueTitle);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.boldText, subtitleValueTitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.boldText.setVisibility(subtitleVisibilityTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.contentLayout.setVisibility(contentLayoutVisibilityTitle);
        }
    }

    private CallerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable local slots, matching ids 0-3 used with
        // updateLiveDataRegistration; the two text views go to the base class fields used below.
        super(bindingComponent, root, 4
                , (TextViewRegular) bindings[1]
                , (TextViewBold) bindings[2]
        );
        // Clearing the tags removes the binding markers from the views now that fields hold them.
        this.regularText.setTag(null);
        this.boldText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with flag 0x20.
        invalidateAll();
    }

}
