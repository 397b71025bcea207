package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.ResourceIds;

import org.linphone.activities.main.settings.viewmodels.AdvancedSettingsViewModel;

/**
 * Binds the advanced settings screen (settings_advanced_fragment): the top bar icon takes the click listener, and the
 * AdvancedSettingsViewModel is held for the fragment that sets it. Bits: 0x1 click listener, 0x2 view model,
 * 0x4 full rebind.
 */
public class SettingsAdvancedFragmentBinding extends AdvancedSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root and slot 1 the tagged top bar icon; the views below have ids only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.top_bar, 2);
    }

    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SettingsAdvancedFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SettingsAdvancedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData is observed here, so the local field count is 0.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (LinearLayout) bindings[2]);
        this.iconImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 4 is the click listener variable and 60 the view model.
        if (4 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (60 == variableId) {
            setViewModel((AdvancedSettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AdvancedSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        if ((dirtyFlags & 0x5L) != 0) {
            this.iconImage.setOnClickListener(clickListener);
        }
    }
}
