/*
 * Declares the views of a toolbar-topped list layout and the ServicesViewModel a subclass binds.
 * getModel returns whatever setModel last stored, or null before any call.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ServicesViewModel;

import com.syvirix.customfont.TextViewBold;

public abstract class ListToolbarBindingBase extends ViewDataBinding {
    public final ListView list;
    public final LinearLayout contentLayout;
    public final TextViewBold titleText;
    public final Toolbar toolbar;

    /**
     * Written by the subclass's setModel and returned unchanged by getModel.
     */
    protected ServicesViewModel model;

    protected ListToolbarBindingBase(Object bindingComponent, View root, int localFieldCount, ListView list, LinearLayout contentLayout, TextViewBold titleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setModel(ServicesViewModel model);

    public ServicesViewModel getModel() {
        return model;
    }
}
