/*
 * Abstract binding for a header row made of an avatar, several texts, arrow and icon images, a
 * content frame, a body layout and a separator. A subclass applies a ConversationItemViewModel
 * through setViewModel, and getViewModel hands back whatever that subclass stored. Every view is
 * assigned once at construction and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.conversation.ConversationItemViewModel;

public abstract class ContactHeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final TextViewRegular actionText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextViewRegular captionText;

  @NonNull
  public final TextViewRegular footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextViewRegular subtitleText;

  @NonNull
  public final TextViewRegular titleText;

  /**
   * Stays null until a subclass assigns it; getViewModel returns it as is.
   */
  protected ConversationItemViewModel mViewModel;

  public final LinearLayout bodyLayout;

  @NonNull
  public final View separatorView;

  /**
   * Parameters arrive in a different order from the fields, starting with separatorView and ending
   * with the subtitle and title texts. A subclass passing views by position must follow this list,
   * not the field list.
   */
  protected ContactHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View separatorView, CircleImageView avatarImage, ImageView arrowImage,
      TextViewRegular actionText, TextViewRegular captionText, RelativeLayout headerLayout,
      TextViewRegular footerText, FrameLayout contentFrame, LinearLayout bodyLayout,
      ImageView iconImage, TextViewRegular subtitleText, TextViewRegular titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.avatarImage = avatarImage;
    this.contentFrame = contentFrame;
    this.arrowImage = arrowImage;
    this.captionText = captionText;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.subtitleText = subtitleText;
    this.separatorView = separatorView;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable ConversationItemViewModel viewModel);

  /**
   * Returns null if no view model has been stored yet.
   */
  @Nullable
  public ConversationItemViewModel getViewModel() {
    return mViewModel;
  }
}
