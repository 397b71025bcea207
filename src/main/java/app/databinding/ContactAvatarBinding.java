/*
 * Binds a contact avatar row, made of a name text and six image views, from ten bindable
 * variables, with no observed LiveData. Each setter stores its value in a field, ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings then swaps the flags out, derives
 * drawables and visibilities only for groups whose mask is hit, and applies them. The setters fill
 * fields under other names: setIsChecked fills isSelected, setIsSelected fills isExpanded,
 * setIsExpanded fills isVisible, setIsVisible fills isEnabled and setIsEnabled fills isChecked,
 * and executeBindings reads those fields.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.linphone.utils.DataBindingUtilsKt;

import app.resources3.DrawableResources;

public class ContactAvatarBinding extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout root;
    private final ImageView avatarView;
    private final ImageView statusIcon;
    private final TextView nameView;
    private final ImageView groupAvatarView;
    private final ImageView lockIcon;
    private final ImageView verifiedIcon;
    private final ImageView countView;
    /**
     * Bit 0x1 is set by setIsChecked, 0x2 by setTitleText, 0x8 by setCountValue, 0x10 by
     * setImageUri, 0x20 by setIndexValue, 0x40 by setIsSelected, 0x80 by setIsExpanded, 0x100 by
     * setIsVisible and 0x200 by setIsEnabled; 0x400 marks a full invalidation, and the value stays
     * -1 until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ContactAvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // sViewsWithIds is null, so all 8 slots are filled from binding tags in the layout, with
        // the root in slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ContactAvatarBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View view,
                                 Object[] bindings) {
        // There are 0 observable slots, which is why onFieldChange can only return false.
        super(bindingComponent, view, 0);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.statusIcon = (ImageView) bindings[2];
        this.statusIcon.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.groupAvatarView = (ImageView) bindings[4];
        this.groupAvatarView.setTag(null);
        this.lockIcon = (ImageView) bindings[5];
        this.lockIcon.setTag(null);
        this.verifiedIcon = (ImageView) bindings[6];
        this.verifiedIcon.setTag(null);
        this.countView = (ImageView) bindings[7];
        this.countView.setTag(null);
        setRootTag(view);
        // 0x400 is part of every mask tested in executeBindings, so the first pass computes and
        // applies every view.
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each known variable id goes to one setter, for example 23 to setIsChecked and 49 to
        // setIsSelected; an unknown id returns false.
        boolean variableSet = true;
        if (23 == variableId) {
            setIsChecked((Boolean) variable);
        }
        else if (28 == variableId) {
            setTitleText((String) variable);
        }
        else if (5 == variableId) {
            setUnreadCount((Integer) variable);
        }
        else if (43 == variableId) {
            setCountValue((Integer) variable);
        }
        else if (26 == variableId) {
            setImageUri((Uri) variable);
        }
        else if (42 == variableId) {
            setIndexValue((Integer) variable);
        }
        else if (49 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (21 == variableId) {
            setIsExpanded((Boolean) variable);
        }
        else if (6 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (41 == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        this.isSelected = isChecked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setUnreadCount(Integer colorValue) {
        this.colorValue = colorValue;
    }

    @Override
    public void setCountValue(Integer countValue) {
        this.countValue = countValue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setIndexValue(Integer indexValue) {
        this.indexValue = indexValue;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(Boolean isSelected) {
        this.isExpanded = isSelected;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setIsExpanded(Boolean isExpanded) {
        this.isVisible = isExpanded;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(Boolean isVisible) {
        this.isEnabled = isVisible;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIsEnabled(Boolean isEnabled) {
        this.isChecked = isEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = this.isSelected;
        java.lang.String titleText = this.titleText;
        java.lang.Integer countValue = this.countValue;
        Uri imageUri = this.imageUri;
        java.lang.Integer indexValue = this.indexValue;
        java.lang.Boolean isExpanded = this.isExpanded;
        java.lang.Boolean isVisible = this.isVisible;
        java.lang.Boolean isEnabled = this.isEnabled;
        java.lang.Boolean isChecked = this.isChecked;

        Drawable avatarDrawable = null;
        // Mask 0x401 pairs the isSelected field's bit 0x1 with invalidation; a null isSelected
        // unboxes to false.
        long dirtyFlagsOrDerived = dirtyFlags & 0x401L;
        if (dirtyFlagsOrDerived != 0) {
            boolean safeUnboxIsSelected = ViewDataBinding.safeUnbox(isSelected);
            if (dirtyFlagsOrDerived != 0) {
                if (safeUnboxIsSelected) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            // true selects chat_group_avatar, while false or null selects avatar; the drawable is
            // resolved from avatarView's context.
            avatarDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(avatarView.getContext(), safeUnboxIsSelected ? DrawableResources.chat_group_avatar : DrawableResources.avatar);
        }

        // Each of these is unboxed only when its own bit (0x8 or 0x20) or invalidation is set;
        // otherwise it stays 0 but is not applied, because the apply steps test the same masks.
        int safeUnboxCountValue = (dirtyFlags & 0x408L) != 0 ? ViewDataBinding.safeUnbox(countValue) : 0;
        int safeUnboxIndexValue = (dirtyFlags & 0x420L) != 0 ? ViewDataBinding.safeUnbox(indexValue) : 0;

        int countViewVisibility = 0;
        dirtyFlagsOrDerived = dirtyFlags & 0x440L;
        // countView follows the isExpanded field, which setIsSelected fills: false or null gives
        // View.GONE, and true leaves 0, View.VISIBLE.
        if (dirtyFlagsOrDerived != 0) {
            boolean safeUnboxIsExpanded = ViewDataBinding.safeUnbox(isExpanded);
            if (dirtyFlagsOrDerived != 0) {
                dirtyFlags |= safeUnboxIsExpanded ? 0x40000L : 0x20000L;
            }
            if (!safeUnboxIsExpanded) {
                countViewVisibility = View.GONE;
            }
        }

        boolean safeUnboxIsVisible = false;
        // Mask 0x481 includes 0x1 as well as isVisible's 0x80 because the status visibility
        // depends on both fields; when isVisible is true, bit 0x1000 is added to the local flags
        // for the status step to test.
        dirtyFlagsOrDerived = dirtyFlags & 0x481L;
        if (dirtyFlagsOrDerived != 0) {
            safeUnboxIsVisible = ViewDataBinding.safeUnbox(isVisible);
            if (dirtyFlagsOrDerived != 0) {
                if (safeUnboxIsVisible) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }

        int lockIconVisibility = 0;
        dirtyFlagsOrDerived = dirtyFlags & 0x500L;
        // lockIcon follows the isEnabled field, which setIsVisible fills; false or null hides it
        // with GONE.
        if (dirtyFlagsOrDerived != 0) {
            boolean safeUnboxIsEnabled = ViewDataBinding.safeUnbox(isEnabled);
            if (dirtyFlagsOrDerived != 0) {
                dirtyFlags |= safeUnboxIsEnabled ? 0x10000L : 0x8000L;
            }
            if (!safeUnboxIsEnabled) {
                lockIconVisibility = View.GONE;
            }
        }

        int verifiedIconVisibility = 0;
        dirtyFlagsOrDerived = dirtyFlags & 0x600L;
        // verifiedIcon's visibility follows the isChecked field, which setIsEnabled fills; false
        // or null gives GONE.
        if (dirtyFlagsOrDerived != 0) {
            boolean safeUnboxIsChecked = ViewDataBinding.safeUnbox(isChecked);
            if (dirtyFlagsOrDerived != 0) {
                dirtyFlags |= safeUnboxIsChecked ? 0x400000L : 0x200000L;
            }
            if (!safeUnboxIsChecked) {
                verifiedIconVisibility = View.GONE;
            }
        }

        // status icon and name are shown only when visible and not a group
        boolean showStatus = false;
        // 0x1000 is set only when the 0x481 block ran with isVisible true; isSelected is unboxed
        // again here because the earlier value was local to its block.
        if ((dirtyFlags & 0x1000L) != 0) {
            boolean safeUnboxIsSelected = ViewDataBinding.safeUnbox(isSelected);
            if ((dirtyFlags & 0x401L) != 0) {
                if (safeUnboxIsSelected) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            showStatus = !safeUnboxIsSelected;
        }

        int statusVisibility = 0;
        dirtyFlagsOrDerived = dirtyFlags & 0x481L;
        if (dirtyFlagsOrDerived != 0) {
            // Worked cases: isVisible true with isSelected false gives showStatus true and 0
            // (VISIBLE); isVisible true with isSelected true gives GONE; isVisible false or null
            // leaves showStatus false, which gives GONE whatever isSelected is.
            if (!safeUnboxIsVisible) {
                showStatus = false;
            }
            if (dirtyFlagsOrDerived != 0) {
                dirtyFlags |= showStatus ? 0x100000L : 0x80000L;
            }
            if (!showStatus) {
                statusVisibility = View.GONE;
            }
        }

        // Each apply step uses the mask its value was derived under, so a change to titleText
        // alone touches only nameView's text.
        if((dirtyFlags & 0x401L) != 0) {
            app.databinding.adapters.ImageViewAdapters.bindImageDrawable(avatarView, avatarDrawable);
        }
        if((dirtyFlags & 0x481L) != 0) {
            // statusIcon and nameView share one visibility value.
            statusIcon.setVisibility(statusVisibility);
            nameView.setVisibility(statusVisibility);
        }
        if((dirtyFlags & 0x402L) != 0) {
            app.databinding.adapters.TextViewAdapters.setTextIfChanged(nameView, titleText);
        }
        if((dirtyFlags & 0x410L) != 0) {
            // The group avatar is loaded from imageUri again on each imageUri change or full
            // invalidation.
            DataBindingUtilsKt.loadAvatarWithGlide(groupAvatarView, imageUri);
        }
        if((dirtyFlags & 0x500L) != 0) {
            lockIcon.setVisibility(lockIconVisibility);
        }
        if((dirtyFlags & 0x600L) != 0) {
            verifiedIcon.setVisibility(verifiedIconVisibility);
        }
        if((dirtyFlags & 0x420L) != 0) {
            // verifiedIcon gets three separate bindings: visibility from isChecked, content
            // description from indexValue and image resource from countValue, where a null Integer
            // arrives as 0.
            DataBindingUtilsKt.setContentDescription(verifiedIcon, safeUnboxIndexValue);
        }
        if((dirtyFlags & 0x408L) != 0) {
            DataBindingUtilsKt.setSourceImageResource(verifiedIcon, safeUnboxCountValue);
        }
        if((dirtyFlags & 0x440L) != 0) {
            countView.setVisibility(countViewVisibility);
        }
    }
}
