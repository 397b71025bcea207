/*
 * Holds final references to an image view and a text view, and declares setItem for a
 * CountryDetailViewModel that a subclass implements; the item field starts null and has no getter
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.CountryDetailViewModel;

import com.syvirix.customfont.TextViewRegular;

public abstract class ImageRowBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextViewRegular descriptionText;

    protected CountryDetailViewModel item;

    protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatarImage, TextViewRegular descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.descriptionText = descriptionText;
    }

    public abstract void setItem(CountryDetailViewModel item);
}
