/*
 * Holds direct references to the views of one contact list row: a circular avatar, name and number
 * texts, status and time texts, and the frame, linear and relative layouts that group them. A
 * concrete subclass maps the inflated layout and passes each view to the constructor. This class
 * only stores those references, so callers can reach the views without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactItemBinding6 extends ViewDataBinding {

    @NonNull
    public final View rootView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextViewRegular nameText;
    @NonNull
    public final TextViewRegular numberText;
    @NonNull
    public final RelativeLayout infoLayout;
    @NonNull
    public final TextViewRegular statusText;
    @NonNull
    public final TextViewRegular timeText;

    /**
     * The component, root and observable-field count go straight to ViewDataBinding. Each
     * remaining argument is stored once in its matching final field, so the references stay fixed
     * for the life of the binding.
     */
    protected ContactItemBinding6(@Nullable Object component, @NonNull View root,
            int nextField,
            @NonNull View rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull CircleImageView avatar,
            @NonNull TextViewRegular nameText,
            @NonNull TextViewRegular numberText,
            @NonNull RelativeLayout infoLayout,
            @NonNull TextViewRegular statusText,
            @NonNull TextViewRegular timeText) {
        super(component, root, nextField);
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.nameText = nameText;
        this.numberText = numberText;
        this.infoLayout = infoLayout;
        this.statusText = statusText;
        this.timeText = timeText;
    }
}
