/*
 * Binds a settings row to a title, a subtitle, an enabled flag and a SettingListener, and forwards
 * clicks on the row to the listener. The setters mark bits (subtitle 0x2, listener 0x4, title 0x8,
 * enabled 0x10) and request a rebind; invalidateAll sets 0x20. executeBindings hides the title or
 * subtitle view when its text is null or empty and applies the enabled state to the row and both
 * texts. On a full rebind it attaches one click callback, which calls the listener's onClicked.
 * setIcon only stores the drawable and requests no rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.views.MarqueeTextView;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.AppResources;
import callback.ViewClickListener;

public class SettingItemBinding2 extends SettingItemBinding implements ViewClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon view is found by resource id and placed in slot 3; slots 1 and 2 hold the two
        // marquee text views.
        sViewsWithIds.put(AppResources.ResourceIds.icons, 3);
    }

    private final RelativeLayout rootLayout;

    private final View.OnClickListener clickCallback;

    private long mDirtyFlags = -1L;

    public SettingItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private SettingItemBinding2(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0, 
            (ImageView) bindings[3], 
            (MarqueeTextView) bindings[2], 
            (MarqueeTextView) bindings[1]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleMarquee.setTag(null);
        this.subtitleMarquee.setTag(null);
        setRootTag(root);
            // One ViewClickListener with source id 1 is created per binding and reused, and it
            // receives this binding as its ClickHandler.
            this.clickCallback = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in all three masks (0x22, 0x28, 0x30) and is the only bit that attaches the
            // click callback.
            mDirtyFlags = 0x20L;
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
        if (25 == variableId) {
            setIcon((Drawable) variable);
        } else if (57 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (32 == variableId) {
            setListener((SettingListener) variable);
        } else if (51 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (18 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(java.lang.Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        SettingListener listener = SettingItemBinding2.this.listener;
        if (listener != null) {
            listener.onClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = SettingItemBinding2.this.subtitle;
        java.lang.String title = SettingItemBinding2.this.title;
        java.lang.Boolean enabled = SettingItemBinding2.this.enabled;
        int subtitleVISIBLESubtitleGONE = 0;
        int titleVISIBLETitleGONE = 0;
        boolean enabledJavaLangObjectNull = false;
        boolean enabledBoolean1 = false;


        if ((dirtyFlags & 0x22L) != 0) {

            // A null or empty subtitle counts as absent. Example: subtitle "" gives
            // subtitleNotEmpty false, so the view is set to GONE.
            boolean subtitleNotEmpty = subtitle != null && subtitle.length() > 0;
            if ((dirtyFlags & 0x22L) != 0) {
                if(subtitleNotEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            subtitleVISIBLESubtitleGONE = ((subtitleNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The title uses the same rule: null or "" gives GONE, and any non-empty text gives
            // VISIBLE.
            boolean titleNotEmpty = title != null && title.length() > 0;
            if ((dirtyFlags & 0x28L) != 0) {
                if(titleNotEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            titleVISIBLETitleGONE = ((titleNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The null check comes first, so booleanValue is never called on a null enabled value.
            enabledJavaLangObjectNull = enabled == null;
            if ((dirtyFlags & 0x30L) != 0) {
                if(enabledJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // a missing value counts as enabled
            enabledBoolean1 = enabledJavaLangObjectNull ? true : enabled.booleanValue();
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Example: setEnabled(FALSE) sets 0x10, and 0x10 & 0x30 is nonzero, so the row and
            // both marquees get false while the title and subtitle texts are left as they were.
            this.rootLayout.setEnabled(enabledBoolean1);
            this.titleMarquee.setEnabled(enabledBoolean1);
            this.subtitleMarquee.setEnabled(enabledBoolean1);
        }
        // The click callback is attached only on a full rebind; because onClick reads listener at
        // click time, a later setListener takes effect without reattaching it.
        if ((dirtyFlags & 0x20L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Text and visibility are updated together, so clearing the title both empties and
            // hides its view.
            TextViewAdapters.setTextIfChanged(this.titleMarquee, title);
            this.titleMarquee.setVisibility(titleVISIBLETitleGONE);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Runs on a subtitle change (0x2) or a full rebind, the same way as for the title.
            TextViewAdapters.setTextIfChanged(this.subtitleMarquee, subtitle);
            this.subtitleMarquee.setVisibility(subtitleVISIBLESubtitleGONE);
        }
    }

    @Override
    public void setListener(SettingListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x4 is in no executeBindings mask, so the pass it triggers leaves every view
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
}
