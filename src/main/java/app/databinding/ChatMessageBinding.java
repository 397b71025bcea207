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

/**
 * Base for one chat message row. The message item model is the only data variable and is replaced
 * per row through setMessageModel.
 */
public abstract class ChatMessageBinding extends ViewDataBinding {
   public final CircleImageView avatarImage;
   public final FrameLayout groupBarLayout;
   public final TextViewBold groupNameText;
   public final TextViewRegular senderText;
   public final FrameLayout thumbnailContainer;
   public final ImageView tickIcon;
   public final RelativeLayout bubbleLayout;
   public final ButtonChat chatButton;
   public final ImageView editIcon;
   public final LinearLayout footerLayout;
   public final TextViewRegular fileSizeText;
   public final ImageView statusIcon;
   public final FrameLayout lockLayout;
   public final TextViewRegular timeText;
   public final LinearLayout dateDividerLayout;
   public final ImageView fileIcon;
   public final FrameLayout loadMoreLayout;
   protected MessageItemViewModel messageModel;
   public final TextViewBold loadMoreLabel;
   public final ProgressBar progressBar;
   public final TextViewBold unreadCountText;
   public final LinearLayout unreadLayout;
   public final TextViewBold dateText;
   public final ProgressBar uploadProgressBar;

   /**
    * This parameter order is the contract with the subclass and differs from the field order. The
    * two progress bars, four FrameLayouts, four ImageViews and four TextViewBold views each share
    * a type, so a misordered call still compiles but binds the wrong view.
    */
   protected ChatMessageBinding(Object bindingComponent, View root, int localFieldCount, ButtonChat chatButton, ProgressBar progressBar, ProgressBar uploadProgressBar, ImageView fileIcon, FrameLayout thumbnailContainer, LinearLayout footerLayout, FrameLayout loadMoreLayout, FrameLayout groupBarLayout, FrameLayout lockLayout, ImageView editIcon, LinearLayout unreadLayout, RelativeLayout bubbleLayout, TextViewRegular timeText, LinearLayout dateDividerLayout, TextViewBold dateText, ImageView statusIcon, CircleImageView avatarImage, TextViewRegular fileSizeText, ImageView tickIcon, TextViewBold groupNameText, TextViewBold loadMoreLabel, TextViewRegular senderText, TextViewBold unreadCountText) {
      super(bindingComponent, root, localFieldCount);
      this.chatButton = chatButton;
      this.progressBar = progressBar;
      this.uploadProgressBar = uploadProgressBar;
      this.fileIcon = fileIcon;
      this.thumbnailContainer = thumbnailContainer;
      this.footerLayout = footerLayout;
      this.loadMoreLayout = loadMoreLayout;
      this.groupBarLayout = groupBarLayout;
      this.lockLayout = lockLayout;
      this.editIcon = editIcon;
      this.unreadLayout = unreadLayout;
      this.bubbleLayout = bubbleLayout;
      this.timeText = timeText;
      this.dateDividerLayout = dateDividerLayout;
      this.dateText = dateText;
      this.statusIcon = statusIcon;
      this.avatarImage = avatarImage;
      this.fileSizeText = fileSizeText;
      this.tickIcon = tickIcon;
      this.groupNameText = groupNameText;
      this.loadMoreLabel = loadMoreLabel;
      this.senderText = senderText;
      this.unreadCountText = unreadCountText;
   }

   public abstract void setMessageModel(MessageItemViewModel model);
}
