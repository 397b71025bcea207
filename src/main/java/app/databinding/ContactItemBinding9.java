/*
 * Abstract binding for a list item row with a selection checkbox, a bold name text, a circular
 * avatar image, three linear layouts, a relative container and four regular text views, all fixed
 * through the constructor. It keeps a VoiceMailItemViewModel in a protected field, which
 * subclasses fill by implementing the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import adapter.VoiceMailItemViewModel;

public abstract class ContactItemBinding9 extends ViewDataBinding {
  public final View itemView;

  public final CheckBox selectCheckBox;

  public final TextViewBold nameText;

  public final CircleImageView avatarImage;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final RelativeLayout container;

  public final TextViewRegular firstText;

  public final TextViewRegular secondText;

  public final TextViewRegular thirdText;

  public final TextViewRegular fourthText;

  /**
   * The field is typed VoiceMailItemViewModel despite its name. Callers change it through setViewModel
   * because the field is protected.
   */
  protected VoiceMailItemViewModel contactViewModel;

  /**
   * Every view argument is stored as given; the fields are final, so the row's views cannot be
   * swapped after construction.
   */
  protected ContactItemBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      View itemView, CheckBox selectCheckBox, TextViewBold nameText, CircleImageView avatarImage,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      RelativeLayout container, TextViewRegular firstText, TextViewRegular secondText,
      TextViewRegular thirdText, TextViewRegular fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemView = itemView;
    this.selectCheckBox = selectCheckBox;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  public abstract void setViewModel(VoiceMailItemViewModel viewModel);
}
