/*
 * Binds one account row of the settings screen: a root layout that takes clicks, a text view
 * showing the display name followed by either the identity or the user name, and an image view
 * with an icon and its content description. A change in an observed LiveData reaches
 * onFieldChange, which sets a bit in mDirtyFlags, and the base class then schedules a rebind.
 * setAccountSettingsViewModel and invalidateAll set bits as well. executeBindings takes and clears
 * the bits under the lock, refetches only the values whose bits are set, re-registers their
 * LiveData and pushes the results into the views. Clicks go through onClick to the view model's
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.databinding.adapters.TextViewAdapters;
import app.databinding.callback.ViewClickListener;

import org.linphone.activities.main.settings.SettingListenerStub;
import org.linphone.activities.main.settings.viewmodels.AccountSettingsViewModel;
import org.linphone.utils.DataBindingUtilsKt;

/**
 * The viewModel field read throughout is inherited from AccountSettingsBinding4. Implementing
 * ClickHandler lets the ViewClickListener built in the constructor call back into onClick.
 */
public class AccountSettingsItemBinding extends AccountSettingsBinding4 implements ViewClickListener.ClickHandler {
   /**
    * Both tables are null because there are no included layouts and no id-only views. mapBindings
    * therefore returns only the three bound views.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Built once in the constructor with source id 1, and attached to the root only when bit 64 is
    * set.
    */
   private final View.OnClickListener mCallback8;
   /**
    * Dirty bits: 1 is the identity LiveData (slot 0), 2 the display name (slot 1), 4 the user name
    * (slot 2), 8 the icon resource (slot 3) and 16 the icon description (slot 4). Bit 32 means the
    * view model was replaced and 64 means a full rebind. Bits 128 and 256 are set only inside
    * executeBindings, to pick the identity or the user-name branch.
    */
   private long mDirtyFlags;
   private final RelativeLayout mboundView0;
   private final TextView mboundView1;
   private final ImageView mboundView2;

   public AccountSettingsItemBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the root and returns a 3-slot array: slot 0 is the root RelativeLayout,
      // 1 the text view and 2 the icon.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private AccountSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 5 is the number of observed local fields, matching slots 0 to 4 used by
      // updateLiveDataRegistration and onFieldChange.
      super(bindingComponent, root, 5);
      // Starting at -1 marks every bit dirty until invalidateAll() narrows it to the full-rebind bit 64.
      this.mDirtyFlags = -1L;
      this.mboundView0 = (RelativeLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.mboundView1 = (TextView)bindings[1];
      this.mboundView1.setTag((Object)null);
      this.mboundView2 = (ImageView)bindings[2];
      this.mboundView2.setTag((Object)null);
      setRootTag(root);
      this.mCallback8 = new ViewClickListener(this, 1);
      // Sets bit 64 and requests the first rebind, which also attaches the click listener.
      this.invalidateAll();
   }

