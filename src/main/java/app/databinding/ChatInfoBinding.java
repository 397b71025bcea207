/*
 * Holds references to the views of a chat item layout, together with the MessageItemViewModel
 * bound to it. These include an avatar, a photo and media frames, status icons, several text
 * fields, a chat button and two progress bars. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding and stores every view in a final field. A subclass
 * implements setChatViewModel, while getChatViewModel returns the protected field, which is null
 * until that subclass assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.ButtonChat;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.conversation.MessageItemViewModel;

public abstract class ChatInfoBinding extends ViewDataBinding {
  public final ButtonChat chatButton;

  /**
   * There are two separate ProgressBar fields, loadingBar and mediaProgressBar. Each one refers to its
   * own view, so showing or hiding one does not affect the other.
   */
  public final ProgressBar loadingBar;

  public final ProgressBar mediaProgressBar;

  public final ImageView photo;

  public final FrameLayout photoFrame;

  public final LinearLayout infoLayout;

  public final FrameLayout attachFrame;

  public final FrameLayout callFrame;

  public final FrameLayout videoFrame;

  public final ImageView onlineIcon;

  public final LinearLayout headerLayout;

  public final RelativeLayout footerLayout;

  public final TextViewRegular contactNameText;

  public final LinearLayout menuLayout;

  public final ImageView menuIcon;

  /**
   * A CircleImageView kept separately from the plain ImageView photo, so the two images are
   * addressed independently.
   */
  public final CircleImageView contactAvatar;

  public final TextViewBold titleText;

  public final ImageView verifiedIcon;

  public final TextViewBold subtitleText;

  public final TextViewBold statusText;

  public final TextViewRegular timeText;

  public final TextViewRegular dateText;

  public final TextViewRegular countText;

  /**
   * Never written in this class, so reading it through getChatViewModel before a subclass sets it
   * yields null.
   */
  protected MessageItemViewModel chatViewModel;

  /**
   * Several types repeat among the parameters: four FrameLayout, four ImageView, four
   * TextViewRegular, three TextViewBold and two ProgressBar. Same-typed views are matched to
   * fields only by position, so this order must match the assignments below.
   */
  protected ChatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonChat chatButton, ProgressBar loadingBar, ProgressBar mediaProgressBar, ImageView photo,
      FrameLayout photoFrame, LinearLayout infoLayout, FrameLayout attachFrame,
      FrameLayout callFrame, FrameLayout videoFrame, ImageView onlineIcon,
      LinearLayout headerLayout, RelativeLayout footerLayout, TextViewRegular contactNameText,
      LinearLayout menuLayout, ImageView menuIcon, CircleImageView contactAvatar,
      TextViewBold titleText, ImageView verifiedIcon, TextViewBold subtitleText,
      TextViewBold statusText, TextViewRegular timeText, TextViewRegular dateText,
      TextViewRegular countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatButton = chatButton;
    this.loadingBar = loadingBar;
    this.mediaProgressBar = mediaProgressBar;
    this.photo = photo;
    this.photoFrame = photoFrame;
    this.infoLayout = infoLayout;
    this.attachFrame = attachFrame;
    this.callFrame = callFrame;
    this.videoFrame = videoFrame;
    this.onlineIcon = onlineIcon;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.contactNameText = contactNameText;
    this.menuLayout = menuLayout;
    this.menuIcon = menuIcon;
    this.contactAvatar = contactAvatar;
    this.titleText = titleText;
    this.verifiedIcon = verifiedIcon;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.countText = countText;
  }

  /**
   * Abstract, so the concrete binding controls how a new model is stored and pushed into the
   * views.
   */
  public abstract void setChatViewModel(MessageItemViewModel chatViewModel);

    public MessageItemViewModel getChatViewModel() {
        return chatViewModel;
    }
}
