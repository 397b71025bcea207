/*
 * Exposes the thirteen views of one list row as final fields: a button, five image views, five
 * text views, a circular avatar and the row container. The row's MessageItemViewModel is kept in
 * mItem so that a subclass can bind it through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.conversation.MessageItemViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactItemBinding10 extends ViewDataBinding {
  public final ButtonRegular actionButton;

  public final ImageView iconLeft;

  public final ImageView iconCenter;

  public final ImageView iconRight;

  public final TextViewRegular titleText;

  public final LinearLayout rowContainer;

  public final ImageView statusIcon;

  public final CircleImageView avatarImage;

  public final TextViewRegular subtitleText;

  public final TextViewRegular detailText;

  public final ImageView badgeIcon;

  public final TextViewRegular labelOne;

  public final TextViewRegular labelTwo;

  /**
   * mItem has no setter here; filling it is left to the implementation of setItem.
   */
  protected MessageItemViewModel mItem;

  /**
   * Arguments are stored in the order they are declared and are never looked up or checked, so a
   * null argument leaves that field null.
   */
  protected ContactItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonRegular actionButton, ImageView iconLeft, ImageView iconCenter, ImageView iconRight,
      TextViewRegular titleText, LinearLayout rowContainer, ImageView statusIcon,
      CircleImageView avatarImage, TextViewRegular subtitleText, TextViewRegular detailText,
      ImageView badgeIcon, TextViewRegular labelOne, TextViewRegular labelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconLeft = iconLeft;
    this.iconCenter = iconCenter;
    this.iconRight = iconRight;
    this.titleText = titleText;
    this.rowContainer = rowContainer;
    this.statusIcon = statusIcon;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.badgeIcon = badgeIcon;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  /**
   * Takes the row's MessageItemViewModel; any refresh of the views for a new item is left to the
   * implementation.
   */
  public abstract void setItem(MessageItemViewModel item);
}
