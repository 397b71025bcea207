/*
 * Declares the views of an incoming-number settings item: four rows, six text views and a
 * separator. It also holds the IncomingDidItemViewModel a subclass binds. The constructor only
 * stores the views in the order they are passed. The rows mix LinearLayout and RelativeLayout
 * types, so callers must use the declared field types.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.IncomingDidItemViewModel;

import com.syvirix.customfont.TextViewRegular;

public abstract class SettingsItemsBindingBase extends ViewDataBinding {
    public final LinearLayout firstRow;
    public final RelativeLayout secondRow;
    public final LinearLayout thirdRow;
    public final RelativeLayout fourthRow;
    public final TextViewRegular firstText;
    public final TextViewRegular secondText;
    public final TextViewRegular thirdText;
    public final TextViewRegular fourthText;
    public final TextViewRegular fifthText;
    public final TextViewRegular sixthText;
    public final View separator;

    /**
     * Protected and declared without a setter here. Any value comes from subclass code, and it
     * stays null until then.
     */
    protected IncomingDidItemViewModel model;

    protected SettingsItemsBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout firstRow, RelativeLayout secondRow, LinearLayout thirdRow, RelativeLayout fourthRow, TextViewRegular firstText, TextViewRegular secondText, TextViewRegular thirdText, TextViewRegular fourthText, TextViewRegular fifthText, TextViewRegular sixthText, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.separator = separator;
    }

}
