/*
 * Abstract binding base that holds a list, its container, a bold title and a toolbar, plus the
 * ListViewModel that subclasses bind through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ListViewModel;
import com.syvirix.customfont.TextViewBold;

public abstract class ListToolbarBinding2 extends ViewDataBinding {
  public final ListView listView;

  public final LinearLayout container;

  public final TextViewBold title;

  public final Toolbar toolbar;

  /**
   * getViewModel returns this as is; nothing in this class assigns it, so it is null until a
   * subclass does.
   */
  protected ListViewModel mViewModel;

  protected ListToolbarBinding2(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ListView listView, final LinearLayout container,
      final TextViewBold title, final Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.container = container;
    this.title = title;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ListViewModel viewModel);

  public ListViewModel getViewModel() {
    return mViewModel;
  }
}
