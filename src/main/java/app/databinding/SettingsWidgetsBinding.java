/*
 * Binds a settings screen to a SettingsViewModel. The constructor maps the inflated views and nine
 * included widget bindings; executeBindings reads the model and pushes visibilities, listeners,
 * titles and icons into those widgets. A single long of dirty bits records what changed, written
 * by the setters, the LiveData callbacks and invalidateAll. executeBindings snapshots and clears
 * that long under the lock, then updates only the views whose bits are set. Three LiveData values
 * (accounts, primary username, primary display name) are observed under local field ids 0 to 2.
 * The nested bindings are invalidated, given the lifecycle owner and executed together with this
 * one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import compat.ContextDrawables;
import org.linphone.activities.main.settings.SettingListenerStub;
import org.linphone.activities.main.settings.viewmodels.SettingsViewModel;
import org.linphone.utils.DataBindingUtilsKt;
import app.resources3.DrawableResources;
import app.resources3.Layout;
import app.resources3.ResourceIds;
import app.resources3.StringIds;

public class SettingsWidgetsBinding extends SettingsBinding3 {

    /**
     * Describes which layouts are included inside this one and which binding slots their bindings
     * occupy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 3 of the mapped array; its visibility follows accountsVisibility.
     */
    @NonNull
    private final TextView accountsHeader;

    /**
     * Slot 4 of the mapped array; shown or hidden by the combined accounts test computed near the
     * end of executeBindings.
     */
    @NonNull
    private final TextView accountsEmptyText;

    /**
     * Slot 0 of the mapped array, the root of the inflated layout.
     */
    private final RelativeLayout rootLayout;

    private final LinearLayout sectionLayout;

    /**
     * Included settings_widget_text binding in slot 6. It receives the primary display name, its
     * title string and its listener.
     */
    private final SettingsFieldBinding accountNameWidget;

    private final SettingsFieldBinding usernameWidget;

    /**
     * The seven SettingItemBinding fields fill slots 8 to 14 in declaration order. Each receives
     * an icon and a title on full invalidation, and a visibility and a listener whenever the model
     * is replaced.
     */
    private final SettingItemBinding tunnelWidget;

    private final SettingItemBinding audioWidget;

    private final SettingItemBinding videoWidget;

    private final SettingItemBinding callWidget;

    private final SettingItemBinding networkWidget;

    private final SettingItemBinding contactsWidget;

    private final SettingItemBinding advancedWidget;

    /**
     * Slot 5 of the mapped array; filled from the accounts list through
     * DataBindingUtilsKt.setEntries.
     */
    @NonNull
    private final LinearLayout accountsList;

    /**
     * The bits are: 1 accounts changed, 2 username changed, 4 display name changed, 8 click
     * listener set, 16 view model set, 32 full invalidation. It starts at -1, so every bit is set
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the 16 slots that mapBindings fills below.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(16);
        // Layouts included under slot 2 (sectionLayout) fill slots 6 to 14. The two text widgets
        // take slots 6 and 7, and the seven basic widgets take slots 8 to 14, matching the casts
        // in the constructor.
        sIncludes.setIncludes(2, new String[]{"settings_widget_text",
                        "settings_widget_text",
                        "settings_widget_basic",
                        "settings_widget_basic",
                        "settings_widget_basic",
                        "settings_widget_basic",
                        "settings_widget_basic",
                        "settings_widget_basic",
                        "settings_widget_basic"},
                new int[]{6,
                        7,
                        8,
                        9,
                        10,
                        11,
                        12,
                        13,
                        14},
                new int[]{
                        Layout.settings_widget_text,
                        Layout.settings_widget_text,
                        Layout.settings_widget_basic,
                        Layout.settings_widget_basic,
                        Layout.settings_widget_basic,
                        Layout.settings_widget_basic,
                        Layout.settings_widget_basic,
                        Layout.settings_widget_basic,
                        Layout.settings_widget_basic});
        // The top bar is located by id into slot 15 and passed to the superclass as a
        // LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.top_bar, 15);
    }

    public SettingsWidgetsBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 16-element array holding the root, the tagged views, the nested
        // bindings of the included layouts, and the top bar.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SettingsWidgetsBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings) {
        // Three observable slots are reserved, one for each LiveData registered in executeBindings
        // under ids 0, 1 and 2. Slot 1 is the icon image and slot 15 the top bar.
        super(
                bindingComponent,
                root,
                3,
                (ImageView) bindings[1],
                (LinearLayout) bindings[15]);
        this.iconImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionLayout = (LinearLayout) bindings[2];
        this.sectionLayout.setTag(null);
        this.accountNameWidget = (SettingsFieldBinding) bindings[6];
        // Links the nested binding to this one, so a rebind it requests is routed through this
        // binding's rebind.
        setContainedBinding(this.accountNameWidget);
        this.usernameWidget = (SettingsFieldBinding) bindings[7];
        setContainedBinding(this.usernameWidget);
        this.tunnelWidget = (SettingItemBinding) bindings[8];
        setContainedBinding(this.tunnelWidget);
        this.audioWidget = (SettingItemBinding) bindings[9];
        setContainedBinding(this.audioWidget);
        this.videoWidget = (SettingItemBinding) bindings[10];
        setContainedBinding(this.videoWidget);
        this.callWidget = (SettingItemBinding) bindings[11];
        setContainedBinding(this.callWidget);
        this.networkWidget = (SettingItemBinding) bindings[12];
        setContainedBinding(this.networkWidget);
        this.contactsWidget = (SettingItemBinding) bindings[13];
        setContainedBinding(this.contactsWidget);
        this.advancedWidget = (SettingItemBinding) bindings[14];
        setContainedBinding(this.advancedWidget);
        this.accountsHeader = (TextView) bindings[3];
        this.accountsHeader.setTag(null);
        this.accountsEmptyText = (TextView) bindings[4];
        this.accountsEmptyText.setTag(null);
        this.accountsList = (LinearLayout) bindings[5];
        this.accountsList.setTag(null);
        setRootTag(root);
        // Runs last because invalidateAll dereferences every nested widget field; calling it
        // before they are assigned would throw NullPointerException.
        invalidateAll();
    }

    /**
     * Checks this binding's own flags under the lock, then asks each nested binding in turn. One
     * pending child is enough to return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountNameWidget.hasPendingBindings()) {
            return true;
        }
        if (usernameWidget.hasPendingBindings()) {
            return true;
        }
        if (tunnelWidget.hasPendingBindings()) {
            return true;
        }
        if (audioWidget.hasPendingBindings()) {
            return true;
        }
        if (videoWidget.hasPendingBindings()) {
            return true;
        }
        if (callWidget.hasPendingBindings()) {
            return true;
        }
        if (networkWidget.hasPendingBindings()) {
            return true;
        }
        if (contactsWidget.hasPendingBindings()) {
            return true;
        }
        if (advancedWidget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any other bits with 32. Every mask tested in executeBindings (55, 48, 49,
            // 50, 52, 40 and 32) includes 32, so a full pass refreshes every view.
            mDirtyFlags = 32;
        }
        accountNameWidget.invalidateAll();
        usernameWidget.invalidateAll();
        tunnelWidget.invalidateAll();
        audioWidget.invalidateAll();
        videoWidget.invalidateAll();
        callWidget.invalidateAll();
        networkWidget.invalidateAll();
        contactsWidget.invalidateAll();
        advancedWidget.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, @Nullable Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls in executeBindings: 0 accounts, 1
        // primary username, 2 primary display name. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeModelAccounts((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeModelPrimaryAccountUsername((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeModelPrimaryAccountDisplayName((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the LiveData value itself changed. The handler sets bit 1 and returns true,
     * which makes the base class request a rebind; any other fieldId is ignored.
     */
    private boolean onChangeModelAccounts(androidx.lifecycle.MutableLiveData Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the accounts handler, but sets bit 2, which the username mask 50 picks up.
     */
    private boolean onChangeModelPrimaryAccountUsername(androidx.lifecycle.MutableLiveData Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern again, but sets bit 4, which the display-name mask 52 picks up.
     */
    private boolean onChangeModelPrimaryAccountDisplayName(androidx.lifecycle.MutableLiveData Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class uses the owner for its LiveData observers. Passing the same owner to
        // every nested binding gives their observers the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        accountNameWidget.setLifecycleOwner(lifecycleOwner);
        usernameWidget.setLifecycleOwner(lifecycleOwner);
        tunnelWidget.setLifecycleOwner(lifecycleOwner);
        audioWidget.setLifecycleOwner(lifecycleOwner);
        videoWidget.setLifecycleOwner(lifecycleOwner);
        callWidget.setLifecycleOwner(lifecycleOwner);
        networkWidget.setLifecycleOwner(lifecycleOwner);
        contactsWidget.setLifecycleOwner(lifecycleOwner);
        advancedWidget.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 4 is the click listener and id 60 the view model; any other id returns false. A value
        // of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (60 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 8 is tested only by mask 40, so a new listener rebinds just the icon image's
            // click handler.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is included in masks 48, 49, 50 and 52, so a new model refreshes every
            // model-derived visibility, listener, text and LiveData registration.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags atomically. A change that arrives during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        SettingsViewModel viewModel = this.viewModel;
        String primaryAccountDisplayNameGet = null;
        int networkSettingsVisibility;
        int tunnelSettingsVisibility;
        boolean showAccountSettings;
        ArrayList javaCollectionArrayListAccounts;
        boolean javaCollectionArrayListAccountsIsEmpty;
        String primaryAccountUsernameGet;
        int audioSettingsVisibility;
        SettingListenerStub audioSettingsListener;
        SettingListenerStub primaryAccountDisplayNameListener;
        int callSettingsVisibility;
        SettingListenerStub advancedSettingsListener;
        int videoSettingsVisibility;
        SettingListenerStub networkSettingsListener;
        int advancedSettingsVisibility;
        SettingListenerStub tunnelSettingsListener;
        SettingListenerStub contactsSettingsListener;
        SettingListenerStub primaryAccountUsernameListener;
        int contactsSettingsVisibility;
        SettingListenerStub videoSettingsListener;
        SettingListenerStub callSettingsListener;
        int accountsListVisibility;
        int accountsVisibility;

        // 55 = 1|2|4|16|32, so this branch runs when any model-derived value may have changed.
        if ((dirtyFlags & 55) != 0) {
            // 48 = 16|32: the model was replaced or everything was invalidated. Only then are the
            // show flags and listeners reread.
            long viewModelFlags = dirtyFlags & 48;
            if (viewModelFlags != 0) {
                boolean showNetworkSettings;
                boolean showTunnelSettings;
                boolean showAudioSettings;
                boolean showContactsSettings;
                boolean showCallSettings;
                boolean showVideoSettings;
                boolean showAdvancedSettings;
                // With no model, every show flag is false and every listener null, so every widget
                // below is hidden and detached.
                if (viewModel != null) {
                    // read viewModel.showNetworkSettings
                    showNetworkSettings = viewModel.getShowNetworkSettings();
                    // read viewModel.showTunnelSettings
                    showTunnelSettings = viewModel.getShowTunnelSettings();
                    // read viewModel.audioSettingsListener
                    audioSettingsListener = viewModel.getAudioSettingsListener();
                    // read viewModel.primaryAccountDisplayNameListener
                    primaryAccountDisplayNameListener =
                            viewModel.getPrimaryAccountDisplayNameListener();
                    // read viewModel.showAudioSettings
                    showAudioSettings = viewModel.getShowAudioSettings();
                    // read viewModel.advancedSettingsListener
                    advancedSettingsListener = viewModel.getAdvancedSettingsListener();
                    // read viewModel.showContactsSettings
                    showContactsSettings = viewModel.getShowContactsSettings();
                    // read viewModel.networkSettingsListener
                    networkSettingsListener = viewModel.getNetworkSettingsListener();
                    // read viewModel.showCallSettings
                    showCallSettings = viewModel.getShowCallSettings();
                    // read viewModel.tunnelSettingsListener
                    tunnelSettingsListener = viewModel.getTunnelSettingsListener();
                    // read viewModel.contactsSettingsListener
                    contactsSettingsListener = viewModel.getContactsSettingsListener();
                    // read viewModel.primaryAccountUsernameListener
                    primaryAccountUsernameListener =
                            viewModel.getPrimaryAccountUsernameListener();
                    // read viewModel.showVideoSettings
                    showVideoSettings = viewModel.getShowVideoSettings();
                    // read viewModel.videoSettingsListener
                    videoSettingsListener = viewModel.getVideoSettingsListener();
                    // read viewModel.callSettingsListener
                    callSettingsListener = viewModel.getCallSettingsListener();
                    // read viewModel.showAdvancedSettings
                    showAdvancedSettings = viewModel.getShowAdvancedSettings();
                } else {
                    showNetworkSettings = false;
                    showTunnelSettings = false;
                    showAudioSettings = false;
                    showContactsSettings = false;
                    showCallSettings = false;
                    showVideoSettings = false;
                    showAdvancedSettings = false;
                    audioSettingsListener = null;
                    primaryAccountDisplayNameListener = null;
                    advancedSettingsListener = null;
                    networkSettingsListener = null;
                    tunnelSettingsListener = null;
                    contactsSettingsListener = null;
                    primaryAccountUsernameListener = null;
                    videoSettingsListener = null;
                    callSettingsListener = null;
                }
                // Each choice is also recorded as an extra bit in the local snapshot only;
                // mDirtyFlags is not touched.
                if (viewModelFlags != 0) {
                    if (showNetworkSettings) {
                        dirtyFlags |= 134217728L;
                    } else {
                        dirtyFlags |= 67108864L;
                    }
                }
                if ((dirtyFlags & 48) != 0) {
                    if (showTunnelSettings) {
                        dirtyFlags |= 8388608L;
                    } else {
                        dirtyFlags |= 4194304L;
                    }
                }
                if ((dirtyFlags & 48) != 0) {
                    if (showAudioSettings) {
                        dirtyFlags |= 33554432L;
                    } else {
                        dirtyFlags |= 16777216L;
                    }
                }
                if ((dirtyFlags & 48) != 0) {
                    if (showContactsSettings) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
                if ((dirtyFlags & 48) != 0) {
                    if (showCallSettings) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if ((dirtyFlags & 48) != 0) {
                    if (showVideoSettings) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }
                if ((dirtyFlags & 48) != 0) {
                    if (showAdvancedSettings) {
                        dirtyFlags |= 8192L;
                    } else {
                        dirtyFlags |= 4096L;
                    }
                }
                // A true show flag gives VISIBLE and a false one gives GONE, so a hidden widget
                // takes no space in the section.
                networkSettingsVisibility =
                        showNetworkSettings ? View.VISIBLE : View.GONE;
                tunnelSettingsVisibility =
                        showTunnelSettings ? View.VISIBLE : View.GONE;
                audioSettingsVisibility =
                        showAudioSettings ? View.VISIBLE : View.GONE;
                callSettingsVisibility =
                        showCallSettings ? View.VISIBLE : View.GONE;
                videoSettingsVisibility =
                        showVideoSettings ? View.VISIBLE : View.GONE;
                advancedSettingsVisibility =
                        showAdvancedSettings ? View.VISIBLE : View.GONE;
                // the contacts entry follows showContactsSettings
                contactsSettingsVisibility =
                        showContactsSettings ? View.VISIBLE : View.GONE;
            } else {
                // These values are never applied: the views that use them are written only when
                // (dirtyFlags & 48) is nonzero, which this branch has just ruled out.
                networkSettingsVisibility = 0;
                tunnelSettingsVisibility = 0;
                audioSettingsVisibility = 0;
                callSettingsVisibility = 0;
                videoSettingsVisibility = 0;
                advancedSettingsVisibility = 0;
                contactsSettingsVisibility = 0;
                audioSettingsListener = null;
                primaryAccountDisplayNameListener = null;
                advancedSettingsListener = null;
                networkSettingsListener = null;
                tunnelSettingsListener = null;
                contactsSettingsListener = null;
                primaryAccountUsernameListener = null;
                videoSettingsListener = null;
                callSettingsListener = null;
            }
            // 49 = 1|16|32: the accounts LiveData fired, the model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 49) != 0) {
                LiveData accounts;
                if (viewModel != null) {
                    // read viewModel.accounts
                    accounts = viewModel.getAccounts();
                    // read viewModel.showAccountSettings
                    showAccountSettings = viewModel.getShowAccountSettings();
                } else {
                    showAccountSettings = false;
                    accounts = null;
                }
                // Observes accounts under local id 0 and replaces any earlier registration. A null
                // value just removes the observer.
                updateLiveDataRegistration(0, accounts);

                if ((dirtyFlags & 48) != 0) {
                    if (showAccountSettings) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }
                // When showAccountSettings is true this sets bit 524288, which the combined
                // accounts test below reads.
                if ((dirtyFlags & 49) != 0) {
                    if (showAccountSettings) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }

                if (accounts != null) {
                    // read viewModel.accounts.value
                    javaCollectionArrayListAccounts = (ArrayList) accounts.getValue();
                } else {
                    javaCollectionArrayListAccounts = null;
                }

                if (javaCollectionArrayListAccounts != null) {
                    // read viewModel.accounts.value.isEmpty()
                    javaCollectionArrayListAccountsIsEmpty =
                            javaCollectionArrayListAccounts.isEmpty();
                } else {
                    // A null list counts as not empty.
                    javaCollectionArrayListAccountsIsEmpty = false;
                }
                if ((dirtyFlags & 49) != 0) {
                    if (javaCollectionArrayListAccountsIsEmpty) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }

                // VISIBLE only for a non-null empty list. For example, an empty list gives
                // VISIBLE, a list of two accounts gives GONE, and null gives GONE. The result
                // drives the account name and username widgets and the accounts header.
                accountsVisibility =
                        javaCollectionArrayListAccountsIsEmpty ? View.VISIBLE : View.GONE;

                // GONE only when the model or full-invalidate bits are set and showAccountSettings
                // is false. If only bit 1 is set, the result is VISIBLE, but in that case the
                // list's visibility is not written at all.
                accountsListVisibility =
                        (dirtyFlags & 48) != 0 && !showAccountSettings ? View.GONE
                                : View.VISIBLE;
            } else {
                showAccountSettings = false;
                javaCollectionArrayListAccountsIsEmpty = false;
                accountsVisibility = 0;
                accountsListVisibility = 0;
                javaCollectionArrayListAccounts = null;
            }
            // 50 = 2|16|32: the username LiveData fired, the model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 50) != 0) {
                LiveData primaryAccountUsername;
                if (viewModel != null) {
                    // read viewModel.primaryAccountUsername
                    primaryAccountUsername = viewModel.getPrimaryAccountUsername();
                } else {
                    primaryAccountUsername = null;
                }
                // Observes the username LiveData under local id 1, replacing any previous
                // registration.
                updateLiveDataRegistration(1, primaryAccountUsername);

                if (primaryAccountUsername != null) {
                    primaryAccountUsernameGet = (String) primaryAccountUsername.getValue();
                } else {
                    primaryAccountUsernameGet = null;
                }
            } else {
                primaryAccountUsernameGet = null;
            }
            // 52 = 4|16|32. If the display-name LiveData is null, primaryAccountDisplayNameGet
            // keeps its initial null.
            if ((dirtyFlags & 52) != 0) {
                LiveData primaryAccountDisplayName;
                if (viewModel != null) {
                    // read viewModel.primaryAccountDisplayName
                    primaryAccountDisplayName = viewModel.getPrimaryAccountDisplayName();
                } else {
                    primaryAccountDisplayName = null;
                }
                updateLiveDataRegistration(2, primaryAccountDisplayName);

                if (primaryAccountDisplayName != null) {
                    primaryAccountDisplayNameGet = (String) primaryAccountDisplayName.getValue();
                }
            }
        } else {
            // Reached when no model bit is set, for example flags equal to 8 after only
            // setClickListener. All values default, and only the icon listener is rebound.
            callSettingsListener = null;
            audioSettingsListener = null;
            primaryAccountDisplayNameListener = null;
            advancedSettingsListener = null;
            javaCollectionArrayListAccounts = null;
            networkSettingsListener = null;
            tunnelSettingsListener = null;
            contactsSettingsListener = null;
            primaryAccountUsernameListener = null;
            primaryAccountDisplayNameGet = null;
            videoSettingsListener = null;
            primaryAccountUsernameGet = null;
            networkSettingsVisibility = 0;
            tunnelSettingsVisibility = 0;
            showAccountSettings = false;
            javaCollectionArrayListAccountsIsEmpty = false;
            audioSettingsVisibility = 0;
            callSettingsVisibility = 0;
            videoSettingsVisibility = 0;
            advancedSettingsVisibility = 0;
            contactsSettingsVisibility = 0;
            accountsVisibility = 0;
            accountsListVisibility = 0;
        }

        // Ends up true only when showAccountSettings is true and the accounts list is not empty,
        // with a null list counting as not empty. For example, true with one account gives VISIBLE
        // and true with an empty list gives GONE.
        boolean javaCollectionArrayListAccountsIsEmptyAndShowAccountSettingsAndroidBooleanFalseArrayListAccounts;
        if ((dirtyFlags & 524288L) != 0) {
            // Bit 524288 comes from the accounts branch when showAccountSettings is true. It is
            // also set in the initial all-ones flags, which the check below covers.
            javaCollectionArrayListAccountsIsEmptyAndShowAccountSettingsAndroidBooleanFalseArrayListAccounts =
                    !javaCollectionArrayListAccountsIsEmpty;
        } else {
            javaCollectionArrayListAccountsIsEmptyAndShowAccountSettingsAndroidBooleanFalseArrayListAccounts = false;
        }

        long accountFlags = dirtyFlags & 49;
        int accountsEmptyTextVisibility;
        if (accountFlags != 0) {
            // Forces false whenever showAccountSettings is false, whatever the snapshot bits say.
            if (!showAccountSettings) {
                javaCollectionArrayListAccountsIsEmptyAndShowAccountSettingsAndroidBooleanFalseArrayListAccounts = false;
            }
            if (accountFlags != 0) {
                if (javaCollectionArrayListAccountsIsEmptyAndShowAccountSettingsAndroidBooleanFalseArrayListAccounts) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            accountsEmptyTextVisibility =
                    javaCollectionArrayListAccountsIsEmptyAndShowAccountSettingsAndroidBooleanFalseArrayListAccounts ? View.VISIBLE : View.GONE;
        } else {
            // Never applied, because the empty-text view is written only under mask 49.
            accountsEmptyTextVisibility = 0;
        }

        // 40 = 8|32: a new click listener or a full invalidation.
        if ((dirtyFlags & 40) != 0) {
            this.iconImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 49) != 0) {

            this.accountNameWidget.getRoot().setVisibility(accountsVisibility);

            this.usernameWidget.getRoot().setVisibility(accountsVisibility);

            this.accountsHeader.setVisibility(accountsVisibility);

            this.accountsEmptyText.setVisibility(accountsEmptyTextVisibility);
            // Passes the accounts list, which may be null, together with the account cell layout
            // id to setEntries, which fills accountsList.
            DataBindingUtilsKt.setEntries(accountsList, javaCollectionArrayListAccounts, Layout.settings_account_cell);
        }
        if ((dirtyFlags & 52) != 0) {
            // The display name goes to the account name widget; null when the model or its
            // LiveData is absent.
            this.accountNameWidget.setFirstValue(primaryAccountDisplayNameGet);
        }
        // Runs only on full invalidation (bit 32), so titles and icons are loaded once, not on
        // every model or LiveData change.
        if ((dirtyFlags & 32) != 0) {
            this.accountNameWidget.setIntValue(
                    1);
            this.accountNameWidget.setThirdValue(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_primary_account_display_name_title));
            this.usernameWidget.setIntValue(
                    1);
            this.usernameWidget.setThirdValue(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_primary_account_username_title));
            this.tunnelWidget.setSubtitle(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_tunnel_title));

            this.audioWidget.setIcon(
                    ContextDrawables.getDrawable(getRoot().getContext(),
                            DrawableResources.settings_audio));

            this.audioWidget.setSubtitle(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_audio_title));

            this.videoWidget.setIcon(
                    ContextDrawables.getDrawable(getRoot().getContext(),
                            DrawableResources.settings_video));

            this.videoWidget.setSubtitle(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_video_title));

            this.callWidget.setIcon(
                    ContextDrawables.getDrawable(getRoot().getContext(),
                            DrawableResources.settings_call));

            this.callWidget.setSubtitle(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_call_title));

            this.networkWidget.setIcon(
                    ContextDrawables.getDrawable(getRoot().getContext(),
                            DrawableResources.settings_network));

            this.networkWidget.setSubtitle(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_network_title));

            this.contactsWidget.setIcon(
                    ContextDrawables.getDrawable(getRoot().getContext(),
                            DrawableResources.settings_contacts));
            this.contactsWidget.setSubtitle(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_contacts_title));
            this.advancedWidget.setIcon(
                    ContextDrawables.getDrawable(getRoot().getContext(),
                            DrawableResources.settings_advanced));

            this.advancedWidget.setSubtitle(
                    getRoot()
                            .getResources()
                            .getString(
                                    StringIds.settings_advanced_title));
        }
        // Same 48 condition as the block that computed these values, so they are always fresh
        // here.
        if ((dirtyFlags & 48) != 0) {
            this.accountNameWidget.setListener(primaryAccountDisplayNameListener);
            this.usernameWidget.setListener(primaryAccountUsernameListener);
            this.tunnelWidget.getRoot().setVisibility(tunnelSettingsVisibility);
            this.tunnelWidget.setListener(tunnelSettingsListener);
            this.audioWidget.getRoot().setVisibility(audioSettingsVisibility);
            this.audioWidget.setListener(audioSettingsListener);
            this.videoWidget.getRoot().setVisibility(videoSettingsVisibility);
            this.videoWidget.setListener(videoSettingsListener);
            this.callWidget.getRoot().setVisibility(callSettingsVisibility);
            this.callWidget.setListener(callSettingsListener);
            this.networkWidget.getRoot().setVisibility(networkSettingsVisibility);
            this.networkWidget.setListener(networkSettingsListener);
            this.contactsWidget.getRoot().setVisibility(contactsSettingsVisibility);
            this.contactsWidget.setListener(contactsSettingsListener);
            this.advancedWidget.getRoot().setVisibility(advancedSettingsVisibility);
            this.advancedWidget.setListener(advancedSettingsListener);

            // Uses accountsListVisibility from the accounts branch, which always ran, since mask
            // 48 is contained in 49.
            this.accountsList.setVisibility(accountsListVisibility);
        }
        if ((dirtyFlags & 50) != 0) {
            // The username goes to the username widget; null when the model or its LiveData is
            // absent.
            this.usernameWidget.setFirstValue(primaryAccountUsernameGet);
        }
        // Runs each nested binding's pending updates now, so the values pushed above reach their
        // views in this same pass.
        ViewDataBinding.executeBindingsOn(accountNameWidget);
        ViewDataBinding.executeBindingsOn(usernameWidget);
        ViewDataBinding.executeBindingsOn(tunnelWidget);
        ViewDataBinding.executeBindingsOn(audioWidget);
        ViewDataBinding.executeBindingsOn(videoWidget);
        ViewDataBinding.executeBindingsOn(callWidget);
        ViewDataBinding.executeBindingsOn(networkWidget);
        ViewDataBinding.executeBindingsOn(contactsWidget);
        ViewDataBinding.executeBindingsOn(advancedWidget);
    }
}
