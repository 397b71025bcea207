/*
 * Binds a layout to CallStatisticsData without exposing any views as fields, and this class
 * declares no setter or getter for that data.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.data.CallStatisticsData;

public abstract class CallStatisticsBinding extends ViewDataBinding {
  protected CallStatisticsData statistics;

  protected CallStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
