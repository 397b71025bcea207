/*
 * Binds one call-list row to a CallItemViewModel by watching five LiveData values of the model and
 * pushing them into the row's text views, check box and visibility. setModel, the LiveData
 * observers reached through onFieldChange, and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and refreshes
 * only the views whose bits are set. Bits 0x1 to 0x10 stand for the five LiveData slots, 0x20 for
 * a new model and 0x40 for a full refresh, so each view's mask is its own bit plus 0x20 and 0x40.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.adapters.CompoundButtonAdapters;
import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;
import app.viewmodel.CallItemViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallItemBinding extends ContactRowBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // views with an id, mapped to their binding index
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by resource id fill binding slots 5 to 11, after the tagged views in slots 0 to
    // 4. The constructor below casts each slot to a fixed view type, so the slot numbers here and
    // there must stay in step.
    sViewsWithIds.put(AppResources.linearUserImage, 5);
    sViewsWithIds.put(AppResources.imgUser, 6);
    sViewsWithIds.put(AppResources.llVoiceMailImgs, 7);
    sViewsWithIds.put(AppResources.number, 8);
    sViewsWithIds.put(AppResources.call_type, 9);
    sViewsWithIds.put(AppResources.textViewOutInMissedBount, 10);
    sViewsWithIds.put(AppResources.divider, 11);
  }

  // state
  private long mDirtyFlags = -1L;

  public CallItemBinding(final DataBindingComponent bindingComponent, final View root) {
    // 12 is the size of the slot array, one entry per bound view, indices 0 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private CallItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The 5 is the count of local observable fields, matching the five LiveData slots 0 to 4 that
    // onFieldChange dispatches on.
    super(bindingComponent, root, 5, (RelativeLayout) bindings[0], (TextViewRegular) bindings[4], (LinearLayout) bindings[9], (CheckBox) bindings[2], (View) bindings[11], (CircleImageView) bindings[6], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (TextViewRegular) bindings[3], (TextViewRegular) bindings[8], (TextViewRegular) bindings[10], (TextViewBold) bindings[1]);

    // mapBindings located these views by their tags; the tags are reset once the views are stored.
    this.rowLayout.setTag(null);
    this.statusText.setTag(null);
    this.selectBox.setTag(null);
    this.subtitleText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeModelSelected(final androidx.lifecycle.MutableLiveData modelSelected, final int fieldId) {
    // Only field id 0 is treated as a change; any other id returns false and schedules nothing.
    // The four handlers below work the same way, each with its own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeModelVisibility(final androidx.lifecycle.MutableLiveData modelVisibility, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeModelSubtitle(final androidx.lifecycle.MutableLiveData modelSubtitle, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeModelTitle(final androidx.lifecycle.MutableLiveData modelTitle, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }

  private boolean onChangeModelSecondaryVisibility(final androidx.lifecycle.MutableLiveData modelSecondaryVisibility,
      final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, because 0x40 alone already satisfies every mask in
      // executeBindings, so any other pending bits add nothing.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object _o, final int _localFieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings: 0
    // visibility, 1 subtitle, 2 title, 3 selected, 4 secondary visibility.
    switch (localFieldId) {
      case 0 :
        return onChangeModelVisibility((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
      case 1 :
        return onChangeModelSubtitle((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
      case 2 :
        return onChangeModelTitle((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
      case 3 :
        return onChangeModelSelected((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
      case 4 :
        return onChangeModelSecondaryVisibility((androidx.lifecycle.MutableLiveData) _o, _localFieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Only variable id 60 is accepted; any other id returns false, so the caller knows the
    // variable was not taken.
    if (60 == variableId) {
      setModel((CallItemViewModel) variable);
    } else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(final CallItemViewModel model) {
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    // Bit 0x20 makes every LiveData slot be re-read and re-registered against the new model on the
    // next pass.
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and cleared under the lock, so a change that arrives while views are
      // being updated sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final CallItemViewModel model = this.model;
    int modelVisibility;
    String modelTitle;
    int modelSecondaryVisibility;
    String modelSubtitle;
    boolean modelSelected;

    // 0x7f covers all seven bits; when none is set, every value keeps its default and no view is
    // touched below.
    if ((dirtyFlags & 0x7fL) != 0) {
      // Example: the visibility LiveData emits and onFieldChange sets 0x1. 0x1 & 0x61 is nonzero
      // while 0x1 & 0x62 is zero, so only visibility is re-read and only selectBox visibility is
      // set.
      if ((dirtyFlags & 0x61L) != 0) {
        LiveData modelVisibilityData;
        if (model != null) {
          modelVisibilityData = model.getVisibility();
        } else {
          modelVisibilityData = null;
        }
        // Registering this slot, or null when there is no model, ties later emissions of this
        // LiveData to onFieldChange with local id 0.
        updateLiveDataRegistration(0, modelVisibilityData);
        // safeUnbox turns a null Integer, from a missing model or an unset LiveData, into 0.
        modelVisibility = ViewDataBinding.safeUnbox(modelVisibilityData != null ? (Integer) modelVisibilityData.getValue() : null);
      } else {
        modelVisibility = 0;
      }
      if ((dirtyFlags & 0x62L) != 0) {
        LiveData modelSubtitleData;
        if (model != null) {
          modelSubtitleData = model.getSubtitle();
        } else {
          modelSubtitleData = null;
        }
        updateLiveDataRegistration(1, modelSubtitleData);
        if (modelSubtitleData != null) {
          modelSubtitle = (String) modelSubtitleData.getValue();
        } else {
          modelSubtitle = null;
        }
      } else {
        modelSubtitle = null;
      }
      if ((dirtyFlags & 0x64L) != 0) {
        LiveData modelTitleData;
        if (model != null) {
          modelTitleData = model.getTitle();
        } else {
          modelTitleData = null;
        }
        updateLiveDataRegistration(2, modelTitleData);
        if (modelTitleData != null) {
          modelTitle = (String) modelTitleData.getValue();
        } else {
          modelTitle = null;
        }
      } else {
        modelTitle = null;
      }
      if ((dirtyFlags & 0x68L) != 0) {
        LiveData modelSelectedData;
        if (model != null) {
          modelSelectedData = model.getSelected();
        } else {
          modelSelectedData = null;
        }
        updateLiveDataRegistration(3, modelSelectedData);
        // A null Boolean unboxes to false, so the box is bound unchecked when there is no value.
        modelSelected = ViewDataBinding.safeUnbox(modelSelectedData != null ? (Boolean) modelSelectedData.getValue() : null);
      } else {
        modelSelected = false;
      }
      if ((dirtyFlags & 0x70L) != 0) {
        LiveData modelSecondaryVisibilityData;
        if (model != null) {
          modelSecondaryVisibilityData = model.getSecondaryVisibility();
        } else {
          modelSecondaryVisibilityData = null;
        }
        updateLiveDataRegistration(4, modelSecondaryVisibilityData);
        modelSecondaryVisibility = ViewDataBinding.safeUnbox(modelSecondaryVisibilityData != null ? (Integer) modelSecondaryVisibilityData.getValue() : null);
      } else {
        modelSecondaryVisibility = 0;
      }
    } else {
      modelSecondaryVisibility = 0;
      modelVisibility = 0;
      modelSelected = false;
      modelTitle = null;
      modelSubtitle = null;
    }

    // statusText receives the title value; with no model or no value it is handed null.
    if ((0x64L & dirtyFlags) != 0) {
      TextViewAdapters.setTextIfChanged(this.statusText, modelTitle);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      CompoundButtonAdapters.bindChecked(this.selectBox, modelSelected);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.selectBox.setVisibility(modelVisibility);
    }
    if ((0x62L & dirtyFlags) != 0) {
      TextViewAdapters.setTextIfChanged(this.subtitleText, modelSubtitle);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      this.nameText.setVisibility(modelSecondaryVisibility);
    }
  }
}
