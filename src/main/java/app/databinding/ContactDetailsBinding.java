/*
 * Abstract binding base for a contact details layout. A subclass locates three container layouts,
 * eight custom-font text views and a divider, and passes them to the constructor, which keeps them
 * in public final fields. The subclass also implements setViewModel to attach the
 * CallChatVideoViewModel that the layout expressions read.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callchat.CallChatVideoViewModel;

import com.syvirix.customfont.TextViewRegular;

public abstract class ContactDetailsBinding extends ViewDataBinding {

// Property of type CallChatVideoViewModel which is variable for binding layouts
    @Nullable

    protected CallChatVideoViewModel viewModel;

    /**
     * Implemented by a subclass; until it stores a model, the protected viewModel field keeps its
     * default of null.
     */
    public abstract void setViewModel(CallChatVideoViewModel ViewModel);

    /**
     * The view arguments are positional and are assigned one to one to the like-named fields after
     * the ViewDataBinding constructor returns.
     */
    protected ContactDetailsBinding(Object component, View root, int idCheck
        , LinearLayout primaryLayout, LinearLayout secondaryLayout, RelativeLayout headerLayout, TextViewRegular titleText, TextViewRegular subtitleText, TextViewRegular detailText, TextViewRegular valueText, TextViewRegular labelText, TextViewRegular noteText, TextViewRegular statusText, TextViewRegular extraText, View divider) {
        super(component, root, idCheck);
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.noteText = noteText;
        this.statusText = statusText;
        this.extraText = extraText;
        this.divider = divider;
    }

    // Views

    @NonNull
    public final LinearLayout primaryLayout;
    @NonNull
    public final LinearLayout secondaryLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * From here on every view is declared nullable, unlike the three layouts above, so callers
     * should check the text views and the divider before use.
     */
    @Nullable
    public final TextViewRegular titleText;
    @Nullable
    public final TextViewRegular subtitleText;
    @Nullable
    public final TextViewRegular detailText;
    @Nullable
    public final TextViewRegular valueText;
    @Nullable
    public final TextViewRegular labelText;
    @Nullable
    public final TextViewRegular noteText;
    @Nullable
    public final TextViewRegular statusText;
    @Nullable
    public final TextViewRegular extraText;
    @Nullable
    public final View divider;

}
