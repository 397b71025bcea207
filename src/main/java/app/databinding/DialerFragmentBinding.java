/*
 * Binds a dialer layout, which includes a numpad binding, to a DialerViewModel and two
 * click-listener variables. Four LiveData values (autoInitiateVideoCalls, enteredUri,
 * atLeastOneCall, transferVisibility) are registered in slots 0 to 3. When one emits, its bit is
 * set in mDirtyFlags. executeBindings takes and clears the bits, reads only what they call for,
 * and sets drawables, enabled state, text and button visibility before running the numpad's own
 * bindings. View events come back through the callback methods implemented here, which forward to
 * the view model when one is set. Typed text is also copied back into enteredUri.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.NumpadLongClickListener;
import app.binding.TextChangeListener;
import app.binding.ViewCallbackListener;
import app.binding.ViewClickListener;
import app.databinding.adapters.ImageViewAdapters;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;
import app.utils.ContextDrawables;

import org.linphone.activities.main.dialer.NumpadDigitListener;
import org.linphone.activities.main.dialer.viewmodels.DialerViewModel;

/**
 * Implements the four handler interfaces so the listener objects built in the constructor, each
 * given this binding and a small integer, can call back into it.
 */
public class DialerFragmentBinding extends DialerBinding implements ViewClickListener.ClickHandler, ViewCallbackListener.ViewCallbackHandler, NumpadLongClickListener.LongClickHandler, TextChangeListener.TextChangeHandler {

    /**
     * Declares that the view at index 0 includes the numpad layout, whose binding lands at index 7
     * of the mapped array. The 10 is the view count, matching the one given to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"numpad"},
                        new int[]{7},
                        new int[]{AppResources.Layout.numpad});
    }

    /**
     * address_bar and controls are found by id at indices 8 and 9 and handed to the base class;
     * executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ResourceIds.address_bar, 8);
        sViewsWithIds.put(AppResources.ResourceIds.controls, 9);
    }

    /**
     * Bits 0x1 to 0x8 are the four LiveData slots, 0x10 and 0x20 the two listener variables, 0x40
     * the view model and 0x80 a full invalidation. executeBindings adds higher bits, from 0x100 to
     * 0x80000, only to its local copy, to record which way a boolean went.
     */
    private long mDirtyFlags;
    private final RelativeLayout mRootLayout;
    /**
     * The included numpad's binding. Its pending state, invalidation, lifecycle owner and binding
     * pass are all driven from this class.
     */
    private final NumpadBinding mNumpad;
    private final ImageView mBackspaceButton;
    private final ImageView mVideoCallButton;
    private final ImageView mCallButton;
    private final ImageView mDeleteAllButton;


    public DialerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DialerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, matching cases 0 to 3 of onFieldChange. Indices 8 and
        // 9 come from the id map, and 1 and 2 are the image and text field used below as
        // backspaceImage and numberField.
        super(bindingComponent, root, 4
                , (RelativeLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[1]
                , (EditText) bindings[2]
        );
        // Replaced by the 0x80 that invalidateAll sets at the end of the constructor.
        this.mDirtyFlags = -1;

        this.backspaceImage.setTag(null);

        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.mNumpad = (NumpadBinding) bindings[7];
        setContainedBinding(this.mNumpad);

        this.mBackspaceButton = (ImageView) bindings[3];
        this.mBackspaceButton.setTag(null);

        this.mCallButton = (ImageView) bindings[5];
        this.mCallButton.setTag(null);
        this.mDeleteAllButton = (ImageView) bindings[6];
        this.mDeleteAllButton.setTag(null);
        this.mVideoCallButton = (ImageView) bindings[4];
        this.mVideoCallButton.setTag(null);


        this.numberField.setTag(null);
        this.setRootTag(root);

        // Each listener gets this binding and an integer. onNumpadClick switches on 1, 5 and 6, so
        // those numbers must stay in step with that switch. They are built before invalidateAll,
        // so the first full pass can attach them.
        this.mVideoCallClickListener = new ViewClickListener(this, 6);
        this.mAudioCallClickListener = new ViewCallbackListener(this, 4);
        this.mDeleteAllLongClickListener = new NumpadLongClickListener(this, 2);
        this.mCallClickListener = new ViewClickListener(this, 5);
        this.mUriWatcher = new TextChangeListener(this, 3);
        this.mNumpadClickListener = new ViewClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Also reports pending work when only the numpad has unset bits, because the numpad's bindings
     * run from this class's executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mNumpad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Invalidates the numpad too, so a full rebind also rebinds the digits. Bit 0x80 reaches every
     * view write, including the listener attachment that only mask 0x80 guards.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        this.mNumpad.invalidateAll();
        requestRebind();
    }

