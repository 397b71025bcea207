/*
 * Wraps one ProgressBar with a nullable Boolean loading slot, and a subclass implements setLoading
 * to apply it.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {

    /**
     * This is a boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean loading;

    public final ProgressBar progressBar;

    protected ProgressBarBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setLoading(
            Boolean loading
    );

}
