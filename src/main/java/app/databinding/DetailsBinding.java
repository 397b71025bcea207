/*
 * Declares the binding for a call-log detail view: a root LinearLayout and five TextViewRegular
 * fields, all set once by the constructor. A protected CallLogItemViewModel field is kept
 * alongside them, and the abstract setViewModel leaves applying it to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CallLogItemViewModel;

import com.syvirix.customfont.TextViewRegular;

public abstract class DetailsBinding extends ViewDataBinding {
    protected CallLogItemViewModel viewModel;

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextViewRegular captionText;
    @NonNull
    public final TextViewRegular footerText;
    @NonNull
    public final TextViewRegular subtitleText;
    @NonNull
    public final TextViewRegular titleText;
    @NonNull
    public final TextViewRegular valueText;

    /**
     * The five text views share one type, so only the parameter order (title, subtitle, value,
     * caption, footer) puts each view in the right field. The public root field takes rootLayout,
     * not root.
     */
    protected DetailsBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , TextViewRegular titleText
        , TextViewRegular subtitleText
        , TextViewRegular valueText
        , TextViewRegular captionText
        , TextViewRegular footerText) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    public abstract void setViewModel(@Nullable CallLogItemViewModel viewModel);
}
