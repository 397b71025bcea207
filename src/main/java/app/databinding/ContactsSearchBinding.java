/*
 * Abstract data-binding class for a contact search screen. It holds final references to a search
 * field, a list, two linear layouts, a toolbar and three custom-font text views, plus the
 * ContactSelectViewModel that a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zalravel.ui.ContactSelectViewModel;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class ContactsSearchBinding extends ViewDataBinding {
    public final EditTextRegular searchEdit;

    public final ListView itemList;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    public final TextViewRegular actionText;

    public final TextViewBold titleText;

    public final Toolbar toolbar;

    public final TextViewRegular subtitleText;

    protected ContactSelectViewModel viewModel;

    /**
     * Arguments come in a different order from the field declarations. The first LinearLayout
     * becomes contentLayout and the second footerLayout, and the two TextViewRegular arguments
     * become actionText and then subtitleText; swapping them binds the wrong views. n is the
     * observable-slot count passed to ViewDataBinding.
     */
    protected ContactsSearchBinding(Object object, View view, int n, EditTextRegular editTextRegular, LinearLayout linearLayout, ListView listView, LinearLayout linearLayout2, TextViewBold textViewBold, Toolbar toolbar, TextViewRegular textViewRegular, TextViewRegular textViewRegular2) {
        super(object, view, n);
        this.searchEdit = editTextRegular;
        this.contentLayout = linearLayout;
        this.itemList = listView;
        this.footerLayout = linearLayout2;
        this.titleText = textViewBold;
        this.toolbar = toolbar;
        this.actionText = textViewRegular;
        this.subtitleText = textViewRegular2;
    }

    public abstract void setViewModel(ContactSelectViewModel object);
}