    /**
     * Slots come from updateLiveDataRegistration in executeBindings. Case 0 receives
     * autoInitiateVideoCalls and sets 0x1. Case 1 (onChangeViewModelAtLeastOneCall) receives
     * enteredUri and sets 0x2. Case 2 receives atLeastOneCall and sets 0x4, and case 3 receives
     * transferVisibility and sets 0x8. An unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelAutoInitiateVideo((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelAtLeastOneCall((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelEnteredUri((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelTransferVisibility((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    /**
     * The same pattern holds for all four handlers: only fieldId 0 sets a bit and returns true.
     * Other ids return false and leave the flags alone.
     */
    private boolean onChangeViewModelAutoInitiateVideo(androidx.lifecycle.MutableLiveData ViewModelAutoInitiateVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAtLeastOneCall(androidx.lifecycle.MutableLiveData ViewModelAtLeastOneCall, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnteredUri(androidx.lifecycle.MutableLiveData ViewModelEnteredUri, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTransferVisibility(androidx.lifecycle.MutableLiveData ViewModelTransferVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Ids 34, 58 and 60 select the two click listeners and the view model. Any other id returns
     * false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setVideoCallClickListener((View.OnClickListener) variable);
        } else if (58 == variableId) {
            setCallClickListener((View.OnClickListener) variable);
        } else if (60 == variableId) {
            setViewModel((DialerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards the owner so the numpad's LiveData observations follow the same lifecycle as this
     * layout's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mNumpad.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stored in mOnClickLastFragment and applied under mask 0x90, so it becomes the click listener
     * of mBackspaceButton.
     */
    public void setVideoCallClickListener(View.OnClickListener VideoCallClickListener) {
        this.mOnClickLastFragment = VideoCallClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Stored in mOnClickListener and applied under mask 0xa0 as the click listener of
     * mDeleteAllButton.
     */
    public void setCallClickListener(View.OnClickListener CallClickListener) {
        this.mOnClickListener = CallClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Bit 0x40 is in every view-model mask (0xc1, 0xc2, 0xc0, 0xcc). A new model therefore
     * re-reads and re-registers all four LiveData and fetches onKeyClick again.
     */
    public void setViewModel(DialerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * Snapshots and clears the flags under the lock. From here on, dirtyFlags is a local that also
     * collects derived branch bits, none of which is written back.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }


        // The three variables are read once, so a concurrent setter cannot mix old and new values
        // within one pass.
        View.OnClickListener ViewCallVIdeo = this.mOnClickLastFragment;
        View.OnClickListener ViewCallAudio = this.mOnClickListener;
        DialerViewModel ViewModel = this.mViewModel;

        boolean dialerViewModelEnteredUriNonEmpty = false;
        String dialerViewModelEnteredUriValue = null;
        boolean atLeastOneCall = false;
        int androidxDatabindingViewDataBindingViewModelAtLeastOneCallGetValue = 0;
        boolean androidxDatabindingViewDataBinding2 = false;
        boolean androidxDatabindingViewDataBindingViewModelTransferVisibilityGetValue1 = false;
        Drawable ContextDrawablesGetDrawableViewMVideoCallButtonGetContextAndroidxDatabindingViewDataBindingViewModelAutoInitiateVideoGetValue = null;
        LiveData dialerViewModelTransferVisibility = null;
        LiveData dialerViewModelEnteredUri = null;
        LiveData dialerViewModelAtLeastOneCall = null;
        LiveData dialerViewModelAutoInitiateVideo = null;
        int atLeastOneCallTransferVisibility = 0;
        int atLeastOneCallTransferVisibilityZero = 0;
        NumpadDigitListener dialerViewModelOnKeyClick = null;

        // 0xcf is the union of every mask that reads the view model: bits 0x1 to 0x8 plus 0x40 and
        // 0x80. The listener-only bits 0x10 and 0x20 skip all reads.
        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    // read ViewModel.autoInitiateVideoCalls
                    dialerViewModelAutoInitiateVideo = (ViewModel != null) ? ViewModel.getAutoInitiateVideoCalls() : null;
                    updateLiveDataRegistration(0, dialerViewModelAutoInitiateVideo);

                    // read safeUnbox(ViewModel.autoInitiateVideoCalls.getValue())
                    boolean autoInitiateVideoCalls = ViewDataBinding.safeUnbox(dialerViewModelAutoInitiateVideo != null ? (Boolean) dialerViewModelAutoInitiateVideo.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (autoInitiateVideoCalls) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // The drawable follows autoInitiateVideoCalls. True gives call_video_start; false
                // or a missing value gives call_audio_start, because safeUnbox turns null into
                // false. The context comes from mVideoCallButton, which also receives the
                // drawable.
                ContextDrawablesGetDrawableViewMVideoCallButtonGetContextAndroidxDatabindingViewDataBindingViewModelAutoInitiateVideoGetValue = ContextDrawables.getDrawable(this.mVideoCallButton.getContext(), autoInitiateVideoCalls ? AppResources.DrawableResources.call_video_start : AppResources.DrawableResources.call_audio_start);
            }
            // The enabled flag needs a non-null string of length 1 or more. An empty or missing
            // value leaves mBackspaceButton disabled.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read ViewModel.enteredUri
                    dialerViewModelEnteredUri = (ViewModel != null) ? ViewModel.getEnteredUri() : null;
                    updateLiveDataRegistration(1, dialerViewModelEnteredUri);

                    if (dialerViewModelEnteredUri != null) {
                        // read ViewModel.enteredUri.getValue()
                        dialerViewModelEnteredUriValue = (String) dialerViewModelEnteredUri.getValue();
                    }

                    // read ViewModel.enteredUri.getValue() is not empty
                    dialerViewModelEnteredUriNonEmpty = dialerViewModelEnteredUriValue != null && dialerViewModelEnteredUriValue.length() > 0;
            }
            // onKeyClick is a plain value, not LiveData, so it has no slot. It is refreshed only
            // when the model changes or on a full invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // read ViewModel.onKeyClick
                    dialerViewModelOnKeyClick = (ViewModel != null) ? ViewModel.getOnKeyClick() : null;
            }
            // atLeastOneCall is read when slot 2 (0x4) or slot 3 (0x8) changes, because both
            // visibilities computed below depend on it together with transferVisibility.
            if ((dirtyFlags & 0xccL) != 0) {

                    // read ViewModel.atLeastOneCall
                    dialerViewModelAtLeastOneCall = (ViewModel != null) ? ViewModel.getAtLeastOneCall() : null;
                    updateLiveDataRegistration(2, dialerViewModelAtLeastOneCall);

                    // read safeUnbox(ViewModel.atLeastOneCall.getValue())
                    atLeastOneCall = ViewDataBinding.safeUnbox(dialerViewModelAtLeastOneCall != null ? (Boolean) dialerViewModelAtLeastOneCall.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (atLeastOneCall) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // With a call, 0xa0000 sets both 0x80000 and 0x20000, which opens the
                // transferVisibility read below. Without a call, 0x50000 shares no bit with
                // 0xa0000, so transferVisibility is neither read nor re-registered.
                if ((dirtyFlags & 0xccL) != 0) {
                    if (atLeastOneCall) {
                        dirtyFlags |= 0xa0000L;
                    } else {
                        dirtyFlags |= 0x50000L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    // 8 and 0 are View.GONE and View.VISIBLE, so mVideoCallButton is hidden while
                    // at least one call exists.
                    androidxDatabindingViewDataBindingViewModelAtLeastOneCallGetValue = atLeastOneCall ? 8 : 0;
                }
            }
        }
        // Example: with a call and transferVisibility true, the value is read as true, and its
        // negation, under 0x80000, becomes false.
        if ((dirtyFlags & 0xa0000L) != 0) {

                // read ViewModel.transferVisibility
                dialerViewModelTransferVisibility = (ViewModel != null) ? ViewModel.getTransferVisibility() : null;
                updateLiveDataRegistration(3, dialerViewModelTransferVisibility);

                // read safeUnbox(ViewModel.transferVisibility.getValue())
                androidxDatabindingViewDataBindingViewModelTransferVisibilityGetValue1 = ViewDataBinding.safeUnbox(dialerViewModelTransferVisibility != null ? (Boolean) dialerViewModelTransferVisibility.getValue() : null);
            if ((dirtyFlags & 0x80000L) != 0) {
                // read !safeUnbox(ViewModel.transferVisibility.getValue())
                androidxDatabindingViewDataBinding2 = !androidxDatabindingViewDataBindingViewModelTransferVisibilityGetValue1;
            }
        }
        if ((dirtyFlags & 0xccL) != 0) {
            // with a call running, transferVisibility picks which of the two buttons is shown; without one both are hidden
            if (!atLeastOneCall) {
                androidxDatabindingViewDataBindingViewModelTransferVisibilityGetValue1 = false;
            }
            if (!atLeastOneCall) {
                androidxDatabindingViewDataBinding2 = false;
            }
            if ((dirtyFlags & 0xccL) != 0) {
                if (androidxDatabindingViewDataBindingViewModelTransferVisibilityGetValue1) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xccL) != 0) {
                if (androidxDatabindingViewDataBinding2) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // With a call and transferVisibility true, mDeleteAllButton gets 0 and mCallButton
            // gets 8. With a call and transferVisibility false or null, the values are reversed.
            // With no call, both get 8.
            atLeastOneCallTransferVisibilityZero = androidxDatabindingViewDataBindingViewModelTransferVisibilityGetValue1 ? 0 : 8;
            atLeastOneCallTransferVisibility = androidxDatabindingViewDataBinding2 ? 0 : 8;
        }
        // Only invalidateAll sets 0x80, so the listener objects and the text watcher are attached
        // once per full invalidation, not on every data change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.backspaceImage.setOnClickListener(this.mNumpadClickListener);
            this.backspaceImage.setOnLongClickListener(this.mDeleteAllLongClickListener);
            // mVideoCallButton gets the listener built with 5 and mCallButton the one built with
            // 6; both numbers lead to startCall in onNumpadClick.
            this.mVideoCallButton.setOnClickListener(this.mCallClickListener);
            this.mCallButton.setOnClickListener(this.mVideoCallClickListener);
            // bindTextWatcher receives the before-change listener (built with 3), no on-change
            // listener, the after-change listener (built with 4), and the inverse listener that
            // feeds edits into enteredUri.
            TextViewAdapters.bindTextWatcher(this.numberField, this.mUriWatcher, null, this.mAudioCallClickListener, this.mEnteredUriCallback);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Gives the view model's key listener to the numpad, or null when there is no model.
            this.mNumpad.setNumpadDigitListener(dialerViewModelOnKeyClick);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.mBackspaceButton.setOnClickListener(ViewCallVIdeo);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Text flows both ways. This writes the model value into numberField, and
            // mEnteredUriCallback writes edits back, which sets bit 0x2 through slot 1 and runs
            // this block again.
            this.mBackspaceButton.setEnabled(dialerViewModelEnteredUriNonEmpty);
            TextViewAdapters.setTextIfChanged(this.numberField, dialerViewModelEnteredUriValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mVideoCallButton.setVisibility(androidxDatabindingViewDataBindingViewModelAtLeastOneCallGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ImageViewAdapters.bindImageDrawable(this.mVideoCallButton, ContextDrawablesGetDrawableViewMVideoCallButtonGetContextAndroidxDatabindingViewDataBindingViewModelAutoInitiateVideoGetValue);
        }
        if ((dirtyFlags & 0xccL) != 0) {
            this.mCallButton.setVisibility(atLeastOneCallTransferVisibility);
            this.mDeleteAllButton.setVisibility(atLeastOneCallTransferVisibilityZero);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mDeleteAllButton.setOnClickListener(ViewCallAudio);
        }
        // Runs the numpad's pending bindings after this layout's, so the digit listener set above
        // takes effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.mNumpad);
    }

    /**
     * Returns the result of eraseAll, or false when no view model is set.
     */
    @Override
    public final boolean onEraseAllClick(int callbackArg, View callbackArg_0) {
        DialerViewModel ViewModel = this.mViewModel;
        boolean result;
        if (ViewModel != null) {
            result = ViewModel.eraseAll();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Built in the constructor with 3 and passed to bindTextWatcher as the before-change listener.
     */
    private final TextViewAdapters.BeforeTextChangedListener mUriWatcher;

    /**
     * Switches on the integer each click listener was built with. 1, attached to backspaceImage,
     * erases the last character. 5 and 6, attached to mVideoCallButton and mCallButton, both start
     * a call. Other values do nothing, and every branch does nothing without a view model.
     */
    @Override
    public final void onNumpadClick(int digit, View v) {
        switch (digit) {
            case 1:
                DialerViewModel vm = this.mViewModel;
                if (vm != null) {
                    vm.eraseLastChar();
                }
                break;
            case 5:
                vm = this.mViewModel;
                if (vm != null) {
                    vm.startCall();
                }
                break;
            case 6:
                vm = this.mViewModel;
                if (vm != null) {
                    vm.startCall();
                }
                break;
        }
    }

    // writes the typed text back into the view model
    private final InverseBindingListener mEnteredUriCallback = new InverseBindingListener() {

        // With no view model, or when enteredUri is null, the edited text stays only in
        // numberField.
        @Override
        public void onChange() {
            String newValue = TextViewAdapters.getTextString(numberField);
            DialerViewModel viewModel = DialerFragmentBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> enteredUri = viewModel.getEnteredUri();
                if (enteredUri != null) {
                    enteredUri.setValue(newValue);
                }
            }
        }
    };

    /**
     * Built in the constructor with 4 and passed to bindTextWatcher as the after-change listener.
     */
    private final TextViewAdapters.AfterTextChangedListener mAudioCallClickListener;

    /**
     * Forwards numberField and the edited text to onAfterUriChanged when a model is set.
     */
    @Override
    public final void afterTextChanged(int callbackArg, Editable callbackArg_0) {
        DialerViewModel ViewModel = this.mViewModel;
        if (ViewModel != null) {
            ViewModel.onAfterUriChanged(this.numberField, callbackArg_0);
        }
    }

    private final View.OnClickListener mCallClickListener;

    /**
     * Only the third and fourth integer arguments are forwarded, together with numberField. The
     * text and the first two integers are dropped.
     */
    @Override
    public final void beforeTextChanged(int callbackArg, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        DialerViewModel ViewModel = this.mViewModel;
        if (ViewModel != null) {
            ViewModel.onBeforeUriChanged(this.numberField, callbackArg_2, callbackArg_3);
        }
    }

    /**
     * Built with 2 and set as backspaceImage's long-click listener in the 0x80 pass.
     */
    private final View.OnLongClickListener mDeleteAllLongClickListener;

    /**
     * Built with 1; as backspaceImage's click listener it leads to eraseLastChar in onNumpadClick.
     */
    private final View.OnClickListener mNumpadClickListener;

    /**
     * Built with 6 and set on mCallButton in the 0x80 pass.
     */
    private final View.OnClickListener mVideoCallClickListener;

}
