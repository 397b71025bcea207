/*
 * Abstract binding for a phone account creation screen. It holds title and subtitle texts and a
 * fragment container, plus protected slots for back and next click listeners and the view model.
 * Subclasses fill these through the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.linphone.activities.assistant.viewmodels.PhoneAccountCreationViewModel;

public abstract class PhoneAccountCreationBinding extends ViewDataBinding {
   protected View.OnClickListener backClickListener;
   public final FragmentContainerView fragmentContainer;
   protected View.OnClickListener nextClickListener;
   public final TextView subtitleText;
   public final TextView titleText;
   protected org.linphone.activities.assistant.viewmodels.PhoneAccountCreationViewModel viewModel;

   /**
    * localFieldCount goes to ViewDataBinding unchanged; the three views are assigned by position.
    */
   protected PhoneAccountCreationBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, FragmentContainerView fragmentContainer) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.fragmentContainer = fragmentContainer;
   }

   public abstract void setBackClickListener(View.OnClickListener listener);

   public abstract void setNextClickListener(View.OnClickListener listener);

   public abstract void setViewModel(PhoneAccountCreationViewModel model);
}
