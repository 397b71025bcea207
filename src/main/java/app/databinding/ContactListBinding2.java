/*
 * Declares the binding for a layout with a call-log list view and a title text view, holding a
 * ConferenceCountViewModel that a concrete subclass supplies through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

import app.viewmodel.ConferenceCountViewModel;

public abstract class ContactListBinding2 extends ViewDataBinding {
  public final ListView listViewCallLogList;

  public final TextViewRegular titleText;

  protected ConferenceCountViewModel viewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observed fields the
   * subclass registers.
   */
  protected ContactListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listViewCallLogList, TextViewRegular titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listViewCallLogList = listViewCallLogList;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ConferenceCountViewModel viewModel);

  public ConferenceCountViewModel getViewModel() {
    return viewModel;
  }
}
