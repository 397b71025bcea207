/*
 * Holds final references to a coordinator layout and a fragment container, both supplied by a
 * subclass through the protected constructor, which forwards component, root and observed field
 * count to ViewDataBinding; it declares no bound variables.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final FragmentContainerView fragmentContainer;

    protected CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout coordinatorLayout, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentContainer = fragmentContainer;
    }
}
