/*
 * Holds final references to the views of a layout with a search field and its container, a list,
 * an empty-state container and text, a toolbar and two title texts. Callers get an instance
 * through the static inflate methods, which delegate to ViewDataBinding.inflateInternal with the
 * Layout.selectcontact resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.resources3.Layout;

import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class ContactSelectBinding extends ViewDataBinding {
    public final EditTextRegular searchField;
    public final LinearLayout searchContainer;
    public final ListView contactList;
    public final LinearLayout emptyContainer;
    public final TextViewBold titleText;
    public final Toolbar toolbar;
    public final TextViewRegular emptyText;
    public final TextViewRegular subtitleText;

    /**
     * Argument order decides which view lands in which field. The TextViewRegular parameters
     * emptyText and subtitleText can be swapped without a compile error.
     */
    protected ContactSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditTextRegular searchField, LinearLayout searchContainer, ListView contactList, LinearLayout emptyContainer,
            TextViewBold titleText, Toolbar toolbar, TextViewRegular emptyText, TextViewRegular subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchField = searchField;
        this.searchContainer = searchContainer;
        this.contactList = contactList;
        this.emptyContainer = emptyContainer;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.subtitleText = subtitleText;
    }

    /**
     * Convenience overload that delegates to the two-argument form with the default component.
     */
    public static ContactSelectBinding inflate(LayoutInflater inflater) {
        // The default component is read and passed on.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the returned binding's root is in no
     * hierarchy until the caller adds it. The cast throws ClassCastException if the layout yields
     * a binding of another type.
     */
    public static ContactSelectBinding inflate(LayoutInflater inflater, Object component) {
        return (ContactSelectBinding) ViewDataBinding.inflateInternal(inflater, Layout.selectcontact, null, false, component);
    }
}
