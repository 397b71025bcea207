/*
 * Binds an account row's icon, icon content description, title-view visibility and subtitle text
 * to an AccountSettingsViewModel, and reports row clicks. Setters, LiveData change callbacks and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits under the lock, clears them, and re-reads only the values whose masks
 * match. LiveData is observed through five numbered slots: each is registered in executeBindings
 * and mapped to its own bit in onFieldChange. Clicks arrive through onClick, which reads the view
 * model at click time rather than any bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ViewClickListener;

import org.linphone.activities.main.settings.SettingListenerStub;
import org.linphone.activities.main.settings.viewmodels.AccountSettingsViewModel;
import org.linphone.utils.DataBindingUtilsKt;
import org.linphone.views.MarqueeTextView;

public class AccountItemBinding extends AccountSettingsBinding implements ViewClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  private final RelativeLayout itemLayout;
  
  /**
   * Pending-work bitmask: 0x1, 0x2, 0x4, 0x8 and 0x10 stand for LiveData slots 0, 1, 2, 3 and 4,
   * 0x20 for a new view model and 0x40 for a full invalidate. It starts at -1, with every bit set,
   * until the constructor's invalidateAll narrows it to 0x40.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * Built once in the constructor and attached to the row only on a full invalidate (bit 0x40),
   * because the listener object never changes.
   */
  private final View.OnClickListener mboundView1;
  
  public AccountItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // mapBindings collects the layout's four tagged views into an array indexed 0 to 3, which the
    // private constructor unpacks.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private AccountItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The 5 matches the LiveData slots 0 to 4 registered in executeBindings. Array index 0 is the
    // root RelativeLayout, and indexes 1 to 3 go to the superclass's icon and text views.
    super(paramDataBindingComponent, paramView, 5, (ImageView)paramArrayOfObject[1], (MarqueeTextView)paramArrayOfObject[3], (MarqueeTextView)paramArrayOfObject[2]);
    this.iconImage.setTag(null);
    this.itemLayout = (RelativeLayout)paramArrayOfObject[0];
    this.itemLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(paramView);
    this.mboundView1 = new ViewClickListener(this, 1);
    // Replaces the initial -1 mask with the full-invalidate bit and schedules the first binding
    // pass.
    invalidateAll();
  }
  
  /**
   * Only change id 0 marks the bit. For any other id it returns false, so no rebind is requested.
   */
  private boolean onChangeViewModelIconContent(MutableLiveData paramData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeViewModelIdentity(MutableLiveData paramData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeViewModelDefault(MutableLiveData paramData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeViewModelIcon(MutableLiveData paramData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeViewModelUserName(MutableLiveData paramData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }

  /**
   * Maps the slot that fired to its bit, following the registrations in executeBindings: 0 (user
   * name) sets 0x1, 1 (icon resource) sets 0x2, 2 (default flag) sets 0x4, 3 (identity) sets 0x8
   * and 4 (icon content description) sets 0x10. These slot numbers must stay in step with the
   * updateLiveDataRegistration calls.
   */
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    if (paramInt1 == 0)
      return onChangeViewModelUserName((MutableLiveData)paramObject, paramInt2);
    if (paramInt1 == 1)
      return onChangeViewModelIdentity((MutableLiveData)paramObject, paramInt2);
    if (paramInt1 == 2)
      return onChangeViewModelIcon((MutableLiveData)paramObject, paramInt2);
    if (paramInt1 == 3)
      return onChangeViewModelDefault((MutableLiveData)paramObject, paramInt2);
    if (paramInt1 == 4)
      return onChangeViewModelIconContent((MutableLiveData)paramObject, paramInt2);
    return false;
  }

  
  @Override
  protected void executeBindings() {
    long l;
    // Snapshot and clear under the lock, so that changes arriving during the pass set fresh bits
    // for the next pass instead of being wiped.
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    AccountSettingsViewModel accountSettingsViewModel = this.viewModel;
    int iconResource = 0;
    boolean displayUsernameInsteadOfIdentity = false;
    int defaultVisibility = 0;
    int iconContentDescription = 0;
    // Each dirty bit marks a changed observable; only those are re-read and bound.
    if ((l & 0x7FL) != 0L) {
      // 0x62 means the icon-resource slot, a new view model or a full invalidate. Re-registering
      // here moves the observer whenever the view model hands back a different LiveData. safeUnbox
      // turns a missing or null value into 0.
      if ((l & 0x62L) != 0L) {
        LiveData liveData = null;
        if (accountSettingsViewModel != null)
          liveData = accountSettingsViewModel.getIconResource(); 
        updateLiveDataRegistration(1, liveData);
        iconResource = ViewDataBinding.safeUnbox((liveData != null) ? (Integer)liveData.getValue() : null);
      } 
      // 0x69 covers the user-name and identity slots plus 0x20 and 0x40. Example: only the user
      // name changed (l = 0x1) and the flag is true, so 0x100 is added and the user-name block
      // below runs. With the flag false, 0x80 is added and the identity is read instead.
      if ((l & 0x69L) != 0L) {
        if (accountSettingsViewModel != null)
          displayUsernameInsteadOfIdentity = accountSettingsViewModel.getDisplayUsernameInsteadOfIdentity(); 
        // Selects which of the user name or the identity is read below.
        if (displayUsernameInsteadOfIdentity) {
          l |= 0x100L;
        } else {
          l |= 0x80L;
        } 
      } 
      if ((l & 0x64L) != 0L) {
        LiveData liveData = null;
        if (accountSettingsViewModel != null)
          liveData = accountSettingsViewModel.isDefault(); 
        updateLiveDataRegistration(2, liveData);
        boolean isDefault = ViewDataBinding.safeUnbox((liveData != null) ? (Boolean)liveData.getValue() : null);
        l |= isDefault ? 1024L : 512L;
        // 0 is View.VISIBLE and 8 is View.GONE. A null view model or a null flag unboxes to false,
        // which hides the title view.
        defaultVisibility = isDefault ? 0 : 8;
      } 
      if ((l & 0x70L) != 0L) {
        LiveData liveData = null;
        if (accountSettingsViewModel != null)
          liveData = accountSettingsViewModel.getIconContentDescription(); 
        updateLiveDataRegistration(4, liveData);
        iconContentDescription = ViewDataBinding.safeUnbox((liveData != null) ? (Integer)liveData.getValue() : null);
      } 
    } 
    String userName = null;
    // Runs only when 0x100 was added above, which happens only when the view model asked for the
    // user name.
    if ((l & 0x100L) != 0L) {
      LiveData liveData = null;
      if (accountSettingsViewModel != null)
        liveData = accountSettingsViewModel.getUserName(); 
      updateLiveDataRegistration(0, liveData);
      if (liveData != null)
        userName = (String)liveData.getValue(); 
    } 
    String displayedName = null;
    if ((l & 0x80L) != 0L) {
      LiveData liveData = null;
      if (accountSettingsViewModel != null)
        liveData = accountSettingsViewModel.getIdentity(); 
      updateLiveDataRegistration(3, liveData);
      if (liveData != null)
        displayedName = (String)liveData.getValue(); 
    } 
    // l1 is non-zero exactly when the subtitle must be rebound. displayedName already holds the
    // identity and is overwritten by the user name when the flag is set. Otherwise it is cleared
    // but never applied, because the text setter below is gated on l1.
    long l1 = l & 0x69L;
    if (l1 != 0L) {
      if (displayUsernameInsteadOfIdentity)
        displayedName = userName; 
    } else {
      displayedName = null;
    } 
    if ((l & 0x62L) != 0L)
      DataBindingUtilsKt.setSourceImageResource(this.iconImage, iconResource); 
    if ((l & 0x70L) != 0L)
      DataBindingUtilsKt.setContentDescription(this.iconImage, iconContentDescription); 
    if ((l & 0x40L) != 0L)
      this.itemLayout.setOnClickListener(this.mboundView1); 
    if ((l & 0x64L) != 0L)
      this.titleText.setVisibility(defaultVisibility); 
    if (l1 != 0L)
      app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.subtitleText, displayedName); 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is contained in every mask in executeBindings, so a full invalidate re-reads all
      // values and re-attaches the click listener.
      this.mDirtyFlags = 64L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    // True while any bit is still waiting for executeBindings to consume it.
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public final void onClick(int paramInt, View paramView) {
    AccountSettingsViewModel accountSettingsViewModel = this.viewModel;
    if (accountSettingsViewModel != null) {
      SettingListenerStub settingListenerStub = accountSettingsViewModel.getAccountsSettingsListener();
      if (settingListenerStub != null) {
        LiveData liveData1 = accountSettingsViewModel.getIdentity();
        if (liveData1 != null)
          settingListenerStub.onAccountClicked((String)liveData1.getValue()); 
      } 
    } 
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    if (14 == paramInt) {
      setViewModel((AccountSettingsViewModel)paramObject);
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public void setViewModel(AccountSettingsViewModel paramAccountSettingsViewModel) {
    this.viewModel = paramAccountSettingsViewModel;
    synchronized (this) {
      // 0x20 is in every view-model mask but not in 0x40, so all values are re-read and
      // re-registered while the click listener stays as attached.
      this.mDirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(14);
    super.requestRebind();
  }
}
