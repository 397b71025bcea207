package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.groupcreate.ConversationListViewModel;
import app.resources3.ResourceIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvirix.customfont.TextViewRegular;

/**
 * Binds the SMS list screen (fragment_sms_mvvm) to a ConversationListViewModel: listVisibility
 * shows the list and emptyVisibility the empty text. Bits: 0x1 emptyVisibility, 0x2
 * listVisibility, 0x4 view model replaced, 0x8 full rebind.
 */
public class FragmentSmsMvvmBinding extends SearchListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slots 1 and 2 the bound list and empty text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.edt_search, 3);
        sViewsWithIds.put(ResourceIds.fabSms, 4);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public FragmentSmsMvvmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSmsMvvmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (EditText) bindings[3],
                (FloatingActionButton) bindings[4],
                (RecyclerView) bindings[1],
                (TextViewRegular) bindings[2]);
        this.list.setTag(null);
        this.emptyText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeListVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyVisibility(MutableLiveData<Integer> emptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListVisibility(MutableLiveData<Integer> listVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 60 is the binding id of the searchViewModel variable.
        if (60 == variableId) {
            setSearchViewModel((ConversationListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSearchViewModel(@Nullable ConversationListViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationListViewModel viewModel = this.searchViewModel;
        LiveData<Integer> emptyVisibility = null;
        LiveData<Integer> listVisibility = null;
        int emptyVisibilityValue = 0;
        int listVisibilityValue = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8 selects emptyVisibility, 0xe = 0x2 | 0x4 | 0x8 listVisibility.
            if ((dirtyFlags & 0xdL) != 0) {
                emptyVisibility = viewModel != null ? viewModel.getEmptyVisibility() : null;
                updateLiveDataRegistration(0, emptyVisibility);
                if (emptyVisibility != null) {
                    emptyVisibilityValue = safeUnbox(emptyVisibility.getValue());
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                listVisibility = viewModel != null ? viewModel.getListVisibility() : null;
                updateLiveDataRegistration(1, listVisibility);
                if (listVisibility != null) {
                    listVisibilityValue = safeUnbox(listVisibility.getValue());
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.list.setVisibility(listVisibilityValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emptyText.setVisibility(emptyVisibilityValue);
        }
    }
}
