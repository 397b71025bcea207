/*
 * Keeps a call-controls layout in step with a ControlsViewModel. It maps nineteen views, watches
 * fourteen LiveData values from the view model and turns them into the selected, enabled,
 * visibility, content-description and translation state of buttons and containers. Each LiveData
 * change sets one bit in a shared dirty mask under the object's lock, and executeBindings later
 * takes and clears that mask and re-applies only the views whose bits are set. Clicks run the
 * other way: every button gets a ViewClickListener carrying a numeric id, and onClick maps that id
 * to a view-model action. Until setViewModel supplies a model, views show default values and
 * clicks do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.R;
import callback.ViewClickListener;

import org.linphone.activities.call.viewmodels.ControlsViewModel;

/**
 * The binding is also the click handler for its own listeners. muteIcon, muteContainer,
 * speakerIcon, speakerContainer and the viewModel field are not declared here, so they are
 * inherited from CallControlsBinding4.
 */
public class CallControlsBinding5 extends CallControlsBinding4 implements ViewClickListener.ClickHandler {
   /**
    * There are no included sub-layouts, so mapBindings receives null for them.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids that carry no binding expression to their slots in the bindings array; the
    * static block at the end fills it.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Each OnClickListener field is a ViewClickListener built once in the constructor with a fixed
    * id that onClick switches on. The twelve listeners use ids 1 to 12.
    */
   private final OnClickListener bluetoothRouteListener;
   private final ImageView conferenceButton;
   private final OnClickListener recordingListener;
   private final OnClickListener routesMenuListener;
   private final OnClickListener earpieceRouteListener;
   private final OnClickListener optionsListener;
   private final OnClickListener conferenceListener;
   private final OnClickListener speakerRouteListener;
   private final OnClickListener muteMicListener;
   private final OnClickListener videoListener;
   private final ImageView transferButton;
   private final OnClickListener transferListener;
   private final ImageView addCallButton;
   private final OnClickListener speakerListener;
   private final OnClickListener addCallListener;
   /**
    * Guarded by synchronized(this). executeBindings swaps it to zero before reading any values, so
    * a change that arrives during a rebind stays pending for the next one.
    */
   private long mDirtyFlags;
   /**
    * The root view sits in slot 0 of the bindings array; it is only retagged and never bound to
    * data.
    */
   private final RelativeLayout mRoot;
   private final ImageView videoButton;
   private final ImageView recordingButton;
   private final ProgressBar videoProgressBar;
   private final ImageView muteMicButton;
   private final ImageView speakerButton;
   private final ImageView bluetoothButton;
   private final ImageView earpieceButton;
   private final ImageView speakerRouteButton;

   /**
    * mapBindings walks the root view tree and fills a 19-slot array. Slots 16 to 18 come from the
    * divider ids in sViewsWithIds.
    */
   public CallControlsBinding5(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
   }

