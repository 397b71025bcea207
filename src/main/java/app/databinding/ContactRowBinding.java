/*
 * Exposes the views of a row layout as public final fields: a bold header, title and subtitle
 * texts, a footer text, and two linear containers. It declares no variables or observable state,
 * so any data must be pushed into these views by the caller or by a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class ContactRowBinding extends ViewDataBinding {

    @NonNull
    public final TextViewRegular titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextViewBold headerText;
    @NonNull
    public final TextViewRegular subtitleText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextViewRegular footerText;

    /**
     * The first three arguments go to ViewDataBinding, where the int is the count of observable
     * fields the subclass will track. Each view is then stored in its field.
     */
    protected ContactRowBinding(@Nullable Object component, @NonNull View root,
                                int nextField,
                                @NonNull TextViewRegular titleText,
                                @NonNull LinearLayout contentLayout,
                                @NonNull TextViewBold headerText,
                                @NonNull TextViewRegular subtitleText,
                                @NonNull LinearLayout footerLayout,
                                @NonNull TextViewRegular footerText) {
        super(component, root, nextField);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
}
