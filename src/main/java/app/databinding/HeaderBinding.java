/*
 * Abstract binding base for a header with a toolbar layout, a bottom layout, three text views and
 * a separator. A subclass passes the views to the constructor, which stores them in public final
 * fields, and a ServiceListViewModel can be held for the layout's expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ServiceListViewModel;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class HeaderBinding extends ViewDataBinding {

// Property of type ServiceListViewModel which is variable for binding layouts
    @Nullable

    protected ServiceListViewModel viewModel;

    protected HeaderBinding(Object component, View root, int idCheck
        , RelativeLayout toolbarLayout, LinearLayout bottomLayout, TextViewBold titleText, TextViewRegular subtitleText, TextViewRegular infoText, View separator) {
        super(component, root, idCheck);
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.separator = separator;
    }

    // Views

    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * The two layouts above are non-null, while the bold title, both regular text views and the
     * separator are nullable and need a check before use.
     */
    @Nullable
    public final TextViewBold titleText;
    @Nullable
    public final TextViewRegular subtitleText;
    @Nullable
    public final TextViewRegular infoText;
    @Nullable
    public final View separator;

}
