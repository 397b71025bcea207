/*
 * Binds a spinner setting row: title and name text, an item list for the spinner, a selected
 * position with its listener, an enabled flag and a click on the whole row. All six variables are
 * plain fields with no observables, so only the setters set dirty bits (see the flag mapping at
 * the end) and request a rebind. executeBindings snapshots and clears the bits, derives visibility
 * and enabled values, and applies each view update only when one of its input bits or
 * invalidate-all is set. Row clicks go through a ViewClickListener that calls back into onClick,
 * which reads the listener at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.adapters.SpinnerAdapters;
import app.databinding.adapters.TextViewAdapters;
import listeners.ViewClickListener;
import java.util.ArrayList;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.utils.DataBindingUtilsKt;
import org.linphone.views.MarqueeTextView;

public class SettingSpinnerBinding extends SpinnerSettingBinding implements ViewClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    private long mDirtyFlags = -1L;

    public SettingSpinnerBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // Four slots, none looked up by id: root at 0, the two marquee texts at 1 and 2, the
        // spinner at 3.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    private SettingSpinnerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(component, root, 0
                , (Spinner) bindings[3]
                , (MarqueeTextView) bindings[2]
                , (MarqueeTextView) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spinner.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Wraps this binding as the click handler; the source id 1 is passed back to onClick,
        // which does not use it.
        this.mCallback3 = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x40. It is part of every mask in
                // executeBindings and is the only bit that attaches the row click listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps the six variable ids to their setters; an unknown id returns false.
        if (57 == variableId) {
            setName((String) variable);
        }
        else if (31 == variableId) {
            setItems((ArrayList) variable);
        }
        else if (51 == variableId) {
            setTitle((String) variable);
        }
        else if (32 == variableId) {
            setListener((SettingListener) variable);
        }
        else if (46 == variableId) {
            setPosition((Integer) variable);
        }
        else if (18 == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setItems(@Nullable ArrayList Items) {
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable SettingListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setIsEnabled(@Nullable Boolean IsEnabled) {
        this.isEnabled = IsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList items = this.items;
        SettingListener listener = this.listener;
        java.lang.Integer position = this.position;
        java.lang.String title = this.title;
        java.lang.String name = this.name;
        java.lang.Boolean isEnabled = this.isEnabled;
        int positionUnboxed = 0;
        int titleLengthViewGONE = 0;
        int nameLengthViewGONE = 0;
        boolean isEnabledJavaLangObjectNull = false;
        boolean isEnabledJavaLangObjectNullIsEnabled = false;

        // Mask 0x46 is invalidate-all, listener and position, so spinnerSetting reruns when either
        // input changes; a null position unboxes to 0.
        if ((dirtyFlags & 0x46L) != 0) {
                positionUnboxed = ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                // Null and empty titles both count as empty. For example, "" or null gives
                // View.GONE and "abc" gives View.VISIBLE.
                boolean titleNotEmpty = title != null && title.length() > 0;
            if((dirtyFlags & 0x48L) != 0) {
                if(titleNotEmpty) {
                        // These branch bits go only into the local copy, following the flag
                        // mapping, since mDirtyFlags was already cleared.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read title is not empty ? View.VISIBLE : View.GONE
                titleLengthViewGONE = titleNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x50L) != 0) {

                boolean nameNotEmpty = name != null && name.length() > 0;
            if((dirtyFlags & 0x50L) != 0) {
                if(nameNotEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read name is not empty ? View.VISIBLE : View.GONE
                nameLengthViewGONE = nameNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // A null isEnabled counts as enabled: null gives true, FALSE gives false.
                isEnabledJavaLangObjectNull = isEnabled == null;
            if((dirtyFlags & 0x60L) != 0) {
                if(isEnabledJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read isEnabled == null ? true : isEnabled
                isEnabledJavaLangObjectNullIsEnabled = isEnabledJavaLangObjectNull ? true : isEnabled.booleanValue();
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Attached only on invalidate-all because mCallback3 never changes. Replacing the
                // SettingListener needs no reattach, since onClick reads this.listener when
                // clicked.
                this.mboundView0.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // Runs only when items change or on invalidate-all; position changes do not resend
                // the item list.
                SpinnerAdapters.bindSpinnerItems(this.spinner, items);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                // One enabled value drives the spinner and both text views together.
                this.spinner.setEnabled(isEnabledJavaLangObjectNullIsEnabled);
                this.firstText.setEnabled(isEnabledJavaLangObjectNullIsEnabled);
                this.secondText.setEnabled(isEnabledJavaLangObjectNullIsEnabled);
        }
        if ((dirtyFlags & 0x46L) != 0) {
                DataBindingUtilsKt.spinnerSetting(this.spinner, positionUnboxed, listener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // Text and visibility of each label update together under the same mask (0x48 for
                // title, 0x50 for name), so an empty title also hides its view.
                TextViewAdapters.setTextIfChanged(this.firstText, title);
                this.firstText.setVisibility(titleLengthViewGONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                TextViewAdapters.setTextIfChanged(this.secondText, name);
                this.secondText.setVisibility(nameLengthViewGONE);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        SettingListener listener = this.listener;

        // A click with no listener set does nothing.
        if (listener != null) {
            listener.onClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): listener
        flag 2 (0x4L): position
        flag 3 (0x8L): title
        flag 4 (0x10L): name
        flag 5 (0x20L): isEnabled
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): isEnabled != null
        flag 8 (0x100L): isEnabled == null
        flag 9 (0x200L): name is empty
        flag 10 (0x400L): name is not empty
        flag 11 (0x800L): title is empty
        flag 12 (0x1000L): title is not empty
    flag mapping end*/
}
