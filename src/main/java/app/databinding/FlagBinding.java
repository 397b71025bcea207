/*
 * Abstract binding base that only holds one nullable Boolean variable, enabledFlag, for subclasses
 * to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {
    protected Boolean enabledFlag;

    protected FlagBinding(Object object, View view, int n) {
        super(object, view, n);
    }
}
