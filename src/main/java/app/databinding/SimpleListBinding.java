/*
 * Declares the binding for a screen with a toolbar and a ListView, tied to a DidServicesViewModel.
 * Four views are set once by the constructor and exposed as public final fields. The view model
 * sits in a protected field, and setViewModel is abstract and left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.DidServicesViewModel;

import com.syvirix.customfont.TextViewBold;

public abstract class SimpleListBinding extends ViewDataBinding {
    protected DidServicesViewModel viewModel;

    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewBold titleText;

    /**
     * The public root field receives rootLayout; the root argument goes only to ViewDataBinding.
     */
    protected SimpleListBinding(Object bindingComponent, View root, int localFieldCount
        , ListView listView
        , LinearLayout rootLayout
        , TextViewBold titleText
        , Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.root = rootLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable DidServicesViewModel viewModel);
}
