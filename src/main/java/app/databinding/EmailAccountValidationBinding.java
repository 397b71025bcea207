/*
 * Binds an email validation screen. It shows the email from an EmailAccountValidationViewModel,
 * drives the loading state of an included wait layout from the server-wait flag, and calls the
 * model's finish when the validate button is tapped. The included wait layout has its own child
 * binding, so invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each pass
 * through to it as well as handling this binding's own dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.callback.ViewClickListener;
import app.resources3.Layout;
import app.resources3.ResourceIds;

import org.linphone.activities.assistant.viewmodels.EmailAccountValidationViewModel;

public class EmailAccountValidationBinding extends EmailValidationBinding implements ViewClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;

  static {
    // Five bound views. The root at index 0 includes wait_layout at binding index 3, and the view
    // with id top_bar_fragment is placed at index 4, which the constructor hands to the
    // superclass.
    includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts.setIncludes(0, new String[] {"wait_layout"}, new int[] {3}, new int[] {Layout.wait_layout});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ResourceIds.top_bar_fragment, 4);
  }

  // views
  private final RelativeLayout rootLayout;
  private final TextView validateButton;
  private final ProgressBarBinding waitLayout;
  private final TextView emailText;
  // listeners
  private final View.OnClickListener clickListener;

  /**
   * Bits: 0x1 server-wait flag, 0x2 email, 0x4 new model, 0x8 full invalidate.
   */
  private long dirtyFlags = -1L;

  @Override
  public void setViewModel(EmailAccountValidationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Marks 0x4 so that both LiveData values are re-read and re-observed from the new model; 60
      // is also the id that setVariable maps here.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  
  public EmailAccountValidationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  private EmailAccountValidationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed LiveData slots, matching ids 0 and 1 in onFieldChange.
    super(bindingComponent, root, 2
        , (FragmentContainerView) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.validateButton = (TextView) bindings[2];
    this.validateButton.setTag(null);
    this.waitLayout = (ProgressBarBinding) bindings[3];
    // setContainedBinding links the wait layout's binding to this one as its containing binding.
    setContainedBinding(this.waitLayout);
    this.emailText = (TextView) bindings[1];
    this.emailText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    // The child is invalidated too, so its views are fully rebound on the next pass.
    waitLayout.invalidateAll();

    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child also counts, so a caller checking this binding sees work in either
    // binding.
    if (waitLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (60 == variableId) {
        setViewModel((EmailAccountValidationViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onWaitForServerAnswerChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onEmailChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onWaitForServerAnswerChanged(androidx.lifecycle.MutableLiveData WaitForServerAnswer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onEmailChanged(androidx.lifecycle.MutableLiveData Email, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are snapshotted and cleared under the lock, so a change made during the pass schedules
    // another one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Boolean ldJavaLangBooleanViewModelGetWaitForServerAnswer = null;
    java.lang.String ldJavaLangStringViewModelGetEmail = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelWaitForServerAnswer = null;
    org.linphone.activities.assistant.viewmodels.EmailAccountValidationViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelEmail = null;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd (bits 0x1, 0x4, 0x8) re-reads the wait flag and 0xe (bits 0x2, 0x4, 0x8) re-reads the
      // email; a null model or LiveData leaves the value null.
      if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
            // read viewModel.WaitForServerAnswer
            ViewModelWaitForServerAnswer = viewModel.getWaitForServerAnswer();
          }
        updateLiveDataRegistration(0, ViewModelWaitForServerAnswer);

        if (ViewModelWaitForServerAnswer != null) {
          // read viewModel.WaitForServerAnswer.getValue()
          ldJavaLangBooleanViewModelGetWaitForServerAnswer = ViewModelWaitForServerAnswer.getValue();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
          if (viewModel != null) {
            // read viewModel.Email
            ViewModelEmail = viewModel.getEmail();
          }
        updateLiveDataRegistration(1, ViewModelEmail);

        if (ViewModelEmail != null) {
          // read viewModel.Email.getValue()
          ldJavaLangStringViewModelGetEmail = ViewModelEmail.getValue();
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.emailText, ldJavaLangStringViewModelGetEmail);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // The Boolean is passed as read, null included, without unboxing.
      this.waitLayout.setLoading(ldJavaLangBooleanViewModelGetWaitForServerAnswer);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.validateButton.setOnClickListener(this.clickListener);
    }
    // Runs the child's pending bindings after its loading value has been set, so the child shows
    // that value in the same pass.
    ViewDataBinding.executeBindingsOn(this.waitLayout);
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    org.linphone.activities.assistant.viewmodels.EmailAccountValidationViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;


    // sourceId is not checked because only the validate button's listener exists. The model is
    // copied into a local first, and a null model makes the tap do nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.finish();
    }
  }
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Forwarded to the included binding so that its LiveData values are observed under the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.waitLayout.setLifecycleOwner(lifecycleOwner);
  }
}
