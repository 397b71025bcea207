/*
 * Abstract data-binding base that keeps final references to four layout containers, six
 * TextViewRegular labels and a divider view, with a BlackWhiteListViewModel as its bindable
 * variable. The viewModel field is protected, so only subclass or same-package code can assign it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BlackWhiteListViewModel;

import com.syvirix.customfont.TextViewRegular;

public abstract class CallHistoryBinding extends ViewDataBinding {

    public final TextViewRegular dateText;
    public final View divider;
    public final TextViewRegular durationText;
    public final RelativeLayout emptyContainer;
    public final LinearLayout filterContainer;
    public final LinearLayout headerContainer;
    public final TextViewRegular statusText;
    public final TextViewRegular subtitleText;
    public final TextViewRegular titleText;
    @Bindable
    protected BlackWhiteListViewModel viewModel;
    public final TextViewRegular detailText;
    public final RelativeLayout listContainer;

    /**
     * Arguments map by position. The two LinearLayouts become filterContainer and headerContainer,
     * and the two RelativeLayouts become listContainer and emptyContainer. The six text views
     * become titleText, subtitleText, detailText, dateText, durationText and statusText, in that
     * order.
     */
    protected CallHistoryBinding(Object obj, View view, int i2, LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout2, TextViewRegular textViewRegular, TextViewRegular textViewRegular2, TextViewRegular textViewRegular3, TextViewRegular textViewRegular4, TextViewRegular textViewRegular5, TextViewRegular textViewRegular6, View view2) {
        super(obj, view, i2);
        this.filterContainer = linearLayout;
        this.listContainer = relativeLayout;
        this.headerContainer = linearLayout2;
        this.emptyContainer = relativeLayout2;
        this.titleText = textViewRegular;
        this.subtitleText = textViewRegular2;
        this.detailText = textViewRegular3;
        this.dateText = textViewRegular4;
        this.durationText = textViewRegular5;
        this.statusText = textViewRegular6;
        this.divider = view2;
    }
}
