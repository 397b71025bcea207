/*
 * Binds a screen with a toolbar, a bold title and a RecyclerView to an SmsRateViewModel held in
 * the field contactsViewModel. The three views are fixed at construction, and the model field is
 * written only by the subclass that implements setContactsViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvirix.customfont.TextViewBold;

import app.subscriber.SmsRateViewModel;

public abstract class ContactsListBinding4 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final TextViewBold titleText;

  public final Toolbar toolbar;

  protected SmsRateViewModel contactsViewModel;

  protected ContactsListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextViewBold titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setContactsViewModel(SmsRateViewModel contactsViewModel);
}
