/*
 * Binds a search list screen to a ConversationListViewModel, driving the visibility of messageList
 * and emptyText from two LiveData<Integer> values. Dirty bits: 0x1 when emptyVisibility changes,
 * 0x2 when listVisibility changes, 0x4 for a new view model, 0x8 for a full invalidate. LiveData
 * callbacks through onFieldChange and calls to setViewModel set bits and request a rebind.
 * executeBindings takes and clears them under the lock, re-reads only the affected LiveData and
 * calls setVisibility on the matching view. The search field and fab are only located, not bound.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.groupcreate.ConversationListViewModel;
import app.resources3.ResourceIds;

import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SearchFabBinding extends ChatRoomBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the search field and fab are found by id; slots 1 and 2 come from layout binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.edt_search,3);
    sViewsWithIds.put(ResourceIds.fab,4);

    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // variables
    private long mDirtyFlags = -1L;

    public SearchFabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, two tagged views and two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private SearchFabBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // 2 LiveData observer slots: 0 for emptyVisibility, 1 for listVisibility.
        super(bindingComponent, root, 2
        ,  (EditText) bindings[3]
        ,  (FloatingActionButton) bindings[4]
        , (RecyclerView) bindings[1]
        ,  (TextViewRegular) bindings[2]
        );

        this.messageList.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyText.setTag(null);

        setRootTag(root);
        // Bit 0x8 is in masks 0xd and 0xe, so the first pass sets both visibilities.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit waits; executeBindings resets the flags to 0.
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: slot 0 marks bit 0x1, slot 1
        // marks 0x2, and any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveDataA((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLiveDataB((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveDataA(androidx.lifecycle.MutableLiveData LiveDataA, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataB(androidx.lifecycle.MutableLiveData LiveDataB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // A value for id 60 must be a ConversationListViewModel or the cast throws
        // ClassCastException; other ids return false.
        boolean variableSet = true;
        // 60 is the binding id of the viewModel variable
        if (60 == variableId) {
            setViewModel((ConversationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags together under the lock keeps a change made during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelListVisibility = null;
        int viewModelListVisibilityGet = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmptyVisibility = null;
        app.groupcreate.ConversationListViewModel viewModel = this.viewModel;
        int viewModelEmptyVisibilityGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {


                // Example: emptyVisibility firing gives flags 0x1; 0x1 & 0xd is 1, so it is
                // re-read, while 0x1 & 0xe is 0 and listVisibility is skipped.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel != null ? viewModel.emptyVisibility : null
                    viewModelEmptyVisibility = ((viewModel != null) ? viewModel.getEmptyVisibility() : null);
                    // Re-points slot 0 at the current LiveData, dropping the observer on one from
                    // a previous view model; a null view model leaves the slot unobserved.
                    updateLiveDataRegistration(0, viewModelEmptyVisibility);


                        // safeUnbox turns a null Integer into 0; with no view model or LiveData
                        // the value also stays 0, which setVisibility treats as View.VISIBLE.
                        if (viewModelEmptyVisibility != null) {
                            // read viewModel.emptyVisibility.getValue()
                            viewModelEmptyVisibilityGet = safeUnbox(viewModelEmptyVisibility.getValue());
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        // read viewModel != null ? viewModel.listVisibility : null
                    viewModelListVisibility = ((viewModel != null) ? viewModel.getListVisibility() : null);
                    updateLiveDataRegistration(1, viewModelListVisibility);


                                                        if (viewModelListVisibility != null) {
                                                            // read viewModel.listVisibility.getValue()
                                                            viewModelListVisibilityGet = safeUnbox(viewModelListVisibility.getValue());
                                                        }
                                        }
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // The ints go straight to setVisibility, so the view model must supply View.VISIBLE,
            // INVISIBLE or GONE.
            this.messageList.setVisibility(viewModelListVisibilityGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.emptyText.setVisibility(viewModelEmptyVisibilityGet);
        }
    }

    @Override
    public void setViewModel(@Nullable app.groupcreate.ConversationListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 lies in both masks, so a new view model re-reads and re-observes both
            // LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
}
