/*
 * Declares a list inside a swipe-refresh layout plus an empty-state text view, along with the
 * VoiceMailViewModel a subclass stores through setModel. The constructor only keeps the views
 * passed to it.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.subscriber.VoiceMailViewModel;

import com.syvirix.customfont.TextViewRegular;

public abstract class RefreshableListBindingBase extends ViewDataBinding {
    public final ListView list;
    public final SwipeRefreshLayout refreshLayout;
    public final TextViewRegular emptyText;

    protected VoiceMailViewModel model;

    protected RefreshableListBindingBase(Object bindingComponent, View root, int localFieldCount, ListView list, SwipeRefreshLayout refreshLayout, TextViewRegular emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    public abstract void setModel(VoiceMailViewModel model);

}
