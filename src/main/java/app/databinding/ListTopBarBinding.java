/*
 * Drives a top bar with back, add, menu and delete buttons from four click listeners and a
 * ListTopBarViewModel. The listener setters mark bits 0x4, 0x8, 0x10 and 0x20, setViewModel marks
 * 0x40, and invalidateAll sets 0x80. The view model's two Boolean LiveData are observed in slots 0
 * and 1 and mark 0x1 and 0x2 when they change. executeBindings reads those values and derives the
 * visibilities: the whole bar shows only while edition is enabled, and a non-empty selection shows
 * the menu button, hides the right button and enables the delete button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import org.linphone.activities.main.viewmodels.ListTopBarViewModel;

public class ListTopBarBinding extends TopBarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;

    private final ImageView leftButton;

    private final ImageView rightButton;

    private final ImageView menuButton;

    private final ImageView deleteButton;

    private long mDirtyFlags = -1L;

    public ListTopBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private ListTopBarBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // The count 2 reserves local field ids 0 and 1 for the selection and edition LiveData.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftButton = (ImageView) bindings[1];
        this.leftButton.setTag(null);
        this.rightButton = (ImageView) bindings[2];
        this.rightButton.setTag(null);
        this.menuButton = (ImageView) bindings[3];
        this.menuButton.setTag(null);
        this.deleteButton = (ImageView) bindings[4];
        this.deleteButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask executeBindings uses (0xc1, 0xc2, 0x84, 0x88, 0x90, 0xa0), so
            // the first pass sets every visibility and listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids are the values of the generated BR class
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id routes to the setter that owns its dirty bit. An unmatched id returns false and
        // leaves the state unchanged.
        if (7 == variableId) {
            setOnBackClick((android.view.View.OnClickListener) variable);
        } else if (44 == variableId) {
            setOnAddClick((android.view.View.OnClickListener) variable);
        } else if (59 == variableId) {
            setOnMenuClick((android.view.View.OnClickListener) variable);
        } else if (16 == variableId) {
            setOnSearchClick((android.view.View.OnClickListener) variable);
        } else if (60 == variableId) {
            setViewModel((ListTopBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnBackClick(android.view.View.OnClickListener OnBackClick) {
        this.onBackClick = OnBackClick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setOnSearchClick(android.view.View.OnClickListener OnSearchClick) {
        this.onSearchClick = OnSearchClick;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the isSelectionNotEmpty LiveData and slot 1 holds isEditionEnabled, as
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectionEmpty((androidx.lifecycle.MutableLiveData) object,
                        fieldId);
            case 1 :
                return onChangeEditionEnabled((androidx.lifecycle.MutableLiveData) object,
                        fieldId);
        }
        return false;
    }

    // field id 0 stands for a change of the whole observable
    private boolean onChangeSelectionEmpty(androidx.lifecycle.MutableLiveData liveData,
                                           int fieldId) {
        // Only a whole-value change (field id 0) marks the bit and returns true to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEditionEnabled(androidx.lifecycle.MutableLiveData liveData,
                                           int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass works from one consistent set of
        // values.
        android.view.View.OnClickListener onBackClick = ListTopBarBinding.this.onBackClick;
        android.view.View.OnClickListener onAddClick = ListTopBarBinding.this.onAddClick;
        android.view.View.OnClickListener onMenuClick = ListTopBarBinding.this.onMenuClick;
        android.view.View.OnClickListener onSearchClick = ListTopBarBinding.this.onSearchClick;
        ListTopBarViewModel viewModel = ListTopBarBinding.this.viewModel;
        LiveData<java.lang.Boolean> viewModelEditionEnabled = null;
        LiveData<java.lang.Boolean> viewModelIsSelectionNotEmpty = null;
        int viewModelIsSelectionNotEmptyRightButtonVISIBLERightButtonGONE = 0;
        int viewModelIsSelectionNotEmptyMenuButtonVISIBLEMenuButtonGONE = 0;
        int viewModelEditionEnabledRootLayoutVISIBLERootLayoutGONE = 0;
        boolean viewModelIsSelectionNotEmptyGetValue = false;
        boolean viewModelEditionEnabledGetValue = false;


        // 0xc3 covers the view model bit, the full-rebind bit and both LiveData bits. When none of
        // these is set, the LiveData are neither read nor re-registered.
        if ((dirtyFlags & 0xc3L) != 0) {


            // 0xc1 = 0x80 | 0x40 | 0x1. Example: when the selection LiveData fires, dirtyFlags =
            // 0x1 and 0x1 & 0xc1 is nonzero, so only this block and the 0xc1 view updates run.
            // Because 0x1 & 0xc2 = 0, the edition state is left as is.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelectionNotEmpty
                        viewModelIsSelectionNotEmpty = viewModel.isSelectionNotEmpty();
                    }
                    // A null view model registers null, which drops any observer still held in
                    // slot 0 from a previous view model.
                    updateLiveDataRegistration(0, viewModelIsSelectionNotEmpty);


                // read viewModel.isSelectionNotEmpty.getValue()
                viewModelIsSelectionNotEmptyGetValue = ViewDataBinding.safeUnbox(viewModelIsSelectionNotEmpty != null ? viewModelIsSelectionNotEmpty.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsSelectionNotEmptyGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // The two visibilities are opposites. A non-empty selection gives the menu VISIBLE
                // and the right button GONE. An empty or null value (safeUnbox gives false) gives
                // the menu GONE and the right button VISIBLE.
                viewModelIsSelectionNotEmptyMenuButtonVISIBLEMenuButtonGONE = ((viewModelIsSelectionNotEmptyGetValue) ? (View.VISIBLE) : (View.GONE));
                viewModelIsSelectionNotEmptyRightButtonVISIBLERightButtonGONE = ((viewModelIsSelectionNotEmptyGetValue) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditionEnabled
                        viewModelEditionEnabled = viewModel.isEditionEnabled();
                    }
                    // Works like slot 0: a null view model registers null in slot 1, dropping the
                    // old edition observer.
                    updateLiveDataRegistration(1, viewModelEditionEnabled);


                // read viewModel.isEditionEnabled.getValue()
                viewModelEditionEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEditionEnabled != null ? viewModelEditionEnabled.getValue() : null);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelEditionEnabledGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // A null view model or null value unboxes to false, which hides the entire bar.
                viewModelEditionEnabledRootLayoutVISIBLERootLayoutGONE = ((viewModelEditionEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Hiding rootLayout hides all four buttons with it, whatever their own visibility.
            this.rootLayout.setVisibility(viewModelEditionEnabledRootLayoutVISIBLERootLayoutGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Each listener is attached only when its own bit or the full-rebind bit is set.
            // Example: setOnBackClick sets 0x4, and 0x4 & 0x84 is nonzero.
            this.leftButton.setOnClickListener(onBackClick);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.rightButton.setOnClickListener(onAddClick);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.rightButton.setVisibility(viewModelIsSelectionNotEmptyRightButtonVISIBLERightButtonGONE);
            this.menuButton.setVisibility(viewModelIsSelectionNotEmptyMenuButtonVISIBLEMenuButtonGONE);
            // deleteButton is enabled or disabled rather than shown or hidden, so with an empty
            // selection it stays visible but does not respond to clicks.
            this.deleteButton.setEnabled(viewModelIsSelectionNotEmptyGetValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            this.menuButton.setOnClickListener(onMenuClick);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            this.deleteButton.setOnClickListener(onSearchClick);
        }
    }

    @Override
    public void setOnAddClick(android.view.View.OnClickListener OnAddClick) {
        this.onAddClick = OnAddClick;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setOnMenuClick(android.view.View.OnClickListener OnMenuClick) {
        this.onMenuClick = OnMenuClick;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ListTopBarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

}
