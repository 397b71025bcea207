/*
 * Declares four bound variables, two Booleans, an avatar Uri and a label, each set through an
 * abstract setter. It holds no view references, and the constructor only forwards to
 * ViewDataBinding.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PreferenceBinding extends ViewDataBinding {
    protected Boolean enabled;
    protected Boolean selected;
    protected Uri avatarUri;
    protected String label;

    protected PreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setSelected(Boolean selected);

    public abstract void setAvatarUri(Uri avatarUri);

    public abstract void setLabel(String label);
}
