/*
 * Binds a call status bar: a call-quality icon, a registration icon and text, and an encryption
 * icon, driven by seven LiveData values read from a status view model. Each LiveData is observed
 * under a local field id from 0 to 6, and onFieldChange turns a change into one dirty bit from 0x1
 * to 0x40. Setting the listeners sets 0x80 and 0x100, setting the view model sets 0x200, and
 * invalidateAll sets 0x400. executeBindings snapshots the bits, re-reads and re-registers only the
 * LiveData whose bits are set, then applies the values to the views. The encryption icon's
 * listener is built around this binding as its ClickHandler, and onClick asks the view model to
 * show its ZRTP dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.linphone.activities.call.viewmodels.StatusViewModel;
import org.linphone.utils.DataBindingUtilsKt;

import app.util.ViewClickListener;

public class CallStatusBinding extends StatusBinding implements ViewClickListener.ClickHandler {
    
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
    
	@NonNull
	private final RelativeLayout rootLayout;
    @NonNull
	private final TextView registrationStatusText;
    @NonNull
	private final ImageView encryptionIconView;
    /**
     * Created once in the constructor and attached only on a full rebind; it never needs
     * replacing, because onClick reads the view model at click time.
     */
    private final android.view.View.OnClickListener encryptionClickListener;    
    /**
     * -1 sets every bit, so a rebind is pending from construction; invalidateAll then narrows this
     * to 0x400.
     */
    private long mDirtyFlags = -1L;
    
    public CallStatusBinding(
	        DataBindingComponent extra, View view) {
        this(extra, view, ViewDataBinding.mapBindings(extra, view, 5, sIncludes, sViewsWithIds));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } 
        } 
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask checked in executeBindings, so this single bit forces
            // all LiveData to be re-read and every view property and listener to be set again.
            mDirtyFlags = 1024L;
        } 
        requestRebind();
    }

    
    private boolean onChangeRegistrationStatusDrawable(
	        MutableLiveData liveData, int fieldId) {
        // Field id 0 means the LiveData's value itself changed; any other id returns false and no
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRegistrationStatusText(
	        MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCallQualityContentDescription(
	        MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCallQualityIcon(
	        MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEncryptionContentDescription(
	        MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEncryptionIcon(
	        MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEncryptionIconVisible(
	        MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match those passed to updateLiveDataRegistration in executeBindings: 0 call
        // quality icon, 1 registration drawable, 2 encryption visibility, 3 call quality
        // description, 4 encryption description, 5 encryption icon, 6 registration text. An
        // unknown id returns false.
        switch(localFieldId) {
        case 0 :
            return onChangeCallQualityIcon((MutableLiveData) object, fieldId);
        case 1 :
            return onChangeRegistrationStatusDrawable((MutableLiveData) object, fieldId);
        case 2 :
            return onChangeEncryptionIconVisible((MutableLiveData) object, fieldId);
        case 3 :
            return onChangeCallQualityContentDescription((MutableLiveData) object, fieldId);
        case 4 :
            return onChangeEncryptionContentDescription((MutableLiveData) object, fieldId);
        case 5 :
            return onChangeEncryptionIcon((MutableLiveData) object, fieldId);
        case 6 :
            return onChangeRegistrationStatusText((MutableLiveData) object, fieldId);
        }
        return false;
    }



	@Override
	public final void onClick(int viewType, @Nullable android.view.View view) {
		
		// The view model is read at click time, so one set after construction is used; with none
		// set the click does nothing. The view type and view arguments are ignored.
		StatusViewModel viewModel = this.mStatusViewModel;		
        if (viewModel != null) {    
        	viewModel.showZrtpDialog();
        }
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean varSet = true;
        // Ids 50, 39 and 60 go to the secondary listener, primary listener and view model setters;
        // other ids return false, and values of the wrong type throw ClassCastException.
        if (50 == variableId) {
            this.setSecondaryClickListener((android.view.View.OnClickListener) variable);
        } else if (39 == variableId) {
            this.setPrimaryClickListener((android.view.View.OnClickListener) variable);
        } else {
            if (60 != variableId) {
            	varSet = false;
            } else {
                this.setStatusViewModel((StatusViewModel) variable);
            }
        }
        return varSet;
    }
    
	@Override
	public void setPrimaryClickListener(@Nullable android.view.View.OnClickListener listener) {
		// Bit 0x100 marks the listener held in mSecondaryClickListener, which executeBindings puts
		// on the registration text and the right icon.
		this.mSecondaryClickListener = listener;
		synchronized (this) {
			mDirtyFlags |= 0x100L;
		}
		this.notifyPropertyChanged(39);
		super.requestRebind();
	}

	@Override
	public void setSecondaryClickListener(@Nullable android.view.View.OnClickListener listener) {
		// Bit 0x80 marks the listener held in mPrimaryClickListener, which executeBindings puts on
		// the left icon.
		this.mPrimaryClickListener = listener;
		synchronized (this) {
			mDirtyFlags |= 0x80L;
		}
		this.notifyPropertyChanged(50);
		super.requestRebind();
	}
    
	@Override
	protected void executeBindings() {
		long flags;
		android.view.View.OnClickListener listener;
		android.view.View.OnClickListener secondaryListener;
		// Copying and clearing under the lock lets a change arriving during binding set fresh bits
		// for the next pass instead of being lost.
		synchronized (this) {
			flags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		
		int leftImageSource = 0;
		int leftImageDescription = 0;
		int rightImageSource = 0;
		int encryptionImageSource = 0;
		int encryptionImageDescription = 0;
		int registrationText = 0;
		int encryptionIconVisibility = 0;
		
		listener = this.mPrimaryClickListener;
		secondaryListener = this.mSecondaryClickListener;
		
		StatusViewModel viewModel = this.mStatusViewModel;
		
		// Each low bit of the dirty flags stands for one live data field of the view model
	    if ((flags & 0x67fL) != 0L) {
	    	if ((flags & 0x601L) != 0L) {
		        LiveData data;

		        if (viewModel != null) {
		            data = viewModel.getCallQualityIcon();
		        } else {
		            data = null;
		        }
		        // Registering under local id 0 routes later changes of this LiveData back through
		        // onFieldChange as id 0. With no view model, null is registered and safeUnbox
		        // yields resource 0.
		        this.updateLiveDataRegistration(0, data);
		        leftImageSource = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
		    }

	        if ((flags & 0x602L) != 0L) {
	            LiveData data;

		        if (viewModel != null) {
		            data = viewModel.getRegistrationStatusDrawable();
		        } else {
		            data = null;
		        }
		        this.updateLiveDataRegistration(1, data);
		        rightImageSource = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
	        }

	        if ((0x604L & flags) != 0L) {
	            LiveData data;
		        if (viewModel != null) {
		            data = viewModel.getEncryptionIconVisible();
		        } else {
		            data = null;
		        }
		        this.updateLiveDataRegistration(2, data);
		        // A null value unboxes to false, which hides the icon: 0 is View.VISIBLE and 8 is
		        // View.GONE.
		        boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
		        if ((0x604L & flags) != 0L) {
		            flags |= visible ? 0x1000L : 0x800L;
				}
		        encryptionIconVisibility = visible ? 0 : 8;
		    }
	        
	        if ((flags & 0x608L) != 0L) {
	            LiveData data;
		        if (viewModel != null) {
		            data = viewModel.getCallQualityContentDescription();
		        } else {
		            data = null;
		        }
		        this.updateLiveDataRegistration(3, data);
		        leftImageDescription = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
		    }

	        if ((flags & 0x610L) != 0L) {
	            LiveData data;
		        if (viewModel != null) {
		            data = viewModel.getEncryptionContentDescription();
		        } else {
		            data = null;
		        }
		        this.updateLiveDataRegistration(4, data);
		        encryptionImageDescription = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
		    }

	        if ((flags & 0x620L) != 0L) {
	            LiveData data;
		        if (viewModel != null) {
		            data = viewModel.getEncryptionIcon();
		        } else {
		            data = null;
		        }
		        this.updateLiveDataRegistration(5, data);
		        encryptionImageSource = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
		    }

	        if ((flags & 0x640L) != 0L) {
	            LiveData data;
		        if (viewModel != null) {
		            data = viewModel.getRegistrationStatusText();
		        } else {
		            data = null;
		        }
		        this.updateLiveDataRegistration(6, data);
		        registrationText = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
		    }
	    }

	    // 0x500 is the primary-setter bit 0x100 plus the full-rebind bit, so LiveData changes
	    // alone never reset these listeners.
	    if ((flags & 0x500L) != 0L) {
	        this.registrationStatusText.setOnClickListener(secondaryListener);
	        this.rightIcon.setOnClickListener(secondaryListener);
	    }

	    if ((flags & 0x640L) != 0L) {
	        this.registrationStatusText.setText(registrationText);
	        // The same registration text resource serves as the right icon's content description.
	        DataBindingUtilsKt.setContentDescription(this.rightIcon, registrationText);
	    }

	    if ((flags & 0x610L) != 0L) {
	        DataBindingUtilsKt.setContentDescription(this.encryptionIconView, encryptionImageDescription);
	    }

	    if ((flags & 0x400L) != 0L) {
	        this.encryptionIconView.setOnClickListener(this.encryptionClickListener);
	    }

	    if ((flags & 0x620L) != 0L) {
	        DataBindingUtilsKt.setSourceImageResource(this.encryptionIconView, encryptionImageSource);
	    }

	    if ((flags & 0x604L) != 0L) {
	        this.encryptionIconView.setVisibility(encryptionIconVisibility);
	    }

	    if ((flags & 0x608L) != 0L) {
	        DataBindingUtilsKt.setContentDescription(this.leftIcon, leftImageDescription);
	    }

	    // 0x480 is the secondary-setter bit 0x80 or a full rebind.
	    if ((0x480L & flags) != 0L) {
	        this.leftIcon.setOnClickListener(listener);
	    }

	    if ((flags & 0x601L) != 0L) {
	        DataBindingUtilsKt.setSourceImageResource(this.leftIcon, leftImageSource);
	    }

	    if ((flags & 0x602L) != 0L) {
	        DataBindingUtilsKt.setSourceImageResource(this.rightIcon, rightImageSource);
	    }
	}
    
	@Override
	public void setStatusViewModel(@Nullable StatusViewModel viewModel) {
		this.mStatusViewModel = viewModel;
		synchronized (this) {
			// Bit 0x200 is in every LiveData mask, so a new view model makes all seven values be
			// fetched from it and registered again under the same local ids.
			mDirtyFlags |= 0x200L;
		}
		this.notifyPropertyChanged(60);
		super.requestRebind();
	}
    
    private CallStatusBinding(
	        DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 7 is the number of observable LiveData fields, matching local ids 0 to 6; bindings 1 and
        // 2 go to the parent as its two image views.
        super(bindingComponent, view, 7, (ImageView) bindings[1], (ImageView) bindings[2]);
       
        this.rootLayout  = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registrationStatusText = (TextView) bindings[3];
        this.registrationStatusText.setTag(null);
        this.encryptionIconView = (ImageView) bindings[4];
        this.encryptionIconView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.setRootTag(view);
        // Assigned before invalidateAll so the listener exists when the first full rebind attaches
        // it.
        this.encryptionClickListener = new ViewClickListener(this, 1);
        this.invalidateAll();
    }
}
