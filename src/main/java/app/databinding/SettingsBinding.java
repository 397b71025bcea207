/*
 * Abstract binding that only holds nullable variables: Boolean flags, a Uri, a String title and
 * Integer values. Subclasses receive them through the abstract setters. No views are referenced
 * here, so a subclass decides how each variable reaches the layout.
 */
package app.databinding;

import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {
    protected Boolean isSelected;

    protected Boolean isVisible;

    protected Boolean isChecked;

    protected Boolean isExpanded;

    protected Uri imageUri;

    protected String titleText;

    protected Integer colorValue;

    protected Boolean isEnabled;

    protected Integer indexValue;

    protected Integer countValue;

    /**
     * Passes the component, root view and observable-slot count straight to ViewDataBinding.
     */
    protected SettingsBinding(Object object, View view, int n) {
        super(object, view, n);
    }

    public abstract void setCountValue(Integer object);

    public abstract void setImageUri(Uri object);

    public abstract void setIndexValue(Integer object);

    public abstract void setIsChecked(Boolean object);

    public abstract void setIsEnabled(Boolean object);

    public abstract void setIsExpanded(Boolean object);

    public abstract void setIsSelected(Boolean object);

    public abstract void setIsVisible(Boolean object);

    public abstract void setTitleText(String object);
}
