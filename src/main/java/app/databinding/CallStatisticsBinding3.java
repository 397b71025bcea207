/*
 * Abstract binding holding an avatar view and an icon view, with a CallStatisticsData variable
 * that a subclass stores in mCallStatistics and applies to those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.call.data.CallStatisticsData;
import org.linphone.contact.ContactAvatarView;

public abstract class CallStatisticsBinding3 extends ViewDataBinding {
  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final ImageView iconView;

  protected CallStatisticsData mCallStatistics;

  /**
   * The avatar comes before the icon. _localFieldCount goes to ViewDataBinding and sizes its table
   * of observed fields.
   */
  protected CallStatisticsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ContactAvatarView avatarView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.iconView = iconView;
  }

  public abstract void setCallStatistics(@Nullable CallStatisticsData callStatistics);
}
