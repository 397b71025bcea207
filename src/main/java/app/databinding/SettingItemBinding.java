/*
 * Holds an icon view and two marquee text views. It also declares five bound variables, an icon
 * drawable, an enabled flag, a title, a subtitle and a SettingListener, each supplied through an
 * abstract setter that a subclass implements.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.settings.SettingListener;
import org.linphone.views.MarqueeTextView;

public abstract class SettingItemBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final MarqueeTextView titleMarquee;
    public final MarqueeTextView subtitleMarquee;

    protected Drawable icon;
    /**
     * A boxed Boolean, so it can be null as well as true or false. How null is shown depends on
     * the subclass.
     */
    protected Boolean enabled;
    protected String title;
    protected String subtitle;
    protected SettingListener listener;

    protected SettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, MarqueeTextView titleMarquee, MarqueeTextView subtitleMarquee) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleMarquee = titleMarquee;
        this.subtitleMarquee = subtitleMarquee;
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setListener(SettingListener listener);
}
