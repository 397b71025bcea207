/*
 * Binds a list row made of a status icon, a name, an avatar image and a chevron to four values:
 * selected, enabled, label and avatar Uri. Each setter stores its value, ORs its own bit into
 * mDirtyFlags (selected 0x1, enabled 0x2, label 0x4, avatarUri 0x8) and requests a rebind.
 * executeBindings later takes and clears the flags, and it touches only the views whose mask
 * contains a set bit. invalidateAll sets 0x10, which every mask includes, so the first pass after
 * construction writes all views.
 */
package app.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.linphone.utils.DataBindingUtilsKt;

import app.databinding.adapters.TextViewAdapters;

public class AvatarItemBinding extends PreferenceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final RelativeLayout rootLayout;

    private final ImageView statusIcon;

    private final TextView nameText;

    private final ImageView avatarImage;

    private final ImageView chevronImage;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x10 before any pass
     * runs. The bits are read and written only while holding the instance lock.
     */
    private long mDirtyFlags = -1L;

    public AvatarItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a five-slot array: slot 0 is the RelativeLayout root,
        // and slots 1 to 4 are the child views in the order the constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private AvatarItemBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each view's tag is cleared once its reference is held in a field, so the tag is no
        // longer needed to find the view.
        this.rootLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.avatarImage = (ImageView) bindings[3];
        this.avatarImage.setTag(null);
        this.chevronImage = (ImageView) bindings[4];
        this.chevronImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit: the masks 0x11, 0x12, 0x14 and 0x18 all contain it, so
            // every view block runs on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids are the values of the generated BR class
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type for a known id fails its cast with ClassCastException.
        if (21 == variableId) {
            setSelected((Boolean) variable);
        } else if (6 == variableId) {
            setEnabled((Boolean) variable);
        } else if (28 == variableId) {
            setLabel((String) variable);
        } else if (26 == variableId) {
            setAvatarUri((Uri) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields (count 0), so there is never a field
        // change to report here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock. A setter that runs during the
            // pass adds its bit to the fresh mDirtyFlags, so the next pass handles it instead of
            // losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = AvatarItemBinding.this.selected;
        java.lang.Boolean enabled = AvatarItemBinding.this.enabled;
        java.lang.String label = AvatarItemBinding.this.label;
        android.net.Uri avatarUri = AvatarItemBinding.this.avatarUri;
        boolean selectedBoolean = false;
        int statusIconVisibility = 0;
        boolean enabledBoolean = false;
        int chevronImageVisibility = 0;


        if ((dirtyFlags & 0x11L) != 0) {

            // safeUnbox turns a null Boolean into false, so a missing selected value hides the
            // icon. Example: with selected = TRUE and dirtyFlags = 0x1, 0x1 & 0x11 is nonzero, so
            // statusIconVisibility becomes VISIBLE.
            selectedBoolean = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x11L) != 0) {
                if (selectedBoolean) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            statusIconVisibility = ((selectedBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            enabledBoolean = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x12L) != 0) {
                if (enabledBoolean) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            chevronImageVisibility = ((enabledBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The name text shares the status icon's visibility, so both appear only while
            // selected is true.
            this.statusIcon.setVisibility(statusIconVisibility);
            this.nameText.setVisibility(statusIconVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs when the label changes (0x4) or on a full rebind, and passes a null label
            // through as is.
            TextViewAdapters.setTextIfChanged(this.nameText, label);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Loading runs with the current Uri whenever avatarUri changes or on a full rebind.
            // Example: dirtyFlags 0x8 & 0x18 = 0x8, which is nonzero.
            DataBindingUtilsKt.loadAvatarWithGlide(this.avatarImage, avatarUri);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // An enabled value of false or null hides the chevron with GONE, which also removes it
            // from the layout.
            this.chevronImage.setVisibility(chevronImageVisibility);
        }
    }

    @Override
    public void setAvatarUri(android.net.Uri AvatarUri) {
        this.avatarUri = AvatarUri;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLabel(java.lang.String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

}
