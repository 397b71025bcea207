/*
 * Abstract binding base for a contact list row. A subclass locates the avatar, five text views and
 * three layouts, and passes them to the constructor to keep in public final fields. It also
 * implements setViewModel to attach a CallStateViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.conversation.CallStateViewModel;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactItemBinding extends ViewDataBinding {

// Property of type CallStateViewModel which is variable for binding layouts
    @Nullable

    protected CallStateViewModel viewModel;

    /**
     * Supplied by a subclass; the protected viewModel field holds null until a model is stored.
     */
    public abstract void setViewModel(CallStateViewModel ViewModel);

    /**
     * Arguments are positional and several share the type TextViewRegular, so swapping two of them
     * in a subclass call would still compile but bind text into the wrong view.
     */
    protected ContactItemBinding(Object component, View root, int idCheck
        , TextViewRegular nameText, TextViewRegular numberText, CircleImageView avatarImage, TextViewRegular dateText, LinearLayout actionLayout, FrameLayout overlayLayout, RelativeLayout contentLayout, TextViewRegular timeText, TextViewRegular durationText) {
        super(component, root, idCheck);
        this.nameText = nameText;
        this.numberText = numberText;
        this.avatarImage = avatarImage;
        this.dateText = dateText;
        this.actionLayout = actionLayout;
        this.overlayLayout = overlayLayout;
        this.contentLayout = contentLayout;
        this.timeText = timeText;
        this.durationText = durationText;
    }

    // Views

    @Nullable
    public final TextViewRegular nameText;
    @Nullable
    public final TextViewRegular numberText;
    @Nullable
    public final CircleImageView avatarImage;
    @Nullable
    public final TextViewRegular dateText;
    @Nullable
    public final LinearLayout actionLayout;
    @Nullable
    public final FrameLayout overlayLayout;
    @Nullable
    public final RelativeLayout contentLayout;
    @Nullable
    public final TextViewRegular timeText;
    @Nullable
    public final TextViewRegular durationText;

}
