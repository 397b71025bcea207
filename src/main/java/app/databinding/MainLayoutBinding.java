/*
 * Abstract binding that exposes a coordinator layout and a fragment container as final fields set
 * once by the constructor; it declares no variables or setters, so it binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class MainLayoutBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  public final FragmentContainerView fragmentContainer;

  protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
  }
}
