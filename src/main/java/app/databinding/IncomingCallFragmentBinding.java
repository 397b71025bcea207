/*
 * Describes the incoming-call screen binding: answer and decline controls (audio, video, decline
 * with message), the caller's avatar, name and scrolling number, a texture view for the camera
 * preview, a fragment container for status, and the top bar. IncomingCallFragmentBindingImpl fills
 * these fields from the inflated layout, stores the call view model through setViewModel, and
 * drives visibility, text and click handling from it. The view model field stays null until that
 * setter runs, so code reading it through getViewModel must check for null.
 */
package app.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.viewmodels.IncomingCallViewModel;
import org.linphone.activities.call.views.AnswerDeclineIncomingCallButtons;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.views.MarqueeTextView;

public abstract class IncomingCallFragmentBinding extends ViewDataBinding {

    /**
     * Written by IncomingCallFragmentBindingImpl.setViewModel. Its click handler and binding pass
     * both skip the view-model work when it is null.
     */
    @Nullable
    protected IncomingCallViewModel viewModel;
    @NonNull
    public final TextViewFontIconWhiteColor acceptButton;
    @NonNull
    public final TextViewFontIconWhiteColor acceptVideoButton;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final AnswerDeclineIncomingCallButtons answerDeclineButtons;
    @NonNull
    public final TextView contactName;
    @NonNull
    public final MarqueeTextView contactNumber;
    @NonNull
    public final TextViewFontIconWhiteColor declineButton;
    @NonNull
    public final TextViewFontIconWhiteColor declineWithMessageButton;
    /**
     * Filled from the view with id ll_accept_audio_dummy. IncomingCallFragmentBindingImpl neither
     * changes its visibility nor attaches a listener to it.
     */
    @NonNull
    public final LinearLayout acceptAudioLayout;
    /**
     * Visible when the invite carries video and gone otherwise; the visibility is set in
     * IncomingCallFragmentBindingImpl's binding pass.
     */
    @NonNull
    public final LinearLayout declineMessageLayout;
    /**
     * Its visibility follows the invite-with-video value: invisible when true, gone when false.
     */
    @NonNull
    public final LinearLayout inviteLayout;
    @NonNull
    public final LinearLayout acceptVideoLayout;
    @NonNull
    public final TextureView cameraPreview;
    @NonNull
    public final FragmentContainerView statusFragment;
    @NonNull
    public final RelativeLayout topBarLayout;

    /**
     * Parameter order matters because the subclass passes views by array position. Four parameters
     * share the font-icon type and four share LinearLayout, so swapping any two of them still
     * compiles but puts the wrong view in each field.
     */
    protected IncomingCallFragmentBinding(@Nullable Object component,
                                          @NonNull View root,
                                          int fieldCount,
                                          @NonNull TextViewFontIconWhiteColor acceptButton,
                                          @NonNull TextViewFontIconWhiteColor acceptVideoButton,
                                          @NonNull CircleImageView avatar,
                                          @NonNull AnswerDeclineIncomingCallButtons answerDeclineButtons,
                                          @NonNull TextView contactName,
                                          @NonNull MarqueeTextView contactNumber,
                                          @NonNull TextViewFontIconWhiteColor declineButton,
                                          @NonNull TextViewFontIconWhiteColor declineWithMessageButton,
                                          @NonNull LinearLayout acceptAudioLayout,
                                          @NonNull LinearLayout declineMessageLayout,
                                          @NonNull LinearLayout inviteLayout,
                                          @NonNull LinearLayout acceptVideoLayout,
                                          @NonNull TextureView cameraPreview,
                                          @NonNull FragmentContainerView statusFragment,
                                          @NonNull RelativeLayout topBarLayout) {
        super(component, root, fieldCount);
        this.acceptButton = acceptButton;
        this.acceptVideoButton = acceptVideoButton;
        this.avatar = avatar;
        this.answerDeclineButtons = answerDeclineButtons;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.declineButton = declineButton;
        this.declineWithMessageButton = declineWithMessageButton;
        this.acceptAudioLayout = acceptAudioLayout;
        this.declineMessageLayout = declineMessageLayout;
        this.inviteLayout = inviteLayout;
        this.acceptVideoLayout = acceptVideoLayout;
        this.cameraPreview = cameraPreview;
        this.statusFragment = statusFragment;
        this.topBarLayout = topBarLayout;
    }

    /**
     * ViewModel 설정자
     */
    public abstract void setViewModel(@Nullable IncomingCallViewModel viewModel);

    /**
     * Returns the field as is; it is null before setViewModel runs.
     */
    public IncomingCallViewModel getViewModel() {
        return viewModel;
    }
}