   private CallControlsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 14 passed to super equals the number of local field ids, 0 to 13, that onFieldChange
      // dispatches. Slots 9, 5, 17, 15, 10, 18 and 16 go to the base-class views.
      super(bindingComponent, root, 14, (ImageView)bindings[9], (LinearLayout)bindings[5], (View)bindings[17], (ImageView)bindings[15], (LinearLayout)bindings[10], (View)bindings[18], (View)bindings[16]);
      // Every bit starts set, so hasPendingBindings is true at once. invalidateAll at the end of
      // the constructor narrows the mask to the full-rebind bit alone.
      this.mDirtyFlags = -1L;
      // Each bound view has its tag cleared, and setRootTag below links the root view to this
      // binding.
      this.muteIcon.setTag((Object)null);
      this.muteContainer.setTag((Object)null);
      this.mRoot = (RelativeLayout)bindings[0];
      this.mRoot.setTag((Object)null);
      this.videoButton = (ImageView)bindings[1];
      this.videoButton.setTag((Object)null);
      this.conferenceButton = (ImageView)bindings[11];
      this.conferenceButton.setTag((Object)null);
      this.transferButton = (ImageView)bindings[12];
      this.transferButton.setTag((Object)null);
      this.addCallButton = (ImageView)bindings[13];
      this.addCallButton.setTag((Object)null);
      this.recordingButton = (ImageView)bindings[14];
      this.recordingButton.setTag((Object)null);
      this.videoProgressBar = (ProgressBar)bindings[2];
      this.videoProgressBar.setTag((Object)null);
      this.muteMicButton = (ImageView)bindings[3];
      this.muteMicButton.setTag((Object)null);
      this.speakerButton = (ImageView)bindings[4];
      this.speakerButton.setTag((Object)null);
      this.bluetoothButton = (ImageView)bindings[6];
      this.bluetoothButton.setTag((Object)null);
      this.earpieceButton = (ImageView)bindings[7];
      this.earpieceButton.setTag((Object)null);
      this.speakerRouteButton = (ImageView)bindings[8];
      this.speakerRouteButton.setTag((Object)null);
      this.speakerIcon.setTag((Object)null);
      this.speakerContainer.setTag((Object)null);
      this.setRootTag(root);
      // These ids must match the cases in onClick. For example, the listener built with id 4 ends
      // in forceBluetoothAudioRoute, and id 7 ends in toggleRoutesMenu.
      this.bluetoothRouteListener = new ViewClickListener(this, 4);
      this.recordingListener = new ViewClickListener(this, 11);
      this.routesMenuListener = new ViewClickListener(this, 7);
      this.earpieceRouteListener = new ViewClickListener(this, 5);
      this.optionsListener = new ViewClickListener(this, 12);
      this.conferenceListener = new ViewClickListener(this, 8);
      this.speakerRouteListener = new ViewClickListener(this, 6);
      this.muteMicListener = new ViewClickListener(this, 2);
      this.videoListener = new ViewClickListener(this, 1);
      this.transferListener = new ViewClickListener(this, 9);
      this.speakerListener = new ViewClickListener(this, 3);
      this.addCallListener = new ViewClickListener(this, 10);
      // Schedules the first executeBindings with only bit 32768 set. That bit attaches every
      // listener and, because every field mask contains it, also reads every LiveData.
      this.invalidateAll();
   }

   /**
    * Only fieldId 0, a change of the whole LiveData value, sets the matching bit. Returning true
    * tells the base class that a rebind is needed; any other fieldId returns false and leaves the
    * flags as they are.
    */
   private boolean onRecordingChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 512L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 8 drives the speaker buttons. Mask 49288 also contains it, so the earpiece button is
    * recomputed as well.
    */
   private boolean onSpeakerSelectedChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 4 reruns the video-available block. That block decides whether the video button can be
    * enabled at all.
    */
   private boolean onVideoAvailableChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 256 updates the video button's selected state and its content description.
    */
   private boolean onVideoEnabledChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 256L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 2048 is in both mask 51200 and mask 51204. It therefore refreshes the progress bar and
    * also the video button's enabled state.
    */
   private boolean onVideoUpdateInProgressChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2048L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 32 moves speakerContainer through setTranslationY.
    */
   private boolean onOptionsMenuTranslateYChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 8192 sets the selected state of speakerIcon, the view that carries the options listener.
    */
   private boolean onOptionsVisibilityChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8192L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 16 swaps visibility between speakerButton and muteIcon.
    */
   private boolean onAudioRoutesEnabledChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 1024 moves muteContainer through setTranslationY.
    */
   private boolean onAudioRoutesMenuTranslateYChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1024L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 2 sets the selected state of muteIcon.
    */
   private boolean onAudioRoutesSelectedChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 128 is in mask 49288 as well as 49280. A Bluetooth change therefore recomputes the
    * earpiece button too.
    */
   private boolean onBluetoothHeadsetSelectedChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 1 only enables or disables the conference button.
    */
   private boolean onConferencingAvailableChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 4096 updates the mute-mic button's selected state and its content description.
    */
   private boolean onMicrophoneMutedChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4096L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 64 only enables or disables the mute-mic button.
    */
   private boolean onMuteMicrophoneEnabledChanged(MutableLiveData observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns true whenever any bit is set. After construction it stays true until the first
    * executeBindings clears the mask.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * Overwrites the mask instead of ORing into it, so pending field bits are dropped. Nothing is
    * lost, because bit 32768 is in every field mask and all fields are reread anyway.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 32768L;
      }

      this.requestRebind();
   }

   /**
    * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration; for
    * example, slot 7 holds the LiveData from isBluetoothHeadsetSelected. An unknown slot returns
    * false and schedules nothing.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onConferencingAvailableChanged((MutableLiveData)object, fieldId);
      case 1:
         return this.onAudioRoutesSelectedChanged((MutableLiveData)object, fieldId);
      case 2:
         return this.onVideoAvailableChanged((MutableLiveData)object, fieldId);
      case 3:
         return this.onSpeakerSelectedChanged((MutableLiveData)object, fieldId);
      case 4:
         return this.onAudioRoutesEnabledChanged((MutableLiveData)object, fieldId);
      case 5:
         return this.onOptionsMenuTranslateYChanged((MutableLiveData)object, fieldId);
      case 6:
         return this.onMuteMicrophoneEnabledChanged((MutableLiveData)object, fieldId);
      case 7:
         return this.onBluetoothHeadsetSelectedChanged((MutableLiveData)object, fieldId);
      case 8:
         return this.onVideoEnabledChanged((MutableLiveData)object, fieldId);
      case 9:
         return this.onRecordingChanged((MutableLiveData)object, fieldId);
      case 10:
         return this.onAudioRoutesMenuTranslateYChanged((MutableLiveData)object, fieldId);
      case 11:
         return this.onVideoUpdateInProgressChanged((MutableLiveData)object, fieldId);
      case 12:
         return this.onMicrophoneMutedChanged((MutableLiveData)object, fieldId);
      case 13:
         return this.onOptionsVisibilityChanged((MutableLiveData)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * sourceId is the id the matching ViewClickListener was built with. The viewModel field is read
    * once per click, so a null view model turns the click into a no-op. An id outside 1 to 12
    * matches no case and does nothing.
    */
   @Override
   public final void onClick(int sourceId, View callbackArg_0) {
      ControlsViewModel viewModel1;
      ControlsViewModel viewModel;
      switch(sourceId) {
      case 1:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.toggleVideo();
         }
         break;
      case 2:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.toggleMuteMicrophone();
         }
         break;
      case 3:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.toggleSpeaker();
         }
         break;
      case 4:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.forceBluetoothAudioRoute();
         }
         break;
      case 5:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.forceEarpieceAudioRoute();
         }
         break;
      case 6:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.forceSpeakerAudioRoute();
         }
         break;
      case 7:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.toggleRoutesMenu();
         }
         break;
      case 8:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.startConference();
         }
         break;
      case 9:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.onTransferCallClicked();
         }
         break;
      case 10:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.onAddCallClicked();
         }
         break;
      case 11:
         viewModel1 = this.viewModel;
         if (viewModel1 != null) {
            // Unlike the other toggles, this one always passes the fixed argument true.
            viewModel1.toggleRecording(true);
         }
         break;
      case 12:
         viewModel = this.viewModel;
         if (viewModel != null) {
            viewModel.toggleOptionsMenu();
         }
      }

   }

   /**
    * Only variable id 60 is accepted, the same id that setViewModel announces through
    * notifyPropertyChanged. Any other id returns false and changes nothing. The cast throws
    * ClassCastException if the value is not a ControlsViewModel.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (60 == variableId) {
         this.setViewModel((ControlsViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   /**
    * Assigns the model first, then sets bit 16384 under the lock. Every field mask contains that
    * bit, so the next executeBindings re-registers all fourteen LiveData slots against the new
    * model, or against null if the model was cleared.
    */
   @Override
   public void setViewModel(ControlsViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 16384L;
      }

      this.notifyPropertyChanged(60);
      super.requestRebind();
   }

   // Bits 0-13 mark the observed LiveData fields, bit 14 a new view model and bit 15 a full rebind;
   // the higher bits only record which branch a value took.
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Reads and clears the mask in one locked step. The code below works on the local copy, so
      // the branch bits ORed into it never reach mDirtyFlags.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Read once per pass. A null model gives null LiveData, and safeUnbox turns the null into
      // false or 0.0F, so the views fall back to default states.
      ControlsViewModel viewModel = this.viewModel;
      float audioRoutesMenuTranslateY = 0.0F;
      Boolean bluetoothHeadsetSelectedValue;
      LiveData videoUpdateInProgressData;
      String muteMicDescription;
      boolean muteMicrophoneEnabled;
      String speakerDescription;
      int speakerButtonVisibility;
      float optionsMenuTranslateY;
      int routesButtonVisibility;
      String videoDescription;
      boolean conferencingAvailable;
      boolean optionsVisible;
      boolean audioRoutesSelected;
      LiveData bluetoothHeadsetSelectedData;
      Boolean videoUpdateInProgressValue;
      boolean speakerNotSelected;
      boolean recording;
      boolean videoAvailable;
      boolean videoEnabled;
      int progressBarVisibility;
      boolean microphoneMuted;
      boolean bluetoothHeadsetSelected;
      boolean speakerSelected;
      // 65535 covers all sixteen low bits. When none is set, nothing below touches any view,
      // because each update is guarded by one of those bits.
      if ((65535L & dirtyFlags) != 0L) {
         // Each block runs when its own field bit, the view-model bit or the full-rebind bit is
         // set; for example, 49153 is 32768 + 16384 + 1.
         if ((dirtyFlags & 49153L) != 0L) {
            LiveData conferencingAvailableData = viewModel != null ? viewModel.isConferencingAvailable() : null;
            // Points slot 0's observer at the current LiveData, so later changes to that value
            // reach onFieldChange with local field id 0.
            this.updateLiveDataRegistration(0, conferencingAvailableData);
            conferencingAvailable = ViewDataBinding.safeUnbox(conferencingAvailableData != null ? (Boolean)conferencingAvailableData.getValue() : null);
         } else {
            conferencingAvailable = false;
         }

         if ((dirtyFlags & 49154L) != 0L) {
            LiveData audioRoutesSelectedData = viewModel != null ? viewModel.getAudioRoutesSelected() : null;
            this.updateLiveDataRegistration(1, audioRoutesSelectedData);
            audioRoutesSelected = ViewDataBinding.safeUnbox(audioRoutesSelectedData != null ? (Boolean)audioRoutesSelectedData.getValue() : null);
         } else {
            audioRoutesSelected = false;
         }

         // Mask 51204 adds bit 2048 to the video-available bit, so a change in update-in-progress
         // also reruns this block. This is needed because the video button's enabled state depends
         // on both values.
         if ((dirtyFlags & 51204L) != 0L) {
            LiveData videoAvailableData = viewModel != null ? viewModel.isVideoAvailable() : null;
            this.updateLiveDataRegistration(2, videoAvailableData);
            videoAvailable = ViewDataBinding.safeUnbox(videoAvailableData != null ? (Boolean)videoAvailableData.getValue() : null);
            if ((dirtyFlags & 51204L) != 0L) {
               // 2097152 records that video is available. Only in that case does the later step
               // read update-in-progress again to decide videoButtonEnabled.
               if (videoAvailable) {
                  dirtyFlags |= 2097152L;
               } else {
                  dirtyFlags |= 1048576L;
               }
            }
         } else {
            videoAvailable = false;
         }

         // Mask 49288 includes Bluetooth bit 128, so a Bluetooth change also reruns this block and
         // refreshes speakerNotSelected for the earpiece check.
         if ((dirtyFlags & 49288L) != 0L) {
            LiveData speakerSelectedData = viewModel != null ? viewModel.isSpeakerSelected() : null;
            this.updateLiveDataRegistration(3, speakerSelectedData);
            speakerSelected = ViewDataBinding.safeUnbox(speakerSelectedData != null ? (Boolean)speakerSelectedData.getValue() : null);
            if ((dirtyFlags & 49160L) != 0L) {
               dirtyFlags |= speakerSelected ? 524288L : 262144L;
            }

            if ((dirtyFlags & 49160L) != 0L) {
               // A selected speaker gets the disable-speaker text, and an unselected one gets the
               // enable-speaker text.
               speakerDescription = this.speakerButton.getResources().getString(speakerSelected ? R.string.content_description_disable_speaker : R.string.content_description_enable_speaker);
            } else {
               speakerDescription = null;
            }

            speakerNotSelected = !speakerSelected;
            // 33554432 records that the speaker is not selected. Only then is the Bluetooth value
            // reread below, so the earpiece result is false whenever the speaker is on.
            if ((dirtyFlags & 49288L) != 0L) {
               if (speakerNotSelected) {
                  dirtyFlags |= 33554432L;
               } else {
                  dirtyFlags |= 16777216L;
               }
            }
         } else {
            speakerDescription = null;
            speakerSelected = false;
            speakerNotSelected = false;
         }

         if ((dirtyFlags & 49168L) != 0L) {
            LiveData audioRoutesEnabledData = viewModel != null ? viewModel.getAudioRoutesEnabled() : null;
            this.updateLiveDataRegistration(4, audioRoutesEnabledData);
            boolean audioRoutesEnabled = ViewDataBinding.safeUnbox(audioRoutesEnabledData != null ? (Boolean)audioRoutesEnabledData.getValue() : null);
            if ((dirtyFlags & 49168L) != 0L) {
               dirtyFlags |= audioRoutesEnabled ? 134348800L : 67174400L;
            }

            // With audio routes enabled, speakerButton becomes GONE (8) and muteIcon becomes
            // VISIBLE (0). When they are disabled, speakerButton is VISIBLE and muteIcon is
            // INVISIBLE (4), so it still keeps its space in the layout.
            speakerButtonVisibility = audioRoutesEnabled ? 8 : 0;
            routesButtonVisibility = audioRoutesEnabled ? 0 : 4;
         } else {
            routesButtonVisibility = 0;
            speakerButtonVisibility = 0;
         }

         if ((dirtyFlags & 49184L) != 0L) {
            LiveData optionsMenuTranslateYData = viewModel != null ? viewModel.getOptionsMenuTranslateY() : null;
            this.updateLiveDataRegistration(5, optionsMenuTranslateYData);
            optionsMenuTranslateY = ViewDataBinding.safeUnbox(optionsMenuTranslateYData != null ? (Float)optionsMenuTranslateYData.getValue() : null);
         } else {
            optionsMenuTranslateY = 0.0F;
         }

         if ((dirtyFlags & 49216L) != 0L) {
            LiveData muteMicrophoneEnabledData = viewModel != null ? viewModel.isMuteMicrophoneEnabled() : null;
            this.updateLiveDataRegistration(6, muteMicrophoneEnabledData);
            muteMicrophoneEnabled = ViewDataBinding.safeUnbox(muteMicrophoneEnabledData != null ? (Boolean)muteMicrophoneEnabledData.getValue() : null);
         } else {
            muteMicrophoneEnabled = false;
         }

         if ((dirtyFlags & 49280L) != 0L) {
            // The LiveData and its raw value are kept in outer variables, so the second Bluetooth
            // read below can fall back on them.
            bluetoothHeadsetSelectedData = viewModel != null ? viewModel.isBluetoothHeadsetSelected() : null;
            this.updateLiveDataRegistration(7, bluetoothHeadsetSelectedData);
            bluetoothHeadsetSelectedValue = bluetoothHeadsetSelectedData != null ? (Boolean)bluetoothHeadsetSelectedData.getValue() : null;
            bluetoothHeadsetSelected = ViewDataBinding.safeUnbox(bluetoothHeadsetSelectedValue);
         } else {
            bluetoothHeadsetSelectedValue = null;
            bluetoothHeadsetSelectedData = null;
            bluetoothHeadsetSelected = false;
         }

         if ((dirtyFlags & 49408L) != 0L) {
            LiveData videoEnabledData = viewModel != null ? viewModel.isVideoEnabled() : null;
            this.updateLiveDataRegistration(8, videoEnabledData);
            videoEnabled = ViewDataBinding.safeUnbox(videoEnabledData != null ? (Boolean)videoEnabledData.getValue() : null);
            if ((dirtyFlags & 49408L) != 0L) {
               dirtyFlags |= videoEnabled ? 2147483648L : 1073741824L;
            }

            // The description follows the state: enabled video offers the disable text, and
            // disabled video offers the enable text.
            if (videoEnabled) {
               videoDescription = this.videoButton.getResources().getString(R.string.content_description_disable_video);
            } else {
               videoDescription = this.videoButton.getResources().getString(R.string.content_description_enable_video);
            }
         } else {
            videoDescription = null;
            videoEnabled = false;
         }

         if ((dirtyFlags & 49664L) != 0L) {
            LiveData recordingData = viewModel != null ? viewModel.isRecording() : null;
            this.updateLiveDataRegistration(9, recordingData);
            recording = ViewDataBinding.safeUnbox(recordingData != null ? (Boolean)recordingData.getValue() : null);
         } else {
            recording = false;
         }

         // This block has no else branch, so audioRoutesMenuTranslateY keeps the 0.0F it was
         // declared with.
         if ((dirtyFlags & 50176L) != 0L) {
            LiveData audioRoutesMenuTranslateYData = viewModel != null ? viewModel.getAudioRoutesMenuTranslateY() : null;
            this.updateLiveDataRegistration(10, audioRoutesMenuTranslateYData);
            audioRoutesMenuTranslateY = ViewDataBinding.safeUnbox(audioRoutesMenuTranslateYData != null ? (Float)audioRoutesMenuTranslateYData.getValue() : null);
         }

         if ((dirtyFlags & 51200L) != 0L) {
            // Kept outside the block, like the Bluetooth data, so the fallback read in the
            // video-button step can use it.
            videoUpdateInProgressData = viewModel != null ? viewModel.isVideoUpdateInProgress() : null;
            this.updateLiveDataRegistration(11, videoUpdateInProgressData);
            videoUpdateInProgressValue = videoUpdateInProgressData != null ? (Boolean)videoUpdateInProgressData.getValue() : null;
            boolean videoUpdateInProgress = ViewDataBinding.safeUnbox(videoUpdateInProgressValue);
            if ((dirtyFlags & 51200L) != 0L) {
               dirtyFlags |= videoUpdateInProgress ? 8388608L : 4194304L;
            }

            // The progress bar is VISIBLE while a video update runs and GONE otherwise.
            progressBarVisibility = videoUpdateInProgress ? 0 : 8;
         } else {
            videoUpdateInProgressData = null;
            videoUpdateInProgressValue = null;
            progressBarVisibility = 0;
         }

         if ((dirtyFlags & 53248L) != 0L) {
            LiveData microphoneMutedData = viewModel != null ? viewModel.isMicrophoneMuted() : null;
            this.updateLiveDataRegistration(12, microphoneMutedData);
            microphoneMuted = ViewDataBinding.safeUnbox(microphoneMutedData != null ? (Boolean)microphoneMutedData.getValue() : null);
            if ((dirtyFlags & 53248L) != 0L) {
               dirtyFlags |= microphoneMuted ? 536870912L : 268435456L;
            }

            // A muted microphone offers the disable-mute text, and an unmuted one offers the
            // enable-mute text.
            if (microphoneMuted) {
               muteMicDescription = this.muteMicButton.getResources().getString(R.string.content_description_disable_mic_mute);
            } else {
               muteMicDescription = this.muteMicButton.getResources().getString(R.string.content_description_enable_mic_mute);
            }
         } else {
            muteMicDescription = null;
            microphoneMuted = false;
         }

         if ((dirtyFlags & 57344L) != 0L) {
            LiveData optionsVisibilityData = viewModel != null ? viewModel.getOptionsVisibility() : null;
            this.updateLiveDataRegistration(13, optionsVisibilityData);
            optionsVisible = ViewDataBinding.safeUnbox(optionsVisibilityData != null ? (Boolean)optionsVisibilityData.getValue() : null);
         } else {
            optionsVisible = false;
         }
      } else {
         // These defaults are never applied to a view here, because every update below checks a
         // bit that is clear in this case.
         audioRoutesMenuTranslateY = 0.0F;
         optionsMenuTranslateY = 0.0F;
         videoDescription = null;
         bluetoothHeadsetSelectedData = null;
         videoUpdateInProgressValue = null;
         bluetoothHeadsetSelectedValue = null;
         videoUpdateInProgressData = null;
         muteMicDescription = null;
         speakerDescription = null;
         speakerButtonVisibility = 0;
         recording = false;
         progressBarVisibility = 0;
         routesButtonVisibility = 0;
         videoEnabled = false;
         microphoneMuted = false;
         conferencingAvailable = false;
         videoAvailable = false;
         audioRoutesSelected = false;
         speakerNotSelected = false;
         optionsVisible = false;
         speakerSelected = false;
         muteMicrophoneEnabled = false;
         bluetoothHeadsetSelected = false;
      }

      boolean bluetoothNotSelected;
      // Runs only when the speaker is not selected. If the model is null by now, the LiveData and
      // value from the first pass are used instead.
      if ((dirtyFlags & 33554432L) != 0L) {
         LiveData data = viewModel != null ? viewModel.isBluetoothHeadsetSelected() : bluetoothHeadsetSelectedData;
         this.updateLiveDataRegistration(7, data);
         bluetoothHeadsetSelected = ViewDataBinding.safeUnbox(data != null ? (Boolean)data.getValue() : bluetoothHeadsetSelectedValue);
         // For example, speaker off and Bluetooth off gives true here, so the earpiece counts as
         // selected. Speaker off with Bluetooth on gives false.
         bluetoothNotSelected = !bluetoothHeadsetSelected;
      } else {
         bluetoothNotSelected = false;
      }

      boolean videoButtonEnabled;
      // Runs only when video is available, so an unavailable video never needs the progress value.
      if ((dirtyFlags & 2097152L) != 0L) {
         LiveData data = viewModel != null ? viewModel.isVideoUpdateInProgress() : videoUpdateInProgressData;
         this.updateLiveDataRegistration(11, data);
         boolean videoUpdateInProgress = ViewDataBinding.safeUnbox(data != null ? (Boolean)data.getValue() : videoUpdateInProgressValue);
         if ((dirtyFlags & 51200L) != 0L) {
            dirtyFlags |= videoUpdateInProgress ? 8388608L : 4194304L;
         }

         // Video available with no update running gives true. An update in progress gives false,
         // and the button is disabled.
         videoButtonEnabled = !videoUpdateInProgress;
      } else {
         videoButtonEnabled = false;
      }

      long videoAvailableFlags = dirtyFlags & 51204L;
      // Forces false when the video block did not run or video is unavailable, so setEnabled below
      // never uses a value left from another branch.
      if (videoAvailableFlags == 0L || !videoAvailable) {
         videoButtonEnabled = false;
      }

      long earpieceFlags = dirtyFlags & 49288L;
      boolean earpieceSelected;
      if (earpieceFlags != 0L) {
         // The earpiece counts as selected only when neither the speaker nor the Bluetooth headset
         // is.
         earpieceSelected = speakerNotSelected && bluetoothNotSelected;
      } else {
         earpieceSelected = false;
      }

      // The listeners never change, so they are attached only on a full rebind and not on each
      // view-model change.
      if ((dirtyFlags & 32768L) != 0L) {
         // muteIcon receives the routes-menu listener (id 7), and speakerIcon below receives the
         // options listener (id 12).
         this.muteIcon.setOnClickListener(this.routesMenuListener);
         this.videoButton.setOnClickListener(this.videoListener);
         this.conferenceButton.setOnClickListener(this.conferenceListener);
         this.transferButton.setOnClickListener(this.transferListener);
         this.addCallButton.setOnClickListener(this.addCallListener);
         this.recordingButton.setOnClickListener(this.recordingListener);
         this.muteMicButton.setOnClickListener(this.muteMicListener);
         this.speakerButton.setOnClickListener(this.speakerListener);
         this.bluetoothButton.setOnClickListener(this.bluetoothRouteListener);
         this.earpieceButton.setOnClickListener(this.earpieceRouteListener);
         this.speakerRouteButton.setOnClickListener(this.speakerRouteListener);
         this.speakerIcon.setOnClickListener(this.optionsListener);
      }

      if ((dirtyFlags & 49168L) != 0L) {
         this.muteIcon.setVisibility(routesButtonVisibility);
         this.speakerButton.setVisibility(speakerButtonVisibility);
      }

      if ((dirtyFlags & 49154L) != 0L) {
         this.muteIcon.setSelected(audioRoutesSelected);
      }

      // setTranslationY needs API level 11, so on older levels the menu container is not moved.
      if ((dirtyFlags & 50176L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
         this.muteContainer.setTranslationY(audioRoutesMenuTranslateY);
      }

      if ((dirtyFlags & 49408L) != 0L) {
         this.videoButton.setSelected(videoEnabled);
         // setContentDescription needs API level 4, so only the selected state is applied below
         // that level.
         if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.videoButton.setContentDescription(videoDescription);
         }
      }

      if (videoAvailableFlags != 0L) {
         // The button is enabled only when video is available and no video update is running.
         this.videoButton.setEnabled(videoButtonEnabled);
      }

      if ((dirtyFlags & 49153L) != 0L) {
         this.conferenceButton.setEnabled(conferencingAvailable);
      }

      if ((dirtyFlags & 49664L) != 0L) {
         this.recordingButton.setSelected(recording);
      }

      if ((dirtyFlags & 51200L) != 0L) {
         this.videoProgressBar.setVisibility(progressBarVisibility);
      }

      if ((dirtyFlags & 53248L) != 0L) {
         this.muteMicButton.setSelected(microphoneMuted);
         if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.muteMicButton.setContentDescription(muteMicDescription);
         }
      }

      if ((dirtyFlags & 49216L) != 0L) {
         this.muteMicButton.setEnabled(muteMicrophoneEnabled);
      }

      if ((dirtyFlags & 49160L) != 0L) {
         this.speakerButton.setSelected(speakerSelected);
         // The single speaker button and the speaker route button both mirror speakerSelected.
         this.speakerRouteButton.setSelected(speakerSelected);
         if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.speakerButton.setContentDescription(speakerDescription);
         }
      }

      if ((dirtyFlags & 49280L) != 0L) {
         this.bluetoothButton.setSelected(bluetoothHeadsetSelected);
      }

      // Uses the same mask as the speaker block, so either a speaker or a Bluetooth change
      // refreshes the earpiece button.
      if (earpieceFlags != 0L) {
         this.earpieceButton.setSelected(earpieceSelected);
      }

      if ((dirtyFlags & 57344L) != 0L) {
         // speakerIcon's selected state follows whether the options menu is visible.
         this.speakerIcon.setSelected(optionsVisible);
      }

      if ((dirtyFlags & 49184L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
         this.speakerContainer.setTranslationY(optionsMenuTranslateY);
      }

   }

   static {
      // These three divider views have ids but no bindings. Their slots 16, 17 and 18 are what the
      // private constructor hands to the base class as plain Views.
      sViewsWithIds.put(R.id.vertical_divider_2, 16);
      sViewsWithIds.put(R.id.left_vertical_divider_2, 17);
      sViewsWithIds.put(R.id.right_vertical_divider_2, 18);
   }
}
