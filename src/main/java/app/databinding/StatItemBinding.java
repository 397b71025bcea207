/*
 * Abstract binding with no view references. It forwards its arguments to ViewDataBinding and keeps
 * a protected statItem field for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.data.StatItemData;

public abstract class StatItemBinding extends ViewDataBinding {
   protected StatItemData statItem;

   protected StatItemBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
