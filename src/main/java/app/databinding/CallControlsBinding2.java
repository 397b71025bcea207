/*
 * Binds a call layout to a ControlsFadingViewModel. It sizes and hides the local capture preview,
 * hides the overlay, sets the capture view's touch listener, and makes a tap on the video texture
 * call showMomentarily. Setters and LiveData observers OR bits into dirtyFlags and request a
 * rebind. executeBindings() then takes a snapshot of the bits and clears them. It re-reads and
 * re-registers only the LiveData whose bits are set, and touches only the views whose masks match.
 * Changes that arrive during a pass set fresh bits, so they are handled by the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickCallback;
import app.resources3.DimenResourceIds;
import app.resources3.ResourceIds;

import org.linphone.activities.call.viewmodels.ControlsFadingViewModel;
import org.linphone.mediastream.video.capture.CaptureTextureView;
import org.linphone.utils.DataBindingUtilsKt;

public class CallControlsBinding2 extends CallControlsBindingBase implements ClickCallback.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings fills slots only
     * from binding tags and the id map below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        // The four fragment and menu containers have no binding expressions, so they are found by
        // resource id and placed in slots 4 to 7. Slots 0 to 3 are the tagged views whose tags the
        // constructor clears.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.status_fragment, 4);
        viewsWithIds.put(ResourceIds.call_controls_fragment, 5);
        viewsWithIds.put(ResourceIds.side_menu_content, 6);
        viewsWithIds.put(ResourceIds.stats_fragment, 7);
    }

    private final View.OnClickListener clickListener;
    private final RelativeLayout overlayLayout;
    private final LinearLayout rootLayout;
    /**
     * Bits 1, 2 and 4 stand for the preview-resized, preview-hidden and controls-hidden LiveData,
     * 8 for the touch listener, 16 for the model and 32 for a full rebind.
     */
    private long dirtyFlags = -1;

    @Override
    public final void onClick(int handlerId, View view) {
        ControlsFadingViewModel controlsFadingViewModel = this.model;
        if (controlsFadingViewModel != null) {
            controlsFadingViewModel.showMomentarily();
        }
    }

    public CallControlsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The 8 is the slot count; the private constructor reads indexes 0 to 7 of the array that
        // mapBindings returns.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
    }

    private CallControlsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 3 matches the ids 0, 1 and 2 that executeBindings() passes to
        // updateLiveDataRegistration and that onFieldChange switches on.
        super(bindingComponent, view, 3, (FragmentContainerView) bindings[5], (CaptureTextureView) bindings[2], (TextureView) bindings[1], (RelativeLayout) bindings[6], (FragmentContainerView) bindings[7], (FragmentContainerView) bindings[4]);
        this.captureTextureView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayLayout = (RelativeLayout) bindings[3];
        this.overlayLayout.setTag(null);
        this.videoTexture.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll() so the listener exists by the time a pass with bit 32 attaches it.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also true right after construction, because invalidateAll() leaves bit 32 set until the
        // first pass runs.
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 appears in every mask in executeBindings() (0x37, 0x31, 0x32, 0x34, 0x28, 0x20), so a full
            // rebind reapplies every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each observed LiveData to its own bit. Returning true tells the framework that a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeVideoPreviewResized((MutableLiveData) object, fieldId);
            case 1:
                return onChangeVideoPreviewHidden((MutableLiveData) object, fieldId);
            case 2:
                return onChangeControlsHidden((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeVideoPreviewResized(MutableLiveData liveData, int fieldId) {
        // LiveData change notifications arrive with field id 0. Any other id is reported as no
        // change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Example: a new preview-resized value sets bit 1. The next pass matches 0x37 and 0x31
            // only, so just the preview size is recomputed and applied.
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVideoPreviewHidden(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeControlsHidden(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 35 is routed to setTouchListener and id 60 to setModel. Any other id returns false so
        // the caller knows the variable was not taken.
        if (35 == variableId) {
            setTouchListener((View.OnTouchListener) variable);
        } else if (60 == variableId) {
            setModel((ControlsFadingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ControlsFadingViewModel model) {
        // Bit 16 is in masks 0x31, 0x32 and 0x34 but not in 0x28 or 0x20. A new model therefore
        // re-reads all three LiveData and moves their observers to the new model, without
        // reattaching either listener.
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int captureTextureVisibility = 0;
        int overlayLayoutVisibility = 0;
        float f = 0.0f;
        // The bits are copied and zeroed under the lock, so a bit set after the copy is kept for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnTouchListener touchListener = this.touchListener;
        ControlsFadingViewModel controlsFadingViewModel = this.model;
        // Skips every LiveData read when only bit 8 is set, because bit 8 is not in 0x37.
        if ((0x37 & dirtyFlags) != 0) {

            if ((dirtyFlags & 0x31) != 0) {
                LiveData<Boolean> videoPreviewResizedForPip = null;
                if (controlsFadingViewModel != null) {
                    // With no model the LiveData stays null, so updateLiveDataRegistration drops
                    // the old observer and the value falls back to false.
                    videoPreviewResizedForPip = controlsFadingViewModel.isVideoPreviewResizedForPip();
                }
                updateLiveDataRegistration(0, videoPreviewResizedForPip);
                Boolean videoPreviewResizedForPipValue = null;
                if (videoPreviewResizedForPip != null) {
                    videoPreviewResizedForPipValue = videoPreviewResizedForPip.getValue();
                }
                // safeUnbox turns a null Boolean into false, so an unset value picks the full-size
                // preview dimension.
                boolean resizedForPip = ViewDataBinding.safeUnbox(videoPreviewResizedForPipValue);
                if ((dirtyFlags & 0x31) != 0) {
                    dirtyFlags |= resizedForPip ? 512 : 256;
                }
                // getDimension returns the size in pixels as a float, and setLayoutSize applies it
                // to the capture view in the apply phase.
                f = captureTextureView.getResources().getDimension(resizedForPip ? DimenResourceIds.video_preview_pip_max_size : DimenResourceIds.video_preview_max_size);
            }
            if ((0x32 & dirtyFlags) != 0) {
                LiveData<Boolean> videoPreviewHidden = null;
                if (controlsFadingViewModel != null) {
                    videoPreviewHidden = controlsFadingViewModel.isVideoPreviewHidden();
                }
                updateLiveDataRegistration(1, videoPreviewHidden);
                Boolean videoPreviewHiddenValue = null;
                if (videoPreviewHidden != null) {
                    videoPreviewHiddenValue = videoPreviewHidden.getValue();
                }
                boolean previewHidden = ViewDataBinding.safeUnbox(videoPreviewHiddenValue);
                if ((dirtyFlags & 0x32) != 0) {
                    dirtyFlags |= previewHidden ? 128 : 64;
                }
                if (previewHidden) {
                    // 4 is View.INVISIBLE, which keeps the preview's layout space. When
                    // previewHidden is false the value stays 0, View.VISIBLE.
                    captureTextureVisibility = 4;
                }
            }
            if ((0x34 & dirtyFlags) != 0) {
                LiveData<Boolean> areControlsHidden = null;
                if (controlsFadingViewModel != null) {
                    areControlsHidden = controlsFadingViewModel.getAreControlsHidden();
                }
                updateLiveDataRegistration(2, areControlsHidden);
                Boolean areControlsHiddenValue = null;
                if (areControlsHidden != null) {
                    areControlsHiddenValue = areControlsHidden.getValue();
                }
                boolean controlsHidden = ViewDataBinding.safeUnbox(areControlsHiddenValue);
                if ((dirtyFlags & 0x34) != 0) {
                    dirtyFlags |= controlsHidden ? 2048 : 1024;
                }
                if (controlsHidden) {
                    // 8 is View.GONE, which removes the overlay from layout. When controlsHidden
                    // is false it stays 0, View.VISIBLE.
                    overlayLayoutVisibility = 8;
                }
            }
        }
        // Each view is written only when its mask matches, so default values such as a size of 0
        // are never applied by a pass that did not compute them.
        if ((dirtyFlags & 0x31) != 0) {
            DataBindingUtilsKt.setLayoutSize(captureTextureView, f);
        }
        // Bit 16 is not in 0x28, so the listener stays attached across model changes. A null
        // listener detaches touch handling from the capture view.
        if ((0x28 & dirtyFlags) != 0) {
            captureTextureView.setOnTouchListener(touchListener);
        }
        if ((0x32 & dirtyFlags) != 0) {
            captureTextureView.setVisibility(captureTextureVisibility);
        }
        if ((0x34 & dirtyFlags) != 0) {
            overlayLayout.setVisibility(overlayLayoutVisibility);
        }
        // Only a full rebind attaches the click listener.
        if ((0x20 & dirtyFlags) != 0) {
            videoTexture.setOnClickListener(clickListener);
        }
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        // Bit 8 pairs with the 0x28 mask in executeBindings(), which reapplies the listener to the capture view.
        this.touchListener = touchListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
}
