/*
 * Holds every view of a dialer screen and binds them to a DialerViewModel2. The views include a
 * Dialpad widget, a digits input, a call bar, several container layouts, and one text view for
 * each key 0 to 9 plus star and hash. The constructor hands the binding component, root and local
 * field count to ViewDataBinding before storing each view in a final field. The view model is
 * written only by a subclass through the abstract setDialpadViewModel, and no getter is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zalravel.ui.dialpad.DialerLayout;
import com.zalravel.ui.dialpad.DialerViewModel2;
import com.zalravel.ui.dialpad.DigitsEditText;
import com.zalravel.widgets.DialerCallBar;
import com.zalravel.widgets.Dialpad;
import com.syvirix.customfont.TextViewRegular;

public abstract class DialpadBinding extends ViewDataBinding {
  public final TextViewRegular dialerTitle;

  public final Dialpad dialpad;

  public final DialerCallBar callBar;

  public final DigitsEditText digitsInput;

  public final ImageView contactsIcon;

  public final LinearLayout keypadLayout;

  public final LinearLayout callLayout;

  public final LinearLayout sideLayout;

  public final LinearLayout bottomLayout;

  public final RelativeLayout topBar;

  public final RelativeLayout backspaceLayout;

  public final RelativeLayout optionsLayout;

  public final RelativeLayout hiddenLayout;

  public final DialerLayout dialerLayout;

  /**
   * This is the first of twelve key label fields, one per keypad key. Because they share a type
   * with dialerTitle, only constructor position links each field to its key.
   */
  public final TextViewRegular key1Text;

  public final TextViewRegular key2Text;

  public final TextViewRegular key3Text;

  public final TextViewRegular key4Text;

  public final TextViewRegular key5Text;

  public final TextViewRegular key6Text;

  public final TextViewRegular key7Text;

  public final TextViewRegular key8Text;

  public final TextViewRegular key9Text;

  public final TextViewRegular key0Text;

  public final TextViewRegular keyStarText;

  public final TextViewRegular keyHashText;

  /**
   * Null until a subclass assigns it, and nothing in this class reads it.
   */
  protected DialerViewModel2 dialpadViewModel;

  /**
   * Of the 26 view parameters, 13 are TextViewRegular, four are LinearLayout and four are
   * RelativeLayout. Same-typed views are matched to fields purely by position, so reordering
   * either this list or the assignments below silently swaps views.
   */
  protected DialpadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewRegular dialerTitle, Dialpad dialpad, DialerCallBar callBar,
      DigitsEditText digitsInput, ImageView contactsIcon, LinearLayout keypadLayout,
      LinearLayout callLayout, LinearLayout sideLayout, LinearLayout bottomLayout,
      RelativeLayout topBar, RelativeLayout backspaceLayout, RelativeLayout optionsLayout,
      RelativeLayout hiddenLayout, DialerLayout dialerLayout, TextViewRegular key1Text,
      TextViewRegular key2Text, TextViewRegular key3Text, TextViewRegular key4Text,
      TextViewRegular key5Text, TextViewRegular key6Text, TextViewRegular key7Text,
      TextViewRegular key8Text, TextViewRegular key9Text, TextViewRegular key0Text,
      TextViewRegular keyStarText, TextViewRegular keyHashText) {
    // The base binding state is set up first; only then are the view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialerTitle = dialerTitle;
    this.dialpad = dialpad;
    this.callBar = callBar;
    this.digitsInput = digitsInput;
    this.contactsIcon = contactsIcon;
    this.keypadLayout = keypadLayout;
    this.callLayout = callLayout;
    this.sideLayout = sideLayout;
    this.bottomLayout = bottomLayout;
    this.topBar = topBar;
    this.backspaceLayout = backspaceLayout;
    this.optionsLayout = optionsLayout;
    this.hiddenLayout = hiddenLayout;
    this.dialerLayout = dialerLayout;
    this.key1Text = key1Text;
    this.key2Text = key2Text;
    this.key3Text = key3Text;
    this.key4Text = key4Text;
    this.key5Text = key5Text;
    this.key6Text = key6Text;
    this.key7Text = key7Text;
    this.key8Text = key8Text;
    this.key9Text = key9Text;
    this.key0Text = key0Text;
    this.keyStarText = keyStarText;
    this.keyHashText = keyHashText;
  }

  public abstract void setDialpadViewModel(DialerViewModel2 dialpadViewModel);
}
