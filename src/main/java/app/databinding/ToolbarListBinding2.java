/*
 * Binds a list screen with a collapsing toolbar inside an app bar, a floating add button, an
 * empty-state image and a list view. The views are stored once at construction. The view model,
 * typed as the shared ViewModelBase, sits in a protected field that a concrete subclass assigns in
 * setViewModel; getViewModel returns it unchanged, and it is null before assignment.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.subscriber.ViewModelBase;

public abstract class ToolbarListBinding2 extends ViewDataBinding {

    @Nullable
    protected ViewModelBase viewModel;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final ListView listView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * nextField goes to ViewDataBinding as the number of observable fields the subclass tracks.
     * The view arguments fill the final fields one-to-one, in the same order.
     */
    protected ToolbarListBinding2(@Nullable Object component, @NonNull View root,
                                 int nextField,
                                 @NonNull AppBarLayout appBar,
                                 @NonNull CollapsingToolbarLayout collapsingToolbar,
                                 @NonNull FloatingActionButton addButton,
                                 @NonNull ImageView emptyImage,
                                 @NonNull ListView listView,
                                 @NonNull Toolbar toolbar) {
        super(component, root, nextField);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.addButton = addButton;
        this.emptyImage = emptyImage;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ViewModelBase viewModel);

    public ViewModelBase getViewModel() {
        return viewModel;
    }
}
