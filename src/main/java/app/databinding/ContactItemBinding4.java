/*
 * Binds one contact row's layout to a ContactViewModel, copying its name and action LiveData
 * strings into nameText and actionText. mDirtyFlags records what changed: bit 0x1 for the name
 * LiveData, 0x2 for the action LiveData, 0x4 for a new view model and 0x8 for a full invalidate.
 * setViewModel and the LiveData callbacks routed through onFieldChange set bits and ask for a
 * rebind. executeBindings later takes and clears the bits under the lock and refreshes only the
 * views whose bits are set. With no view model set, both texts are bound to null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;
import app.viewmodel.ContactViewModel;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactItemBinding4 extends ContactItemBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps resource ids of views that carry no binding expression to their slots in the array
        // mapBindings fills; slot 0 is the root and slots 1 and 2 hold the two views reached
        // through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ResourceIds.relMain,3);
    sViewsWithIds.put(ResourceIds.contact_photo,4);
    sViewsWithIds.put(ResourceIds.contact_jid,5);
    sViewsWithIds.put(ResourceIds.key,6);
    sViewsWithIds.put(ResourceIds.call_log_divider,7);

    }

    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;

    // variables
    private long mDirtyFlags = -1L;

    public ContactItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus slots 1 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                sIncludes, sViewsWithIds));
    }

    private ContactItemBinding4(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // 2 tells the base class how many LiveData observer slots to keep, matching slots 0 and 1
        // used in executeBindings.
        super(bindingComponent, root, 2
        , (View) bindings[7],  (TextViewRegular) bindings[1]
        , (TextViewRegular) bindings[5],  (CircleImageView) bindings[4]
        ,  (TextViewRegular) bindings[6],  (LinearLayout) bindings[3]
        ,  (TextViewRegular) bindings[2]
        );

        // Clearing the tags drops the layout's binding markers once the views are mapped.
        this.nameText.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.actionText.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit waits for executeBindings, which resets the flags to 0.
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
            // 0x8 is in both masks 0xd and 0xe, so a full pass refreshes both texts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for name, 1 for action;
        // any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveDataA((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLiveDataB((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveDataA(androidx.lifecycle.MutableLiveData LiveDataA, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataB(androidx.lifecycle.MutableLiveData LiveDataB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 60 is accepted; any other id returns false, and a value for 60 that is not a
        // ContactViewModel throws ClassCastException.
        boolean variableSet = true;
        // 60 is the binding id of the viewModel variable
        if (60 == variableId) {
            setViewModel((ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and zeroed together under the lock, so a change that arrives during
            // binding sets fresh bits and is handled on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAction = null;
        app.viewmodel.ContactViewModel viewModel = this.viewModel;
        java.lang.String viewModelActionGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // Example: if only the action LiveData fires, flags are 0x2; 0x2 & 0xd is 0, so
                // the name is not re-read, while 0x2 & 0xe is 2 and the action is.
                if ((dirtyFlags & 0xdL) != 0) {
                        // read viewModel != null ? viewModel.name : null
                    viewModelName = ((viewModel != null) ? viewModel.getName() : null);
                    // Moves the slot 0 observer to the current name LiveData, so a replaced view
                    // model's old LiveData stops triggering rebinds; a null view model leaves the
                    // slot unobserved.
                    updateLiveDataRegistration(0, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.getValue()
                        viewModelNameGetValue = viewModelName.getValue();
                    }
                }

                if ((dirtyFlags & 0xeL) != 0) {
                        // read viewModel != null ? viewModel.action : null
                    viewModelAction = ((viewModel != null) ? viewModel.getAction() : null);
                    updateLiveDataRegistration(1, viewModelAction);


                    if (viewModelAction != null) {
                        // read viewModel.action.getValue()
                        viewModelActionGetValue = viewModelAction.getValue();
                    }
                }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or a null LiveData value reaches here as null.
            TextViewAdapters.setTextIfChanged(this.nameText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewAdapters.setTextIfChanged(this.actionText, viewModelActionGetValue);
        }
    }

    public void setViewModel(@Nullable app.viewmodel.ContactViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in both masks, so a new view model refreshes both texts.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that property 60 changed before scheduling the rebind.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
}
