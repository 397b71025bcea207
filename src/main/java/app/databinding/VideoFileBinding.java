/*
 * Abstract binding base for a video file screen. A subclass passes a fragment container and a
 * VideoView to the constructor, which keeps them in non-null public final fields, and implements
 * setViewModel for the VideoFileViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.main.files.viewmodels.VideoFileViewModel;

public abstract class VideoFileBinding extends ViewDataBinding {

// Property of type VideoFileViewModel which is variable for binding layouts
    @Nullable

    protected VideoFileViewModel viewModel;

    /**
     * Implemented by a subclass; the protected viewModel field starts as null.
     */
    public abstract void setViewModel(VideoFileViewModel ViewModel);

    protected VideoFileBinding(Object component, View root, int idCheck
        , FragmentContainerView fragmentContainer, VideoView videoView) {
        super(component, root, idCheck);
        this.fragmentContainer = fragmentContainer;
        this.videoView = videoView;
    }

    // Views

    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final VideoView videoView;

}
