/*
 * Binds a remote-provisioning form to a RemoteProvisioningViewModel in both directions. Four
 * LiveData fields (urlError, fetchInProgress, fetchEnabled, urlToFetch) drive the URL field, a
 * fetch button and an included wait layout. Two InverseBindingListener objects write the field's
 * text and error back into urlToFetch and urlError. Setters and LiveData changes set bits in
 * mDirtyFlags; executeBindings takes and clears them, updates only the matching views, then runs
 * the included WaitLayoutBinding. Clicks on mboundView2 call fetchAndApply, while mboundView3
 * takes whatever clickListener was set from outside.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ViewClickListener;

import com.google.android.material.textfield.TextInputEditText;

import org.linphone.activities.assistant.viewmodels.RemoteProvisioningViewModel;
import org.linphone.utils.DataBindingUtilsKt;

import app.resources3.Layout;
import app.resources3.ResourceIds;

public class RemoteProvisioningBindingImpl extends RemoteProvisioningBinding implements ViewClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts INCLUDES;

  private static final SparseIntArray SPARSE_VIEWS;

  private final RelativeLayout mboundView0;

  /**
   * This child binding is owned by this one: invalidation, pending checks, the lifecycle owner and
   * each binding pass are all passed on to it.
   */
  private final WaitLayoutBinding mboundView4;

  /**
   * mboundView2 acts as the fetch button: it gets mCallback1, and its enabled state comes from
   * fetchEnabled.
   */
  private final TextView mboundView2;

  /**
   * mboundView3 only ever receives the clickListener set from outside.
   */
  private final TextView mboundView3;

  private final View.OnClickListener mCallback1;

  /**
   * Copies the edit text's current error into viewModel.urlError, and does nothing while there is
   * no model or no urlError LiveData. The write then comes back through onChangeUrlError as bit 0.
   */
  private InverseBindingListener urlErrorListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String urlErrorValue = DataBindingUtilsKt.getEditTextError(RemoteProvisioningBindingImpl.this.urlEditText);
      RemoteProvisioningViewModel viewModel = RemoteProvisioningBindingImpl.this.viewModel;
      if (viewModel != null) {
        // write the edit text error back into viewModel.urlError
        MutableLiveData<String> urlError = viewModel.getUrlError();
        if (urlError != null) {
          urlError.setValue(urlErrorValue);
        }
      }
    }
  };

  private final TextInputEditText urlEditText;

  /**
   * When the watcher installed in executeBindings calls it, this copies the current text into
   * viewModel.urlToFetch. The resulting change comes back through bit 3 into setTextIfChanged.
   */
  private InverseBindingListener urlFetchListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      String urlToFetchValue = app.databinding.adapters.TextViewAdapters.getTextString(RemoteProvisioningBindingImpl.this.urlEditText);
      RemoteProvisioningViewModel viewModel = RemoteProvisioningBindingImpl.this.viewModel;
      if (viewModel != null) {
        // write the edit text content back into viewModel.urlToFetch
        MutableLiveData<String> urlToFetch = viewModel.getUrlToFetch();
        if (urlToFetch != null) {
          urlToFetch.setValue(urlToFetchValue);
        }
      }
    }
  };

  /**
   * -1 sets every bit until invalidateAll in the constructor narrows it to 0x40.
   */
  private long mDirtyFlags = -1;

  public RemoteProvisioningBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root, 1 the URL field, 2 and 3 text views, 4 the included layout and 5
    // the fragment container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEWS));
  }

  private RemoteProvisioningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of LiveData fields watched, matching local ids 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (FragmentContainerView) bindings[5]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (WaitLayoutBinding) bindings[4];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.mboundView4);
    this.urlEditText = (TextInputEditText) bindings[1];
    this.urlEditText.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new ViewClickListener(this, 1);
    invalidateAll();
  }

  static {
    // The static block runs at class load, before any constructor, even though it is written after
    // one. Slot 4 takes the wait_layout binding placed under the root in slot 0, and slot 5 is the
    // fragment container found by id alone.
    INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    INCLUDES.setIncludes(0, new String[]{"wait_layout"}, new int[]{4}, new int[]{Layout.wait_layout});
    SPARSE_VIEWS = new SparseIntArray();
    SPARSE_VIEWS.put(ResourceIds.top_bar_fragment, 5);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 6 is set, but every mask in executeBindings includes it, so the next pass is a
        // full one. The child binding is invalidated as well so that both redraw fully.
        mDirtyFlags = 0x40L;
    }
    mboundView4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout also counts, since its pass runs from this one.
    if (mboundView4.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 36 is clickListener and 60 is viewModel, the same ids passed to notifyPropertyChanged; any
    // other id returns false.
    if (36 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (60 == variableId) {
      setViewModel((RemoteProvisioningViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      // Bit 4 only re-attaches mboundView3's listener; no LiveData is re-read.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setViewModel(RemoteProvisioningViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 5 makes the next pass re-read all four LiveData values from the new model and move
      // their observers over.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that LiveData inside the included layout is observed under the same lifecycle,
    // since data binding observes LiveData only while an owner is set.
    mboundView4.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids match the updateLiveDataRegistration calls: 0 is urlError, 1 fetchInProgress, 2
    // fetchEnabled and 3 urlToFetch. Only fieldId 0, the id that LiveData changes carry, sets a
    // bit.
    switch (localFieldId) {
      case 0 :
        return onChangeUrlError((MutableLiveData) object, fieldId);
      case 1 :
        return onChangeFetchInProgress((MutableLiveData) object, fieldId);
      case 2 :
        return onChangeFetchEnabled((androidx.lifecycle.LiveData) object, fieldId);
      case 3 :
        return onChangeUrlToFetch((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeUrlError(MutableLiveData ViewModelUrlError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFetchInProgress(MutableLiveData ViewModelFetchInProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFetchEnabled(androidx.lifecycle.LiveData ViewModelFetchEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUrlToFetch(MutableLiveData ViewModelUrlToFetch, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // sourceId is not checked, because mCallback1 with id 1 is the only ViewClickListener this
    // binding creates. A click before any model is set does nothing.
    RemoteProvisioningViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.fetchAndApply();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    RemoteProvisioningViewModel viewModel = this.viewModel;
    // 0x50 covers bits 4 and 6, so the listener is set again only when clickListener changes or on
    // a full pass, not when the model changes.
    long clickListenerFlags = dirtyFlags & 0x50L;
    String viewModelUrlErrorGetValue = null;
    // fetchInProgress stays a nullable Boolean and goes to setLoading as it is. fetchEnabled is
    // unboxed, so null means disabled.
    Boolean viewModelFetchInProgressGetValue = null;
    String viewModelUrlToFetchGetValue = null;
    boolean viewModelFetchEnabledGetValue = false;

    // 0x6f is every bit except bit 4; clickListener is the only input that needs no LiveData read.
    if ((dirtyFlags & 0x6fL) != 0) {
        // Each mask pairs one LiveData bit with bit 5 (new model) and bit 6 (full pass). For
        // example, a urlToFetch change sets only 0x8, so only the 0x68 branches run and the other
        // three values stay untouched.
        if ((dirtyFlags & 0x61L) != 0) {
            LiveData viewModelUrlError = null;
            if (viewModel != null) {
                viewModelUrlError = viewModel.getUrlError();
            }
            // Moves local field 0's observer to the current LiveData, or drops it when the model
            // or the LiveData is null.
            updateLiveDataRegistration(0, viewModelUrlError);
            if (viewModelUrlError != null) {
                viewModelUrlErrorGetValue = (String) viewModelUrlError.getValue();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            LiveData viewModelFetchInProgress = null;
            if (viewModel != null) {
                viewModelFetchInProgress = viewModel.getFetchInProgress();
            }
            updateLiveDataRegistration(1, viewModelFetchInProgress);
            if (viewModelFetchInProgress != null) {
                viewModelFetchInProgressGetValue = (Boolean) viewModelFetchInProgress.getValue();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            LiveData viewModelFetchEnabled = null;
            if (viewModel != null) {
                viewModelFetchEnabled = viewModel.getFetchEnabled();
            }
            updateLiveDataRegistration(2, viewModelFetchEnabled);
            viewModelFetchEnabledGetValue = ViewDataBinding.safeUnbox(
                viewModelFetchEnabled != null ? (Boolean) viewModelFetchEnabled.getValue() : null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LiveData viewModelUrlToFetch = null;
            if (viewModel != null) {
                viewModelUrlToFetch = viewModel.getUrlToFetch();
            }
            updateLiveDataRegistration(3, viewModelUrlToFetch);
            if (viewModelUrlToFetch != null) {
                viewModelUrlToFetchGetValue = (String) viewModelUrlToFetch.getValue();
            }
        }
    }
    // Pushes the loading state into the included layout before executeBindingsOn runs that layout
    // at the end of this pass.
    if ((dirtyFlags & 0x62L) != 0) {
        this.mboundView4.setLoading(viewModelFetchInProgressGetValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        DataBindingUtilsKt.setEditTextError(this.urlEditText, viewModelUrlErrorGetValue);
    }
    // One-time setup on a full pass: the error listener, URL validation, the text watcher carrying
    // urlFetchListener and the fetch click handler are installed once. Later passes leave them in
    // place.
    if ((dirtyFlags & 0x40L) != 0) {
        DataBindingUtilsKt.setEditTextErrorListener(this.urlEditText, urlErrorListener);
        DataBindingUtilsKt.addUrlEditTextValidation(this.urlEditText, true);
        app.databinding.adapters.TextViewAdapters.bindTextWatcher(this.urlEditText, null, null, null, urlFetchListener);
        this.mboundView2.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        // This runs after the watcher is installed; on the first pass, this is where the model's
        // URL is written into the field.
        app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.urlEditText, viewModelUrlToFetchGetValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        // With no model or a null value, the button is disabled, because safeUnbox returned false.
        this.mboundView2.setEnabled(viewModelFetchEnabledGetValue);
    }
    if (clickListenerFlags != 0) {
        this.mboundView3.setOnClickListener(clickListener);
    }
    // Runs the child binding's pending pass now, so that it reflects setLoading within this same
    // pass.
    ViewDataBinding.executeBindingsOn(mboundView4);
  }
}
// flag mapping
//   flag 0 (0x1L): viewModel.urlError
//   flag 1 (0x2L): viewModel.fetchInProgress
//   flag 2 (0x4L): viewModel.fetchEnabled
//   flag 3 (0x8L): viewModel.urlToFetch
//   flag 4 (0x10L): clickListener
//   flag 5 (0x20L): viewModel
//   flag 6 (0x40L): null
