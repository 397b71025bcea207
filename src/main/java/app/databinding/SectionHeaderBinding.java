/*
 * Binds a section header's date text, text visibility and whole-header visibility to three
 * LiveData values of a MessageItemViewModel. LiveData changes reach onFieldChange, which sets one
 * dirty bit per observer slot, while setViewModel and invalidateAll set the broader 0x8 and 0x10
 * bits. Each of these then requests a rebind. executeBindings takes a snapshot of the bits under
 * the lock and re-reads and applies only the values whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvirix.customfont.TextViewBold;

import app.conversation.MessageItemViewModel;

public class SectionHeaderBinding
  extends TitleBinding
{
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 appears in all three masks in executeBindings, so a full invalidate rebinds every
      // view.
      this.mDirtyFlags = 16L;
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
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    if (paramInt1 == 0)
      return onChangeViewModelTitle((MutableLiveData)paramObject, paramInt2);
    if (paramInt1 == 1)
      return onChangeViewModelSubtitle((MutableLiveData)paramObject, paramInt2);
    if (paramInt1 == 2)
      return onChangeViewModelVisible((MutableLiveData)paramObject, paramInt2);
    return false;
  }

  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout headerLayout;
  /**
   * 0x1, 0x2 and 0x4 are the three LiveData slots, 0x8 is a new view model and 0x10 a full
   * invalidate. The value stays -1 until the constructor's invalidateAll sets it to 0x10.
   */
  private long mDirtyFlags = -1L;
  
  public SectionHeaderBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // The layout has two tagged views: index 0 is the root LinearLayout and index 1 is the bold
    // title text.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds));
  }
  
  private SectionHeaderBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // 3 is the number of LiveData slots (0 to 2) registered in executeBindings.
    super(paramDataBindingComponent, paramView, 3, (TextViewBold)paramArrayOfObject[1]);
    this.titleText.setTag(null);
    this.headerLayout = (LinearLayout)paramArrayOfObject[0];
    this.headerLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  private boolean onChangeViewModelTitle(MutableLiveData paramData, int paramInt) {
    // Only change id 0 marks the bit. Returning false for other ids means no rebind follows.
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeViewModelVisible(MutableLiveData paramData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeViewModelSubtitle(MutableLiveData paramData, int paramInt) {
    if (paramInt == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }

  
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    MessageItemViewModel messageItemViewModel = this.viewModel;
    int textVisibility = 0;
    String dateText = null;
    int layoutVisibility = 0;
    // Each dirty bit marks a changed observable; only those are re-read and bound.
    if ((l & 0x1FL) != 0L) {
      // 0x19 means slot 0, a new view model or a full invalidate. A null view model or null value
      // unboxes to 0 (View.VISIBLE). Example: l = 0x8 with a null view model leaves both
      // visibilities at 0 and the text null, so the header stays shown but empty.
      if ((l & 0x19L) != 0L) {
        LiveData liveData = null;
        if (messageItemViewModel != null)
          liveData = messageItemViewModel.getDateVisibility(); 
        updateLiveDataRegistration(0, liveData);
        layoutVisibility = ViewDataBinding.safeUnbox((liveData != null) ? (Integer)liveData.getValue() : null);
      } 
      if ((l & 0x1AL) != 0L) {
        LiveData liveData = null;
        if (messageItemViewModel != null)
          liveData = messageItemViewModel.getDateTextVisibility(); 
        updateLiveDataRegistration(1, liveData);
        textVisibility = ViewDataBinding.safeUnbox((liveData != null) ? (Integer)liveData.getValue() : null);
      } 
      if ((l & 0x1CL) != 0L) {
        LiveData liveData = null;
        if (messageItemViewModel != null)
          liveData = messageItemViewModel.getDateText(); 
        updateLiveDataRegistration(2, liveData);
        if (liveData != null)
          dateText = (String)liveData.getValue(); 
      } 
    } 
    if ((l & 0x1CL) != 0L)
      app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.titleText, dateText); 
    if ((l & 0x1AL) != 0L)
      this.titleText.setVisibility(textVisibility); 
    if ((l & 0x19L) != 0L)
      this.headerLayout.setVisibility(layoutVisibility); 
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool = true;
    // 60 is the view-model variable id; any other id returns false.
    if (60 == paramInt) {
      setViewModel((MessageItemViewModel)paramObject);
    } else {
      bool = false;
    } 
    return bool;
  }
  
  @Override
  public void setViewModel(MessageItemViewModel paramMessageItemViewModel) {
    this.viewModel = paramMessageItemViewModel;
    synchronized (this) {
      // 0x8 sits in all three masks, so swapping the view model re-reads and re-registers every
      // LiveData.
      this.mDirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(60);
    super.requestRebind();
  }
}
