/*
 * Abstract data-binding base for a screen built from ten views: an action button, a checkbox, a
 * text input, two layouts, two toggle buttons, a bold title, a toolbar and a regular description
 * label. It also keeps a slot for a VoiceMailViewModel. The constructor only passes the binding
 * component, root view and local field count to ViewDataBinding and stores each view it is given;
 * it does no lookup or wiring of its own. How the view model reaches the views is left to the
 * concrete class through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.VoiceMailViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class AccountLayoutBinding extends ViewDataBinding {
  public final ButtonRegular actionButton;

  public final CheckBox checkBox;

  public final EditTextRegular inputText;

  public final LinearLayout container;

  public final RelativeLayout contentLayout;

  public final ToggleButton enableToggle;

  /**
   * enableToggle and disableToggle share a type, so swapping their constructor arguments still
   * compiles but wires each field to the other view.
   */
  public final ToggleButton disableToggle;

  public final TextViewBold titleText;

  public final Toolbar toolbar;

  public final TextViewRegular descriptionText;

  /**
   * This class never reads or assigns this field; only a concrete setViewModel gives it a value.
   */
  protected VoiceMailViewModel mViewModel;

  protected AccountLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonRegular actionButton, CheckBox checkBox, EditTextRegular inputText,
      LinearLayout container, RelativeLayout contentLayout, ToggleButton enableToggle,
      ToggleButton disableToggle, TextViewBold titleText, Toolbar toolbar,
      TextViewRegular descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.inputText = inputText;
    this.container = container;
    this.contentLayout = contentLayout;
    this.enableToggle = enableToggle;
    this.disableToggle = disableToggle;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.descriptionText = descriptionText;
  }

  /**
   * A concrete binding must implement this and decides how the model is stored and when the views
   * are refreshed from it.
   */
  public abstract void setViewModel(VoiceMailViewModel viewModel);
}
