/*
 * Binds a contacts settings screen: a top icon and five included on/off switch rows are driven by
 * a ContactsSettingsViewModel and a click listener. Setters and LiveData change callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots those bits, pushes
 * only the affected values into the rows, and then runs each row's own pending bindings. Edits
 * made on a switch flow back through per-row inverse listeners into the view model's
 * MutableLiveData. The contacts permission value decides whether four rows are enabled, and
 * together with the friend list subscription it decides whether the native presence row is
 * enabled.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources3.AppResources;

import org.linphone.activities.main.settings.SettingListenerStub;
import org.linphone.activities.main.settings.viewmodels.ContactsSettingsViewModel;

/**
 * Supplies the behaviour behind the iconImage, mClickListener and mViewModel members declared by
 * ContactsSettingsBinding, and owns the five included row bindings and their write-back listeners.
 */
public class ContactsSettingsBinding2 extends ContactsSettingsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots match the size of the bindings array. Slot 2, the inner LinearLayout, hosts
        // five copies of the switch row layout in slots 3 to 7. The constructor reads them as
        // friend list, new-contact dialog, native presence, organization and launcher shortcuts,
        // in that order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            2,
            new String[]{"settings_widget_switch", "settings_widget_switch", "settings_widget_switch", "settings_widget_switch", "settings_widget_switch"},
            new int[]{3, 4, 5, 6, 7},
            new int[]{AppResources.Layout.settings_widget_switch, AppResources.Layout.settings_widget_switch, AppResources.Layout.settings_widget_switch, AppResources.Layout.settings_widget_switch, AppResources.Layout.settings_widget_switch});
        sViewsWithIds = new android.util.SparseIntArray();
        // top_bar carries an id but no bound expression; it takes slot 8 and is handed to the
        // parent constructor as a LinearLayout.
        sViewsWithIds.put(AppResources.ResourceIds.top_bar, 8);
    }
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Included row bindings, each registered as a contained binding. invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings all forward to these five
     * explicitly.
     */
    private final SettingSwitchBinding friendListSubscribeItem;
    private final SettingSwitchBinding showNewContactAccountDialogItem;
    private final SettingSwitchBinding nativePresenceItem;
    private final SettingSwitchBinding showOrganizationItem;
    private final SettingSwitchBinding launcherShortcutsItem;
    /**
     * One write-back listener per row, created once in the constructor and reused for the life of
     * the binding; each copies its row's checked state into the matching view model LiveData.
     */
    private ViewDataBinding.PropertyChangedInverseListener friendListSubscribeCallback;
    private ViewDataBinding.PropertyChangedInverseListener nativePresenceCallback;
    private ViewDataBinding.PropertyChangedInverseListener showOrganizationCallback;
    private ViewDataBinding.PropertyChangedInverseListener showNewContactAccountDialogCallback;
    private ViewDataBinding.PropertyChangedInverseListener launcherShortcutsCallback;
    // listeners last handed to the included switches, replaced on a full rebind
    private androidx.databinding.InverseBindingListener oldFriendListSubscribeCallback;
    private androidx.databinding.InverseBindingListener oldShowNewContactAccountDialogCallback;
    private androidx.databinding.InverseBindingListener oldNativePresenceCallback;
    private androidx.databinding.InverseBindingListener oldShowOrganizationCallback;
    private androidx.databinding.InverseBindingListener oldLauncherShortcutsCallback;

    /**
     * The listener is stored outside the lock, then bit 0x40 marks it dirty. Id 4 is the same id
     * setVariable routes here, and iconImage only receives the listener when executeBindings next
     * runs.
     */
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is part of every LiveData mask in executeBindings (0x181, 0x182, 0x184, 0x188,
     * 0x192, 0x1a0). A new view model therefore makes the next pass re-read and re-register all
     * six LiveData fields and refetch all five row listeners.
     */
    @Override
    public void setViewModel(org.linphone.activities.main.settings.viewmodels.ContactsSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /**
     * mapBindings walks the root view into a 9-slot array, using the include table and the id
     * table, and the private constructor then casts each slot to its view or row binding.
     */
    public ContactsSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContactsSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up matches the six observed LiveData slots, 0 to 5, that
        // updateLiveDataRegistration and onFieldChange use; the two views follow in the parent's
        // parameter order.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Views captured through their layout tag have that tag cleared here, and the same is done
        // for the root and the inner list.
        this.iconImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.friendListSubscribeItem = (SettingSwitchBinding) bindings[3];
        setContainedBinding(this.friendListSubscribeItem);
        this.nativePresenceItem = (SettingSwitchBinding) bindings[5];
        setContainedBinding(this.nativePresenceItem);
        this.showNewContactAccountDialogItem = (SettingSwitchBinding) bindings[4];
        setContainedBinding(this.showNewContactAccountDialogItem);
        this.showOrganizationItem = (SettingSwitchBinding) bindings[6];
        setContainedBinding(this.showOrganizationItem);
        this.launcherShortcutsItem = (SettingSwitchBinding) bindings[7];
        setContainedBinding(this.launcherShortcutsItem);
        setRootTag(root);
        // This listener and the four below share one shape: read the row's checked value after a
        // change and store it in the view model's LiveData. If no view model is set yet, or the
        // getter returns null, the change is dropped and the view model keeps its old value.
        friendListSubscribeCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                java.lang.Boolean checked = friendListSubscribeItem.getChecked();
                ContactsSettingsViewModel model = mViewModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelFriendListSubscribe = model.getFriendListSubscribe();
                    if (modelFriendListSubscribe != null) {
                        modelFriendListSubscribe.setValue(checked);
                    }
                }
            }
        };
        nativePresenceCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                java.lang.Boolean checked = nativePresenceItem.getChecked();
                ContactsSettingsViewModel model = mViewModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelNativePresence = model.getNativePresence();
                    if (modelNativePresence != null) {
                        modelNativePresence.setValue(checked);
                    }
                }
            }
        };
        showOrganizationCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                java.lang.Boolean checked = showOrganizationItem.getChecked();
                ContactsSettingsViewModel model = mViewModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelShowOrganization = model.getShowOrganization();
                    if (modelShowOrganization != null) {
                        modelShowOrganization.setValue(checked);
                    }
                }
            }
        };
        showNewContactAccountDialogCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                java.lang.Boolean checked = showNewContactAccountDialogItem.getChecked();
                ContactsSettingsViewModel model = mViewModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelShowNewContactAccountDialog = model.getShowNewContactAccountDialog();
                    if (modelShowNewContactAccountDialog != null) {
                        modelShowNewContactAccountDialog.setValue(checked);
                    }
                }
            }
        };
        launcherShortcutsCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                java.lang.Boolean checked = launcherShortcutsItem.getChecked();
                ContactsSettingsViewModel model = mViewModel;
                if (model != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelLauncherShortcuts = model.getLauncherShortcuts();
                    if (modelLauncherShortcuts != null) {
                        modelLauncherShortcuts.setValue(checked);
                    }
                }
            }
        };
        // Construction ends with a full-rebind request, so the first executeBindings fills every
        // row, title and listener.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than OR-ing it in. Each mask tested in executeBindings contains 0x100,
     * except the local 0x400, and that bit is itself derived within a full pass. So this single
     * bit forces every step. The rows are invalidated too, so their own values are redone when
     * executeBindingsOn reaches them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        this.friendListSubscribeItem.invalidateAll();
        this.nativePresenceItem.invalidateAll();
        this.showNewContactAccountDialogItem.invalidateAll();
        this.showOrganizationItem.invalidateAll();
        this.launcherShortcutsItem.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first sign of work: any dirty bit here, then each row in turn. False is
     * returned only when all five rows are idle as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (friendListSubscribeItem.hasPendingBindings()) {
            return true;
        }
        if (nativePresenceItem.hasPendingBindings()) {
            return true;
        }
        if (showNewContactAccountDialogItem.hasPendingBindings()) {
            return true;
        }
        if (showOrganizationItem.hasPendingBindings()) {
            return true;
        }
        if (launcherShortcutsItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setViewModel((org.linphone.activities.main.settings.viewmodels.ContactsSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Handed on to every row so the included bindings observe with the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.friendListSubscribeItem.setLifecycleOwner(lifecycleOwner);
        this.nativePresenceItem.setLifecycleOwner(lifecycleOwner);
        this.showNewContactAccountDialogItem.setLifecycleOwner(lifecycleOwner);
        this.showOrganizationItem.setLifecycleOwner(lifecycleOwner);
        this.launcherShortcutsItem.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNativePresence((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeFriendListSubscribe((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeLauncherShortcuts((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeShowNewContactAccountDialog((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeReadContactsPermissionGranted((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeShowOrganization((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets its own bit, 0x1 up to 0x20 as listed in the flag mapping, and
     * returns true only when fieldId is 0. Any other fieldId leaves the flags untouched and
     * returns false, so no rebind follows.
     */
    private boolean onChangeNativePresence(androidx.lifecycle.MutableLiveData NativePresence
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendListSubscribe(androidx.lifecycle.MutableLiveData FriendListSubscribe
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLauncherShortcuts(androidx.lifecycle.MutableLiveData LauncherShortcuts
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowNewContactAccountDialog(androidx.lifecycle.MutableLiveData ShowNewContactAccountDialog
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReadContactsPermissionGranted(androidx.lifecycle.MutableLiveData ReadContactsPermissionGranted
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowOrganization(androidx.lifecycle.MutableLiveData ShowOrganization
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being set marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, so the whole pass works from a single view model
        // even if a setter runs in the meantime.
        android.view.View.OnClickListener clickListener = this.mClickListener;
        ContactsSettingsViewModel viewModel = this.mViewModel;
        java.lang.Boolean showOrganizationValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> friendListSubscribe = null;
        java.lang.Boolean readContactsPermissionGrantedValue;
        boolean readContactsPermissionGranted;
        java.lang.Boolean nativePresenceValue;
        java.lang.Boolean launcherShortcutsValue;
        java.lang.Boolean showNewContactAccountDialogValue;
        SettingListenerStub launcherShortcutsItemListener;
        SettingListenerStub showNewContactAccountDialogItemListener;
        SettingListenerStub showOrganizationItemListener;
        SettingListenerStub friendListSubscribeItemListener;
        SettingListenerStub nativePresenceItemListener;
        java.lang.Boolean friendListSubscribeValue;

        // 0x1bf is every bit up to 0x100 except the click listener bit 0x40. A pass caused only by
        // setClickListener skips all view model work and takes the else branch, which nulls every
        // value.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // 0x181 means a full rebind, a new view model or a native presence change.
            // updateLiveDataRegistration(0, ...) points slot 0 at the current LiveData, so later
            // changes come back as onFieldChange(0, ...).
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<java.lang.Boolean> nativePresence = null;
                if (viewModel != null) {
                    nativePresence = viewModel.getNativePresence();
                }
                updateLiveDataRegistration(0, nativePresence);
                nativePresenceValue = (nativePresence != null) ? nativePresence.getValue() : null;
            } else {
                nativePresenceValue = null;
            }
            // Row listeners are fetched only on a full rebind or a new view model. With no view
            // model, all five are passed on as null.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                launcherShortcutsItemListener = viewModel.getLauncherShortcutsListener();
                nativePresenceItemListener = viewModel.getNativePresenceListener();
                showNewContactAccountDialogItemListener = viewModel.getShowNewContactAccountDialogListener();
                showOrganizationItemListener = viewModel.getShowOrganizationListener();
                friendListSubscribeItemListener = viewModel.getFriendListSubscribeListener();
            } else {
                launcherShortcutsItemListener = null;
                nativePresenceItemListener = null;
                showNewContactAccountDialogItemListener = null;
                showOrganizationItemListener = null;
                friendListSubscribeItemListener = null;
            }
            // 0x182 covers a full rebind, a new view model or a friend list change. The LiveData
            // is kept in the outer local so the permission branch below can fall back to it.
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    friendListSubscribe = viewModel.getFriendListSubscribe();
                }
                updateLiveDataRegistration(1, friendListSubscribe);
                friendListSubscribeValue = (friendListSubscribe != null) ? friendListSubscribe.getValue() : null;
            } else {
                friendListSubscribeValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<java.lang.Boolean> launcherShortcuts = null;
                if (viewModel != null) {
                    launcherShortcuts = viewModel.getLauncherShortcuts();
                }
                updateLiveDataRegistration(2, launcherShortcuts);
                launcherShortcutsValue = (launcherShortcuts != null) ? launcherShortcuts.getValue() : null;
            } else {
                launcherShortcutsValue = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<java.lang.Boolean> showNewContactAccountDialog = null;
                if (viewModel != null) {
                    showNewContactAccountDialog = viewModel.getShowNewContactAccountDialog();
                }
                updateLiveDataRegistration(3, showNewContactAccountDialog);
                showNewContactAccountDialogValue = (showNewContactAccountDialog != null) ? showNewContactAccountDialog.getValue() : null;
            } else {
                showNewContactAccountDialogValue = null;
            }
            // 0x192 includes the friend list bit 0x2 as well as the permission bit 0x10, because
            // native presence enablement depends on both. The unboxed permission then selects a
            // bit on the local copy only: 0x400 when true, 0x200 when false. A null value unboxes
            // to false and picks 0x200.
            if ((dirtyFlags & 0x192L) != 0) {
                LiveData<java.lang.Boolean> readContactsPermissionGrantedData = null;
                if (viewModel != null) {
                    readContactsPermissionGrantedData = viewModel.getReadContactsPermissionGranted();
                }
                updateLiveDataRegistration(4, readContactsPermissionGrantedData);
                readContactsPermissionGrantedValue = (readContactsPermissionGrantedData != null) ? readContactsPermissionGrantedData.getValue() : null;
                readContactsPermissionGranted = ViewDataBinding.safeUnbox(readContactsPermissionGrantedValue);
                if ((dirtyFlags & 0x192L) != 0) {
                    if (readContactsPermissionGranted) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            } else {
                readContactsPermissionGrantedValue = null;
                readContactsPermissionGranted = false;
            }
            // Unlike the other values, showOrganizationValue has no else branch and keeps its null
            // initial value when this mask misses.
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<java.lang.Boolean> showOrganization = null;
                if (viewModel != null) {
                    showOrganization = viewModel.getShowOrganization();
                }
                updateLiveDataRegistration(5, showOrganization);
                if (showOrganization != null) {
                    showOrganizationValue = showOrganization.getValue();
                }
            }
        } else {
            friendListSubscribeItemListener = null;
            showNewContactAccountDialogItemListener = null;
            nativePresenceItemListener = null;
            showOrganizationItemListener = null;
            launcherShortcutsItemListener = null;
            showNewContactAccountDialogValue = null;
            nativePresenceValue = null;
            readContactsPermissionGrantedValue = null;
            friendListSubscribeValue = null;
            showOrganizationValue = null;
            launcherShortcutsValue = null;
            readContactsPermissionGranted = false;
        }
        // the friend list subscription is only read when the contacts permission is granted
        boolean friendListSubscribeChecked = false;
        // When the view model is null the local from the friend list step is used instead, and a
        // null subscription value unboxes to false.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData<java.lang.Boolean> friendListSubscribeData = (viewModel != null) ? viewModel.getFriendListSubscribe() : friendListSubscribe;
            updateLiveDataRegistration(1, friendListSubscribeData);
            if (friendListSubscribeData != null) {
                friendListSubscribeValue = friendListSubscribeData.getValue();
            }
            friendListSubscribeChecked = ViewDataBinding.safeUnbox(friendListSubscribeValue);
        }
        // Example: permission true with friend list value true gives true; permission true with
        // value null gives false; permission false gives false whatever the subscription holds. If
        // 0x192 missed, the result is false, but the matching setEnabled step below is skipped
        // too.
        boolean nativePresenceEnabled = ((dirtyFlags & 0x192L) != 0) && readContactsPermissionGranted ? friendListSubscribeChecked : false;
        // 0x140 means a full rebind or a new click listener.
        if ((dirtyFlags & 0x140L) != 0) {
            this.iconImage.setOnClickListener(clickListener);
        }
        // Titles, subtitles and write-back listeners never depend on the view model, so they are
        // set only on a full rebind. Each string is looked up through the root view's resources.
        // setBindingInverseListener swaps the listener recorded in the matching old field for the
        // current one.
        if ((dirtyFlags & 0x100L) != 0) {
            this.friendListSubscribeItem.setTitle(getRoot().getResources().getString(AppResources.StringIds.contacts_settings_friendlist_subscribe_title));
            setBindingInverseListener(this.friendListSubscribeItem, oldFriendListSubscribeCallback, friendListSubscribeCallback);
            this.showNewContactAccountDialogItem.setTitle(getRoot().getResources().getString(AppResources.StringIds.contacts_settings_show_new_contact_account_dialog_title));
            this.showNewContactAccountDialogItem.setSubtitle(getRoot().getResources().getString(AppResources.StringIds.contacts_settings_show_new_contact_account_dialog_summary));
            setBindingInverseListener(this.showNewContactAccountDialogItem, oldShowNewContactAccountDialogCallback, showNewContactAccountDialogCallback);
            this.nativePresenceItem.setTitle(getRoot().getResources().getString(AppResources.StringIds.contacts_settings_native_presence_title));
            this.nativePresenceItem.setSubtitle(getRoot().getResources().getString(AppResources.StringIds.contacts_settings_native_presence_summary));
            setBindingInverseListener(this.nativePresenceItem, oldNativePresenceCallback, nativePresenceCallback);
            this.showOrganizationItem.setTitle(getRoot().getResources().getString(AppResources.StringIds.contacts_settings_show_organization_title));
            setBindingInverseListener(this.showOrganizationItem, oldShowOrganizationCallback, showOrganizationCallback);
            this.launcherShortcutsItem.setTitle(getRoot().getResources().getString(AppResources.StringIds.contacts_settings_launcher_shortcuts_title));
            this.launcherShortcutsItem.setSubtitle(getRoot().getResources().getString(AppResources.StringIds.contacts_settings_launcher_shortcuts_summary));
            setBindingInverseListener(this.launcherShortcutsItem, oldLauncherShortcutsCallback, launcherShortcutsCallback);
        }
        // Null listeners from the fetch step are passed straight to the rows.
        if ((dirtyFlags & 0x180L) != 0) {
            this.friendListSubscribeItem.setListener(friendListSubscribeItemListener);
            this.showNewContactAccountDialogItem.setListener(showNewContactAccountDialogItemListener);
            this.nativePresenceItem.setListener(nativePresenceItemListener);
            this.showOrganizationItem.setListener(showOrganizationItemListener);
            this.launcherShortcutsItem.setListener(launcherShortcutsItemListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The Boolean is passed through without unboxing, so a null LiveData value reaches the
            // row as null.
            this.friendListSubscribeItem.setVisible(friendListSubscribeValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The raw permission Boolean, possibly null, sets the enabled state of four rows. The
            // native presence row instead takes the combined value below.
            this.friendListSubscribeItem.setEnabled(readContactsPermissionGrantedValue);
            this.showNewContactAccountDialogItem.setEnabled(readContactsPermissionGrantedValue);
            this.showOrganizationItem.setEnabled(readContactsPermissionGrantedValue);
            this.launcherShortcutsItem.setEnabled(readContactsPermissionGrantedValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.showNewContactAccountDialogItem.setVisible(showNewContactAccountDialogValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.nativePresenceItem.setVisible(nativePresenceValue);
        }
        if ((dirtyFlags & 0x192L) != 0) {
            // Same mask as the computation of nativePresenceEnabled, so the value is applied only
            // when it was actually derived.
            this.nativePresenceItem.setEnabled(nativePresenceEnabled);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.showOrganizationItem.setVisible(showOrganizationValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.launcherShortcutsItem.setVisible(launcherShortcutsValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Recorded only after the listeners are installed, so the next full rebind knows which
            // listener to swap out on each row.
            oldFriendListSubscribeCallback = friendListSubscribeCallback;
            oldShowNewContactAccountDialogCallback = showNewContactAccountDialogCallback;
            oldNativePresenceCallback = nativePresenceCallback;
            oldShowOrganizationCallback = showOrganizationCallback;
            oldLauncherShortcutsCallback = launcherShortcutsCallback;
        }
        // The rows run their own pending bindings last, after this pass has pushed titles,
        // listeners, visibility and enabled state into them.
        executeBindingsOn(this.friendListSubscribeItem);
        executeBindingsOn(this.showNewContactAccountDialogItem);
        executeBindingsOn(this.nativePresenceItem);
        executeBindingsOn(this.showOrganizationItem);
        executeBindingsOn(this.launcherShortcutsItem);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x100 before
     * any pass. All access goes through synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nativePresence
        flag 1 (0x2L): viewModel.friendListSubscribe
        flag 2 (0x4L): viewModel.launcherShortcuts
        flag 3 (0x8L): viewModel.showNewContactAccountDialog
        flag 4 (0x10L): viewModel.readContactsPermissionGranted
        flag 5 (0x20L): viewModel.showOrganization
        flag 6 (0x40L): clickListener
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): all
        flag 9 (0x200L): viewModel.readContactsPermissionGranted.getValue() is false
        flag 10 (0x400L): viewModel.readContactsPermissionGranted.getValue() is true
    flag mapping end*/
}
