/*
 * Abstract binding for an SMS conversation screen. It keeps public final references to the
 * toolbar, header texts, call, video, back and attach buttons, the message input and the message
 * RecyclerView. The model lives in a protected field that only a subclass's setModel
 * implementation can fill.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravel.ui.EditMessage;
import com.zalravel.ui.sms.SMSInnerModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class SmsConversationBinding extends ViewDataBinding {
   public final ImageView attachButton;
   public final ImageView backButton;
   public final RelativeLayout chatLayout;
   public final ImageView callButton;
   public final FrameLayout contentContainer;
   public final LinearLayout inputContainer;
   public final RelativeLayout headerLayout;
   /**
    * This class never assigns it, so it stays null until a subclass's setModel does.
    */
   protected SMSInnerModel model;
   public final EditMessage messageInput;
   public final RecyclerView messageList;
   public final TextViewBold nameText;
   public final TextViewRegular subtitleText;
   public final TextView titleText;
   public final Toolbar toolbar;
   public final ImageView videoButton;

   /**
    * Views are assigned by position. Several are ImageView or RelativeLayout, so swapping two of
    * them compiles but stores the wrong view.
    */
   protected SmsConversationBinding(Object bindingComponent, View root, int localFieldCount, EditMessage messageInput, ImageView attachButton, FrameLayout contentContainer, LinearLayout inputContainer, RecyclerView messageList, RelativeLayout chatLayout, TextViewBold nameText, TextViewRegular subtitleText, ImageView callButton, ImageView videoButton, ImageView backButton, RelativeLayout headerLayout, Toolbar toolbar, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.messageInput = messageInput;
      this.attachButton = attachButton;
      this.contentContainer = contentContainer;
      this.inputContainer = inputContainer;
      this.messageList = messageList;
      this.chatLayout = chatLayout;
      this.nameText = nameText;
      this.subtitleText = subtitleText;
      this.callButton = callButton;
      this.videoButton = videoButton;
      this.backButton = backButton;
      this.headerLayout = headerLayout;
      this.toolbar = toolbar;
      this.titleText = titleText;
   }

   public abstract void setModel(SMSInnerModel model);
}
