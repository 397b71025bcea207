/*
 * Declares the binding for a QR-code scanning screen: a texture view for camera capture and a
 * fragment container for the top bar. It also holds a nullable view model, which
 * QrCodeFragmentBindingImpl stores in setViewModel and reads on clicks and binding passes.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.QrCodeViewModel;

public abstract class QrCodeFragmentBinding extends ViewDataBinding {

    @Nullable
    protected QrCodeViewModel viewModel;
    @NonNull
    public final TextureView qrCodeCaptureTexture;
    @NonNull
    public final FragmentContainerView topBarFragment;

    /**
     * Parameter names differ from the fields they fill: captureTexture goes into
     * qrCodeCaptureTexture and topBar into topBarFragment.
     */
    protected QrCodeFragmentBinding(@Nullable Object component,
                                    @NonNull View root,
                                    int fieldCount,
                                    @NonNull TextureView captureTexture,
                                    @NonNull FragmentContainerView topBar) {
        super(component, root, fieldCount);
        qrCodeCaptureTexture = captureTexture;
        topBarFragment = topBar;
    }

    /**
     * ViewModel 설정자
     */
    public abstract void setViewModel(@Nullable QrCodeViewModel viewModel);
}
