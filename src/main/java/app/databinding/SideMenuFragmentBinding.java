package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.ResourceIds;

import org.linphone.activities.main.sidemenu.viewmodels.SideMenuViewModel;

/**
 * Binds the side menu (side_menu_fragment): each of the six menu entries (home, calls, contacts,
 * chat, settings, logout) takes its own click listener. Bits: 0x1 home, 0x2 calls, 0x4 contacts,
 * 0x8 chat, 0x10 settings, 0x20 logout, 0x40 view model, 0x80 full rebind.
 */
public class SideMenuFragmentBinding extends SideMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 6 are the tagged menu entries; these views have ids only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.avatar, 7);
        sViewsWithIds.put(ResourceIds.main_account, 8);
        sViewsWithIds.put(ResourceIds.side_menu_content, 9);
    }

    private final RelativeLayout mboundView0;
    private final TextView homeEntry;
    private final TextView callsEntry;
    private final TextView contactsEntry;
    private final TextView chatEntry;
    private final TextView settingsEntry;
    private final TextView logoutEntry;

    private long mDirtyFlags = -1L;

    public SideMenuFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SideMenuFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData is observed here, so the local field count is 0.
        super(bindingComponent, root, 0,
                (ImageView) bindings[7],
                (RelativeLayout) bindings[8],
                (LinearLayout) bindings[9]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homeEntry = (TextView) bindings[1];
        this.homeEntry.setTag(null);
        this.callsEntry = (TextView) bindings[2];
        this.callsEntry.setTag(null);
        this.contactsEntry = (TextView) bindings[3];
        this.contactsEntry.setTag(null);
        this.chatEntry = (TextView) bindings[4];
        this.chatEntry.setTag(null);
        this.settingsEntry = (TextView) bindings[5];
        this.settingsEntry.setTag(null);
        this.logoutEntry = (TextView) bindings[6];
        this.logoutEntry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 21:
                setHomeClickListener((View.OnClickListener) variable);
                return true;
            case 6:
                setCallsClickListener((View.OnClickListener) variable);
                return true;
            case 12:
                setContactsClickListener((View.OnClickListener) variable);
                return true;
            case 7:
                setChatClickListener((View.OnClickListener) variable);
                return true;
            case 44:
                setSettingsClickListener((View.OnClickListener) variable);
                return true;
            case 27:
                setLogoutClickListener((View.OnClickListener) variable);
                return true;
            case 60:
                setViewModel((SideMenuViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setHomeClickListener(View.OnClickListener listener) {
        this.homeClickListener = listener;
        markDirty(0x1L, 21);
    }

    @Override
    public void setCallsClickListener(View.OnClickListener listener) {
        this.callsClickListener = listener;
        markDirty(0x2L, 6);
    }

    @Override
    public void setContactsClickListener(View.OnClickListener listener) {
        this.contactsClickListener = listener;
        markDirty(0x4L, 12);
    }

    @Override
    public void setChatClickListener(View.OnClickListener listener) {
        this.chatClickListener = listener;
        markDirty(0x8L, 7);
    }

    @Override
    public void setSettingsClickListener(View.OnClickListener listener) {
        this.settingsClickListener = listener;
        markDirty(0x10L, 44);
    }

    @Override
    public void setLogoutClickListener(View.OnClickListener listener) {
        this.logoutClickListener = listener;
        markDirty(0x20L, 27);
    }

    @Override
    public void setViewModel(SideMenuViewModel model) {
        this.viewModel = model;
        markDirty(0x40L, 60);
    }

    private void markDirty(long bit, int variableId) {
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each listener is applied when its own bit or the full-rebind bit 0x80 is set.
        if ((dirtyFlags & 0x81L) != 0) {
            this.homeEntry.setOnClickListener(homeClickListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.callsEntry.setOnClickListener(callsClickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.contactsEntry.setOnClickListener(contactsClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.chatEntry.setOnClickListener(chatClickListener);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.settingsEntry.setOnClickListener(settingsClickListener);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.logoutEntry.setOnClickListener(logoutClickListener);
        }
    }
}
