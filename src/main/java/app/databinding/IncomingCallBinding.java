/*
 * Declares the view references and the nullable IncomingCallViewModel slot for an incoming-call
 * screen binding, and leaves the binding logic to concrete subclasses. Each view arrives through
 * the constructor and is stored in a public final field, so callers reach the answer, decline,
 * hangup and control views directly. setViewModel is abstract, and getViewModel returns whatever
 * the field holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.viewmodels.IncomingCallViewModel;
import org.linphone.customfont.TextViewFontIconWhiteColor;

public abstract class IncomingCallBinding extends ViewDataBinding {

    @NonNull
    public final TextViewFontIconWhiteColor answerIcon;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout answerLayout;

    @NonNull
    public final TextViewFontIconWhiteColor declineIcon;

    @NonNull
    public final LinearLayout declineLayout;

    @NonNull
    public final ImageView speakerImage;

    @NonNull
    public final ImageView muteImage;

    @NonNull
    public final ImageView pauseImage;

    @NonNull
    public final ImageView keypadImage;

    @NonNull
    public final ImageView recordImage;

    @NonNull
    public final ImageView videoImage;

    @NonNull
    public final TextViewFontIconWhiteColor hangupIcon;

    @NonNull
    public final LinearLayout hangupLayout;

    @NonNull
    public final LinearLayout swapLayout;

    @NonNull
    public final TextViewFontIconWhiteColor extraIcon;

    @NonNull
    public final LinearLayout holdLayout;

    @NonNull
    public final LinearLayout transferLayout;

    @NonNull
    public final LinearLayout conferenceLayout;

    @NonNull
    public final LinearLayout mergeLayout;

    /**
     * Null until an implementation of setViewModel stores a model; getViewModel exposes the field
     * as it stands.
     */
    @Nullable
    protected IncomingCallViewModel viewModel;

    protected IncomingCallBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TextViewFontIconWhiteColor answerIcon,
            ImageView avatarImage,
            LinearLayout answerLayout,
            TextViewFontIconWhiteColor declineIcon,
            LinearLayout declineLayout,
            ImageView speakerImage,
            ImageView muteImage,
            ImageView pauseImage,
            ImageView keypadImage,
            ImageView recordImage,
            ImageView videoImage,
            TextViewFontIconWhiteColor hangupIcon,
            LinearLayout hangupLayout,
            LinearLayout swapLayout,
            TextViewFontIconWhiteColor extraIcon,
            LinearLayout holdLayout,
            LinearLayout transferLayout,
            LinearLayout conferenceLayout,
            LinearLayout mergeLayout) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from
        // it. The view references are stored only after the base class is initialised.
        super(bindingComponent, root, localFieldCount);
        this.answerIcon = answerIcon;
        this.avatarImage = avatarImage;
        this.answerLayout = answerLayout;
        this.declineIcon = declineIcon;
        this.declineLayout = declineLayout;
        this.speakerImage = speakerImage;
        this.muteImage = muteImage;
        this.pauseImage = pauseImage;
        this.keypadImage = keypadImage;
        this.recordImage = recordImage;
        this.videoImage = videoImage;
        this.hangupIcon = hangupIcon;
        this.hangupLayout = hangupLayout;
        this.swapLayout = swapLayout;
        this.extraIcon = extraIcon;
        this.holdLayout = holdLayout;
        this.transferLayout = transferLayout;
        this.conferenceLayout = conferenceLayout;
        this.mergeLayout = mergeLayout;
    }

    @Nullable
    public IncomingCallViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by concrete subclasses; null is an allowed argument.
     */
    public abstract void setViewModel(@Nullable IncomingCallViewModel viewModel);

}
