package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Base binding of the wait_layout include: a progress bar shown while the loading flag is set.
 * The includes cast the wait_layout slot both to this type and to ProgressBarBinding.
 */
public abstract class WaitLayoutBinding extends ProgressBarBinding {

    protected WaitLayoutBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount, progressBar);
    }
}
