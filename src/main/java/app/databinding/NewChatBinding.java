/*
 * Holds references to the new-chat screen's views for its base binding class, mapping twenty views
 * by resource id into slots 1 through 20 around a RelativeLayout root. No view carries a binding
 * expression, so no LiveData is observed and executeBindings binds nothing; it only clears the
 * pending flag. setViewModel stores the view model on the inherited field without setting a dirty
 * bit or requesting a rebind, and no binding code here reads it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.groupcreate.ConversationListViewModel;
import app.resources3.ResourceIds;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class NewChatBinding extends MainFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every mapped view is reached by id, so the index here is where mapBindings places it and
        // where the constructor below reads it; changing an index means changing the matching
        // cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.editSearchAppContact,1);
    sViewsWithIds.put(ResourceIds.linearNewChatGroupChat,2);
    sViewsWithIds.put(ResourceIds.txtNewChat,3);
    sViewsWithIds.put(ResourceIds.txtGroupChat,4);
    sViewsWithIds.put(ResourceIds.tab_detail,5);
    sViewsWithIds.put(ResourceIds.frameMessage,6);
    sViewsWithIds.put(ResourceIds.listviewmessage,7);
    sViewsWithIds.put(ResourceIds.listViewSMS,8);
    sViewsWithIds.put(ResourceIds.listviewAppSMS,9);
    sViewsWithIds.put(ResourceIds.ll_bottomview,10);
    sViewsWithIds.put(ResourceIds.imview,11);
    sViewsWithIds.put(ResourceIds.smsview,12);
    sViewsWithIds.put(ResourceIds.linearLayout,13);
    sViewsWithIds.put(ResourceIds.btnim,14);
    sViewsWithIds.put(ResourceIds.btnsms,15);
    sViewsWithIds.put(ResourceIds.txtMsgNo,16);
    sViewsWithIds.put(ResourceIds.txtIMChat,17);
    sViewsWithIds.put(ResourceIds.txtSMSMsg,18);
    sViewsWithIds.put(ResourceIds.fab,19);
    sViewsWithIds.put(ResourceIds.fabSms,20);

    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // variables
    private long mDirtyFlags = -1L;

    public NewChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus the twenty id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21,
                sIncludes, sViewsWithIds));
    }

    private NewChatBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // 0 observer slots, since nothing in the layout observes LiveData; each cast must match
        // the view type in its slot or the constructor throws ClassCastException.
        super(bindingComponent, root, 0
        ,  (ButtonRegular) bindings[14]
        ,  (ButtonRegular) bindings[15]
        ,  (EditTextRegular) bindings[1]
        ,  (FloatingActionButton) bindings[19]
        ,  (FloatingActionButton) bindings[20]
        ,  (FrameLayout) bindings[6]
        , (View) bindings[11]
        ,  (LinearLayout) bindings[13]
        ,  (LinearLayout) bindings[2]
        , (RecyclerView) bindings[8]
        , (ListView) bindings[9]
        , (RecyclerView) bindings[7]
        ,  (LinearLayout) bindings[10]
        , (View) bindings[12]
        ,  (TabLayout) bindings[5]
        ,  (TextViewRegular) bindings[4]
        ,  (TextViewRegular) bindings[17]
        ,  (TextViewRegular) bindings[16]
        ,  (TextViewRegular) bindings[3]
        , (TextViewRegular) bindings[18]
        );

        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets the single 0x2 bit so hasPendingBindings is true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with no observed fields every callback reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 60 is routed to setViewModel; any other id returns false.
        boolean variableSet = true;
        // 60 is the binding id of the viewModel variable
        if (60 == variableId) {
            setViewModel((ConversationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass, which lets hasPendingBindings return false
        // afterward.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable app.groupcreate.ConversationListViewModel ViewModel) {
        // Only the field is written here; no dirty bit, notifyPropertyChanged or rebind follows.
        this.viewModel = ViewModel;
    }
}
