/*
 * Abstract binding for the one-pane home layout with a toolbar, title and subtitle texts, a tab
 * indicator, a ViewPager and a container frame. The static inflate methods are the entry point.
 * The one-argument form picks the default binding component and delegates to the two-argument
 * form, which asks ViewDataBinding to inflate the sip_home_one_pane layout and returns the typed
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.syvirix.customfont.TextViewBold;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.resources3.AppResources;

public abstract class HomeOnePaneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextViewBold subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewBold titleText;

  protected HomeOnePaneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, MagicIndicator tabIndicator, ViewPager viewPager,
      TextViewBold subtitleText, TextViewBold titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public static HomeOnePaneBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is read and passed on.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation uses a null parent with attachToParent false, so the returned root is detached and
   * the caller must add getRoot() to its own hierarchy. The component argument may be null.
   */
  @NonNull
  public static HomeOnePaneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeOnePaneBinding>inflateInternal(inflater, AppResources.Layout.sip_home_one_pane, null, false, component);
  }
}
