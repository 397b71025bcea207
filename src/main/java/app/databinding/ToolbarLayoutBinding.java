/*
 * Holds the container LinearLayout and the Toolbar of one layout, and keeps a
 * ConversationViewModel in mListener, which implementations of setListener are left to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zalravel.ui.ConversationViewModel;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final Toolbar toolbar;

  protected ConversationViewModel mListener;

  /**
   * The views are only assigned here; nothing is looked up or checked.
   */
  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  public abstract void setListener(ConversationViewModel listener);
}
