/*
 * Binds a click handler onto an image inside a container, with no LiveData observed, so only
 * setClickHandler and invalidateAll mark work. Bit 0x1 means a new handler and 0x2 a full refresh.
 * executeBindings clears both and reattaches the handler to icon when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ClickableImageBinding extends ClickableRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // state
  private long mDirtyFlags = -1L;

  public ClickableImageBinding(final DataBindingComponent bindingComponent, final View root) {
    // No views are looked up by id; the two slots, container at 0 and icon at 1, both come from
    // tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ClickableImageBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The local field count is 0 because no fields are observed, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0]);
    this.icon.setTag(null);
    this.container.setTag(null);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object _o, final int _localFieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Variable id 4 is the only one accepted; other ids return false.
    if (4 == variableId) {
      setClickHandler((View.OnClickListener) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(final View.OnClickListener clickHandler) {
    this.clickListener = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null handler is passed through as well, which removes any listener from icon.
    final View.OnClickListener clickHandler = this.clickListener;

    if ((dirtyFlags & 0x3L) != 0) {
      this.icon.setOnClickListener(clickHandler);
    }
  }
}
