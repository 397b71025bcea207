/*
 * Abstract binding for the chat conversation layout. A concrete subclass passes each inflated view
 * to the constructor, which stores it in a public final field that callers reach directly. The
 * chat room model sits in a protected field; setChatRoomModel is left abstract, and
 * getChatRoomModel reads the field back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalravel.ui.ConversationViewModel;
import com.zalravel.ui.EditMessage;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class ChatBinding extends ViewDataBinding {
   public final ImageView backImage;
   public final CardView cardView;
   /**
    * Protected, so subclass code can reach it directly; other code reads it through
    * getChatRoomModel.
    */
   protected ConversationViewModel chatRoomModel;
   public final ImageView callButton;
   public final TextViewRegular counterText;
   public final FrameLayout contentLayout;
   public final TextViewBold dateText;
   public final LinearLayout footerLayout;
   public final RelativeLayout headerLayout;
   public final TextViewBold headerText;
   public final LinearLayout inputLayout;
   public final RelativeLayout inputContainer;
   public final EditMessage messageInput;
   public final StickyListHeadersListView messageListView;
   public final LinearLayout messagesLayout;
   public final TextViewBold nameText;
   public final ImageView recordButton;
   public final TextViewRegular sendLabel;
   public final TextViewRegular statusText;
   public final TextViewBold titleText;
   public final LinearLayout toolbarLayout;
   public final TextViewRegular typingText;
   public final ImageView videoButton;

   /**
    * Views are assigned by parameter position. Several share a type (LinearLayout, ImageView,
    * TextViewBold, TextViewRegular), so a swapped argument still compiles and stores the wrong
    * view. localFieldCount goes straight to ViewDataBinding as the number of observed fields.
    */
   protected ChatBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView backImage, FrameLayout contentLayout, LinearLayout inputLayout, LinearLayout messagesLayout, LinearLayout toolbarLayout, LinearLayout footerLayout, StickyListHeadersListView messageListView, RelativeLayout headerLayout, TextViewBold nameText, TextViewRegular statusText, ImageView callButton, ImageView videoButton, ImageView recordButton, EditMessage messageInput, RelativeLayout inputContainer, TextViewRegular sendLabel, TextViewBold titleText, TextViewRegular typingText, TextViewBold dateText, TextViewRegular counterText, TextViewBold headerText) {
      super(bindingComponent, root, localFieldCount);
      this.cardView = cardView;
      this.backImage = backImage;
      this.contentLayout = contentLayout;
      this.inputLayout = inputLayout;
      this.messagesLayout = messagesLayout;
      this.toolbarLayout = toolbarLayout;
      this.footerLayout = footerLayout;
      this.messageListView = messageListView;
      this.headerLayout = headerLayout;
      this.nameText = nameText;
      this.statusText = statusText;
      this.callButton = callButton;
      this.videoButton = videoButton;
      this.recordButton = recordButton;
      this.messageInput = messageInput;
      this.inputContainer = inputContainer;
      this.sendLabel = sendLabel;
      this.titleText = titleText;
      this.typingText = typingText;
      this.dateText = dateText;
      this.counterText = counterText;
      this.headerText = headerText;
   }

   public abstract void setChatRoomModel(ConversationViewModel model);

    /**
     * Returns the field as it stands. This class never assigns it, so it stays null until a
     * subclass does.
     */
    public ConversationViewModel getChatRoomModel() {
        return chatRoomModel;
    }
}
