/*
 * Binds a network settings screen to a NetworkSettingsViewModel. It maps the inflated views, four
 * of them switch rows and one a text row from included layouts, and pushes view model LiveData
 * values and listeners into those row bindings. Each observed LiveData has a slot from 0 to 5, and
 * a change to it sets that slot's bit in dirtyFlags through onFieldChange. The click listener and
 * view model setters set 0x40 and 0x80, and invalidateAll sets 0x100. executeBindings takes and
 * clears the bits, recomputes only the sections whose mask overlaps them, then runs the row
 * bindings. Inverse listeners copy each switch's checked state back into its LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.resources3.Layout;
import app.resources3.ResourceIds;
import app.resources3.StringIds;

import org.linphone.activities.main.settings.SettingListenerStub;
import org.linphone.activities.main.settings.viewmodels.NetworkSettingsViewModel;

public class NetworkSettingsBinding2 extends NetworkSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 9 because the mapped bindings array holds slots 0 to 8, all of which the
        // constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slots 3 to 7 are filled by layouts included inside the view in slot 2: four
        // settings_widget_switch rows, then one settings_widget_text row. The constructor casts
        // them in that same order.
        sIncludes.setIncludes(2,
                new String[]{"settings_widget_switch", "settings_widget_switch", "settings_widget_switch", "settings_widget_switch", "settings_widget_text"},
                new int[]{3, 4, 5, 6, 7},
                new int[]{Layout.settings_widget_switch, Layout.settings_widget_switch,
                        Layout.settings_widget_switch, Layout.settings_widget_switch,
                        Layout.settings_widget_text});
        sViewsWithIds = new SparseIntArray();
        // top_bar has no binding expression, so it is found by id and put in slot 8, which the
        // superclass receives as its LinearLayout.
        sViewsWithIds.put(ResourceIds.top_bar, 8);
    }
    // views
    private final RelativeLayout rootLayout;
    private final LinearLayout settingsLayout;
    /**
     * Child bindings for the included rows. This class forwards invalidation, pending checks,
     * lifecycle owner and execution to each of them.
     */
    private final SettingSwitchBinding wifiOnlyItem;
    private final SettingSwitchBinding allowIpv6Item;
    private final SettingSwitchBinding pushNotificationsItem;
    private final SettingSwitchBinding randomPortsItem;
    private final SettingsFieldBinding sipPortItem;
    // listeners
    private androidx.databinding.InverseBindingListener wifiOnlyCallbackRef;
    /**
     * Runs when the Wi-Fi-only row's checked property changes. It writes the row's state into the
     * view model's wifiOnly LiveData and does nothing if the view model or that LiveData is null.
     * The write comes back through observer slot 1 as bit 0x2 and triggers a rebind.
     */
    private ViewDataBinding.PropertyChangedInverseListener wifiOnlyCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
        @Override
        public void onChange() {
            // Passed to setValue unchanged, including null.
            Boolean chk = wifiOnlyItem.getChecked();

            NetworkSettingsViewModel vm = mNetworkSettingsViewModel;
            if (vm != null) {
                // read androidx.lifecycle.MutableLiveData<java.lang.Boolean> vm.wifiOnly
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWifiOnly = vm.getWifiOnly();
                if (viewModelWifiOnly != null) {
                    // LiveData.setValue must run on the main thread.
                    viewModelWifiOnly.setValue(chk);
                }
            }
        }
    };
    /**
     * Holds the listener last attached to the row, so the next attach can name it as the one being
     * replaced. It stays null until the first full bind records it.
     */
    private androidx.databinding.InverseBindingListener allowIpv6CallbackRef;
    /**
     * Same pattern for the IPv6 row. The write reaches observer slot 0 and sets bit 0x1.
     */
    private ViewDataBinding.PropertyChangedInverseListener allowIpv6Callback = new ViewDataBinding.PropertyChangedInverseListener(9) {
        @Override
        public void onChange() {
            Boolean chk = allowIpv6Item.getChecked();
            NetworkSettingsViewModel vm = mNetworkSettingsViewModel;
            if (vm != null) {
                // read androidx.lifecycle.MutableLiveData<java.lang.Boolean> vm.allowIpv6
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAllowIpv6 = vm.getAllowIpv6();
                if (viewModelAllowIpv6 != null) {
                    viewModelAllowIpv6.setValue(chk);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener pushNotificationsCallbackRef;
    /**
     * Same pattern for the push notifications row. The write reaches observer slot 5 and sets bit
     * 0x20.
     */
    private ViewDataBinding.PropertyChangedInverseListener pushNotificationsCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
        @Override
        public void onChange() {
            Boolean chk = pushNotificationsItem.getChecked();
            NetworkSettingsViewModel vm = mNetworkSettingsViewModel;
            if (vm != null) {
                // read androidx.lifecycle.MutableLiveData<java.lang.Boolean> vm.pushNotifications
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPushNotifications = vm.getPushNotifications();
                if (viewModelPushNotifications != null) {
                    viewModelPushNotifications.setValue(chk);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener randomPortsCallbackRef;
    /**
     * Same pattern for the random ports row. The write reaches slot 2 and sets bit 0x4, which also
     * recomputes the SIP port row's state and visibility.
     */
    private ViewDataBinding.PropertyChangedInverseListener randomPortsCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
        @Override
        public void onChange() {
            Boolean chk = randomPortsItem.getChecked();
            NetworkSettingsViewModel vm = mNetworkSettingsViewModel;
            if (vm != null) {
                // read androidx.lifecycle.MutableLiveData<java.lang.Boolean> vm.randomPorts
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRandomPorts = vm.getRandomPorts();
                if (viewModelRandomPorts != null) {
                    viewModelRandomPorts.setValue(chk);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and uses the include and id tables to fill a 9-slot array.
     * The private constructor then casts those slots.
     */
    public NetworkSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));    }
    private NetworkSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 6 matches the observer slots 0 to 5 used by updateLiveDataRegistration and
        // onFieldChange. Slot 1 holds the icon and slot 8 holds the top bar found by id.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[8]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.icon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingsLayout = (android.widget.LinearLayout) bindings[2];
        this.settingsLayout.setTag(null);
        this.wifiOnlyItem = (app.databinding.SettingSwitchBinding) bindings[3];
        // Registers each row binding as a child of this binding.
        setContainedBinding(this.wifiOnlyItem);
        this.allowIpv6Item = (app.databinding.SettingSwitchBinding) bindings[4];
        setContainedBinding(this.allowIpv6Item);
        this.pushNotificationsItem = (app.databinding.SettingSwitchBinding) bindings[5];
        setContainedBinding(this.pushNotificationsItem);
        this.randomPortsItem = (app.databinding.SettingSwitchBinding) bindings[6];
        setContainedBinding(this.randomPortsItem);
        this.sipPortItem = (app.databinding.SettingsFieldBinding) bindings[7];
        setContainedBinding(this.sipPortItem);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind. The all-ones starting value of dirtyFlags is replaced by
        // 0x100 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. Every mask tested in executeBindings contains
            // 0x100, so this bit alone runs every section and makes any narrower pending bits
            // redundant.
            dirtyFlags = 0x100L;
        }
        // The rows are invalidated too, because their bindings are executed at the end of
        // executeBindings.
        wifiOnlyItem.invalidateAll();
        allowIpv6Item.invalidateAll();
        pushNotificationsItem.invalidateAll();
        randomPortsItem.invalidateAll();
        sipPortItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's bits under the lock first. The rows are then asked in order,
            // and the first one with pending work ends the search.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (wifiOnlyItem.hasPendingBindings()) {
            return true;
        }
        if (allowIpv6Item.hasPendingBindings()) {
            return true;
        }
        if (pushNotificationsItem.hasPendingBindings()) {
            return true;
        }
        if (randomPortsItem.hasPendingBindings()) {
            return true;
        }
        if (sipPortItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 4 is the click listener, 60 the view model
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (60 == variableId) {
            setNetworkSettingsViewModel((NetworkSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0x140. When it is the only pending bit,
            // executeBindings just reattaches the icon's click listener and skips every view model
            // read.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setNetworkSettingsViewModel(NetworkSettingsViewModel NetworkSettingsViewModel) {
        this.mNetworkSettingsViewModel = NetworkSettingsViewModel;
        synchronized(this) {
            // Bit 0x80 is in every mask except 0x140 and 0x100. A new view model therefore
            // re-reads all six LiveData, re-registers their observers and resets the row
            // listeners. It leaves the icon listener, titles and inverse listeners untouched.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Without an owner, the LiveData registered here is not observed, so its changes never
        // reach onFieldChange. Each row gets the same owner for its own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        wifiOnlyItem.setLifecycleOwner(lifecycleOwner);
        allowIpv6Item.setLifecycleOwner(lifecycleOwner);
        pushNotificationsItem.setLifecycleOwner(lifecycleOwner);
        randomPortsItem.setLifecycleOwner(lifecycleOwner);
        sipPortItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so
        // these cases follow slot order, not screen order. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAllowIpv6((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWifiOnly((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRandomPorts((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePushNotificationsAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeSipPort((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangePushNotifications((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAllowIpv6(androidx.lifecycle.MutableLiveData<java.lang.Boolean> AllowIpv6, int fieldId) {
        // Only fieldId 0 is handled. It sets bit 0x1 and returns true so the base class schedules
        // a rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWifiOnly(androidx.lifecycle.MutableLiveData<java.lang.Boolean> WifiOnly, int fieldId) {
        // Slot 1 sets bit 0x2, which refreshes only the Wi-Fi-only row's value.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRandomPorts(androidx.lifecycle.MutableLiveData<java.lang.Boolean> RandomPorts, int fieldId) {
        // Slot 2 sets bit 0x4, which refreshes the random ports row and also the SIP port row's
        // state and visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushNotificationsAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PushNotificationsAvailable, int fieldId) {
        // Slot 3 sets bit 0x8, which feeds only setEnabled on the push notifications row.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSipPort(androidx.lifecycle.MutableLiveData<java.lang.Integer> SipPort, int fieldId) {
        // Slot 4 sets bit 0x10, which refreshes only the SIP port text.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushNotifications(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PushNotifications, int fieldId) {
        // Slot 5 sets bit 0x20, which refreshes only the push notifications row's value.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A LiveData change that arrives while
            // this runs sets a fresh bit for the next pass, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        NetworkSettingsViewModel networkSettingsViewModel = this.mNetworkSettingsViewModel;
        // These defaults hold when a section is skipped or the view model is null. A skipped
        // section's value is also never written, because each write is guarded by the same mask.
        java.lang.Boolean pushNotificationsValue = null;
        int sipPortVisibility = 0;
        java.lang.Boolean wifiOnlyValue = null;
        java.lang.String sipPortText = null;
        java.lang.Boolean pushNotificationsAvailableValue = null;
        java.lang.Boolean randomPortsValue = null;
        boolean sipPortBoolValue = false;
        SettingListenerStub wifiOnlyListener = null;
        SettingListenerStub randomPortsListener = null;
        SettingListenerStub sipPortListener = null;
        SettingListenerStub pushNotificationsListener = null;
        java.lang.Boolean allowIpv6Value = null;
        SettingListenerStub allowIpv6Listener = null;

        // 0x1bf is every bit except 0x40, so a lone click listener change skips all view model
        // reads.
        if ((dirtyFlags & 0x1bfL) != 0) {
            // Runs on a full bind, a new view model, or an allowIpv6 change.
            if ((dirtyFlags & 0x181L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelAllowIpv6 = null;
                if (networkSettingsViewModel != null) {
                    // read networkSettingsViewModel.allowIpv6
                    viewModelAllowIpv6 = networkSettingsViewModel.getAllowIpv6();
                }
                // Points slot 0 at the current LiveData, replacing what it observed before, so a
                // replaced view model's LiveData no longer triggers this binding. With no view
                // model, null is registered.
                updateLiveDataRegistration(0, viewModelAllowIpv6);

                if (viewModelAllowIpv6 != null) {
                    // read networkSettingsViewModel.allowIpv6.value
                    allowIpv6Value = viewModelAllowIpv6.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelWifiOnly = null;
                if (networkSettingsViewModel != null) {
                    // read networkSettingsViewModel.wifiOnly
                    viewModelWifiOnly = networkSettingsViewModel.getWifiOnly();
                }
                updateLiveDataRegistration(1, viewModelWifiOnly);

                if (viewModelWifiOnly != null) {
                    // read networkSettingsViewModel.wifiOnly.value
                    wifiOnlyValue = viewModelWifiOnly.getValue();
                }
            }
            // Listeners depend only on the view model, so this mask has no LiveData bit. With a
            // null view model, null is passed to every row.
            if ((dirtyFlags & 0x180L) != 0 && networkSettingsViewModel != null) {
                wifiOnlyListener = networkSettingsViewModel.getWifiOnlyListener();
                randomPortsListener = networkSettingsViewModel.getRandomPortsListener();
                sipPortListener = networkSettingsViewModel.getSipPortListener();
                allowIpv6Listener = networkSettingsViewModel.getAllowIpv6Listener();
                pushNotificationsListener = networkSettingsViewModel.getPushNotificationsListener();
            }
            if ((dirtyFlags & 0x184L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelRandomPorts = null;
                if (networkSettingsViewModel != null) {
                    // read networkSettingsViewModel.randomPorts
                    viewModelRandomPorts = networkSettingsViewModel.getRandomPorts();
                }
                updateLiveDataRegistration(2, viewModelRandomPorts);

                if (viewModelRandomPorts != null) {
                    // read networkSettingsViewModel.randomPorts.value
                    randomPortsValue = viewModelRandomPorts.getValue();
                }

                // safeUnbox turns null into false, so an unset randomPorts counts as unchecked.
                // For example, null gives sipPortBoolValue true and VISIBLE, while true gives
                // false and GONE.
                boolean randomPortsChecked = ViewDataBinding.safeUnbox(randomPortsValue);
                if((dirtyFlags & 0x184L) != 0) {
                    if(randomPortsChecked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // the SIP port row is hidden and given false while random ports are used
                sipPortBoolValue = !randomPortsChecked;
                sipPortVisibility = randomPortsChecked ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelPushNotificationsAvailable = null;
                if (networkSettingsViewModel != null) {
                    // read networkSettingsViewModel.pushNotificationsAvailable
                    viewModelPushNotificationsAvailable = networkSettingsViewModel.getPushNotificationsAvailable();
                }
                // Slot 3 is registered separately from pushNotifications, so availability and
                // value change independently.
                updateLiveDataRegistration(3, viewModelPushNotificationsAvailable);

                if (viewModelPushNotificationsAvailable != null) {
                    // read networkSettingsViewModel.pushNotificationsAvailable.value
                    pushNotificationsAvailableValue = viewModelPushNotificationsAvailable.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                MutableLiveData<java.lang.Integer> viewModelSipPort = null;
                if (networkSettingsViewModel != null) {
                    // read networkSettingsViewModel.sipPort
                    viewModelSipPort = networkSettingsViewModel.getSipPort();
                }
                updateLiveDataRegistration(4, viewModelSipPort);

                java.lang.Integer sipPortValue = null;
                if (viewModelSipPort != null) {
                    // read networkSettingsViewModel.sipPort.value
                    sipPortValue = viewModelSipPort.getValue();
                }

                // The Integer port becomes the row's text, so 5060 becomes "5060". A missing
                // LiveData or a null value gives null text.
                sipPortText = sipPortValue != null ? sipPortValue.toString() : null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                MutableLiveData<java.lang.Boolean> viewModelPushNotifications = null;
                if (networkSettingsViewModel != null) {
                    // read networkSettingsViewModel.pushNotifications
                    viewModelPushNotifications = networkSettingsViewModel.getPushNotifications();
                }
                // Slot 5 is the last slot and matches the count of 6 given to the superclass.
                updateLiveDataRegistration(5, viewModelPushNotifications);

                if (viewModelPushNotifications != null) {
                    // read networkSettingsViewModel.pushNotifications.value
                    pushNotificationsValue = viewModelPushNotifications.getValue();
                }
            }
        }
        // Only the icon depends on the click listener, and a null listener is passed through as
        // is.
        if ((dirtyFlags & 0x140L) != 0) {

                this.icon.setOnClickListener(clickListener);
        }
        // Titles and inverse listeners depend on no variable, so they are set only on a full bind.
        // Each attach names the stored ref as the listener to replace, which is null on the first
        // bind.
        if ((dirtyFlags & 0x100L) != 0) {

                wifiOnlyItem.setTitle(getRoot().getResources().getString(StringIds.network_settings_wifi_only_title));
                ViewDataBinding.setBindingInverseListener(wifiOnlyItem, wifiOnlyCallbackRef, wifiOnlyCallback);
                allowIpv6Item.setTitle(getRoot().getResources().getString(StringIds.network_settings_allow_ipv6_title));
                ViewDataBinding.setBindingInverseListener(allowIpv6Item, allowIpv6CallbackRef, allowIpv6Callback);
                pushNotificationsItem.setTitle(getRoot().getResources().getString(StringIds.network_settings_push_notifications_title));
                ViewDataBinding.setBindingInverseListener(pushNotificationsItem, pushNotificationsCallbackRef, pushNotificationsCallback);
                randomPortsItem.setTitle(getRoot().getResources().getString(StringIds.network_settings_random_ports_title));
                ViewDataBinding.setBindingInverseListener(randomPortsItem, this.randomPortsCallbackRef, randomPortsCallback);
                sipPortItem.setThirdValue(getRoot().getResources().getString(StringIds.network_settings_sip_port_title));
                sipPortItem.setIntValue(2);
        }
        // All five rows get their listener in one pass, because one view model supplies them all.
        if ((dirtyFlags & 0x180L) != 0) {

                wifiOnlyItem.setListener(wifiOnlyListener);
                allowIpv6Item.setListener(allowIpv6Listener);
                pushNotificationsItem.setListener(pushNotificationsListener);
                randomPortsItem.setListener(randomPortsListener);
                sipPortItem.setListener(sipPortListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                // Each switch row's LiveData value goes to setVisible as a boxed Boolean, which
                // may be null.
                wifiOnlyItem.setVisible(wifiOnlyValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

                allowIpv6Item.setVisible(allowIpv6Value);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                pushNotificationsItem.setVisible(pushNotificationsValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                // Whether the push row is enabled comes from pushNotificationsAvailable,
                // separately from the pushNotifications value above.
                pushNotificationsItem.setEnabled(pushNotificationsAvailableValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                randomPortsItem.setVisible(randomPortsValue);
                // These three writes share the random ports mask, so the SIP row's state and
                // visibility always change together with the random ports value.
                sipPortItem.setBoolValue(sipPortBoolValue);
                sipPortItem.getRoot().setVisibility(sipPortVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                // The SIP port text is written only when slot 4, the view model or a full bind
                // changed.
                sipPortItem.setFirstValue(sipPortText);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // Recorded after attaching, so the next full bind knows which listener each row
                // already has.
                wifiOnlyCallbackRef = (wifiOnlyCallback);
                allowIpv6CallbackRef = (allowIpv6Callback);
                pushNotificationsCallbackRef = (pushNotificationsCallback);
                this.randomPortsCallbackRef = (randomPortsCallback);
        }
        // batch finished
        androidx.databinding.ViewDataBinding.executeBindingsOn(wifiOnlyItem);
        // Runs pending bindings on each row now, so the values pushed above reach the row views in
        // this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(allowIpv6Item);
        androidx.databinding.ViewDataBinding.executeBindingsOn(pushNotificationsItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(randomPortsItem);
        androidx.databinding.ViewDataBinding.executeBindingsOn(sipPortItem);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
