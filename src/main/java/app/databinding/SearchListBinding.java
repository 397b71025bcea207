/*
 * Binds a searchable list screen to a ConversationListViewModel. The screen has a text input, a
 * floating add button, a RecyclerView and a text view. The views are stored once in final fields
 * from the constructor. The model field starts null and is set only by a subclass through
 * setSearchViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.groupcreate.ConversationListViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
  public final EditText searchInput;

  public final FloatingActionButton addButton;

  public final RecyclerView list;

  public final TextViewRegular emptyText;

  protected ConversationListViewModel searchViewModel;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, FloatingActionButton addButton, RecyclerView list,
      TextViewRegular emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.addButton = addButton;
    this.list = list;
    this.emptyText = emptyText;
  }

  /**
   * Abstract, so how the model reaches the list and input views is decided by the concrete
   * binding.
   */
  public abstract void setSearchViewModel(ConversationListViewModel searchViewModel);
}
