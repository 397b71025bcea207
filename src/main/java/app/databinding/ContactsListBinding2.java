/*
 * Holds the add button, sticky-header contact list, swipe-refresh layout and empty-state text of a
 * contacts screen. It also holds one ContactListViewModel slot, whose setter a subclass implements
 * to bind that model to these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.groupcreate.ContactListViewModel;

import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class ContactsListBinding2 extends ViewDataBinding {
    protected ContactListViewModel contactsViewModel;

    public final FloatingActionButton addButton;

    public final StickyListHeadersListView contactsList;

    public final SwipeRefreshLayout refreshLayout;

    public final TextViewRegular emptyText;

    /**
     * The subclass resolves the four views and passes them in this order, while ViewDataBinding
     * receives the root and its observer slot count.
     */
    protected ContactsListBinding2(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton addButton, StickyListHeadersListView contactsList, SwipeRefreshLayout refreshLayout, TextViewRegular emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.contactsList = contactsList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    public abstract void setContactsViewModel(ContactListViewModel viewModel);
}
