/*
 * Binds a layout holding a title text view and a list view, setting each one's visibility from an
 * Integer LiveData of a ConferenceCountViewModel. The list visibility is observed in local slot 0
 * and the title visibility in slot 1. Their callbacks, setViewModel and invalidateAll OR bits into
 * dirtyFlags. executeBindings uses masks so that a change to one LiveData re-reads and re-applies
 * only that view's visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvirix.customfont.TextViewRegular;

import app.viewmodel.ConferenceCountViewModel;

public class ConferenceCountBindingImpl extends ContactListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ConferenceCountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: index 0 is the root layout, 1 the title text and 2 the list
        // view. The list, title and view model fields used here are inherited from
        // ContactListBinding2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ConferenceCountBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Two local slots are reserved, matching the two LiveData registrations in
        // executeBindings.
        super(bindingComponent, root, 2
                , (ListView) bindings[2]
                , (TextViewRegular) bindings[1]
        );
        this.listViewCallLogList.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onTitleVisibilityChanged(MutableLiveData<Integer> TitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onListVisibilityChanged(MutableLiveData<Integer> ListVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in both masks 0xd and 0xe, so a full invalidate refreshes both views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 (list) and slot 1 to bit 0x2 (title), the bits the masks in
        // executeBindings test.
        switch (localFieldId) {
            case 0:
                return onListVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onTitleVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 60 is handled; any other id returns false and leaves the binding
        // unchanged.
        if (60 == variableId) {
            setViewModel((ConferenceCountViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in both 0xd and 0xe, so a new model re-reads both LiveData and moves both
     * observers to it.
     */
    @Override
    public void setViewModel(ConferenceCountViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int listViewVisibility = 0;
        int titleTextVisibility = 0;
        LiveData<Integer> viewModelTitleVisibility = null;
        LiveData<Integer> viewModelListVisibility = null;
        ConferenceCountViewModel viewModel = this.viewModel;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is 0x1|0x4|0x8 (list LiveData, model, full) and 0xe is 0x2|0x4|0x8 (title
            // LiveData, model, full). Example: only the title LiveData fires, giving flags 0x2;
            // 0x2 & 0xd is 0, so the list is untouched, while 0x2 & 0xe is nonzero, so the title
            // is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelListVisibility = viewModel.getListVisibility();
                }
                updateLiveDataRegistration(0, viewModelListVisibility);
                // safeUnbox maps a null Integer to 0, which equals View.VISIBLE, so with no model
                // or no value the view is shown.
                listViewVisibility = ViewDataBinding.safeUnbox(viewModelListVisibility != null ? viewModelListVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelTitleVisibility = viewModel.getTitleVisibility();
                }
                updateLiveDataRegistration(1, viewModelTitleVisibility);
                titleTextVisibility = ViewDataBinding.safeUnbox(viewModelTitleVisibility != null ? viewModelTitleVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The value goes straight to setVisibility, so the LiveData has to hold VISIBLE,
            // INVISIBLE or GONE.
            listViewCallLogList.setVisibility(listViewVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            titleText.setVisibility(titleTextVisibility);
        }
    }

}
