/*
 * Abstract binding for a country picker layout with a close image, a country list, a search field
 * and a click-listener variable. Both static inflate methods end in
 * ViewDataBinding.inflateInternal with Layout.assistant_country_picker_fragment and cast the
 * result to this type. That cast only holds if the layout is bound to a CountryPickerBinding
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.resources3.Layout;

import com.google.android.material.textfield.TextInputEditText;

public abstract class CountryPickerBinding extends ViewDataBinding {
    public final ImageView closeImage;

    public final ListView countryList;

    public final TextInputEditText searchField;

    protected android.view.View.OnClickListener clickListener;

    /**
     * Each view argument is stored in the field of the same name; localFieldCount is the number of
     * observable slots the superclass tracks.
     */
    protected CountryPickerBinding(Object bindingComponent, View root, int localFieldCount, ImageView closeImage, ListView countryList, TextInputEditText searchField) {
        super(bindingComponent, root, localFieldCount);
        this.closeImage = closeImage;
        this.countryList = countryList;
        this.searchField = searchField;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    /**
     * This overload passes the default component on.
     */
    public static CountryPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root, following the
     * LayoutInflater rule. component goes to inflateInternal unchanged, and the returned binding
     * is cast to this type.
     */
    public static CountryPickerBinding inflate(LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object component) {
        return (CountryPickerBinding) ViewDataBinding.inflateInternal(inflater,
                Layout.assistant_country_picker_fragment, root,
                attachToRoot, component);
    }
}
