/*
 * Concrete data binding for an email account creation form: it keeps username, email, password and
 * a confirmation field in two-way sync with LiveData on an EmailAccountCreationViewModel, along
 * with each field's error text. It also drives the create button's enabled state and forwards its
 * click to the view model's create(). setViewModel and onFieldChange only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits and touches only the
 * views whose masks match. Field edits flow back through the InverseBindingListener fields into
 * the matching MutableLiveData, and an included progress layout shares invalidation, lifecycle
 * owner and pending-work checks with this binding.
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

import app.callback.ViewClickListener;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.Layout;
import app.resources3.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;

import org.linphone.activities.assistant.viewmodels.EmailAccountCreationViewModel;
import org.linphone.utils.DataBindingUtilsKt;

/**
 * Implementing ClickHandler lets the single ViewClickListener built in the constructor call back
 * into onClick.
 */
public class EmailAccountCreationBinding2 extends EmailAccountCreationBinding implements ViewClickListener.ClickHandler {
	/**
	 * Describes the one included layout: inside the view at slot 0 it expects wait_layout, and
	 * that child binding lands in slot 6 of the 8-slot array that mapBindings fills.
	 */
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

	private static final SparseIntArray viewIdMap;
	static {
		includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
		includes.setIncludes(0, new String[] {"wait_layout"}, new int[] {6}, new int[] {Layout.wait_layout});
		viewIdMap = new SparseIntArray();
		// top_bar_fragment is found by its resource id rather than a binding tag and is put in
		// slot 7. That slot is the FragmentContainerView handed to the base constructor.
		viewIdMap.put(ResourceIds.top_bar_fragment, 7);
	}
	/**
	 * Slot 0 holds the root, slots 1, 2, 3 and 5 hold the four views below, and waitLayout is the
	 * child binding from slot 6.
	 */
	private final RelativeLayout rootLayout;
	private final ProgressBarBinding waitLayout;
	private final TextInputEditText usernameInput;
	private final TextInputEditText emailInput2;
	private final TextInputEditText passwordInput;
	private final TextView createButton;
	/**
	 * Built once with source id 1 and attached to createButton during the one-time setup pass.
	 */
	private final View.OnClickListener clickListener;
	/**
	 * Copies the error currently shown on usernameInput back into the view model. viewModel is
	 * read on every call; if there is no view model or no holder, the value is dropped. The other
	 * inverse listeners follow the same pattern for their own field.
	 */
	private InverseBindingListener usernameErrorListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// localize variables for thread safety
			String editTextError = DataBindingUtilsKt.getEditTextError(EmailAccountCreationBinding2.this.usernameInput);
			EmailAccountCreationViewModel  viewModel = EmailAccountCreationBinding2.this.viewModel;
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				androidx.lifecycle.MutableLiveData<String> viewModelUsernameError = viewModel.getUsernameError();
				if (viewModelUsernameError != null) {
					viewModelUsernameError.setValue(((String) (editTextError)));
				}
			}
		}
	};
	private InverseBindingListener usernameListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// localize variables for thread safety
			String usernameInputGetTextString = TextViewAdapters.getTextString(EmailAccountCreationBinding2.this.usernameInput);
			EmailAccountCreationViewModel  viewModel = EmailAccountCreationBinding2.this.viewModel;
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				androidx.lifecycle.MutableLiveData<String> viewModelUsername = viewModel.getUsername();
				if (viewModelUsername != null) {
					viewModelUsername.setValue(((String) (usernameInputGetTextString)));
				}
			}
		}
	};
	private InverseBindingListener emailErrorListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// localize variables for thread safety
			String editTextError = DataBindingUtilsKt.getEditTextError(EmailAccountCreationBinding2.this.emailInput2);
			EmailAccountCreationViewModel  viewModel = EmailAccountCreationBinding2.this.viewModel;
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				androidx.lifecycle.MutableLiveData<String> viewModelEmailError = viewModel.getEmailError();
				if (viewModelEmailError != null) {
					viewModelEmailError.setValue(((String) (editTextError)));
				}
			}
		}
	};
	private InverseBindingListener emailListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// localize variables for thread safety
			String emailInput2GetTextString = TextViewAdapters.getTextString(EmailAccountCreationBinding2.this.emailInput2);
			EmailAccountCreationViewModel  viewModel = EmailAccountCreationBinding2.this.viewModel;
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				androidx.lifecycle.MutableLiveData<String> viewModelEmail = viewModel.getEmail();
				if (viewModelEmail != null) {
					viewModelEmail.setValue(((String) (emailInput2GetTextString)));
				}
			}
		}
	};
	private InverseBindingListener passwordErrorListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// localize variables for thread safety
			String editTextError = DataBindingUtilsKt.getEditTextError(EmailAccountCreationBinding2.this.passwordInput);
			EmailAccountCreationViewModel  viewModel = EmailAccountCreationBinding2.this.viewModel;
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				androidx.lifecycle.MutableLiveData<String> viewModelPasswordError = viewModel.getPasswordError();
				if (viewModelPasswordError != null) {
					viewModelPasswordError.setValue(((String) (editTextError)));
				}
			}
		}
	};
	private InverseBindingListener passwordListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// localize variables for thread safety
			String passwordInputGetTextString = TextViewAdapters.getTextString(EmailAccountCreationBinding2.this.passwordInput);
			EmailAccountCreationViewModel  viewModel = EmailAccountCreationBinding2.this.viewModel;
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				androidx.lifecycle.MutableLiveData<String> viewModelPassword = viewModel.getPassword();
				if (viewModelPassword != null) {
					viewModelPassword.setValue(((String) (passwordInputGetTextString)));
				}
			}
		}
	};
	/**
	 * Reads the error shown on emailInput, not emailInput2, and stores it as the password
	 * confirmation error. confirmListener below likewise stores emailInput's text as the password
	 * confirmation.
	 */
	private InverseBindingListener confirmErrorListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// localize variables for thread safety
			String editTextError = DataBindingUtilsKt.getEditTextError(EmailAccountCreationBinding2.this.emailInput);
			EmailAccountCreationViewModel  viewModel = EmailAccountCreationBinding2.this.viewModel;
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				androidx.lifecycle.MutableLiveData<String> viewModelPasswordConfirmationError = viewModel.getPasswordConfirmationError();
				if (viewModelPasswordConfirmationError != null) {
					viewModelPasswordConfirmationError.setValue(((String) (editTextError)));
				}
			}
		}
	};
	private InverseBindingListener confirmListener = new InverseBindingListener() {
		@Override
		public void onChange() {
			// localize variables for thread safety
			String emailInputGetTextString = TextViewAdapters.getTextString(EmailAccountCreationBinding2.this.emailInput);
			EmailAccountCreationViewModel  viewModel = EmailAccountCreationBinding2.this.viewModel;
			boolean viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {
				androidx.lifecycle.MutableLiveData<String> viewModelPasswordConfirmation = viewModel.getPasswordConfirmation();
				if (viewModelPasswordConfirmation != null) {
					viewModelPasswordConfirmation.setValue(((String) (emailInputGetTextString)));
				}
			}
		}
	};
	// dirty flag bits: 0x1..0x200 one per observed LiveData, 0x400 the view model, 0x800 one-time setup
	private long dirtyFlags = -1;
	/**
	 * mapBindings walks the root view and fills an 8-slot array using the include table and the id
	 * map; the private constructor then unpacks it.
	 */
	public EmailAccountCreationBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
	}
	private EmailAccountCreationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 10 is the number of local fields, one for each LiveData observed through
		// updateLiveDataRegistration ids 0 to 9. The view from slot 4 and the container from slot
		// 7 go to the base constructor.
		super(bindingComponent, root, 10
			, ((TextInputEditText) bindings[4])
			, ((FragmentContainerView) bindings[7])
			);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		// Clears the marker tag once mapBindings has used it to find the view; the same is done
		// for each tagged view below.
		this.rootLayout.setTag(null);
		this.waitLayout = ((ProgressBarBinding) bindings[6]);
		// Registering waitLayout as a contained binding ties it to this binding, so it is rebound
		// along with it.
		setContainedBinding(this.waitLayout);
		this.usernameInput = ((TextInputEditText) bindings[1]);
		this.usernameInput.setTag(null);
		this.emailInput2 = ((TextInputEditText) bindings[2]);
		this.emailInput2.setTag(null);
		this.passwordInput = ((TextInputEditText) bindings[3]);
		this.passwordInput.setTag(null);
		this.createButton = ((TextView) bindings[5]);
		this.createButton.setTag(null);
		this.emailInput.setTag(null);
		// Tags the root with this binding so the binding can later be looked up from the view.
		setRootTag(root);
		this.clickListener = new ViewClickListener(this, 1);
		// Must run after every view field above is assigned. It replaces the initial -1 in
		// dirtyFlags with the one-time setup bit and schedules the first executeBindings.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		// Read under the same lock that guards every write to dirtyFlags; any set bit means a pass
		// is still owed.
		synchronized(this) {
				if (dirtyFlags != 0) {
					return true;
				}
		}
		// Even with no own bits set, pending work in the included layout still counts as pending.
		if (waitLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs, because 0x800 alone is enough: every mask in
			// executeBindings includes it. The next pass therefore re-reads all ten LiveData and
			// reruns the one-time listener setup.
			dirtyFlags = 2048;
		}
		// Invalidating the included binding as well lets its views refresh in the same pass.
		waitLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passing the owner on lets the included layout's LiveData observers follow the same
		// lifecycle as this binding.
		waitLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 60 is the only variable id this binding accepts; any other id returns false so the
		// caller knows nothing was applied.
		if (60 == variableId) {
			setViewModel((EmailAccountCreationViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(EmailAccountCreationViewModel ViewModel) {
		// The field is stored before the dirty bit is set, so the pass the bit triggers already
		// reads the new model.
		this.viewModel = ViewModel;
		synchronized(this) {
			// 0x400 is in every value mask but not in the 0x800 setup test. From clean flags this
			// gives 0x400: the next pass re-fetches and re-registers all ten LiveData, including
			// unregistering them when the model is null, but does not attach the listeners again.
			dirtyFlags |= 0x400L;
		}
		notifyPropertyChanged(60);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the id given to updateLiveDataRegistration in executeBindings. Each case
		// casts the object back to that LiveData and sets bit 1 << localFieldId; for example id 4,
		// the username error, sets 0x10.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelWaitForServerAnswer((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangeViewModelEmailError((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 2 :
				return onChangeViewModelUsername((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 3 :
				return onChangeViewModelCreateEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
			case 4 :
				return onChangeViewModelUsernameError((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 5 :
				return onChangeViewModelPasswordConfirmation((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 6 :
				return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 7 :
				return onChangeViewModelPasswordConfirmationError((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 8 :
				return onChangeViewModelPasswordError((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
			case 9 :
				return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
		}
		// An id outside 0 to 9 marks nothing dirty and reports no change.
		return false;
	}
	/**
	 * Only a change reported with fieldId 0 sets the bit and returns true; any other fieldId is
	 * ignored. The nine handlers below repeat this, each with its own bit.
	 */
	private boolean onChangeViewModelWaitForServerAnswer(androidx.lifecycle.MutableLiveData<Boolean> ViewModelWaitForServerAnswer, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelEmailError(androidx.lifecycle.MutableLiveData<String> ViewModelEmailError, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelUsername(androidx.lifecycle.MutableLiveData<String> ViewModelUsername, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelCreateEnabled(androidx.lifecycle.LiveData<Boolean> ViewModelCreateEnabled, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelUsernameError(androidx.lifecycle.MutableLiveData<String> ViewModelUsernameError, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPasswordConfirmation(androidx.lifecycle.MutableLiveData<String> ViewModelPasswordConfirmation, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<String> ViewModelEmail, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPasswordConfirmationError(androidx.lifecycle.MutableLiveData<String> ViewModelPasswordConfirmationError, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPasswordError(androidx.lifecycle.MutableLiveData<String> ViewModelPasswordError, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<String> ViewModelPassword, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		// Taking and clearing the flags together under the lock means a change that arrives while
		// views are being updated sets fresh bits. Those bits get their own later pass instead of
		// being wiped by this one.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.Boolean viewModelWaitForServerAnswerGet = null;
		java.lang.String viewModelEmailErrorGet = null;
		java.lang.String viewModelUsernameGet = null;
		boolean viewModelCreateEnabledGetBooleanFalse = false;
		// Read once, so every block in this pass works against the same model.
		EmailAccountCreationViewModel viewModel = EmailAccountCreationBinding2.this.viewModel;
		java.lang.String viewModelUsernameErrorGet = null;
		java.lang.String viewModelPasswordConfirmationGet = null;
		java.lang.String viewModelEmailGet = null;
		java.lang.String viewModelPasswordConfirmationErrorGet = null;
		java.lang.String viewModelPasswordErrorGet = null;
		java.lang.String viewModelPasswordGet = null;
		// 0xfff covers all twelve flag bits; with none set, no LiveData is fetched.
		if ((dirtyFlags & 0xfffL) != 0) {
			// Each mask is the field's own bit plus 0x400 and 0x800. For example, 0xc01 = 0x800 |
			// 0x400 | 0x1, so wait-for-server-answer is re-read on its own change, on a new model
			// or on full invalidation.
			if ((dirtyFlags & 0xc01L) != 0) {
				androidx.lifecycle.MutableLiveData<Boolean> ViewModelWaitForServerAnswer = null;
				if (viewModel != null) {
					ViewModelWaitForServerAnswer = viewModel.getWaitForServerAnswer();
				}
				// Called even with null: when there is no model, the previously observed LiveData
				// under id 0 is dropped, and with a new model the observation moves to the new
				// instance.
				updateLiveDataRegistration(0, ViewModelWaitForServerAnswer);
				if (ViewModelWaitForServerAnswer != null) {
					viewModelWaitForServerAnswerGet = ViewModelWaitForServerAnswer.getValue();
				}
			}
			if ((dirtyFlags & 0xc02L) != 0) {
				androidx.lifecycle.MutableLiveData<String> ViewModelEmailError = null;
				if (viewModel != null) {
					ViewModelEmailError = viewModel.getEmailError();
				}
				updateLiveDataRegistration(1, ViewModelEmailError);
				if (ViewModelEmailError != null) {
					viewModelEmailErrorGet = ViewModelEmailError.getValue();
				}
			}
			if ((dirtyFlags & 0xc04L) != 0) {
				androidx.lifecycle.MutableLiveData<String> ViewModelUsername = null;
				if (viewModel != null) {
					ViewModelUsername = viewModel.getUsername();
				}
				updateLiveDataRegistration(2, ViewModelUsername);
				if (ViewModelUsername != null) {
					viewModelUsernameGet = ViewModelUsername.getValue();
				}
			}
			if ((dirtyFlags & 0xc08L) != 0) {
				androidx.lifecycle.LiveData<Boolean> ViewModelCreateEnabled = null;
				if (viewModel != null) {
					ViewModelCreateEnabled = viewModel.getCreateEnabled();
				}
				updateLiveDataRegistration(3, ViewModelCreateEnabled);
				if (ViewModelCreateEnabled != null) {
					// safeUnbox turns a null value into false. The local also stays false when
					// there is no model, so createButton is disabled until the LiveData holds
					// true.
					viewModelCreateEnabledGetBooleanFalse = safeUnbox(ViewModelCreateEnabled.getValue());
				}
			}
			if ((dirtyFlags & 0xc10L) != 0) {
				androidx.lifecycle.MutableLiveData<String> ViewModelUsernameError = null;
				if (viewModel != null) {
					ViewModelUsernameError = viewModel.getUsernameError();
				}
				updateLiveDataRegistration(4, ViewModelUsernameError);
				if (ViewModelUsernameError != null) {
					viewModelUsernameErrorGet = ViewModelUsernameError.getValue();
				}
			}
			if ((dirtyFlags & 0xc20L) != 0) {
				androidx.lifecycle.MutableLiveData<String> ViewModelPasswordConfirmation = null;
				if (viewModel != null) {
					ViewModelPasswordConfirmation = viewModel.getPasswordConfirmation();
				}
				updateLiveDataRegistration(5, ViewModelPasswordConfirmation);
				if (ViewModelPasswordConfirmation != null) {
					viewModelPasswordConfirmationGet = ViewModelPasswordConfirmation.getValue();
				}
			}
			if ((dirtyFlags & 0xc40L) != 0) {
				androidx.lifecycle.MutableLiveData<String> ViewModelEmail = null;
				if (viewModel != null) {
					ViewModelEmail = viewModel.getEmail();
				}
				updateLiveDataRegistration(6, ViewModelEmail);
				if (ViewModelEmail != null) {
					viewModelEmailGet = ViewModelEmail.getValue();
				}
			}
			if ((dirtyFlags & 0xc80L) != 0) {
				androidx.lifecycle.MutableLiveData<String> ViewModelPasswordConfirmationError = null;
				if (viewModel != null) {
					ViewModelPasswordConfirmationError = viewModel.getPasswordConfirmationError();
				}
				updateLiveDataRegistration(7, ViewModelPasswordConfirmationError);
				if (ViewModelPasswordConfirmationError != null) {
					viewModelPasswordConfirmationErrorGet = ViewModelPasswordConfirmationError.getValue();
				}
			}
			// 0xd00 is 0x800 | 0x400 | 0x100 and 0xe00 is 0x800 | 0x400 | 0x200; the same pattern
			// carries into the next hex digit.
			if ((dirtyFlags & 0xd00L) != 0) {
				androidx.lifecycle.MutableLiveData<String> ViewModelPasswordError = null;
				if (viewModel != null) {
					ViewModelPasswordError = viewModel.getPasswordError();
				}
				updateLiveDataRegistration(8, ViewModelPasswordError);
				if (ViewModelPasswordError != null) {
					viewModelPasswordErrorGet = ViewModelPasswordError.getValue();
				}
			}
			if ((dirtyFlags & 0xe00L) != 0) {
				androidx.lifecycle.MutableLiveData<String> ViewModelPassword = null;
				if (viewModel != null) {
					ViewModelPassword = viewModel.getPassword();
				}
				updateLiveDataRegistration(9, ViewModelPassword);
				if (ViewModelPassword != null) {
					viewModelPasswordGet = ViewModelPassword.getValue();
				}
			}
		}
		// setLoading receives a possibly null Boolean, which is null when there is no model or the
		// LiveData holds no value.
		if ((dirtyFlags & 0xc01L) != 0) {
			this.waitLayout.setLoading(viewModelWaitForServerAnswerGet);
		}
		// Reached only when invalidateAll has set 0x800. It adds field validation, hooks each
		// field's error and text changes to the inverse listeners, and attaches the click
		// listener. A setViewModel alone sets only 0x400 and skips this block.
		if ((dirtyFlags & 0x800L) != 0) {
			DataBindingUtilsKt.addUsernameEditTextValidation(this.usernameInput, true);
			DataBindingUtilsKt.setEditTextErrorListener(this.usernameInput, usernameErrorListener);
			TextViewAdapters.bindTextWatcher(this.usernameInput, null, null, null, usernameListener);
			DataBindingUtilsKt.setEditTextErrorListener(this.emailInput2, emailErrorListener);
			DataBindingUtilsKt.addEmailEditTextValidation(this.emailInput2, true);
			TextViewAdapters.bindTextWatcher(this.emailInput2, null, null, null, emailListener);
			DataBindingUtilsKt.setEditTextErrorListener(this.passwordInput, passwordErrorListener);
			// passwordInput gets the confirmation check with emailInput as the other field;
			// emailInput gets no validator of its own here.
			DataBindingUtilsKt.addPasswordConfirmationEditTextValidation(this.passwordInput, this.emailInput);
			TextViewAdapters.bindTextWatcher(this.passwordInput, null, null, null, passwordListener);
			this.createButton.setOnClickListener(clickListener);
			DataBindingUtilsKt.setEditTextErrorListener(this.emailInput, confirmErrorListener);
			TextViewAdapters.bindTextWatcher(this.emailInput, null, null, null, confirmListener);
		}
		// Values are pushed only after the setup above, in the same pass, and each only when its
		// own mask matches, so an edit in one field does not rewrite the others. Example: typing
		// in usernameInput makes usernameListener update the username LiveData, onFieldChange(2)
		// sets 0x4, and the next pass runs just the 0xc04 blocks.
		if ((dirtyFlags & 0xc10L) != 0) {
			DataBindingUtilsKt.setEditTextError(this.usernameInput, viewModelUsernameErrorGet);
		}
		if ((dirtyFlags & 0xc04L) != 0) {
			TextViewAdapters.setTextIfChanged(this.usernameInput, viewModelUsernameGet);
		}
		if ((dirtyFlags & 0xc02L) != 0) {
			DataBindingUtilsKt.setEditTextError(this.emailInput2, viewModelEmailErrorGet);
		}
		if ((dirtyFlags & 0xc40L) != 0) {
			TextViewAdapters.setTextIfChanged(this.emailInput2, viewModelEmailGet);
		}
		if ((dirtyFlags & 0xd00L) != 0) {
			DataBindingUtilsKt.setEditTextError(this.passwordInput, viewModelPasswordErrorGet);
		}
		if ((dirtyFlags & 0xe00L) != 0) {
			TextViewAdapters.setTextIfChanged(this.passwordInput, viewModelPasswordGet);
		}
		// Applied on every model change or full invalidation as well as on its own bit, so a
		// missing model leaves the button disabled.
		if ((dirtyFlags & 0xc08L) != 0) {
			this.createButton.setEnabled(viewModelCreateEnabledGetBooleanFalse);
		}
		if ((dirtyFlags & 0xc80L) != 0) {
			DataBindingUtilsKt.setEditTextError(this.emailInput, viewModelPasswordConfirmationErrorGet);
		}
		if ((dirtyFlags & 0xc20L) != 0) {
			TextViewAdapters.setTextIfChanged(this.emailInput, viewModelPasswordConfirmationGet);
		}
		// Runs the included binding's pending work last, after setLoading above has given it its
		// new value.
		executeBindingsOn(waitLayout);
	}

	/**
	 * Neither sourceId nor view is checked, because the only listener built here uses id 1 and is
	 * attached to createButton.
	 */
	@Override
	public final void onClick(int sourceId, android.view.View view) {
		// localize variables for thread safety
		EmailAccountCreationViewModel viewModel = EmailAccountCreationBinding2.this.viewModel;
		boolean viewModelJavaLangObjectNull = (viewModel) != (null);
		// With no model set, a click does nothing.
		if (viewModelJavaLangObjectNull) {
			viewModel.create();
		}
	}
}
