/*
 * Abstract binding for a header with an icon, a content layout, a bold title, a toolbar and a
 * description text, bound to a SubscriberAccountViewModel. A subclass supplies setViewModel, and
 * getViewModel returns whatever model was last stored in the field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.subscriber.SubscriberAccountViewModel;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final TextViewRegular descriptionText;

    public final ImageView iconImage;

    public final LinearLayout contentLayout;

    public final TextViewBold titleText;

    public final Toolbar toolbar;

    protected SubscriberAccountViewModel viewModel;

    /**
     * The description TextViewRegular is the last argument even though it is the first field. The
     * others follow image, layout, title, toolbar.
     */
    protected ProfileHeaderBinding(Object object, View view, int n, ImageView imageView, LinearLayout linearLayout, TextViewBold textViewBold, Toolbar toolbar, TextViewRegular textViewRegular) {
        super(object, view, n);
        this.descriptionText = textViewRegular;
        this.iconImage = imageView;
        this.contentLayout = linearLayout;
        this.titleText = textViewBold;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SubscriberAccountViewModel object);

    /**
     * Returns null until a model has been stored.
     */
    public SubscriberAccountViewModel getViewModel() {
        return viewModel;
    }
}
