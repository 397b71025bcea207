/*
 * Abstract binding for a conference participant entry. It holds an avatar, a call timer, an icon
 * view and a name text, and keeps the participant data in a protected field. A subclass supplies
 * the views and implements setParticipant.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.data.ConferenceParticipantData;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.views.MarqueeTextView;

public abstract class ConferenceParticipantBinding2 extends ViewDataBinding {
   public final CircleImageView avatarImage;
   public final Chronometer callTimer;
   public final TextViewFontIconWhiteColor iconView;
   public final MarqueeTextView nameText;
   /**
    * This class never assigns it; a subclass's setParticipant is left to do so.
    */
   protected ConferenceParticipantData participant;

   protected ConferenceParticipantBinding2(Object bindingComponent, View root, int localFieldCount, CircleImageView avatarImage, Chronometer callTimer, TextViewFontIconWhiteColor iconView, MarqueeTextView nameText) {
      super(bindingComponent, root, localFieldCount);
      this.avatarImage = avatarImage;
      this.callTimer = callTimer;
      this.iconView = iconView;
      this.nameText = nameText;
   }

   public abstract void setParticipant(ConferenceParticipantData participant);
}
