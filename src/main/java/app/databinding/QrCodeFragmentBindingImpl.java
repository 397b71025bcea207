/*
 * Connects the QR-code layout to a QrCodeViewModel. It observes one LiveData that decides whether
 * the switch-camera button is shown, and forwards button clicks to switchCamera. dirtyFlags
 * records what changed under synchronized(this): 0x1 the observed value, 0x2 a new view model, 0x4
 * a full refresh. executeBindings copies and clears the flags before updating the button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import org.linphone.activities.assistant.viewmodels.QrCodeViewModel;

import callback.ViewClickListener;
import app.resources3.ResourceIds;

public class QrCodeFragmentBindingImpl
        extends QrCodeFragmentBinding
        implements ViewClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 2 and 3 of the 4-slot binding array; slot 0 is the root and slot 1 the
     * switch-camera button, both found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.top_bar_fragment, 2);
        sViewsWithIds.put(ResourceIds.qr_code_capture_texture, 3);
    }

    private final RelativeLayout rootLayout;
    private final ImageView switchCameraButton;
    private long dirtyFlags = -1L;
    private final View.OnClickListener switchCameraListener;

    public QrCodeFragmentBindingImpl(DataBindingComponent component, View root) {
        this(component, root,
                ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private QrCodeFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1,  // 부모 생성자: fieldCount = 1
                (TextureView) bindings[3],
                (FragmentContainerView) bindings[2]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        switchCameraButton = (ImageView) bindings[1];
        switchCameraButton.setTag(null);
        setRootTag(root);
        switchCameraListener = new ViewClickListener(this, 1);
        // Runs after the listener exists, because the 0x4 bit it sets is the only path that
        // attaches the listener to the button.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough: it lies inside the 0x7 mask, so the visibility is recomputed,
            // and it also triggers listener attachment.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowSwitchCamera((androidx.lifecycle.MutableLiveData) obj, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelShowSwitchCamera(androidx.lifecycle.MutableLiveData owner, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the LiveData value change, marks the flag; other ids report no
            // change.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The source id is not checked because this class creates a single listener, with id 1. A
        // click while no view model is set is ignored.
        QrCodeViewModel vm = viewModel;
        if (vm != null) {
            vm.switchCamera();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Variable id 60 is the only one handled; any other id returns false without changing
        // state.
        if (60 == variableId) {
            setViewModel((QrCodeViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(QrCodeViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read the LiveData from the new model and move the
            // slot-0 observer onto it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localFlags;
        synchronized (this) {
            localFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        QrCodeViewModel vm = viewModel;
        int visibility = 0;

        if ((localFlags & 0x7L) != 0L) {
            int vis;
            LiveData<Boolean> showSwitchCameraLd = null;
            if (vm != null) {
                showSwitchCameraLd = vm.getShowSwitchCamera();
            }
            updateLiveDataRegistration(0, showSwitchCameraLd);

            // A null model, null LiveData or null value all unbox to false, which makes the button
            // GONE. True gives 0, which is View.VISIBLE.
            Boolean rawVal = (showSwitchCameraLd != null) ? (Boolean) showSwitchCameraLd.getValue() : null;
            boolean flag = ViewDataBinding.safeUnbox(rawVal);

            if ((localFlags & 0x7L) != 0L) {
                localFlags |= flag ? 0x10L : 0x8L;
            }
            vis = flag ? 0 : View.GONE;
            if ((localFlags & 0x7L) != 0L) {
                visibility = vis;
            }
        }

        if ((0x4L & localFlags) != 0L) {
            switchCameraButton.setOnClickListener(switchCameraListener);
        }
        if ((localFlags & 0x7L) != 0L) {
            switchCameraButton.setVisibility(visibility);
        }
    }
}
