/*
 * Abstract binding for a toolbar screen tied to a CallForwardingViewModel. It holds three buttons,
 * five layouts, six labels, a title text, a toolbar and a ListView, each assigned once at
 * construction. A subclass implements setViewModel and keeps the model in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import app.viewmodel2.CallForwardingViewModel;

public abstract class SettingsBinding2 extends ViewDataBinding {
  @NonNull
  public final ButtonRegular firstButton;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final TextViewRegular firstLabel;

  @NonNull
  public final ButtonRegular secondButton;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextViewRegular secondLabel;

  @NonNull
  public final ButtonRegular thirdButton;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextViewRegular thirdLabel;

  @NonNull
  public final LinearLayout fourthLayout;

  public final TextViewRegular fourthLabel;

  public final LinearLayout fifthLayout;

  @NonNull
  public final TextViewRegular fifthLabel;

  public final TextViewRegular sixthLabel;

  public final TextViewBold titleText;

  @NonNull
  public final Toolbar toolbar;

  public final ListView listView;

  /**
   * Stays null until a subclass implementation of setViewModel assigns it.
   */
  protected CallForwardingViewModel mViewModel;

  /**
   * Parameters are grouped by type (buttons, layouts with the ListView between the fourth and
   * fifth layout, title, toolbar, labels) rather than following the field order. A subclass must
   * pass views by position in exactly this sequence, since a swap between views of the same type
   * compiles without error.
   */
  protected SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonRegular firstButton, ButtonRegular secondButton, ButtonRegular thirdButton,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout,
      LinearLayout fourthLayout, ListView listView, LinearLayout fifthLayout,
      TextViewBold titleText, Toolbar toolbar, TextViewRegular firstLabel,
      TextViewRegular secondLabel, TextViewRegular thirdLabel, TextViewRegular fourthLabel,
      TextViewRegular fifthLabel, TextViewRegular sixthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.firstLayout = firstLayout;
    this.firstLabel = firstLabel;
    this.secondButton = secondButton;
    this.secondLayout = secondLayout;
    this.secondLabel = secondLabel;
    this.thirdButton = thirdButton;
    this.thirdLayout = thirdLayout;
    this.thirdLabel = thirdLabel;
    this.fourthLayout = fourthLayout;
    this.fourthLabel = fourthLabel;
    this.fifthLayout = fifthLayout;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.listView = listView;
  }

  public abstract void setViewModel(@Nullable CallForwardingViewModel viewModel);
}
