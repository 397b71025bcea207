/*
 * Binds a row of call controls to a ControlsViewModel. It shows the unread message counter and
 * shifts it vertically, marks the mute image selected while the numpad is visible, and forwards
 * taps on four views to the model. Changes from setControlsViewModel, from the three observed
 * LiveData values and from invalidateAll each set a bit in dirtyFlags. A later executeBindings
 * takes and clears those bits under a lock and refreshes only the views whose inputs changed. Each
 * click listener carries a numeric id that onClick maps to a model call, so the id, not the
 * listener's name, decides the action.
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

import app.callback.ViewClickListener;

import org.linphone.activities.call.viewmodels.ControlsViewModel;
import org.linphone.customfont.TextViewFontIconWhiteColor;

public class CallControlsBinding3 extends ControlsIconBinding implements ViewClickListener.ClickHandler {
  /**
   * Both are null, so mapBindings receives neither an include table nor a resource id table for
   * this layout.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;

  // views
  private final TextView unreadCountText;
  private final LinearLayout controlsLayout;
  private final ImageView muteImage;
  private final RelativeLayout chatLayout;
  private final ImageView speakerImage;
  // listeners
  private final View.OnClickListener terminateClickListener;
  private final View.OnClickListener numpadClickListener;
  private final View.OnClickListener hangUpClickListener;
  private final View.OnClickListener chatClickListener;

  /**
   * Bit meaning: 0x1 unread count changed, 0x2 numpad visibility changed, 0x4 counter translation
   * changed, 0x8 new view model, 0x10 full invalidate. It starts with every bit set, but the
   * constructor's invalidateAll immediately replaces that value with 0x10.
   */
  private long dirtyFlags = -1L;

  /**
   * Stores the model before marking bit 0x8, so the next binding pass reads the new model. 60 is
   * the same variable id that setVariable accepts, and notifyPropertyChanged reports that id to
   * listeners.
   */
  @Override
  public void setControlsViewModel(ControlsViewModel controlsViewModel) {
    this.controlsViewModel = controlsViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  
  /**
   * Maps the six tagged views of the root into an array whose positions the private constructor
   * reads: 0 layout, 1 icon, 2 mute image, 3 speaker image, 4 chat layout, 5 unread counter.
   */
  public CallControlsBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  private CallControlsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observed LiveData slots, matching ids 0 to 2 in
    // updateLiveDataRegistration and onFieldChange; bindings[1] becomes the inherited icon field.
    super(bindingComponent, root, 3
        , (TextViewFontIconWhiteColor) bindings[1]
        );
    this.controlsLayout = (LinearLayout) bindings[0];
    this.controlsLayout.setTag(null);
    this.icon.setTag(null);
    this.muteImage = (ImageView) bindings[2];
    this.muteImage.setTag(null);
    this.speakerImage = (ImageView) bindings[3];
    this.speakerImage.setTag(null);
    this.chatLayout = (RelativeLayout) bindings[4];
    this.chatLayout.setTag(null);
    this.unreadCountText = (TextView) bindings[5];
    this.unreadCountText.setTag(null);
    setRootTag(root);
    // listeners
    this.terminateClickListener = new ViewClickListener(this, 4);
    this.numpadClickListener = new ViewClickListener(this, 2);
    this.hangUpClickListener = new ViewClickListener(this, 3);
    this.chatClickListener = new ViewClickListener(this, 1);
    // Forces a first full pass, so every view gets a value and the listeners are attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x10 is part of every mask tested in executeBindings, so this one
      // bit makes the next pass recompute everything.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only variable id 60 is accepted; any other id leaves the binding untouched and returns
      // false, so the caller knows the variable was not used.
      if (60 == variableId) {
        setControlsViewModel((ControlsViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 unread count, 1 numpad
    // visibility, 2 counter translation. Any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onUnreadMessagesCountChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onNumpadVisibilityChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChatUnreadCountTranslateYChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onUnreadMessagesCountChanged(androidx.lifecycle.MutableLiveData UnreadMessagesCount, int fieldId) {
    // Only field id 0 marks bit 0x1; any other id returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onNumpadVisibilityChanged(androidx.lifecycle.MutableLiveData NumpadVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChatUnreadCountTranslateYChanged(androidx.lifecycle.MutableLiveData ChatUnreadCountTranslateY, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. A change that arrives while the views are being
    // updated then sets a fresh bit and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.Integer controlsViewModelNullUnreadMessagesCountGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> controlsViewModelNullUnreadMessagesCount = null;
    androidx.lifecycle.LiveData<java.lang.Float> controlsViewModelNullChatUnreadCountTranslateY = null;
    boolean androidDatabindingCollectionsSafeUnboxControlsViewModelNullNumpadVisibilityGetValueJavaLangBooleanTrue = false;
    java.lang.String controlsViewModelNullUnreadMessagesCountGetValueStringOf = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> controlsViewModelNullNumpadVisibility = null;
    java.lang.Float controlsViewModelNullFloatValueOf1 = null;
    float controlsViewModelNullFloatValueOf1Float10 = 0.0F;
    java.lang.Boolean controlsViewModelNullNumpadVisibilityGetValue = null;
    org.linphone.activities.call.viewmodels.ControlsViewModel controlsViewModel = this.controlsViewModel;
    int unreadCountTextAndroidViewViewGONEVISIBLE = 0;
    boolean unreadCountIsZero = false;
    boolean controlsViewModelNullNumpadVisibilityGetValueAndroidDatabindingCollectionsSafeUnbox = false;
    int controlsViewModelNullUnreadMessagesCountGetValueJavaLangIntegerZero = 0;

    // Each mask combines one LiveData bit with 0x8 and 0x10: 0x19 for the unread count, 0x1a for
    // the numpad, 0x1c for the translation. A new model or a full invalidate therefore re-reads
    // all three.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
          if (controlsViewModel != null) {
            // read controlsViewModel.UnreadMessagesCount
            controlsViewModelNullUnreadMessagesCount = controlsViewModel.getUnreadMessagesCount();
          }
        // Registration runs even when the LiveData is null, so slot 0 tracks the current model's
        // LiveData, or nothing when there is none.
        updateLiveDataRegistration(0, controlsViewModelNullUnreadMessagesCount);

          // A missing model, LiveData or value leaves the Integer null, and safeUnbox then yields
          // 0. For example, a null count shows "0" and the counter is GONE, while a count of 3
          // shows "3" and the counter is VISIBLE.
          if (controlsViewModelNullUnreadMessagesCount != null) {
            // read controlsViewModel.UnreadMessagesCount.getValue()
            controlsViewModelNullUnreadMessagesCountGetValue = controlsViewModelNullUnreadMessagesCount.getValue();
          }


            // read androidDatabindingCollectionsSafeUnbox(controlsViewModel.UnreadMessagesCount.getValue())
            controlsViewModelNullUnreadMessagesCountGetValueJavaLangIntegerZero = ViewDataBinding.safeUnbox(controlsViewModelNullUnreadMessagesCountGetValue);


        // read androidDatabindingCollectionsSafeUnbox(controlsViewModel.UnreadMessagesCount.getValue()) == 0
        unreadCountIsZero = (controlsViewModelNullUnreadMessagesCountGetValueJavaLangIntegerZero) == (0);
        if ((dirtyFlags & 0x19L) != 0) {
          if (unreadCountIsZero) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
        // read String.valueOf(androidDatabindingCollectionsSafeUnbox(controlsViewModel.UnreadMessagesCount.getValue()))
        controlsViewModelNullUnreadMessagesCountGetValueStringOf = String.valueOf(controlsViewModelNullUnreadMessagesCountGetValueJavaLangIntegerZero);
        // the unread counter is hidden while nothing is unread
        unreadCountTextAndroidViewViewGONEVISIBLE = ((unreadCountIsZero) ? (View.GONE) : (View.VISIBLE));
      }
      // The mute image's selected state follows the numpad flag; a null value unboxes to false, so
      // the image is not selected.
      if ((dirtyFlags & 0x1aL) != 0) {
          if (controlsViewModel != null) {
            // read controlsViewModel.NumpadVisibility
            controlsViewModelNullNumpadVisibility = controlsViewModel.getNumpadVisibility();
          }
        updateLiveDataRegistration(1, controlsViewModelNullNumpadVisibility);

          if (controlsViewModelNullNumpadVisibility != null) {
            // read controlsViewModel.NumpadVisibility.getValue()
            controlsViewModelNullNumpadVisibilityGetValue = controlsViewModelNullNumpadVisibility.getValue();
          }


        // read androidDatabindingCollectionsSafeUnbox(controlsViewModel.NumpadVisibility.getValue())
        controlsViewModelNullNumpadVisibilityGetValueAndroidDatabindingCollectionsSafeUnbox = ViewDataBinding.safeUnbox(controlsViewModelNullNumpadVisibilityGetValue);
        // read androidDatabindingCollectionsSafeUnbox(controlsViewModel.NumpadVisibility.getValue()) == true
        androidDatabindingCollectionsSafeUnboxControlsViewModelNullNumpadVisibilityGetValueJavaLangBooleanTrue = (controlsViewModelNullNumpadVisibilityGetValueAndroidDatabindingCollectionsSafeUnbox) == (true);
      }
      // A null translation unboxes to 0.0, which leaves the counter at its untranslated position.
      if ((dirtyFlags & 0x1cL) != 0) {
          if (controlsViewModel != null) {
            // read controlsViewModel.ChatUnreadCountTranslateY
            controlsViewModelNullChatUnreadCountTranslateY = controlsViewModel.getChatUnreadCountTranslateY();
          }
        updateLiveDataRegistration(2, controlsViewModelNullChatUnreadCountTranslateY);

          if (controlsViewModelNullChatUnreadCountTranslateY != null) {
            // read controlsViewModel.ChatUnreadCountTranslateY.getValue()
            controlsViewModelNullFloatValueOf1 = controlsViewModelNullChatUnreadCountTranslateY.getValue();
          }


        // read androidDatabindingCollectionsSafeUnbox(controlsViewModel.ChatUnreadCountTranslateY.getValue())
        controlsViewModelNullFloatValueOf1Float10 = ViewDataBinding.safeUnbox(controlsViewModelNullFloatValueOf1);
      }
    }
    // Views are written only after all reads, and each write is guarded by the same mask as its
    // read, so a view is touched only when one of its inputs changed.
    if ((dirtyFlags & 0x1aL) != 0) {

      this.muteImage.setSelected(androidDatabindingCollectionsSafeUnboxControlsViewModelNullNumpadVisibilityGetValueJavaLangBooleanTrue);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.unreadCountText, controlsViewModelNullUnreadMessagesCountGetValueStringOf);
      this.unreadCountText.setVisibility(unreadCountTextAndroidViewViewGONEVISIBLE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // translationY is applied only when getBuildSdkInt reports 11 or higher; on older builds the
      // value is computed but not used.
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.unreadCountText.setTranslationY(controlsViewModelNullFloatValueOf1Float10);
      }
    }
    // Listeners never change, so they are attached only on a full invalidate. The icon goes to id
    // 1 (terminateCall), the mute image to id 2 (toggleNumpadVisibility), the speaker image to id
    // 3 (hangUp) and the chat layout to id 4 (onChatClicked).
    if ((dirtyFlags & 0x10L) != 0) {

      this.icon.setOnClickListener(this.chatClickListener);
      this.muteImage.setOnClickListener(this.numpadClickListener);
      this.speakerImage.setOnClickListener(this.hangUpClickListener);
      this.chatLayout.setOnClickListener(this.terminateClickListener);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // Each case copies controlsViewModel into a local before the null test, so a concurrent setter
    // cannot null it between the test and the call. With no model a tap does nothing, and an
    // unknown id matches no case.
    switch(sourceId) {
      case 4: {
        // localize variables for thread safety
        // controlsViewModel
        org.linphone.activities.call.viewmodels.ControlsViewModel controlsViewModel = this.controlsViewModel;
        // controlsViewModel != null
        boolean controlsViewModelJavaLangObjectNull = false;


        controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
        if (controlsViewModelJavaLangObjectNull) {



          controlsViewModel.onChatClicked();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // controlsViewModel
        org.linphone.activities.call.viewmodels.ControlsViewModel controlsViewModel = this.controlsViewModel;
        // controlsViewModel != null
        boolean controlsViewModelJavaLangObjectNull = false;


        controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
        if (controlsViewModelJavaLangObjectNull) {



          controlsViewModel.toggleNumpadVisibility();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // controlsViewModel
        org.linphone.activities.call.viewmodels.ControlsViewModel controlsViewModel = this.controlsViewModel;
        // controlsViewModel != null
        boolean controlsViewModelJavaLangObjectNull = false;


        controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
        if (controlsViewModelJavaLangObjectNull) {



          controlsViewModel.hangUp();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // controlsViewModel
        org.linphone.activities.call.viewmodels.ControlsViewModel controlsViewModel = this.controlsViewModel;
        // controlsViewModel != null
        boolean controlsViewModelJavaLangObjectNull = false;


        controlsViewModelJavaLangObjectNull = (controlsViewModel) != (null);
        if (controlsViewModelJavaLangObjectNull) {



          controlsViewModel.terminateCall();
        }
        break;
      }
    }
  }
}