   /**
    * Runs for slot 0, which executeBindings registers with the identity LiveData. It marks bit 1
    * so the text is rebuilt. Only fieldId 0, a change of the LiveData value itself, counts.
    */
   private boolean onChangeDisplayNameObservable(MutableLiveData observable, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Runs for slot 4, the icon content description LiveData, and marks bit 16.
    */
   private boolean onChangeIconDescriptionObservable(MutableLiveData observable, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Runs for slot 2, the user-name LiveData, and marks bit 4 so the text is rebuilt.
    */
   private boolean onChangeIconObservable(MutableLiveData observable, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Runs for slot 1, the display-name LiveData, and marks bit 2 so the text is rebuilt.
    */
   private boolean onChangeIdentityObservable(MutableLiveData observable, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Runs for slot 3, the icon resource LiveData, and marks bit 8.
    */
   private boolean onChangeUserNameObservable(MutableLiveData observable, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 0:
         changed = onChangeDisplayNameObservable((MutableLiveData)object, fieldId);
         break;
      case 1:
         changed = onChangeIdentityObservable((MutableLiveData)object, fieldId);
         break;
      case 2:
         changed = onChangeIconObservable((MutableLiveData)object, fieldId);
         break;
      case 3:
         changed = onChangeUserNameObservable((MutableLiveData)object, fieldId);
         break;
      case 4:
         changed = onChangeIconDescriptionObservable((MutableLiveData)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   @Override
   public final void onClick(int sourceId, View view) {
      AccountSettingsViewModel model = this.viewModel;
      if(model != null) {
         SettingListenerStub listener = model.getAccountsSettingsListener();
         if(listener != null) {
            LiveData identity = model.getIdentity();
            if(identity != null) {
               listener.onAccountClicked((String)identity.getValue());
            }
         }
      }

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      if(14 == variableId) {
         this.setAccountSettingsViewModel((AccountSettingsViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // The bits are taken and cleared under the lock. A LiveData change that arrives while the
      // views update sets fresh bits and triggers another pass, so it is not lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      AccountSettingsViewModel model = this.viewModel;
      // 127 covers the seven external bits. When none is set, every fetch is skipped; bits 128 and
      // 256 stay clear, so no view is touched either.
      long observedFlags = dirtyFlags & 127L;
      String identity = null;
      String text = null;
      int iconResource = 0;
      int iconDescription = 0;
      boolean displayUsername = false;
      if(observedFlags != 0L) {
         LiveData liveData;
         // 103 is 64|32|4|2|1, so the text depends on the model, the display name, the user name
         // and the identity. displayUsername is read only here and stays false when there is no
         // model.
         if((dirtyFlags & 103L) != 0L) {
            if(model != null) {
               liveData = model.getDisplayName();
               displayUsername = model.getDisplayUsernameInsteadOfIdentity();
            } else {
               liveData = null;
            }

            // Re-points slot 1 at the display-name LiveData of the current model, so its later
            // changes come back as slot 1 and set bit 2.
            this.updateLiveDataRegistration(1, liveData);
            // Chooses the source of the second half of the text: bit 256 fetches the user name,
            // bit 128 the identity. Only the chosen one is registered and read below.
            if((dirtyFlags & 103L) != 0L) {
               if(displayUsername) {
                  dirtyFlags |= 256L;
               } else {
                  dirtyFlags |= 128L;
               }
            }

            String displayName;
            if(liveData != null) {
               displayName = (String)liveData.getValue();
            } else {
               displayName = null;
            }

            // A display name of "Ann" gives "Ann "; the identity or user name is appended further
            // down.
            text = displayName + " ";
         }

         // 104 is 64|32|8: the icon is refetched when its LiveData changes or a new model arrives.
         if((104L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getIconResource();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(3, liveData);
            Integer resource;
            if(liveData != null) {
               resource = (Integer)liveData.getValue();
            } else {
               resource = null;
            }

            // safeUnbox turns a null Integer into 0.
            iconResource = safeUnbox(resource);
         }

         // 112 is 64|32|16: the content description is refetched when its LiveData changes or a
         // new model arrives.
         if((112L & dirtyFlags) != 0L) {
            if(model != null) {
               liveData = model.getIconContentDescription();
            } else {
               liveData = null;
            }

            this.updateLiveDataRegistration(4, liveData);
            Integer description;
            if(liveData != null) {
               description = (Integer)liveData.getValue();
            } else {
               description = null;
            }

            iconDescription = safeUnbox(description);
         }
      }

      boolean hasValue;
      // Identity branch: the LiveData goes into slot 0, so its changes set bit 1 and rebuild the
      // text.
      if((dirtyFlags & 128L) != 0L) {
         LiveData identityData;
         if(model != null) {
            identityData = model.getIdentity();
         } else {
            identityData = null;
         }

         this.updateLiveDataRegistration(0, identityData);
         if(identityData != null) {
            hasValue = true;
         } else {
            hasValue = false;
         }

         if(hasValue) {
            identity = (String)identityData.getValue();
         }
      }

      String userName;
      // User-name branch: the LiveData goes into slot 2, so its changes set bit 4 and rebuild the
      // text.
      if((dirtyFlags & 256L) != 0L) {
         LiveData userNameData;
         if(model != null) {
            userNameData = model.getUserName();
         } else {
            userNameData = null;
         }

         this.updateLiveDataRegistration(2, userNameData);
         if(userNameData != null) {
            hasValue = true;
         } else {
            hasValue = false;
         }

         if(hasValue) {
            userName = (String)userNameData.getValue();
         } else {
            userName = null;
         }
      } else {
         userName = null;
      }

      // This is the same mask as the text fetch, so text already holds the display name plus a
      // space. With user name "ann" and displayUsername true, "Ann " becomes "Ann ann".
      long textFlags = dirtyFlags & 103L;
      if(textFlags != 0L) {
         // the user name replaces the identity when the view model asks for it
         if(displayUsername) {
            identity = userName;
         }

         text += identity;
      } else {
         text = null;
      }

      // Bit 64 comes only from invalidateAll, so the listener is attached on the first bind and
      // after each full invalidation.
      if((64L & dirtyFlags) != 0L) {
         this.mboundView0.setOnClickListener(this.mCallback8);
      }

      // Each view is touched only when its own mask matched, so an icon change leaves the text
      // alone.
      if(textFlags != 0L) {
         TextViewAdapters.setTextIfChanged(this.mboundView1, text);
      }

      if((104L & dirtyFlags) != 0L) {
         DataBindingUtilsKt.setSourceImageResource(this.mboundView2, iconResource);
      }

      if((dirtyFlags & 112L) != 0L) {
         DataBindingUtilsKt.setContentDescription(this.mboundView2, iconDescription);
      }

   }

   /**
    * Stores the model and sets bit 32, which lies in every fetch mask, so every value is reread
    * from the new model. notifyPropertyChanged(14) informs observers of this binding, and
    * requestRebind schedules executeBindings.
    */
   public void setAccountSettingsViewModel(AccountSettingsViewModel model) {
      this.viewModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(14);
      super.requestRebind();
   }
}
