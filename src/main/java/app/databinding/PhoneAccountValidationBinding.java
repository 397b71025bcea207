/*
 * Drives a phone-account validation screen from a PhoneAccountValidationViewModel. An included
 * wait layout shows the server-wait state, a text view shows the phone number, and the title,
 * subtitle and hint show or hide from three booleans. A code field is bound both ways. Six
 * LiveData slots each set one dirty bit through onFieldChange; setViewModel sets 0x40, and
 * invalidateAll sets 0x80 and fully invalidates the wait layout. executeBindings re-reads only
 * what the bits cover and writes those views, then runs the wait layout's own pending bindings.
 * Typing in the code field flows back into the code LiveData through mCallback, and the validate
 * button calls finish on the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.callback.ViewClickListener;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.google.android.material.textfield.TextInputEditText;

import org.linphone.activities.assistant.viewmodels.PhoneAccountValidationViewModel;

/**
 * ClickHandler receives the validate button's clicks from the ViewClickListener built in the
 * constructor.
 */
public class PhoneAccountValidationBinding extends AccountValidationBinding implements ViewClickListener.ClickHandler {

    /**
     * Sized to the nine binding slots so the include can be recorded by slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The wait_layout include sits inside the view at slot 0, and its binding goes into slot
        // 7.
        sIncludes.setIncludes(0, new String[]{"wait_layout"}, new int[]{7},
                new int[]{LayoutIds.wait_layout});
        sViewsWithIds = new SparseIntArray();
        // The fragment container has an id but no expressions, so it takes slot 8.
        sViewsWithIds.put(ViewIds.top_bar_fragment, 8);
    }

    // views
    @NonNull
    private final RelativeLayout mContainer;
    @NonNull
    private final WaitLayoutBinding mWaitLayout;
    @NonNull
    private final TextView mPhoneNumberView;
    @NonNull
    private final TextInputEditText mCodeInput;
    @NonNull
    private final TextView mValidateButton;
    @Nullable
    private final View.OnClickListener mValidateClickListener;
    /**
     * This is the inverse half of the code field's two-way binding: it reads the edited text and
     * writes it into the view model's code LiveData. That write comes back as bit 0x20 and updates
     * the validate button's enabled state. With no view model or no code LiveData, the edit is not
     * stored.
     */
    @NonNull
    private InverseBindingListener mCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String code = TextViewAdapters.getTextString(mCodeInput);

