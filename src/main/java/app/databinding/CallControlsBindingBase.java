/*
 * Declares the views of the call-controls layout as final fields, along with the two values that a
 * subclass binds: the fading-controls model and a touch listener. A subclass passes the looked-up
 * views to the constructor and reads both protected fields when rebinding.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.call.viewmodels.ControlsFadingViewModel;
import org.linphone.mediastream.video.capture.CaptureTextureView;

public abstract class CallControlsBindingBase extends ViewDataBinding {
    public final FragmentContainerView callControlsFragment;
    public final CaptureTextureView captureTextureView;
    public final TextureView videoTexture;
    public final RelativeLayout sideMenuContent;
    public final FragmentContainerView statsFragment;
    public final FragmentContainerView statusFragment;

    /**
     * Set by the subclass's setModel. A null model makes every LiveData read fall back to its
     * default.
     */
    protected ControlsFadingViewModel model;

    /**
     * Written by the subclass's setTouchListener and applied to the capture view on the next pass
     * that matches its bit.
     */
    protected View.OnTouchListener touchListener;

    protected CallControlsBindingBase(Object bindingComponent, View root, int localFieldCount, FragmentContainerView callControlsFragment, CaptureTextureView captureTextureView, TextureView videoTexture, RelativeLayout sideMenuContent, FragmentContainerView statsFragment, FragmentContainerView statusFragment) {
        super(bindingComponent, root, localFieldCount);
        this.callControlsFragment = callControlsFragment;
        this.captureTextureView = captureTextureView;
        this.videoTexture = videoTexture;
        this.sideMenuContent = sideMenuContent;
        this.statsFragment = statsFragment;
        this.statusFragment = statusFragment;
    }

    public abstract void setModel(ControlsFadingViewModel model);

}
