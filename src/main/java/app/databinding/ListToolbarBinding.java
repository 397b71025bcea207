/*
 * Declares the binding for a toolbar screen with a ListView and an empty-state text. It holds a
 * CountryListViewModel in a protected field, while the five views are fixed at construction and
 * made public. setViewModel is abstract and left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.CountryListViewModel;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class ListToolbarBinding extends ViewDataBinding {
    protected CountryListViewModel viewModel;

    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextViewBold titleText;
    @NonNull
    public final TextViewRegular emptyText;

    /**
     * The root argument goes to ViewDataBinding and the public root field gets rootLayout. The
     * parameter order differs from the field order, so callers must follow the parameters.
     */
    protected ListToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , ListView listView
        , LinearLayout rootLayout
        , TextViewBold titleText
        , Toolbar toolbar
        , TextViewRegular emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.root = rootLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable CountryListViewModel viewModel);
}
