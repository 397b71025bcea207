/*
 * Holds a single final PhotoView reference, which a subclass passes through the protected
 * constructor to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBinding extends ViewDataBinding {
    public final PhotoView photo;

    protected PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PhotoView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
    }
}
