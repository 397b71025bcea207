package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.conversation.MessageItemViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding of a sent SMS row (sms_message_sent_mvvm): the message bubble with its text, time,
 * status ticks and indicators. The MessageItemViewModel is set through setItem.
 */
public abstract class ContactItemBinding8 extends ViewDataBinding {
    public final ButtonRegular actionButton;

    public final ImageView iconLeft;

    public final ImageView indicatorReceived;

    public final ImageView indicatorSent;

    public final TextViewRegular messageText;

    public final LinearLayout messageBox;

    public final ImageView statusIcon;

    public final CircleImageView avatarImage;

    public final TextViewRegular subtitleText;

    public final TextViewRegular detailText;

    public final ImageView badgeIcon;

    public final TextViewRegular labelOne;

    public final TextViewRegular titleText;

    protected MessageItemViewModel item;

    protected ContactItemBinding8(Object bindingComponent, View root, int localFieldCount,
            ButtonRegular actionButton, ImageView iconLeft, ImageView indicatorReceived,
            ImageView indicatorSent, TextViewRegular messageText, LinearLayout messageBox,
            ImageView statusIcon, CircleImageView avatarImage, TextViewRegular subtitleText,
            TextViewRegular detailText, ImageView badgeIcon, TextViewRegular labelOne,
            TextViewRegular titleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconLeft = iconLeft;
        this.indicatorReceived = indicatorReceived;
        this.indicatorSent = indicatorSent;
        this.messageText = messageText;
        this.messageBox = messageBox;
        this.statusIcon = statusIcon;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.badgeIcon = badgeIcon;
        this.labelOne = labelOne;
        this.titleText = titleText;
    }

    public MessageItemViewModel getItem() {
        return item;
    }

    public abstract void setItem(MessageItemViewModel item);
}
