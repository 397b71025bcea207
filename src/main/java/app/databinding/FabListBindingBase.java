/*
 * Declares the views of a list screen with a floating add button and a toolbar title and subtitle,
 * along with the ContactListViewModel a subclass binds. The constructor only stores the looked-up
 * views; setModel is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.syvirix.activities.ContactListViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabListBindingBase extends ViewDataBinding {
    public final FloatingActionButton addButton;
    public final ListView list;
    public final TextViewBold titleText;
    public final Toolbar toolbar;
    public final TextViewRegular subtitleText;

    /**
     * Null until the subclass's setModel stores a value.
     */
    protected ContactListViewModel model;

    protected FabListBindingBase(Object bindingComponent, View root, int localFieldCount, FloatingActionButton addButton, ListView list, TextViewBold titleText, Toolbar toolbar, TextViewRegular subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.list = list;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    public abstract void setModel(ContactListViewModel model);

}
