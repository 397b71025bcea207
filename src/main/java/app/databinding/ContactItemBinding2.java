/*
 * Binds a contact list item to a CallStateViewModel: getName feeds nameText and getPhone feeds
 * timeText. mDirtyFlags uses bit 0x1 for the name LiveData (slot 0), 0x2 for the phone LiveData
 * (slot 1), 0x4 for a new view model and 0x8 for a full invalidation. Setters and LiveData
 * callbacks only set bits and request a rebind. executeBindings takes the mask, re-reads and
 * re-registers the LiveData whose bits are set, and writes the two texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

import app.conversation.CallStateViewModel;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;

public class ContactItemBinding2 extends ContactItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 of the 10-entry bindings array are found by view id; slots 0 to 2 come from the
     * views' tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(AppResources.ResourceIds.relMain, 3);
        sViewsWithIds.put(AppResources.ResourceIds.mainFrameLayout, 4);
        sViewsWithIds.put(AppResources.ResourceIds.contact_photo, 5);
        sViewsWithIds.put(AppResources.ResourceIds.linearOnoff, 6);
        sViewsWithIds.put(AppResources.ResourceIds.tvStatus, 7);
        sViewsWithIds.put(AppResources.ResourceIds.contact_jid, 8);
        sViewsWithIds.put(AppResources.ResourceIds.key, 9);
    }
    @NonNull
    private final RelativeLayout relMainLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    public ContactItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
        );
    }

    private ContactItemBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 2 is the number of observed LiveData slots, matching onFieldChange's cases 0 and 1.
        super(
                bindingComponent,
                root,
                2,
                (TextViewRegular) bindings[1],
                (TextViewRegular) bindings[8],
                (CircleImageView) bindings[5],
                (TextViewRegular) bindings[9],
                (LinearLayout) bindings[6],
                (FrameLayout) bindings[4],
                (RelativeLayout) bindings[3],
                (TextViewRegular) bindings[2],
                (TextViewRegular) bindings[7]
        );
        // Clears the tags on the views located through them and tags the root with this binding
        // before the first full bind is scheduled.
        this.nameText.setTag(null);
        this.relMainLayout = (RelativeLayout) bindings[0];
        this.relMainLayout.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both per-view masks, 0xd and 0xe, so it alone makes the next pass
            // refresh both texts.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 60 is accepted. Other ids return false, and a value of another type
        // throws ClassCastException.
        if (60 == variableId) {
            setViewModel((CallStateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallStateViewModel ViewModel) {
        // Bit 0x4 is in both masks, so a new model causes both LiveData to be fetched again and
        // their observers to move to the new model's LiveData.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2. Only fieldId 0 marks a change, and unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeName((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeAddress((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeName(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddress(MutableLiveData LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during binding schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CallStateViewModel viewModel = this.viewModel;
        String nameLiveDataString = null;
        LiveData<String> nameLiveData = null;
        String addressLiveDataString = null;
        LiveData<String> addressLiveData = null;

        // Example: when the phone LiveData changes, dirtyFlags is 0x2. 0x2 & 0xd is 0, so the name
        // is neither re-read nor rewritten, while 0x2 & 0xe passes and only timeText is updated.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                // A null view model leaves the LiveData null, so the slot's registration is
                // dropped and nameText receives a null string.
                if (viewModel != null) {
                    // read viewModel.name
                    nameLiveData = viewModel.getName();
                }
                updateLiveDataRegistration(0, nameLiveData);


                if (nameLiveData != null) {
                    // read viewModel.name
                    nameLiveDataString = nameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.address
                    addressLiveData = viewModel.getPhone();
                }
                updateLiveDataRegistration(1, addressLiveData);


                if (addressLiveData != null) {
                    // read viewModel.address
                    addressLiveDataString = addressLiveData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewAdapters.setTextIfChanged(this.nameText, nameLiveDataString);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewAdapters.setTextIfChanged(this.timeText, addressLiveDataString);
        }
    }
}
