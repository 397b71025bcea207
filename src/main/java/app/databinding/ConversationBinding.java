/*
 * Abstract data-binding base for a message compose screen: it holds final references to seventeen
 * views and a slot for a SendSmsViewModel. The views are a custom message editor, a material text
 * field and its layout, icon buttons, header and body labels, a counter label, a toolbar and the
 * layouts around them. The constructor hands the binding component, root view and local field
 * count to ViewDataBinding, then stores each view in order. It wires nothing itself; attaching the
 * model to the views is left to a concrete setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zalravel.ui.EditMessage;
import com.zalravel.ui.sms.SendSmsViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ConversationBinding extends ViewDataBinding {
  public final EditMessage messageInput;

  public final TextInputEditText textInput;

  public final ImageView attachIcon;

  public final FrameLayout frame;

  public final ImageView sendIcon;

  public final LinearLayout bottomBar;

  public final RelativeLayout composeLayout;

  public final TextViewBold nameText;

  public final TextViewRegular bodyText;

  public final ImageView callIcon;

  public final ImageView videoIcon;

  public final ImageView moreIcon;

  public final RelativeLayout searchLayout;

  public final TextViewBold headerText;

  public final Toolbar toolbar;

  public final TextView counterText;

  public final TextInputLayout inputLayout;

  /**
   * This class never reads or assigns this field; a concrete setViewModel is expected to set it.
   */
  protected SendSmsViewModel mViewModel;

  /**
   * Arguments are matched by position, and five are ImageViews, two RelativeLayouts and two
   * TextViewBold. Passing same-typed views in the wrong order compiles cleanly but binds the wrong
   * view to each field.
   */
  protected ConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditMessage messageInput, TextInputEditText textInput, ImageView attachIcon,
      FrameLayout frame, ImageView sendIcon, LinearLayout bottomBar, RelativeLayout composeLayout,
      TextViewBold nameText, TextViewRegular bodyText, ImageView callIcon, ImageView videoIcon,
      ImageView moreIcon, RelativeLayout searchLayout, TextViewBold headerText, Toolbar toolbar,
      TextView counterText, TextInputLayout inputLayout) {
    // The super call must come first, so every view field is assigned only after ViewDataBinding
    // has recorded the root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInput = messageInput;
    this.textInput = textInput;
    this.attachIcon = attachIcon;
    this.frame = frame;
    this.sendIcon = sendIcon;
    this.bottomBar = bottomBar;
    this.composeLayout = composeLayout;
    this.nameText = nameText;
    this.bodyText = bodyText;
    this.callIcon = callIcon;
    this.videoIcon = videoIcon;
    this.moreIcon = moreIcon;
    this.searchLayout = searchLayout;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.counterText = counterText;
    this.inputLayout = inputLayout;
  }

  /**
   * Each concrete binding implements this to store the model and schedule a refresh of the views
   * that depend on it.
   */
  public abstract void setViewModel(SendSmsViewModel viewModel);
}
