/*
 * Abstract binding for a toolbar screen with two lists, header, body and footer layouts, title and
 * subtitle texts, an action text and two plain separator views. It holds a
 * BlackWhiteListViewModel, which a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.BlackWhiteListViewModel;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public final ListView firstList;

    public final ListView secondList;

    public final LinearLayout bodyLayout;

    public final RelativeLayout footerLayout;

    public final RelativeLayout headerLayout;

    public final TextViewRegular actionText;

    public final TextViewBold titleText;

    public final Toolbar toolbar;

    public final TextViewRegular subtitleText;

    public final View dividerView;

    public final View separatorView;

    protected BlackWhiteListViewModel viewModel;

    /**
     * Arguments differ from field order. The first RelativeLayout is the header and the second the
     * footer, with the LinearLayout body between them. The two plain View arguments become
     * dividerView and then separatorView; reordering them swaps the views silently.
     */
    protected ToolbarListBinding(Object object, View view, int n, ListView listView, ListView listView2, RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2, TextViewBold textViewBold, Toolbar toolbar, TextViewRegular textViewRegular, TextViewRegular textViewRegular2, View view2, View view3) {
        super(object, view, n);
        this.firstList = listView;
        this.secondList = listView2;
        this.headerLayout = relativeLayout;
        this.bodyLayout = linearLayout;
        this.footerLayout = relativeLayout2;
        this.titleText = textViewBold;
        this.toolbar = toolbar;
        this.actionText = textViewRegular;
        this.subtitleText = textViewRegular2;
        this.dividerView = view2;
        this.separatorView = view3;
    }

    public abstract void setViewModel(BlackWhiteListViewModel object);
}
