/*
 * Abstract binding for an audio settings layout. It keeps final references to the icon, title and
 * container views that a subclass passes in. It also has protected slots for a back click listener
 * and a view model, which subclasses fill through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.viewmodels.AudioSettingsViewModel;

public abstract class AudioSettingsBinding extends ViewDataBinding {
   protected View.OnClickListener backClickListener;
   public final LinearLayout container;
   public final ImageView iconImage;
   public final TextView titleText;
   protected AudioSettingsViewModel viewModel;

   /**
    * localFieldCount goes straight to ViewDataBinding as the number of observed fields.
    */
   protected AudioSettingsBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleText, LinearLayout container) {
      super(bindingComponent, root, localFieldCount);
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.container = container;
   }

   public abstract void setBackClickListener(View.OnClickListener listener);

   public abstract void setViewModel(AudioSettingsViewModel model);
}
