/*
 * Holds final references to the views of a form layout: a confirm button, a checkbox, an input
 * field, two images, five containers and six text views, plus one LoginViewModel slot. A subclass
 * passes the views to the protected constructor and implements setModel. getModel reads the same
 * protected field back, so callers can retrieve whatever the subclass stored.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LoginViewModel;

import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewRegular;

public abstract class FormBinding extends ViewDataBinding {
    public final ButtonRegular confirmButton;
    public final CheckBox rememberCheckBox;
    public final EditTextRegular inputField;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final LinearLayout firstContainer;
    public final RelativeLayout secondContainer;
    public final LinearLayout thirdContainer;
    public final RelativeLayout fourthContainer;
    public final LinearLayout fifthContainer;
    public final TextViewRegular titleText;
    public final TextViewRegular subtitleText;
    public final TextViewRegular bodyText;
    public final TextViewRegular footerText1;
    public final TextViewRegular footerText2;
    public final TextViewRegular footerText3;

    /**
     * Read by getModel. It stays null until subclass code assigns it, because this class never
     * writes it.
     */
    protected LoginViewModel model;

    /**
     * Fields are filled by argument position. The six TextViewRegular parameters and the three
     * LinearLayout containers let a misordered call compile while binding the wrong views.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonRegular confirmButton, CheckBox rememberCheckBox, EditTextRegular inputField, ImageView iconStart, ImageView iconEnd,
            LinearLayout firstContainer, RelativeLayout secondContainer, LinearLayout thirdContainer, RelativeLayout fourthContainer, LinearLayout fifthContainer,
            TextViewRegular titleText, TextViewRegular subtitleText, TextViewRegular bodyText, TextViewRegular footerText1, TextViewRegular footerText2,
            TextViewRegular footerText3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.rememberCheckBox = rememberCheckBox;
        this.inputField = inputField;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.fourthContainer = fourthContainer;
        this.fifthContainer = fifthContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText1 = footerText1;
        this.footerText2 = footerText2;
        this.footerText3 = footerText3;
    }

    public abstract void setModel(LoginViewModel model);

    /**
     * Returns the field directly with no fallback. It is null if no subclass code has stored a
     * model, so callers must allow for null.
     */
    public LoginViewModel getModel() {
        return model;
    }
}
