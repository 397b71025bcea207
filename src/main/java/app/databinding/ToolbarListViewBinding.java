/*
 * Binds a list screen with a toolbar, a list and an empty-state text to two visibility LiveData
 * values of a CountryListViewModel, so the list and the empty text can be shown or hidden.
 * Observed changes, a new view model and invalidateAll set bits in mDirtyFlags and request a
 * rebind: 0x1 list visibility, 0x2 empty visibility, 0x4 view model, 0x8 full refresh.
 * executeBindings clears the bits and sets each view's visibility when its mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources3.AppResources;
import app.viewmodel2.CountryListViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public class ToolbarListViewBinding extends ListToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // views with an id, mapped to their binding index
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Toolbar and title are found by id in slots 3 and 4; slots 0 to 2 are the tagged root, list
    // and empty text.
    sViewsWithIds.put(AppResources.toolbar, 3);
    sViewsWithIds.put(AppResources.toolBarTitle, 4);
  }

  // state
  private long mDirtyFlags = -1;

  public ToolbarListViewBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ToolbarListViewBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The local field count of 2 matches the two LiveData slots handled in onFieldChange.
    super(bindingComponent, root, 2, (ListView) bindings[1], (LinearLayout) bindings[0], (TextViewBold) bindings[4], (Toolbar) bindings[3], (TextViewRegular) bindings[2]);
    this.listView.setTag(null);
    this.root.setTag(null);
    this.emptyText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeViewModelListVisibility(final androidx.lifecycle.MutableLiveData viewModelListVisibility,
      final int fieldId) {
    // Only field id 0 counts as a change; other ids return false and schedule nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelEmptyVisibility(final androidx.lifecycle.MutableLiveData viewModelEmptyVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone matches both masks, so assigning instead of OR-ing drops nothing.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object _o, final int _localFieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelListVisibility((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
      case 1 :
        return onChangeViewModelEmptyVisibility((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (60 == variableId) {
      setViewModel((CountryListViewModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(final CountryListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x4 satisfies both masks, so both LiveData values are re-read and re-registered against
      // the new view model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final CountryListViewModel viewModel = this.viewModel;
    // A null LiveData value or a missing view model also yields 0 through safeUnbox, which
    // setVisibility treats as View.VISIBLE.
    int viewModelListVisibility = 0;
    int viewModelEmptyVisibility = 0;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd combines list visibility, view model and full refresh. Example: only the
      // empty-visibility LiveData emits, setting bit 0x2. 0x2 & 0xd is zero, so the list is left
      // alone and only emptyText changes.
      if ((dirtyFlags & 0xdL) != 0) {
        LiveData viewModelListVisibilityData;
        if (viewModel != null) {
          viewModelListVisibilityData = viewModel.getListVisibility();
        } else {
          viewModelListVisibilityData = null;
        }
        updateLiveDataRegistration(0, viewModelListVisibilityData);
        viewModelListVisibility = ViewDataBinding.safeUnbox(viewModelListVisibilityData != null ? (Integer) viewModelListVisibilityData.getValue() : null);
      }
      if ((dirtyFlags & 0xeL) != 0) {
        LiveData viewModelEmptyVisibilityData;
        if (viewModel != null) {
          viewModelEmptyVisibilityData = viewModel.getEmptyVisibility();
        } else {
          viewModelEmptyVisibilityData = null;
        }
        updateLiveDataRegistration(1, viewModelEmptyVisibilityData);
        viewModelEmptyVisibility = ViewDataBinding.safeUnbox(viewModelEmptyVisibilityData != null ? (Integer) viewModelEmptyVisibilityData.getValue() : null);
      }
    }

    if ((0xeL & dirtyFlags) != 0) {
      this.emptyText.setVisibility(viewModelEmptyVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.listView.setVisibility(viewModelListVisibility);
    }
  }
}
