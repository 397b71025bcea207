/*
 * Binds a top bar with back and help images and a title to two click listeners and to the text
 * LiveData of a ConfigFileViewModel. The setters and the text observer set bits in mDirtyFlags,
 * then request a rebind: 0x1 for text, 0x2 back listener, 0x4 save listener, 0x8 view model and
 * 0x10 full refresh. executeBindings takes and clears the bits and updates only the views whose
 * masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;
import org.linphone.activities.main.dialer.viewmodels.ConfigFileViewModel;

public class ConfigFileItemBinding extends ConfigFileBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // views with an id, mapped to their binding index
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // top_bar is the only view found by id, in slot 4; slots 0 to 3 are tagged views kept in the
    // fields below.
    sViewsWithIds.put(AppResources.top_bar, 4);
  }

  // views
  private final RelativeLayout mboundView0;

  private final ImageView backImage;

  private final ImageView helpImage;

  private final TextView titleText;

  // state
  private long mDirtyFlags = -1;

  public ConfigFileItemBinding(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ConfigFileItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The local field count of 1 covers the single LiveData slot, which holds the view model's
    // text.
    super(bindingComponent, root, 1, (LinearLayout) bindings[4]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.backImage = (ImageView) bindings[1];
    this.backImage.setTag(null);
    this.helpImage = (ImageView) bindings[2];
    this.helpImage.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeViewModelText(final androidx.lifecycle.MutableLiveData viewModelText,
      final int fieldId) {
    // Only field id 0 counts as a change; other ids return false with no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
      // Assignment is enough here because 0x10 matches every mask in executeBindings.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object _o, final int _localFieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelText((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Three variable ids are accepted: 4 for the back listener, 19 for the save listener and 60
    // for the view model. Any other id returns false.
    if (4 == variableId) {
      setBackListener((View.OnClickListener) variable);
    } else  if (19 == variableId) {
      setSaveListener((View.OnClickListener) variable);
    } else  if (60 == variableId) {
      setViewModel((ConfigFileViewModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBackListener(final View.OnClickListener backListener) {
    this.backListener = backListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setSaveListener(final View.OnClickListener saveListener) {
    this.saveListener = saveListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void setViewModel(final ConfigFileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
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
    final View.OnClickListener backListener = this.backListener;
    final View.OnClickListener saveListener = this.saveListener;
    final ConfigFileViewModel viewModel = this.viewModel;
    // This starts as null, so the title is bound to null when there is no view model or the text
    // has no value.
    String viewModelText = null;

    // 0x19 combines text, view model and full refresh. A new listener alone (0x2 or 0x4) skips
    // re-reading the text. Registering slot 0 routes later text emissions to onFieldChange.
    if ((dirtyFlags & 0x19L) != 0) {
      LiveData viewModelTextLiveData;
      if (viewModel != null) {
        viewModelTextLiveData = viewModel.getText();
      } else {
        viewModelTextLiveData = null;
      }
      updateLiveDataRegistration(0, viewModelTextLiveData);
      if (viewModelTextLiveData != null) {
        viewModelText = (String) viewModelTextLiveData.getValue();
      }
    }

    if ((0x12L & dirtyFlags) != 0) {
      this.backImage.setOnClickListener(backListener);
    }
    if ((0x14L & dirtyFlags) != 0) {
      // The save listener is attached to helpImage.
      this.helpImage.setOnClickListener(saveListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewAdapters.setTextIfChanged(this.titleText, viewModelText);
    }
  }
}
