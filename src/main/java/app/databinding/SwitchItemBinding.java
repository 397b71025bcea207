/*
 * Binds a settings row made of a switch and two text views to five plain variables, and reports
 * toggles to a SettingListener. Each setter stores its value, sets one dirty bit, notifies its
 * property id and requests a rebind. executeBindings takes a snapshot of the bits and updates only
 * the affected views. No LiveData is observed, so onFieldChange never causes work. Toggles are
 * handled by the two objects given to bindOnCheckedChangeListener: checkedCallback writes the new
 * state back through setVisible, and onCheckedChanged forwards it to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import callback.SwitchCheckedListener;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.utils.DataBindingUtilsKt;
import org.linphone.views.MarqueeTextView;

import app.resources3.ResourceIds;

public class SwitchItemBinding
  extends SettingSwitchBinding
  implements SwitchCheckedListener.SwitchCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  // Writes the switch's checked state back into the binding variable.
  private InverseBindingListener checkedCallback = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Reads the switch after the toggle. Going through setVisible re-marks 0x4, so the next
        // pass applies the same value through bindChecked.
        boolean bool = SwitchItemBinding.this.switchView.isChecked();
        SwitchItemBinding binding = SwitchItemBinding.this;
        Boolean bool1 = binding.checked;
        if (binding != null)
          binding.setVisible(bool); 
      }
    };
  
  /**
   * Bits: 0x1 listener, 0x2 subtitle, 0x4 checked, 0x8 title, 0x10 visible, 0x20 full invalidate.
   * The value stays -1 until the constructor's invalidateAll sets it to 0x20.
   */
  private long mDirtyFlags = -1L;
  
  private final RelativeLayout switchLayout;
  
  /**
   * Built once in the constructor and installed, together with checkedCallback, only on a full
   * invalidate.
   */
  private final CompoundButton.OnCheckedChangeListener checkedListener;
  
  public SwitchItemBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private SwitchItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Declares 0 observer slots. Index 0 is the root RelativeLayout, 1 the SwitchMaterial, and 2
    // and 3 the text views.
    super(paramDataBindingComponent, paramView, 0, (SwitchMaterial)paramArrayOfObject[1], (MarqueeTextView)paramArrayOfObject[3], (MarqueeTextView)paramArrayOfObject[2]);
    this.switchLayout = (RelativeLayout)paramArrayOfObject[0];
    this.switchLayout.setTag(null);
    this.switchView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(paramView);
    this.checkedListener = new SwitchCheckedListener(this, 1);
    invalidateAll();
  }

  
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    String str1 = this.subtitle;
    Boolean bool1 = this.checked;
    String str2 = this.title;
    Boolean bool2 = this.visible;
    int titleVisibility = 0;
    int subtitleVisibility = 0;
    boolean bool = false;
    boolean enabled = false;
    // Each dirty bit marks a changed variable; only those are re-read and bound.
    if ((l & 0x22L) != 0L) {
      // The subtitle variable feeds titleText and the title variable feeds subtitleText. Example:
      // a null or empty subtitle gives titleText visibility 8 (View.GONE), while any non-empty
      // text gives 0 (View.VISIBLE).
      boolean bool3 = (str1 != null && str1.length() > 0);
      l |= bool3 ? 2048L : 1024L;
      titleVisibility = bool3 ? 0 : 8;
    } 
    if ((l & 0x24L) != 0L)
      bool = ViewDataBinding.safeUnbox(bool1); 
    if ((l & 0x28L) != 0L) {
      boolean bool4 = (str2 != null && str2.length() > 0);
      l |= bool4 ? 512L : 256L;
      subtitleVisibility = bool4 ? 0 : 8;
    } 
    boolean enabledMissing = false;
    // The visible variable drives the enabled state; 0x30 means that variable or a full
    // invalidate.
    if ((l & 0x30L) != 0L) {
      enabledMissing = (bool2 == null);
      l |= enabledMissing ? 128L : 64L;
    } 
    long l1 = l & 0x30L;
    // A missing value leaves the views enabled.
    if (l1 != 0L)
      enabled = enabledMissing ? true : bool2.booleanValue(); 
    if (l1 != 0L) {
      this.switchLayout.setEnabled(enabled);
      this.switchView.setEnabled(enabled);
      this.titleText.setEnabled(enabled);
      this.subtitleText.setEnabled(enabled);
    } 
    if ((l & 0x20L) != 0L) {
      // Runs only on a full invalidate (0x20), because neither the resource id nor the listener
      // objects ever change.
      DataBindingUtilsKt.switchSetting(this.switchLayout, ResourceIds.setting_switch);
      app.databinding.adapters.CompoundButtonAdapters.bindOnCheckedChangeListener(this.switchView, this.checkedListener, this.checkedCallback);
    } 
    // 0x24 means the checked variable or a full invalidate; a null checked unboxes to false.
    if ((l & 0x24L) != 0L)
      app.databinding.adapters.CompoundButtonAdapters.bindChecked(this.switchView, bool); 
    if ((l & 0x22L) != 0L) {
      app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.titleText, str1);
      this.titleText.setVisibility(titleVisibility);
    } 
    if ((l & 0x28L) != 0L) {
      app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.subtitleText, str2);
      this.subtitleText.setVisibility(subtitleVisibility);
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 32L;
    } 
    requestRebind();
  }

  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  @Override
  public final void onCheckedChanged(int paramInt, CompoundButton paramCompoundButton, boolean paramBoolean) {
    // The listener is read at event time, which is why setListener's 0x1 bit matches no mask in
    // executeBindings. Nothing is forwarded when the listener is null.
    SettingListener settingListener = this.listener;
    if (settingListener != null)
      settingListener.onBoolValueChanged(paramBoolean); 
  }
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // No LiveData slots exist, so there is never anything to mark.
    return false;
  }

  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Maps ids to setters: 32 listener, 51 subtitle, 9 setVisible, 57 title, 18 setEnabled. An
    // unknown id returns false.
    if (32 == paramInt) {
      setListener((SettingListener)paramObject);
    } else if (51 == paramInt) {
      setSubtitle((String)paramObject);
    } else if (9 == paramInt) {
      setVisible((Boolean)paramObject);
    } else if (57 == paramInt) {
      setTitle((String)paramObject);
    } else if (18 == paramInt) {
      setEnabled((Boolean)paramObject);
    } else {
      return false;
    } 
    return true;
  }
  
  @Override
  public void setEnabled(Boolean paramBoolean) {
    // Stores into visible and sets 0x10, which drives the enabled state of all four views.
    this.visible = paramBoolean;
    synchronized (this) {
      this.mDirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  
  @Override
  public void setListener(SettingListener paramSettingListener) {
    this.listener = paramSettingListener;
    synchronized (this) {
      // 0x1 matches no mask in executeBindings, so this rebind request changes no view.
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(32);
    super.requestRebind();
  }
  
  @Override
  public void setSubtitle(String paramString) {
    this.subtitle = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  
  @Override
  public void setTitle(String paramString) {
    this.title = paramString;
    synchronized (this) {
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(57);
    super.requestRebind();
  }
  
  @Override
  public void setVisible(Boolean paramBoolean) {
    // Stores into checked and sets 0x4, so the switch's checked state is rebound. checkedCallback
    // calls this after each toggle.
    this.checked = paramBoolean;
    synchronized (this) {
      this.mDirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(9);
    super.requestRebind();
  }
}
