/*
 * Holds a speed-dial screen's root layout, toolbar, title and list without binding any data to
 * them. setViewModel only stores the DidServicesViewModel: it sets no dirty bit and requests no
 * rebind. executeBindings just clears the flags, so the views stay as the layout left them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppResources;
import app.viewmodel2.DidServicesViewModel;
import com.syvirix.customfont.TextViewBold;

public class SpeedDialBinding3 extends SimpleListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // views with an id, mapped to their binding index
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 are found by id; slot 0 is the tagged root layout.
    sViewsWithIds.put(AppResources.toolbar, 1);
    sViewsWithIds.put(AppResources.toolBarTitle, 2);
    sViewsWithIds.put(AppResources.listSpeedDial, 3);
  }

  // state
  private long mDirtyFlags = -1;

  public SpeedDialBinding3(final DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SpeedDialBinding3(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The local field count is 0 because no LiveData is observed, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0, (ListView) bindings[3], (LinearLayout) bindings[0], (TextViewBold) bindings[2], (Toolbar) bindings[1]);
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 only marks pending work; executeBindings does nothing with it beyond clearing it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object _o, final int _localFieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Only variable id 60 is accepted; other ids return false.
    if (60 == variableId) {
      setViewModel((DidServicesViewModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(final DidServicesViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    // nothing is bound here, only the dirty state is cleared
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
