/*
 * Holds final references to twenty-nine views of one layout, among them a header with back and
 * menu buttons, a content frame, a profile area with a circular avatar, a table, three sections,
 * an action row, a toolbar with its own navigation button and a second circular avatar. A subclass
 * locates every view and passes it to the protected constructor, which forwards the binding
 * component, root and observed field count to ViewDataBinding and then stores each view. The
 * single ConferenceDetailsViewModel slot is reached through the abstract setter, and no getter is
 * declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zalravel.ui.ConferenceDetailsViewModel;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MainBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final RelativeLayout headerContainer;
    public final TextViewRegular headerTitle;
    public final TextViewRegular headerSubtitle;
    public final ImageButton menuButton;
    public final FrameLayout contentFrame;
    /**
     * This is one of two CircleImageView fields, and badgeAvatar is the other. Code must choose
     * the field for the intended view by name, not by type.
     */
    public final CircleImageView avatar;
    public final RelativeLayout profileContainer;
    public final TextViewRegular profileName;
    public final LinearLayout listContainer;
    public final TextViewRegular infoText;
    public final TextViewRegular detailText;
    public final TextViewRegular footerText;
    public final TableLayout tableLayout;
    public final TextViewBold boldLabel;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionTwo;
    public final LinearLayout sectionThree;
    public final TextViewRegular sectionLabel;
    public final TextViewBold sectionTitle;
    public final TextViewRegular sectionValue;
    public final ImageButton actionButton;
    public final TextViewRegular actionLabel;
    public final TextViewBold actionTitle;
    public final Toolbar appToolbar;
    /**
     * Typed as AppCompatImageButton, unlike the three ImageButton fields. It can still be passed
     * wherever an ImageButton is expected.
     */
    public final AppCompatImageButton navButton;
    public final TextViewRegular captionOne;
    public final TextViewRegular captionTwo;
    public final CircleImageView badgeAvatar;

    /**
     * Starts null. Nothing here reads or writes it, so its value depends entirely on subclass
     * code.
     */
    protected ConferenceDetailsViewModel viewModel;

    /**
     * Fields are assigned purely by position among twenty-nine parameters. The repeated
     * TextViewRegular, TextViewBold, LinearLayout and ImageButton types mean a reordered call
     * still compiles but wires views to the wrong fields. Any change to the parameter list must
     * therefore be matched in every call.
     */
    protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton, RelativeLayout headerContainer, TextViewRegular headerTitle, TextViewRegular headerSubtitle,
            ImageButton menuButton, FrameLayout contentFrame, CircleImageView avatar, RelativeLayout profileContainer, TextViewRegular profileName,
            LinearLayout listContainer, TextViewRegular infoText, TextViewRegular detailText, TextViewRegular footerText, TableLayout tableLayout,
            TextViewBold boldLabel, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, TextViewRegular sectionLabel,
            TextViewBold sectionTitle, TextViewRegular sectionValue, ImageButton actionButton, TextViewRegular actionLabel, TextViewBold actionTitle,
            Toolbar appToolbar, AppCompatImageButton navButton, TextViewRegular captionOne, TextViewRegular captionTwo, CircleImageView badgeAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.headerContainer = headerContainer;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.menuButton = menuButton;
        this.contentFrame = contentFrame;
        this.avatar = avatar;
        this.profileContainer = profileContainer;
        this.profileName = profileName;
        this.listContainer = listContainer;
        this.infoText = infoText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.tableLayout = tableLayout;
        this.boldLabel = boldLabel;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionLabel = sectionLabel;
        this.sectionTitle = sectionTitle;
        this.sectionValue = sectionValue;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
        this.actionTitle = actionTitle;
        this.appToolbar = appToolbar;
        this.navButton = navButton;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.badgeAvatar = badgeAvatar;
    }

    /**
     * This is the only way the class offers to supply the model. Its effect on the views is
     * defined entirely by the implementing subclass.
     */
    public abstract void setViewModel(ConferenceDetailsViewModel viewModel);
}
