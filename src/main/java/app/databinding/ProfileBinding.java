/*
 * Holds final references to twenty-seven views of one layout, among them an image, six linear
 * containers, a circular avatar, a progress wheel, a toolbar, a divider and sixteen bold and
 * regular text views, plus one SubscriberAccountViewModel slot. A subclass passes every view to
 * the protected constructor, which forwards the binding component, root and observed field count
 * to ViewDataBinding before storing them. The item is supplied through the abstract setItem and
 * read back with getItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.SubscriberAccountViewModel;

import com.syvirix.controls.ProgressWheelCustomStatus;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * A plain ImageView. The circular avatar is held separately in circleAvatar.
     */
    public final ImageView avatar;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final CircleImageView circleAvatar;
    public final ProgressWheelCustomStatus progressWheel;
    public final LinearLayout footerContainer;
    public final TextViewBold nameText;
    public final Toolbar appBar;
    public final TextViewBold subtitleText;
    public final TextViewRegular bodyText;
    public final TextViewRegular captionText;
    public final TextViewBold statusBold;
    public final TextViewBold statusTitle;
    public final TextViewRegular statusText;
    public final TextViewBold extraBold;
    public final TextViewRegular extraText;
    public final TextViewRegular detailText;
    public final TextViewBold detailBold;
    public final TextViewRegular hintText;
    public final TextViewBold hintBold;
    public final TextViewBold footerBold;
    public final TextViewBold footerTitle;
    public final TextViewBold footerSubtitle;
    /**
     * Typed only as View, so any view type is accepted here. Widget-specific methods need a cast.
     */
    public final View divider;

    /**
     * Null until subclass code assigns it, since this class never writes it. getItem returns it
     * unchanged.
     */
    protected SubscriberAccountViewModel item;

    /**
     * Each view is placed by argument position. With ten TextViewBold, six TextViewRegular and six
     * LinearLayout parameters of matching types, a reordered call still compiles but binds views
     * to the wrong fields, for example swapping statusBold and statusTitle.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView avatar, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
            LinearLayout rowFive, CircleImageView circleAvatar, ProgressWheelCustomStatus progressWheel, LinearLayout footerContainer, TextViewBold nameText,
            Toolbar appBar, TextViewBold subtitleText, TextViewRegular bodyText, TextViewRegular captionText, TextViewBold statusBold,
            TextViewBold statusTitle, TextViewRegular statusText, TextViewBold extraBold, TextViewRegular extraText, TextViewRegular detailText,
            TextViewBold detailBold, TextViewRegular hintText, TextViewBold hintBold, TextViewBold footerBold, TextViewBold footerTitle,
            TextViewBold footerSubtitle, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.circleAvatar = circleAvatar;
        this.progressWheel = progressWheel;
        this.footerContainer = footerContainer;
        this.nameText = nameText;
        this.appBar = appBar;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.captionText = captionText;
        this.statusBold = statusBold;
        this.statusTitle = statusTitle;
        this.statusText = statusText;
        this.extraBold = extraBold;
        this.extraText = extraText;
        this.detailText = detailText;
        this.detailBold = detailBold;
        this.hintText = hintText;
        this.hintBold = hintBold;
        this.footerBold = footerBold;
        this.footerTitle = footerTitle;
        this.footerSubtitle = footerSubtitle;
        this.divider = divider;
    }

    public abstract void setItem(SubscriberAccountViewModel item);

    /**
     * Returns the field directly, so callers get null until subclass code has stored an item.
     */
    public SubscriberAccountViewModel getItem() {
        return item;
    }
}