            PhoneAccountValidationViewModel viewModel = PhoneAccountValidationBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> data = viewModel.getCode();
                if (data != null) {
                    data.setValue(code);
                }
            }

        }
    };
    /**
     * Starts with all bits set; invalidateAll in the constructor resets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public PhoneAccountValidationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The nine slots run from 0 to 8, and slot 7 holds the included binding rather than a
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PhoneAccountValidationBinding(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // 6 is the number of observed LiveData slots, matching localFieldId 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6,
                (TextView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (FragmentContainerView) bindings[8]
        );
        this.mContainer = (RelativeLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mWaitLayout = (WaitLayoutBinding) bindings[7];
        // Marks the wait layout as contained in this binding so the two bind together; it is also
        // executed explicitly at the end of executeBindings.
        setContainedBinding(this.mWaitLayout);
        this.mPhoneNumberView = (TextView) bindings[4];
        this.mPhoneNumberView.setTag(null);
        this.mCodeInput = (TextInputEditText) bindings[5];
        this.mCodeInput.setTag(null);
        this.mValidateButton = (TextView) bindings[6];
        this.mValidateButton.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        hintText.setTag(null);
        setRootTag(root);
        // listeners
        mValidateClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask, so it alone rebinds all views and attaches the listeners. The
            // wait layout is invalidated too, so it redraws in the same pass.
            mDirtyFlags = 0x80L;
        }
        mWaitLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the included wait layout still has work.
        if (mWaitLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so its own LiveData observers start
        // and stop with this one's.
        mWaitLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 60 is the view-model id that is also passed to notifyPropertyChanged; any other id
        // returns false.
        if (60 == variableId) {
            setViewModel((PhoneAccountValidationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhoneAccountValidationViewModel variable) {
        this.mViewModel = variable;
        synchronized (this) {
            // 0x40 is in each of the six data masks, so a new view model causes every LiveData to
            // be fetched and registered again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots and their bits are 0 waitForServerAnswer 0x1, 1 linking 0x2, 2 creation 0x4, 3
        // phone number 0x8, 4 login 0x10 and 5 code 0x20.
        switch (localFieldId) {
            case 0:
                return onChangeWaitForServerAnswer((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeLinking((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeCreation((MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangePhoneNumber((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeLogin((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeCode((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeWaitForServerAnswer(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which is what makes the base class request
        // a rebind; the other five handlers work the same way.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLinking(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreation(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePhoneNumber(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLogin(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCode(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidBoolean0 = 0;
        String viewModelPhoneNumber = null;
        Boolean viewModelWaitForServerAnswer = null;
        int androidBoolean3 = 0;
        int androidBoolean1 = 0;
        boolean viewModelCodeInt4Int0 = false;
        Boolean viewModelLinking = null;
        String viewModelCode = null;
        int androidBoolean2 = 0;
        Boolean viewModelCreation = null;
        Boolean viewModelLogin = null;
        // Snapshotting and clearing under the lock means a change that arrives mid-pass is handled
        // by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneAccountValidationViewModel viewModel = this.mViewModel;

        // 0xff covers all eight bits. Each data mask is one data bit plus 0x40 and 0x80; for
        // example, 0xc2 is 0x2 | 0x40 | 0x80.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                MutableLiveData<Boolean> viewModelWaitForServerAnswerModel = null;
                if (viewModel != null) {
                    viewModelWaitForServerAnswerModel = viewModel.getWaitForServerAnswer();
                }
                updateLiveDataRegistration(0, viewModelWaitForServerAnswerModel);


                if (viewModelWaitForServerAnswerModel != null) {
                    // The Boolean stays boxed and is passed unchanged to setLoading, so a null
                    // value reaches the wait layout as null.
                    viewModelWaitForServerAnswer = viewModelWaitForServerAnswerModel.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                MutableLiveData<Boolean> viewModelLinkingModel = null;
                if (viewModel != null) {
                    viewModelLinkingModel = viewModel.isLinking();
                }
                updateLiveDataRegistration(1, viewModelLinkingModel);


                if (viewModelLinkingModel != null) {
                    viewModelLinking = viewModelLinkingModel.getValue();
                }


                // safeUnbox turns a missing model, LiveData or value into false.
                boolean viewModelLinkingBoolean = ViewDataBinding.safeUnbox(viewModelLinking);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModelLinkingBoolean) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // true shows subtitleText; false or null sets GONE, which removes it from the
                // layout rather than only hiding it.
                androidBoolean1 = viewModelLinkingBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                MutableLiveData<Boolean> viewModelCreationModel = null;
                if (viewModel != null) {
                    viewModelCreationModel = viewModel.isCreation();
                }
                updateLiveDataRegistration(2, viewModelCreationModel);


                if (viewModelCreationModel != null) {
                    viewModelCreation = viewModelCreationModel.getValue();
                }


                boolean viewModelCreationBoolean = ViewDataBinding.safeUnbox(viewModelCreation);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModelCreationBoolean) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                // The creation flag controls titleText the same way.
                androidBoolean0 = viewModelCreationBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                MutableLiveData<String> viewModelPhoneNumberModel = null;
                if (viewModel != null) {
                    viewModelPhoneNumberModel = viewModel.getPhoneNumber();
                }
                updateLiveDataRegistration(3, viewModelPhoneNumberModel);


                if (viewModelPhoneNumberModel != null) {
                    viewModelPhoneNumber = viewModelPhoneNumberModel.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                MutableLiveData<Boolean> viewModelLoginModel = null;
                if (viewModel != null) {
                    viewModelLoginModel = viewModel.isLogin();
                }
                updateLiveDataRegistration(4, viewModelLoginModel);


                if (viewModelLoginModel != null) {
                    viewModelLogin = viewModelLoginModel.getValue();
                }


                boolean viewModelLoginBoolean = ViewDataBinding.safeUnbox(viewModelLogin);
                if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModelLoginBoolean) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // The login flag controls hintText the same way.
                androidBoolean2 = viewModelLoginBoolean ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                MutableLiveData<String> viewModelCodeModel = null;
                if (viewModel != null) {
                    viewModelCodeModel = viewModel.getCode();
                }
                updateLiveDataRegistration(5, viewModelCodeModel);


                if (viewModelCodeModel != null) {
                    viewModelCode = viewModelCodeModel.getValue();
                }


                // The button is enabled only for a non-empty code. Null gives length 0 and false,
                // an empty string gives false, and a one-character code gives 1 > 0 and true.
                viewModelCodeInt4Int0 = (viewModelCode != null ? viewModelCode.length() : 0) > 0;
            }
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            mWaitLayout.setLoading(viewModelWaitForServerAnswer);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewAdapters.setTextIfChanged(this.mPhoneNumberView, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Writes the model's code into the field, which with mCallback closes the two-way
            // loop; the button's enabled state is updated in the same step.
            TextViewAdapters.setTextIfChanged(this.mCodeInput, viewModelCode);
            this.mValidateButton.setEnabled(viewModelCodeInt4Int0);
        }
        // Listeners are attached only on full invalidation. They look up this.mViewModel when
        // fired, so swapping the view model needs no rebinding of them.
        if ((dirtyFlags & 0x80L) != 0) {
            // The watcher is given only mCallback; the other three arguments are null.
            TextViewAdapters.bindTextWatcher(this.mCodeInput, null, null, null, mCallback);
            this.mValidateButton.setOnClickListener(mValidateClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.titleText.setVisibility(androidBoolean0);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.subtitleText.setVisibility(androidBoolean1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.hintText.setVisibility(androidBoolean2);
        }

        // Runs the wait layout's pending bindings, including the setLoading value set above,
        // before this pass ends.
        ViewDataBinding.executeBindingsOn(mWaitLayout);
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Reached from the validate button, which executeBindings keeps disabled while the code is
        // empty.
        PhoneAccountValidationViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.finish();
        }
    }
}
