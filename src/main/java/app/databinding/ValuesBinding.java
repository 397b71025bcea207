/*
 * Holds no views, only three nullable Integer slots for subclasses to bind, and declares no
 * setters for them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ValuesBinding extends ViewDataBinding {
  protected Integer mValueOne;

  protected Integer mValueTwo;

  protected Integer mValueThree;

  protected ValuesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
