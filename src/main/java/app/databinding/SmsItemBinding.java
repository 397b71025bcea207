/*
 * Gives direct access to the views of one selectable SMS list row: a selection checkbox, a
 * circular avatar inside a frame, name and number texts, and text, status and action containers.
 * The only variable is a nullable SMS view model kept in a protected field. This class declares no
 * setter or getter for it, so assigning and using it is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import com.zalravel.ui.sms.SmsViewModel;

public abstract class SmsItemBinding extends ViewDataBinding {

    @Nullable
    protected SmsViewModel viewModel;
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatCheckBox selectCheckBox;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final TextViewRegular nameText;
    @NonNull
    public final TextViewRegular numberText;
    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final LinearLayout actionLayout;

    /**
     * Some parameter names differ from their fields: container fills rootView and checkBox fills
     * selectCheckBox. Three LinearLayout parameters sit side by side, so their order must match
     * the caller's or views land in the wrong fields.
     */
    protected SmsItemBinding(@Nullable Object component,
                             @NonNull View root,
                             int fieldCount,
                             @NonNull View container,
                             @NonNull AppCompatCheckBox checkBox,
                             @NonNull CircleImageView avatar,
                             @NonNull TextViewRegular nameText,
                             @NonNull TextViewRegular numberText,
                             @NonNull FrameLayout avatarFrame,
                             @NonNull LinearLayout textLayout,
                             @NonNull LinearLayout statusLayout,
                             @NonNull LinearLayout actionLayout) {
        super(component, root, fieldCount);
        this.rootView = container;
        this.selectCheckBox = checkBox;
        this.avatar = avatar;
        this.nameText = nameText;
        this.numberText = numberText;
        this.avatarFrame = avatarFrame;
        this.textLayout = textLayout;
        this.statusLayout = statusLayout;
        this.actionLayout = actionLayout;
    }
}
