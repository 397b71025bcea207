/*
 * Abstract binding for one chat message row. It holds public final references to the row's button,
 * progress bars, frames, layouts, image views, avatar and text views. A concrete subclass supplies
 * these views through the constructor and implements setMessageModel. The message model is kept in
 * a protected field that getMessageModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.conversation.MessageItemViewModel;

import com.syvirix.customfont.ButtonChat;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChatMessageBinding extends ViewDataBinding {
   public final ButtonChat chatButton;
   public final ProgressBar loadingBar;
   public final ProgressBar mediaProgressBar;
   public final ImageView editIcon;
   public final FrameLayout photoFrame;
   public final LinearLayout infoLayout;
   public final FrameLayout attachFrame;
   public final FrameLayout callFrame;
   public final FrameLayout avatarFrame;
   public final ImageView videoIconView;
   public final LinearLayout downloadCancelLayout;
   public final RelativeLayout thumbnailView;
   public final TextViewRegular contactNameText;
   public final LinearLayout messageBox;
   public final TextViewBold unreadCountView;
   public final ImageView docView;
   public final CircleImageView contactAvatar;
   public final TextViewRegular timeTextView;
   public final ImageView lockIcon;
   public final TextViewBold subtitleText;
   public final TextViewBold statusText;
   public final TextViewRegular timeText;
   public final TextViewBold groupNameView;
   /**
    * Protected, so subclass code can reach it directly; other code reads it through
    * getMessageModel.
    */
   protected MessageItemViewModel messageModel;

   /**
    * Views arrive in this parameter order; views of the same type (the frames, the image views, the
    * texts) still compile when swapped, so keep the order.
    */
   protected ChatMessageBinding(Object bindingComponent, View root, int localFieldCount, ButtonChat chatButton, ProgressBar loadingBar, ProgressBar mediaProgressBar, ImageView editIcon, FrameLayout photoFrame, LinearLayout infoLayout, FrameLayout attachFrame, FrameLayout callFrame, FrameLayout avatarFrame, ImageView videoIconView, LinearLayout downloadCancelLayout, RelativeLayout thumbnailView, TextViewRegular contactNameText, LinearLayout messageBox, TextViewBold unreadCountView, ImageView docView, CircleImageView contactAvatar, TextViewRegular timeTextView, ImageView lockIcon, TextViewBold subtitleText, TextViewBold statusText, TextViewRegular timeText, TextViewBold groupNameView) {
      // localFieldCount is handed to ViewDataBinding unchanged as the number of observed fields
      // the subclass registers.
      super(bindingComponent, root, localFieldCount);
      this.chatButton = chatButton;
      this.loadingBar = loadingBar;
      this.mediaProgressBar = mediaProgressBar;
      this.editIcon = editIcon;
      this.photoFrame = photoFrame;
      this.infoLayout = infoLayout;
      this.attachFrame = attachFrame;
      this.callFrame = callFrame;
      this.avatarFrame = avatarFrame;
      this.videoIconView = videoIconView;
      this.downloadCancelLayout = downloadCancelLayout;
      this.thumbnailView = thumbnailView;
      this.contactNameText = contactNameText;
      this.messageBox = messageBox;
      this.unreadCountView = unreadCountView;
      this.docView = docView;
      this.contactAvatar = contactAvatar;
      this.timeTextView = timeTextView;
      this.lockIcon = lockIcon;
      this.subtitleText = subtitleText;
      this.statusText = statusText;
      this.timeText = timeText;
      this.groupNameView = groupNameView;
   }

   public abstract void setMessageModel(MessageItemViewModel model);

   /**
    * Returns the field as it stands. Nothing in this class assigns it, so it is null until a
    * subclass does.
    */
   public MessageItemViewModel getMessageModel() {
      return messageModel;
   }
}
