/*
 * Abstract data-binding base that keeps final references to twenty views taken from its
 * constructor, with a ConversationListViewModel as the bindable variable. A concrete subclass
 * fills every view field once at construction and assigns the view model through setViewModel.
 * Because the view fields are final, they never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.groupcreate.ConversationListViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class MainFragmentBinding extends ViewDataBinding {

    public final ButtonRegular actionText;
    public final FrameLayout addButton;
    public final FloatingActionButton bottomContainer;
    public final LinearLayout callButton;
    public final View contactList;
    public final TextViewRegular contentFrame;
    /**
     * Holds the first RecyclerView argument; the second one goes to historyList.
     */
    public final RecyclerView divider;
    public final ListView emptyContainer;
    public final TextViewRegular emptyDivider;
    public final EditTextRegular footerText;
    public final RecyclerView historyList;
    public final FloatingActionButton hintText;
    public final LinearLayout leftButton;
    public final LinearLayout recentList;
    public final TextViewRegular rightButton;
    public final ButtonRegular searchInput;
    public final View subtitleText;
    public final TabLayout tabContainer;
    @Bindable
    protected ConversationListViewModel viewModel;
    /**
     * This field is a TextViewRegular, while the TabLayout widget is stored in tabContainer, so
     * tab behaviour must go through tabContainer.
     */
    public final TextViewRegular tabLayout;
    public final TextViewRegular titleText;

    /**
     * Arguments map by position within each type. The ButtonRegulars go to actionText then
     * searchInput, and the FloatingActionButtons to bottomContainer then hintText. The
     * LinearLayouts go to callButton, leftButton and recentList, and the plain Views to
     * contactList and subtitleText. The five TextViewRegulars go to contentFrame, emptyDivider,
     * rightButton, tabLayout and titleText.
     */
    protected MainFragmentBinding(Object obj, View view, int i2, ButtonRegular buttonRegular, ButtonRegular buttonRegular2, EditTextRegular editTextRegular, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, FrameLayout frameLayout, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, ListView listView, RecyclerView recyclerView2, LinearLayout linearLayout3, View view3, TabLayout tabLayout, TextViewRegular textViewRegular, TextViewRegular textViewRegular2, TextViewRegular textViewRegular3, TextViewRegular textViewRegular4, TextViewRegular textViewRegular5) {
        super(obj, view, i2);
        this.actionText = buttonRegular;
        this.searchInput = buttonRegular2;
        this.footerText = editTextRegular;
        this.bottomContainer = floatingActionButton;
        this.hintText = floatingActionButton2;
        this.addButton = frameLayout;
        this.contactList = view2;
        this.callButton = linearLayout;
        this.leftButton = linearLayout2;
        this.divider = recyclerView;
        this.emptyContainer = listView;
        this.historyList = recyclerView2;
        this.recentList = linearLayout3;
        this.subtitleText = view3;
        this.tabContainer = tabLayout;
        this.contentFrame = textViewRegular;
        this.emptyDivider = textViewRegular2;
        this.rightButton = textViewRegular3;
        this.tabLayout = textViewRegular4;
        this.titleText = textViewRegular5;
    }

    public abstract void setViewModel(@Nullable ConversationListViewModel conversationListViewModel);
}
