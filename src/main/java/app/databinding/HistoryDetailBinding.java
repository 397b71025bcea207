/*
 * Binds a call-log detail row to four String LiveData values of a CallLogItemViewModel: title,
 * footer, detail and subtitle. An observed change, a new view model or invalidateAll only sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings reads and clears the bits under the
 * lock, re-reads each value whose mask matches and writes it into its text view. Bits 0x1, 0x2,
 * 0x4 and 0x8 are the title, footer, detail and subtitle slots, 0x10 is a new view model and 0x20
 * a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.viewmodel.CallLogItemViewModel;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;
import com.syvirix.customfont.TextViewRegular;

public class HistoryDetailBinding extends DetailsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // views with an id, mapped to their binding index
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by id take slots 5 and 6. Slots 0 to 4 are the tagged root and four text views,
    // and the constructor's casts depend on this numbering.
    sViewsWithIds.put(AppResources.linearHistoryDetail, 5);
    sViewsWithIds.put(AppResources.tvType, 6);
  }

  // state
  private long mDirtyFlags = -1;

  // views
  private final LinearLayout mboundView0;

  public HistoryDetailBinding(final DataBindingComponent bindingComponent, final View root) {
    // There are 7 slots in all, indices 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private HistoryDetailBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 4 is the number of observed LiveData slots.
    super(bindingComponent, root, 4, (LinearLayout) bindings[5], (TextViewRegular) bindings[2], (TextViewRegular) bindings[4], (TextViewRegular) bindings[1], (TextViewRegular) bindings[3], (TextViewRegular) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.captionText.setTag(null);
    this.subtitleText.setTag(null);
    this.valueText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeViewModelSubtitle(final androidx.lifecycle.MutableLiveData viewModelSubtitle,
      final int fieldId) {
    // Only field id 0 is treated as a change; the four handlers differ only in the bit they set.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelTitle(final androidx.lifecycle.MutableLiveData viewModelTitle,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelFooter(final androidx.lifecycle.MutableLiveData viewModelFooter,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeViewModelDetail(final androidx.lifecycle.MutableLiveData viewModelDetail,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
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
      // 0x20 alone matches every mask in executeBindings, so replacing other pending bits loses
      // nothing.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object _o, final int _localFieldId) {
    // Slot numbers follow the updateLiveDataRegistration calls in executeBindings: 0 title, 1
    // footer, 2 detail, 3 subtitle.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
      case 1 :
        return onChangeViewModelFooter((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
      case 2 :
        return onChangeViewModelDetail((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
      case 3 :
        return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Only id 60 is accepted; other ids return false.
    if (60 == variableId) {
      setViewModel((CallLogItemViewModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(final CallLogItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x10 makes all four masks match, so every slot is re-read and re-registered against the
      // new view model.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock means a change during the update sets a new bit and triggers
      // another pass.
      mDirtyFlags = 0;
    }
    final CallLogItemViewModel viewModel = this.viewModel;
    String viewModelTitle;
    String viewModelDetail;
    String viewModelSubtitle;
    String viewModelFooter;

    // 0x3f is every bit; when none is set, all four values stay null and no view is written.
    if ((dirtyFlags & 0x3fL) != 0) {
      // Example: the footer LiveData emits and bit 0x2 is set. 0x2 & 0x32 is nonzero, but 0x2 &
      // 0x31, 0x34 and 0x38 are all zero, so only captionText is refreshed.
      if ((dirtyFlags & 0x31L) != 0) {
        LiveData viewModelTitleLiveData;
        if (viewModel != null) {
          viewModelTitleLiveData = viewModel.getTitle();
        } else {
          viewModelTitleLiveData = null;
        }
        // Slot 0 is registered with the title LiveData, or null without a view model, so its later
        // emissions come back as onFieldChange with id 0.
        updateLiveDataRegistration(0, viewModelTitleLiveData);
        if (viewModelTitleLiveData != null) {
          viewModelTitle = (String) viewModelTitleLiveData.getValue();
        } else {
          viewModelTitle = null;
        }
      } else {
        viewModelTitle = null;
      }
      if ((dirtyFlags & 0x32L) != 0) {
        LiveData viewModelFooterLiveData;
        if (viewModel != null) {
          viewModelFooterLiveData = viewModel.getFooter();
        } else {
          viewModelFooterLiveData = null;
        }
        updateLiveDataRegistration(1, viewModelFooterLiveData);
        if (viewModelFooterLiveData != null) {
          viewModelFooter = (String) viewModelFooterLiveData.getValue();
        } else {
          viewModelFooter = null;
        }
      } else {
        viewModelFooter = null;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        LiveData viewModelDetailLiveData;
        if (viewModel != null) {
          viewModelDetailLiveData = viewModel.getDetail();
        } else {
          viewModelDetailLiveData = null;
        }
        updateLiveDataRegistration(2, viewModelDetailLiveData);
        if (viewModelDetailLiveData != null) {
          viewModelDetail = (String) viewModelDetailLiveData.getValue();
        } else {
          viewModelDetail = null;
        }
      } else {
        viewModelDetail = null;
      }
      if ((dirtyFlags & 0x38L) != 0) {
        LiveData viewModelSubtitleLiveData;
        if (viewModel != null) {
          viewModelSubtitleLiveData = viewModel.getSubtitle();
        } else {
          viewModelSubtitleLiveData = null;
        }
        updateLiveDataRegistration(3, viewModelSubtitleLiveData);
        if (viewModelSubtitleLiveData != null) {
          viewModelSubtitle = (String) viewModelSubtitleLiveData.getValue();
        } else {
          viewModelSubtitle = null;
        }
      } else {
        viewModelSubtitle = null;
      }
    } else {
      viewModelSubtitle = null;
      viewModelTitle = null;
      viewModelDetail = null;
      viewModelFooter = null;
    }

    if ((dirtyFlags & 0x32L) != 0) {
      // captionText shows the footer value and valueText below shows the detail value. Each gets
      // null when there is no view model or no value.
      TextViewAdapters.setTextIfChanged(this.captionText, viewModelFooter);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewAdapters.setTextIfChanged(this.subtitleText, viewModelSubtitle);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewAdapters.setTextIfChanged(this.valueText, viewModelDetail);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewAdapters.setTextIfChanged(this.titleText, viewModelTitle);
    }
  }
}
