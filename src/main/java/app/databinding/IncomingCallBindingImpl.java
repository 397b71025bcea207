/*
 * Keeps an incoming-call screen in step with an IncomingCallViewModel. setViewModel and changes to
 * the two observed LiveData values, inviteWithVideo and screenLocked, each set a bit in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits and updates
 * only the views that depend on them. Clicks on four views go through ViewClickListener into
 * onClick, which maps the numeric source id to answer or decline on the view model. Bit 3, set by
 * invalidateAll, forces a full pass that also installs the click listeners.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ViewClickListener;

import org.linphone.activities.call.viewmodels.IncomingCallViewModel;
import org.linphone.customfont.TextViewFontIconWhiteColor;

import resources.Drawables;
import app.resources3.ResourceIds;

public class IncomingCallBindingImpl extends IncomingCallBinding implements ViewClickListener.ClickHandler {
  /**
   * There are no included layouts, so no child bindings are created for this one.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS;
  static {
    // Slots 10 to 19 hold views found by resource id alone; they are handed to the superclass but
    // are never bound to an expression below.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ResourceIds.ll_decline_with_message, 10);
    VIEW_IDS.put(ResourceIds.decline_with_message, 11);
    VIEW_IDS.put(ResourceIds.ll_accept_audio_dummy, 12);
    VIEW_IDS.put(ResourceIds.arrow_hangup_1, 13);
    VIEW_IDS.put(ResourceIds.arrow_hangup_2, 14);
    VIEW_IDS.put(ResourceIds.arrow_hangup_3, 15);
    VIEW_IDS.put(ResourceIds.answer_button, 16);
    VIEW_IDS.put(ResourceIds.arrow_accept_3, 17);
    VIEW_IDS.put(ResourceIds.arrow_accept_2, 18);
    VIEW_IDS.put(ResourceIds.arrow_accept_1, 19);
  }

  private final LinearLayout mboundView0;

  /**
   * Field suffixes do not match callback ids: mCallback3 carries id 1, mCallback0 id 4, mCallback1
   * id 2 and mCallback2 id 3. onClick switches on the id, not on the field.
   */
  private final View.OnClickListener mCallback3;

  private final View.OnClickListener mCallback0;

  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  /**
   * Starts as -1, so every bit is set until the constructor's invalidateAll narrows it to 0x8.
   * Every read and write happens inside synchronized(this), matching the way executeBindings swaps
   * the value out.
   */
  private long mDirtyFlags = -1;

  public IncomingCallBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 20 is the size of the bindings array: slots 0 to 9 are the bound views and slots 10 to 19
    // the id-only views of VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS));
  }

  private IncomingCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of LiveData fields watched, matching local field ids 0 and 1 in
    // updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (TextViewFontIconWhiteColor) bindings[3]
        , (ImageView) bindings[9]
        , (LinearLayout) bindings[8]
        , (TextViewFontIconWhiteColor) bindings[5]
        , (LinearLayout) bindings[16]
        , (ImageView) bindings[19]
        , (ImageView) bindings[18]
        , (ImageView) bindings[17]
        , (ImageView) bindings[13]
        , (ImageView) bindings[14]
        , (ImageView) bindings[15]
        , (TextViewFontIconWhiteColor) bindings[2]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextViewFontIconWhiteColor) bindings[11]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[10]
        );
    // Views driven by executeBindings have their tags cleared; the id-only views of VIEW_IDS keep
    // theirs.
    this.answerIcon.setTag(null);
    this.avatarImage.setTag(null);
    this.answerLayout.setTag(null);
    this.declineIcon.setTag(null);
    this.hangupIcon.setTag(null);
    this.hangupLayout.setTag(null);
    this.swapLayout.setTag(null);
    this.transferLayout.setTag(null);
    this.conferenceLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback3 = new ViewClickListener(this, 1);
    this.mCallback0 = new ViewClickListener(this, 4);
    this.mCallback1 = new ViewClickListener(this, 2);
    this.mCallback2 = new ViewClickListener(this, 3);
    // Queues the first full pass. Nothing is shown on the views until executeBindings runs after
    // requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 3 alone is enough because every mask tested in
        // executeBindings (0xf, 0xd, 0xe, 0x8) includes it, so both LiveData values are re-read
        // and the listeners are reattached.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports only this binding's own flags; there is no contained binding to ask.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 60 is the variable id for viewModel, the same id that setViewModel passes to
    // notifyPropertyChanged; any other id returns false.
    if (60 == variableId) {
      setViewModel((IncomingCallViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(IncomingCallViewModel ViewModel) {
    // Bit 2 makes the next pass re-read both inviteWithVideo and screenLocked from the new model
    // and move the LiveData observers over to them.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the updateLiveDataRegistration calls: 0 is inviteWithVideo and 1 is
    // screenLocked. Returning true makes ViewDataBinding request a rebind; false leaves the views
    // as they are.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelInviteWithVideo((MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelScreenLocked((MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelInviteWithVideo(MutableLiveData ViewModelInviteWithVideo, int fieldId) {
    // Only fieldId 0 is handled, the id that a LiveData change arrives with. The new value is not
    // read here; it is read later in executeBindings.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelScreenLocked(MutableLiveData ViewModelScreenLocked, int fieldId) {
    // Same pattern as above, but bit 1 only re-drives answerLayout and swapLayout.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Each case reads this.viewModel at click time, so a click before any model is set, or while
    // getScreenLocked returns null, does nothing. The flag passed on is the negation of
    // screenLocked, which must then hold a non-null Boolean.
    switch(sourceId) {
      case 1: {
        // Id 1 comes from mCallback3 on hangupIcon and declines.
        IncomingCallViewModel incomingCallViewModel = this.viewModel;
        if (incomingCallViewModel != null) {
            LiveData incomingCallViewModelScreenLocked = incomingCallViewModel.getScreenLocked();
            if (incomingCallViewModelScreenLocked != null) {
                incomingCallViewModel.decline(Boolean.valueOf(!((Boolean) incomingCallViewModelScreenLocked.getValue()).booleanValue()));
            }
        }
        break;
      }
      case 4: {
        // Id 4 comes from mCallback0 on hangupLayout and also declines, so the icon and its layout
        // act the same.
        IncomingCallViewModel incomingCallViewModel = this.viewModel;
        if (incomingCallViewModel != null) {
            LiveData incomingCallViewModelScreenLocked = incomingCallViewModel.getScreenLocked();
            if (incomingCallViewModelScreenLocked != null) {
                incomingCallViewModel.decline(Boolean.valueOf(!((Boolean) incomingCallViewModelScreenLocked.getValue()).booleanValue()));
            }
        }
        break;
      }
      case 2: {
        // Id 2 comes from mCallback1 on answerIcon and calls answer with false as the second
        // argument.
        IncomingCallViewModel incomingCallViewModel = this.viewModel;
        if (incomingCallViewModel != null) {
            LiveData incomingCallViewModelScreenLocked = incomingCallViewModel.getScreenLocked();
            if (incomingCallViewModelScreenLocked != null) {
                incomingCallViewModel.answer(Boolean.valueOf(!((Boolean) incomingCallViewModelScreenLocked.getValue()).booleanValue()), false);
            }
        }
        break;
      }
      case 3: {
        // Id 3 comes from mCallback2, which is attached to declineIcon, and calls answer with true
        // as the second argument.
        IncomingCallViewModel incomingCallViewModel = this.viewModel;
        if (incomingCallViewModel != null) {
            LiveData incomingCallViewModelScreenLocked = incomingCallViewModel.getScreenLocked();
            if (incomingCallViewModelScreenLocked != null) {
                incomingCallViewModel.answer(Boolean.valueOf(!((Boolean) incomingCallViewModelScreenLocked.getValue()).booleanValue()), true);
            }
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared in one locked step. A change that arrives while this pass
      // runs sets a fresh bit and is handled by the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so that every branch below uses the same model.
    IncomingCallViewModel viewModel = this.viewModel;
    // These defaults (0 is VISIBLE, and null) stand only when their branch below is skipped, and
    // in that case the matching setter branch is skipped as well.
    int conferenceLayoutVisibility = 0;
    int transferLayoutVisibility = 0;
    int viewModelScreenLockedVisibility = 0;
    Drawable avatarImageDrawable = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd covers bits 0, 2 and 3: inviteWithVideo itself changed, the model was replaced, or
        // everything was invalidated.
        long inviteWithVideoFlags = dirtyFlags & 0xdL;
        if (inviteWithVideoFlags != 0) {
            LiveData viewModelInviteWithVideo = null;
            if (viewModel != null) {
                viewModelInviteWithVideo = viewModel.getInviteWithVideo();
            }
            // Moves the observer for local field 0 to this LiveData, or drops it when the value is
            // null, so that later changes arrive in onFieldChange.
            updateLiveDataRegistration(0, viewModelInviteWithVideo);
            // safeUnbox turns a missing model, a missing LiveData or a missing value into false,
            // so the screen falls back to the audio variant.
            boolean viewModelInviteWithVideoGetValue = ViewDataBinding.safeUnbox(
                viewModelInviteWithVideo != null ? (Boolean) viewModelInviteWithVideo.getValue() : null);
            // mark the conditional expressions depending on this value as dirty
            if (inviteWithVideoFlags != 0) {
                dirtyFlags |= viewModelInviteWithVideoGetValue ? 672L : 336L;
            }
            // With video true, conferenceLayout is INVISIBLE and keeps its space, transferLayout
            // is VISIBLE and the avatar shows call_video_start. With false or null, both layouts
            // are GONE and call_audio_start is used.
            conferenceLayoutVisibility = viewModelInviteWithVideoGetValue ? View.INVISIBLE : View.GONE;
            avatarImageDrawable = viewModelInviteWithVideoGetValue
                ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), Drawables.call_video_start)
                : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), Drawables.call_audio_start);
            transferLayoutVisibility = viewModelInviteWithVideoGetValue ? View.VISIBLE : View.GONE;
        }
        // 0xe covers bits 1, 2 and 3, the same rule applied to screenLocked.
        long screenLockedFlags = dirtyFlags & 0xeL;
        if (screenLockedFlags != 0) {
            LiveData viewModelScreenLocked = null;
            if (viewModel != null) {
                viewModelScreenLocked = viewModel.getScreenLocked();
            }
            updateLiveDataRegistration(1, viewModelScreenLocked);
            boolean viewModelScreenLockedGetValue = ViewDataBinding.safeUnbox(
                viewModelScreenLocked != null ? (Boolean) viewModelScreenLocked.getValue() : null);
            // mark the conditional expressions depending on this value as dirty
            if (screenLockedFlags != 0) {
                dirtyFlags |= viewModelScreenLockedGetValue ? 2048L : 1024L;
            }
            // A true screenLocked shows answerLayout and swapLayout; a false or missing value
            // hides both with GONE.
            viewModelScreenLockedVisibility = viewModelScreenLockedGetValue ? View.VISIBLE : View.GONE;
        }
    }
    // Click listeners are attached only on a full invalidation; the callbacks never change, so
    // later passes leave them alone.
    if ((dirtyFlags & 0x8L) != 0) {
        this.answerIcon.setOnClickListener(mCallback1);
        this.declineIcon.setOnClickListener(mCallback2);
        this.hangupIcon.setOnClickListener(mCallback3);
        this.hangupLayout.setOnClickListener(mCallback0);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // These views are applied under the same mask as their values were computed, so a change
        // to screenLocked alone does not touch them.
        app.databinding.adapters.ImageViewAdapters.bindImageDrawable(this.avatarImage, avatarImageDrawable);
        this.transferLayout.setVisibility(transferLayoutVisibility);
        this.conferenceLayout.setVisibility(conferenceLayoutVisibility);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // Both layouts share one visibility value and always switch together.
        this.answerLayout.setVisibility(viewModelScreenLockedVisibility);
        this.swapLayout.setVisibility(viewModelScreenLockedVisibility);
    }
  }
}
// flag mapping
//   flag 0 (0x1L): viewModel.inviteWithVideo
//   flag 1 (0x2L): viewModel.screenLocked
//   flag 2 (0x4L): viewModel
//   flag 3 (0x8L): null
