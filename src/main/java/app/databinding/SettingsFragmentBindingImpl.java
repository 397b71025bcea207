/*
 * Concrete data binding that observes eleven LiveData values from a SubscriberAccountViewModel2
 * and pushes them into row visibilities and label texts. Each observed LiveData has a local field
 * id from 0 to 10, and its handler sets the matching bit in dirtyFlags. Bit 2048 means a new view
 * model and bit 4096 means a full invalidation. executeBindings takes and clears these bits under
 * the object lock and touches only views whose mask intersects them. Until setViewModel or
 * setVariable supplies a model, every visibility resolves to 0 and every text to null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.R;
import app.databinding.adapters.TextViewAdapters;
import app.subscriber.SubscriberAccountViewModel2;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsFragmentBindingImpl extends AbstractCallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending-update bits: 1 through 1024 belong to local fields 0 to 10, 2048 to a new view model
     * and 4096 to invalidateAll. Starting at -1 marks every bit until the constructor's
     * invalidateAll narrows it to 4096, and both values hit every mask in executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final RelativeLayout languageLayout;
    @NonNull
    private final RelativeLayout currentBalanceLayout;
    @NonNull
    private final RelativeLayout callingRatesLayout;
    @NonNull
    private final RelativeLayout accountLayout;
    @NonNull
    private final RelativeLayout callRecordingLayout;

    static {
        // Runs once per class. The 35 entries cover slots 12 to 46, so the 47 passed to
        // mapBindings below is the array size for slots 0 through 46.
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolBarTitle, 13);
        sViewsWithIds.put(R.id.txtEditImage, 14);
        sViewsWithIds.put(R.id.relCustomStatus, 15);
        sViewsWithIds.put(R.id.txtStatusRightArrow, 16);
        sViewsWithIds.put(R.id.currentBalance, 17);
        sViewsWithIds.put(R.id.txtCallingRates, 18);
        sViewsWithIds.put(R.id.txtCallingRatesRightArrow, 19);
        sViewsWithIds.put(R.id.rel_sms_rates, 20);
        sViewsWithIds.put(R.id.txtSmsRates, 21);
        sViewsWithIds.put(R.id.txtSmsRatesRightArrow, 22);
        sViewsWithIds.put(R.id.txtMyAccountIcon, 23);
        sViewsWithIds.put(R.id.txtMyAccount, 24);
        sViewsWithIds.put(R.id.txtMyAccountRightArrow, 25);
        sViewsWithIds.put(R.id.txtServiceIcon, 26);
        sViewsWithIds.put(R.id.txtService, 27);
        sViewsWithIds.put(R.id.txtServiceRightArrow, 28);
        sViewsWithIds.put(R.id.txtNotificationIcon, 29);
        sViewsWithIds.put(R.id.txtNotification, 30);
        sViewsWithIds.put(R.id.txtNotificationRightArrow, 31);
        sViewsWithIds.put(R.id.txtApplicationLoggingIcon, 32);
        sViewsWithIds.put(R.id.txtApplicationLogging, 33);
        sViewsWithIds.put(R.id.txtApplicationLoggingRightArrow, 34);
        sViewsWithIds.put(R.id.txtCallRecordingIcon, 35);
        sViewsWithIds.put(R.id.txtCallRecording, 36);
        sViewsWithIds.put(R.id.txtCallRecordingArrow, 37);
        sViewsWithIds.put(R.id.txtSelectLanguageIcon, 38);
        sViewsWithIds.put(R.id.txtSelectLanguage, 39);
        sViewsWithIds.put(R.id.txtSelectLanguageRightArrow, 40);
        sViewsWithIds.put(R.id.txtHelpIcon, 41);
        sViewsWithIds.put(R.id.txtHelp, 42);
        sViewsWithIds.put(R.id.txtHelpRightArrow, 43);
        sViewsWithIds.put(R.id.txtLogoutIcon, 44);
        sViewsWithIds.put(R.id.txtLogout, 45);
        sViewsWithIds.put(R.id.txtLogoutRightArrow, 46);
    }

    public SettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated view tree once and returns the slot-indexed array that
        // the private constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 47, sIncludes, sViewsWithIds));
    }

    // Views at indexes 0 and 7-11 are only held here; all others go to the base binding.
    private SettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 11 is the number of observed local fields, matching ids 0 to 10 in onFieldChange and
        // updateLiveDataRegistration. Each cast throws ClassCastException if the view in that slot
        // has another type.
        super(bindingComponent, view, 11, (TextViewRegular) bindings[17], (CircleImageView) bindings[1], (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[15], (RelativeLayout) bindings[20], (TextViewBold) bindings[13], (Toolbar) bindings[12],
                (TextViewRegular) bindings[33], (TextViewRegular) bindings[32], (TextViewRegular) bindings[34], (TextViewRegular) bindings[36],
                (TextViewRegular) bindings[37], (TextViewRegular) bindings[35], (TextViewRegular) bindings[18], (TextViewRegular) bindings[19],
                (TextViewRegular) bindings[6], (TextViewRegular) bindings[4], (TextViewRegular) bindings[14], (TextViewRegular) bindings[42],
                (TextViewRegular) bindings[41], (TextViewRegular) bindings[43], (TextViewRegular) bindings[45], (TextViewRegular) bindings[44],
                (TextViewRegular) bindings[46], (TextViewRegular) bindings[24], (TextViewRegular) bindings[23], (TextViewRegular) bindings[25],
                (TextViewBold) bindings[2], (TextViewRegular) bindings[30], (TextViewRegular) bindings[29], (TextViewRegular) bindings[31],
                (TextViewRegular) bindings[39], (TextViewRegular) bindings[38], (TextViewRegular) bindings[40], (TextViewRegular) bindings[27],
                (TextViewRegular) bindings[26], (TextViewRegular) bindings[28], (TextViewRegular) bindings[21], (TextViewRegular) bindings[22],
                (TextViewRegular) bindings[16], (TextViewRegular) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings located this view through its tag, and clearing the tag afterwards frees it
        // for other use.
        this.rootLayout.setTag(null);
        this.languageLayout = (RelativeLayout) bindings[10];
        this.languageLayout.setTag(null);
        this.currentBalanceLayout = (RelativeLayout) bindings[11];
        this.currentBalanceLayout.setTag(null);
        this.callingRatesLayout = (RelativeLayout) bindings[7];
        this.callingRatesLayout.setTag(null);
        this.accountLayout = (RelativeLayout) bindings[8];
        this.accountLayout.setTag(null);
        this.callRecordingLayout = (RelativeLayout) bindings[9];
        this.callRecordingLayout.setTag(null);
        // These fields come from the base binding and are also tagged views, so their tags are
        // cleared the same way.
        this.avatarImage.setTag(null);
        this.contentLayout.setTag(null);
        this.titleBold.setTag(null);
        this.labelThirtyThree.setTag(null);
        this.labelNine.setTag(null);
        this.labelTen.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then sets dirtyFlags
        // to 4096 and requests the first bind, so every bound view is filled on the first
        // executeBindings.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Handler for local field 9, the getPresenceStatus() LiveData; it sets bit 512 so that
     * labelThirtyThree is refreshed. Any fieldId other than 0 returns false and leaves the flags
     * alone, so no rebind is requested.
     */
    private boolean onChangeLogout(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // The lock guards dirtyFlags against executeBindings, which reads and clears it under the
        // same monitor.
        synchronized (this) {
            dirtyFlags = dirtyFlags | 512;
        }
        return true;
    }

    /**
     * Local field 0 (getDialerVisible()) sets bit 1, which drives currentBalanceLayout; returning
     * true lets the base class schedule a rebind.
     */
    private boolean onChangeCurrentBalance(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 1;
        }
        return true;
    }
    /**
     * Local field 7 (getBalanceText()) sets bit 128, so the text of labelNine is refreshed.
     */
    private boolean onChangeApplicationLogging(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 128;
        }
        return true;
    }

    /**
     * Local field 6 (getContactSummary()) sets bit 64, so the text of labelTen is refreshed.
     */
    private boolean onChangeNotification(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 64;
        }
        return true;
    }
    /**
     * Local field 4 (getInfoVisible()) sets bit 16, so the visibility of accountLayout is
     * refreshed.
     */
    private boolean onChangeAccount(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 16;
        }
        return true;
    }
    /**
     * Local field 3 (getCallRecordingVisibility()) sets bit 8, so the visibility of
     * callRecordingLayout is refreshed.
     */
    private boolean onChangeCallRecording(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 8;
        }
        return true;
    }

    /**
     * Local field 2, a second registration of getDialerVisible(), sets bit 4, so the visibility of
     * contentLayout is refreshed.
     */
    private boolean onChangeSmsRates(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 4;
        }
        return true;
    }

    /**
     * Local field 1 (getSecondaryVisible()) sets bit 2, so the visibility of callingRatesLayout is
     * refreshed.
     */
    private boolean onChangeCallingRates(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 2;
        }
        return true;
    }
    /**
     * Local field 10, a second registration of getEmailVisible(), sets bit 1024, so the visibility
     * of avatarImage is refreshed.
     */
    private boolean onChangeHelp(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 1024;
        }
        return true;
    }

    /**
     * Local field 8 (getEmailVisible()) sets bit 256, so the visibility of languageLayout is
     * refreshed.
     */
    private boolean onChangeLanguage(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 256;
        }
        return true;
    }

    /**
     * Local field 5 (getUsernameText()) sets bit 32, so the text of titleBold is refreshed.
     */
    private boolean onChangeService(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags = dirtyFlags | 32;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object o, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCurrentBalance((androidx.lifecycle.MutableLiveData) o, fieldId);
            case 1:
                return onChangeCallingRates(
                        (androidx.lifecycle.MutableLiveData) o, fieldId);
            case 2:
                return onChangeSmsRates((androidx.lifecycle.MutableLiveData) o, fieldId);
            case 3:
                return onChangeCallRecording(
                        (androidx.lifecycle.MutableLiveData) o, fieldId);
            case 4:
                return onChangeAccount((androidx.lifecycle.MutableLiveData) o, fieldId);
            case 5:
                return onChangeService(
                        (androidx.lifecycle.MutableLiveData) o, fieldId);
            case 6:
                return onChangeNotification((androidx.lifecycle.MutableLiveData) o, fieldId);
            case 7:
                return onChangeApplicationLogging((androidx.lifecycle.MutableLiveData) o, fieldId);
            case 8:
                return onChangeLanguage(
                        (androidx.lifecycle.MutableLiveData) o, fieldId);
            case 9:
                return onChangeLogout((androidx.lifecycle.MutableLiveData) o, fieldId);
            case 10:
                return onChangeHelp((androidx.lifecycle.MutableLiveData) o, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object o) {
        // 60 is the only variable id this binding accepts, and it routes to setViewModel. A value
        // that is not a SubscriberAccountViewModel2 throws ClassCastException, and any other id
        // returns false.
        if (60 == variableId) {
            setViewModel((SubscriberAccountViewModel2) o);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SubscriberAccountViewModel2 subscriberAccountViewModel2) {
        // Bit 2048 is inside every update mask, so the next pass re-reads and re-registers all
        // eleven LiveData from the new model. A null model unregisters them, leaving every row at
        // visibility 0 and every label null.
        this.viewModel = subscriberAccountViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        // Notifies observers of this binding that variable 60 changed, then requests the rebind.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        int currentBalanceVisibility;
        int callingRatesVisibility;
        int smsRatesVisibility;
        int recordingVisibility;
        int accountVisibility;
        String serviceValue;
        String notificationValue;
        String applicationLoggingValue;
        int languageVisibility;
        String logoutValue;
        int helpVisibility;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SubscriberAccountViewModel2 subscriberAccountViewModel2 = this.viewModel;
        // 8191 covers all thirteen bits. When none is set, the else branch supplies defaults and
        // no view is touched, because each setter below checks a subset of this mask.
        if ((flags & 8191) != 0) {
            if ((flags & 6145) != 0) {
                // A null model yields a null LiveData, which updateLiveDataRegistration treats as
                // dropping the observer in slot 0. safeUnbox turns a null Integer into 0, the
                // value of View.VISIBLE.
                LiveData<Integer> currentBalanceData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getDialerVisible() : null;
                updateLiveDataRegistration(0, currentBalanceData);
                currentBalanceVisibility = ViewDataBinding.safeUnbox(currentBalanceData != null ? currentBalanceData.getValue() : null);
            } else {
                currentBalanceVisibility = 0;
            }
            // Example: bit 2 alone gives 2 & 6146 = 2, so this block and the callingRatesLayout
            // update run. Meanwhile 2 & 6145 = 0 leaves currentBalanceLayout untouched.
            if ((flags & 6146) != 0) {
                LiveData<Integer> callingRatesData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getSecondaryVisible() : null;
                updateLiveDataRegistration(1, callingRatesData);
                callingRatesVisibility = ViewDataBinding.safeUnbox(callingRatesData != null ? callingRatesData.getValue() : null);
            } else {
                callingRatesVisibility = 0;
            }
            if ((flags & 6148) != 0) {
                // Slot 2 observes the same getDialerVisible() LiveData as slot 0, so contentLayout
                // and currentBalanceLayout are set from the same value.
                LiveData<Integer> smsRatesData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getDialerVisible() : null;
                updateLiveDataRegistration(2, smsRatesData);
                smsRatesVisibility = ViewDataBinding.safeUnbox(smsRatesData != null ? smsRatesData.getValue() : null);
            } else {
                smsRatesVisibility = 0;
            }
            if ((flags & 6152) != 0) {
                LiveData<Integer> callRecordingVisibility = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getCallRecordingVisibility() : null;
                updateLiveDataRegistration(3, callRecordingVisibility);
                recordingVisibility = ViewDataBinding.safeUnbox(callRecordingVisibility != null ? callRecordingVisibility.getValue() : null);
            } else {
                recordingVisibility = 0;
            }
            if ((flags & 6160) != 0) {
                LiveData<Integer> accountData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getInfoVisible() : null;
                updateLiveDataRegistration(4, accountData);
                accountVisibility = ViewDataBinding.safeUnbox(accountData != null ? accountData.getValue() : null);
            } else {
                accountVisibility = 0;
            }
            if ((flags & 6176) != 0) {
                // String values stay null when the model or its LiveData is null, and that null is
                // still handed to setTextIfChanged below.
                LiveData<String> serviceData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getUsernameText() : null;
                updateLiveDataRegistration(5, serviceData);
                if (serviceData != null) {
                    serviceValue = serviceData.getValue();
                } else {
                    serviceValue = null;
                }
            } else {
                serviceValue = null;
            }
            if ((flags & 6208) != 0) {
                LiveData<String> notificationData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getContactSummary() : null;
                updateLiveDataRegistration(6, notificationData);
                if (notificationData != null) {
                    notificationValue = notificationData.getValue();
                } else {
                    notificationValue = null;
                }
            } else {
                notificationValue = null;
            }
            if ((flags & 6272) != 0) {
                LiveData<String> applicationLoggingData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getBalanceText() : null;
                updateLiveDataRegistration(7, applicationLoggingData);
                if (applicationLoggingData != null) {
                    applicationLoggingValue = applicationLoggingData.getValue();
                } else {
                    applicationLoggingValue = null;
                }
            } else {
                applicationLoggingValue = null;
            }
            if ((flags & 6400) != 0) {
                // Slots 8 and 10 both observe getEmailVisible(), so languageLayout and avatarImage
                // are set from the same value.
                LiveData<Integer> languageData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getEmailVisible() : null;
                updateLiveDataRegistration(8, languageData);
                languageVisibility = ViewDataBinding.safeUnbox(languageData != null ? languageData.getValue() : null);
            } else {
                languageVisibility = 0;
            }
            if ((flags & 6656) != 0) {
                LiveData<String> logoutData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getPresenceStatus() : null;
                updateLiveDataRegistration(9, logoutData);
                if (logoutData != null) {
                    logoutValue = logoutData.getValue();
                } else {
                    logoutValue = null;
                }
            } else {
                logoutValue = null;
            }
            if ((flags & 7168) != 0) {
                LiveData<Integer> helpData = subscriberAccountViewModel2 != null ? subscriberAccountViewModel2.getEmailVisible() : null;
                updateLiveDataRegistration(10, helpData);
                helpVisibility = ViewDataBinding.safeUnbox(helpData != null ? helpData.getValue() : null);
            } else {
                helpVisibility = 0;
            }
        } else {
            // These defaults are never applied, because every setter below is guarded by a mask
            // that has already failed here.
            callingRatesVisibility = 0;
            helpVisibility = 0;
            logoutValue = null;
            currentBalanceVisibility = 0;
            languageVisibility = 0;
            smsRatesVisibility = 0;
            recordingVisibility = 0;
            accountVisibility = 0;
            serviceValue = null;
            notificationValue = null;
            applicationLoggingValue = null;
        }
        // Each view is written only under the same mask that recomputed its value, so a default 0
        // or null from a skipped block never reaches a view.
        if ((flags & 6400) != 0) {
            this.languageLayout.setVisibility(languageVisibility);
        }
        if ((flags & 6145) != 0) {
            this.currentBalanceLayout.setVisibility(currentBalanceVisibility);
        }
        if ((flags & 6146) != 0) {
            this.callingRatesLayout.setVisibility(callingRatesVisibility);
        }
        if ((flags & 6160) != 0) {
            this.accountLayout.setVisibility(accountVisibility);
        }
        if ((flags & 6152) != 0) {
            this.callRecordingLayout.setVisibility(recordingVisibility);
        }
        // helpVisibility comes from slot 10 and sets the visibility of the inherited avatarImage.
        if ((flags & 7168) != 0) {
            this.avatarImage.setVisibility(helpVisibility);
        }
        if ((flags & 6148) != 0) {
            this.contentLayout.setVisibility(smsRatesVisibility);
        }
        // Text goes through TextViewAdapters.setTextIfChanged, possibly as null: titleBold from
        // slot 5, labelThirtyThree from 9, labelNine from 7 and labelTen from 6.
        if ((flags & 6176) != 0) {
            TextViewAdapters.setTextIfChanged(this.titleBold, serviceValue);
        }
        if ((flags & 6656) != 0) {
            TextViewAdapters.setTextIfChanged(this.labelThirtyThree, logoutValue);
        }
        if ((flags & 6272) != 0) {
            TextViewAdapters.setTextIfChanged(this.labelNine, applicationLoggingValue);
        }
        if ((flags & 6208) != 0) {
            TextViewAdapters.setTextIfChanged(this.labelTen, notificationValue);
        }
    }
}
