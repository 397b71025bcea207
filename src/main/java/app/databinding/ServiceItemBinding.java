/*
 * Binds a list item layout to a ServiceListViewModel. Two LiveData strings set the text of
 * titleText and subtitleText, and two LiveData integers set the visibility of toolbarLayout and
 * separator. mDirtyFlags holds bits 0x1 to 0x8 for observed slots 0 to 3, 0x10 for a new view
 * model and 0x20 for a full invalidation. setViewModel, onFieldChange and invalidateAll only set
 * bits and request a rebind. executeBindings takes and clears the mask, re-reads and re-registers
 * the LiveData whose bits are set, then writes the views.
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

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;
import app.viewmodel.ServiceListViewModel;

public class ServiceItemBinding extends HeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the view at slot 5 is found by id; slots 0 to 4 come from tags and have those tags
     * cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ResourceIds.txtServiceRightArrow, 5);
    }
    /**
     * All bits are set, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows the mask to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ServiceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    private ServiceItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 4 is the number of observed LiveData slots, matching onFieldChange's cases 0 to 3.
        // bindings[0], the root, becomes bottomLayout.
        super(
                bindingComponent,
                root,
                4,
                (RelativeLayout) bindings[1],
                (LinearLayout) bindings[0],
                (TextViewBold) bindings[2],
                (TextViewRegular) bindings[3],
                (TextViewRegular) bindings[5],
                (View) bindings[4]
        );
        this.toolbarLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.separator.setTag(null);
        setRootTag(root);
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
            // 0x20 is part of every per-view mask (0x31, 0x32, 0x34, 0x38), so it alone refreshes
            // all four values.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 60 is accepted. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (60 == variableId) {
            setViewModel((ServiceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ServiceListViewModel ViewModel) {
        // Bit 0x10 is also in every per-view mask, so a new model re-fetches all four LiveData and
        // moves the observers to them.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n when fieldId is 0. Any other fieldId or unknown slot returns
        // false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeArrowVisibility((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeSubtitle((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeIconVisibility((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeArrowVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconVisibility(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceListViewModel viewModel = this.viewModel;
        LiveData<Integer> toolbarLayoutVisibilityLiveData = null;
        int toolbarLayoutVisibilityLiveDataInt = 0;
        String titleLiveDataString = null;
        String subtitleLiveDataString = null;
        LiveData<Integer> separatorVisibilityLiveData = null;
        LiveData<String> titleLiveData = null;
        LiveData<String> subtitleLiveData = null;
        int separatorVisibilityLiveDataInt = 0;

        // Example: a change to the description LiveData in slot 2 gives dirtyFlags 0x4. Only 0x34
        // matches, so only titleText's text is rewritten and the other three views are untouched.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                // With a null model every LiveData stays null and its observer is dropped.
                // Visibilities unbox to 0 (View.VISIBLE) and both texts become null.
                if (viewModel != null) {
                    // read viewModel.toolbarLayoutVisibility
                    toolbarLayoutVisibilityLiveData = viewModel.getEditVisibility();
                }
                updateLiveDataRegistration(0, toolbarLayoutVisibilityLiveData);


                if (toolbarLayoutVisibilityLiveData != null) {
                    // read viewModel.toolbarLayoutVisibility
                    toolbarLayoutVisibilityLiveDataInt = ViewDataBinding.safeUnbox(toolbarLayoutVisibilityLiveData.getValue());
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    titleLiveData = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, titleLiveData);


                if (titleLiveData != null) {
                    // read viewModel.subtitle
                    titleLiveDataString = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    subtitleLiveData = viewModel.getDescription();
                }
                updateLiveDataRegistration(2, subtitleLiveData);


                if (subtitleLiveData != null) {
                    // read viewModel.title
                    subtitleLiveDataString = subtitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.separatorVisibility
                    separatorVisibilityLiveData = viewModel.getDeleteVisibility();
                }
                updateLiveDataRegistration(3, separatorVisibilityLiveData);


                if (separatorVisibilityLiveData != null) {
                    // read viewModel.separatorVisibility
                    separatorVisibilityLiveDataInt = ViewDataBinding.safeUnbox(separatorVisibilityLiveData.getValue());
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // toolbarLayout's visibility follows getEditVisibility from slot 0.
            this.toolbarLayout.setVisibility(toolbarLayoutVisibilityLiveDataInt);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // getDescription's string goes to titleText and getTitle's string goes to
            // subtitleText, each guarded by its own slot's mask.
            TextViewAdapters.setTextIfChanged(this.titleText, subtitleLiveDataString);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewAdapters.setTextIfChanged(this.subtitleText, titleLiveDataString);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // separator's visibility follows getDeleteVisibility from slot 3.
            this.separator.setVisibility(separatorVisibilityLiveDataInt);
        }
    }
}
