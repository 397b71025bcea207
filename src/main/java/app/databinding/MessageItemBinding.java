/*
 * Binds a message list row to a MessageItemViewModel through three LiveData fields: one sets the
 * action button's visibility, and two set the name text's label and visibility. setViewModel and
 * LiveData changes set bits in mDirtyFlags. executeBindings snapshots them, re-registers only the
 * affected LiveData in slots 0 to 2, and updates just the matching views. Bit 0x10 from
 * invalidateAll forces every update, and so does bit 0x8 from a new view model, because every mask
 * includes both.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources3.AppResources;

public class MessageItemBinding extends ProfileBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // message_photo is located by id in slot 3 and handed to the parent as the
        // CircleImageView. Slots 1 and 2 are the button and the text, and slot 0 is the root,
        // making 4 slots.
        sViewsWithIds.put(AppResources.ResourceIds.message_photo, 3);
    }
    private final android.widget.RelativeLayout mboundView0;

    public MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the LiveData slots 0 to 2 registered in executeBindings.
        super(bindingComponent, root, 3
            , (com.syvirix.customfont.ButtonRegular) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.syvirix.customfont.TextViewRegular) bindings[2]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, which every mask in executeBindings contains, so the next pass
                // recomputes and applies all three values.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 60 is accepted and routed to setViewModel; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (60 == variableId) {
            setViewModel((app.conversation.MessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(app.conversation.MessageItemViewModel ViewModel) {
        // Bit 0x8 sits in the 0x19, 0x1a and 0x1c masks, so a new view model re-reads and
        // re-registers all three LiveData fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeSecondData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeThirdData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstData(androidx.lifecycle.MutableLiveData FirstData
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondData(androidx.lifecycle.MutableLiveData SecondData
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdData(androidx.lifecycle.MutableLiveData ThirdData
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during the pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.conversation.MessageItemViewModel viewModel = this.mViewModel;
        int loadMoreVisibility = 0;
        java.lang.String loadMoreLabel = null;
        int progressBarVisibility = 0;

        // 0x1f covers all five bits. 0x19 means a full rebind, a new view model or a slot 0
        // change.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<java.lang.Integer> progressBarVisibilityData = null;
                if (viewModel != null) {
                    progressBarVisibilityData = viewModel.getProgressBarVisibility();
                }
                updateLiveDataRegistration(0, progressBarVisibilityData);
                // safeUnbox turns a null LiveData or a null value into 0, which is View.VISIBLE,
                // so the button shows until the view model supplies another value.
                progressBarVisibility = ViewDataBinding.safeUnbox(progressBarVisibilityData != null ? progressBarVisibilityData.getValue() : null);
            }
            // 0x1a covers slot 1, load-more visibility, and a null value likewise unboxes to 0 and
            // leaves nameText visible.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<java.lang.Integer> loadMoreVisibilityData = null;
                if (viewModel != null) {
                    loadMoreVisibilityData = viewModel.getLoadMoreVisibility();
                }
                updateLiveDataRegistration(1, loadMoreVisibilityData);
                loadMoreVisibility = ViewDataBinding.safeUnbox(loadMoreVisibilityData != null ? loadMoreVisibilityData.getValue() : null);
            }
            // 0x1c covers slot 2. The label stays null when the view model or its LiveData is
            // missing.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<java.lang.String> loadMoreLabelData = null;
                if (viewModel != null) {
                    loadMoreLabelData = viewModel.getLoadMoreLabel();
                }
                updateLiveDataRegistration(2, loadMoreLabelData);
                if (loadMoreLabelData != null) {
                    loadMoreLabel = loadMoreLabelData.getValue();
                }
            }
        }
        // Each view update uses the same mask as the value it reads, so a view is touched only
        // when its input was recomputed this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            this.actionButton.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The label, null included, is handed to TextViewAdapters.setTextIfChanged together
            // with nameText.
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.nameText, loadMoreLabel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.nameText.setVisibility(loadMoreVisibility);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll narrows it to 0x10 before any pass.
     * All access goes through synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getProgressBarVisibility()
        flag 1 (0x2L): viewModel.getLoadMoreVisibility()
        flag 2 (0x4L): viewModel.getLoadMoreLabel()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
    flag mapping end*/
}
