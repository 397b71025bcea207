/*
 * Abstract binding for a side menu. It holds an avatar, the menu layout and the items container,
 * plus protected slots for six click listeners and a view model. A subclass supplies the views and
 * implements one setter per slot. The listeners are stored here, and any wiring to views is left
 * to subclass code.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.sidemenu.viewmodels.SideMenuViewModel;

public abstract class SideMenuBinding extends ViewDataBinding {
   public final ImageView avatarImage;
   protected View.OnClickListener callsClickListener;
   protected View.OnClickListener chatClickListener;
   protected View.OnClickListener contactsClickListener;
   protected View.OnClickListener homeClickListener;
   public final LinearLayout itemsContainer;
   protected View.OnClickListener logoutClickListener;
   public final RelativeLayout menuLayout;
   protected View.OnClickListener settingsClickListener;
   protected SideMenuViewModel viewModel;

   /**
    * Only three views are passed in; the menu entries themselves are not held as fields here.
    */
   protected SideMenuBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage, RelativeLayout menuLayout, LinearLayout itemsContainer) {
      super(bindingComponent, root, localFieldCount);
      this.avatarImage = avatarImage;
      this.menuLayout = menuLayout;
      this.itemsContainer = itemsContainer;
   }

   public abstract void setCallsClickListener(View.OnClickListener listener);

   public abstract void setChatClickListener(View.OnClickListener listener);

   public abstract void setContactsClickListener(View.OnClickListener listener);

   public abstract void setHomeClickListener(View.OnClickListener listener);

   public abstract void setLogoutClickListener(View.OnClickListener listener);

   public abstract void setSettingsClickListener(View.OnClickListener listener);

   public abstract void setViewModel(SideMenuViewModel model);
}
