/*
 * Declares the binding for a screen with a collapsing app bar over a scrolling content area. The
 * eight views are handed in by a subclass constructor and kept in public final fields, so callers
 * reach them directly without any lookup. The ContactViewModel sits in a protected field, and
 * applying it is left to a subclass through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.syvirix.activities.ContactViewModel;
import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingHeaderBinding extends ViewDataBinding {
    protected ContactViewModel viewModel;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextViewRegular subtitleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewRegular titleText;

    /**
     * The parameter order is not the field order: titleText comes before contentLayout. A subclass
     * must pass views in exactly this order, because swapping the two TextViewRegular arguments
     * still compiles but binds the wrong views.
     */
    protected CollapsingHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBar
        , CollapsingToolbarLayout collapsingToolbar
        , ImageView headerImage
        , TextViewRegular titleText
        , LinearLayout contentLayout
        , ScrollView scrollView
        , TextViewRegular subtitleText
        , Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ContactViewModel viewModel);
}
