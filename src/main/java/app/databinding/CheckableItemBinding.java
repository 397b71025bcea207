/*
 * Binds a selectable list item to a ContactChooserViewModel. The item has a check box, an avatar,
 * a title and a subtitle inside an item layout, plus a separator view. The views are fixed at
 * construction in final fields, and the model is held in a protected field that is set only
 * through the abstract setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.conversation.ContactChooserViewModel;

public abstract class CheckableItemBinding extends ViewDataBinding {
  public final View separator;

  public final CheckBox selectCheckBox;

  public final TextViewRegular titleText;

  public final CircleImageView avatar;

  public final LinearLayout itemLayout;

  public final TextViewRegular subtitleText;

  protected ContactChooserViewModel item;

  /**
   * titleText and subtitleText share a type, so their positions in this list alone decide which
   * view each field receives.
   */
  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, CheckBox selectCheckBox, TextViewRegular titleText, CircleImageView avatar,
      LinearLayout itemLayout, TextViewRegular subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.selectCheckBox = selectCheckBox;
    this.titleText = titleText;
    this.avatar = avatar;
    this.itemLayout = itemLayout;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(ContactChooserViewModel item);
}
