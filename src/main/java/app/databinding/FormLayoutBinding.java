/*
 * Declares the views of a form with two linear and two relative layouts, six text views and a
 * divider, plus a protected SpeedDialViewModel slot. Unlike the other binding bases beside it,
 * this class declares no abstract setter for its view model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SpeedDialViewModel;

import com.syvirix.customfont.TextViewRegular;

public abstract class FormLayoutBinding extends ViewDataBinding {

    /**
     * This field is protected and the class gives no method to set it, so it can be assigned only
     * from a subclass or from code in this package.
     */
    protected SpeedDialViewModel viewModel;

    public final LinearLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final RelativeLayout fourthLayout;

    public final TextViewRegular textOne;
    public final TextViewRegular textTwo;
    public final TextViewRegular textThree;
    public final TextViewRegular textFour;
    public final TextViewRegular textFive;
    public final TextViewRegular textSix;
    public final View divider;

    /**
     * The layouts alternate between LinearLayout and RelativeLayout, so passing views in the wrong
     * position fails to compile only where the types differ. The six text views share one type and
     * can be swapped without any error.
     */
    protected FormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LinearLayout firstLayout,
                                RelativeLayout secondLayout,
                                LinearLayout thirdLayout,
                                RelativeLayout fourthLayout,
                                TextViewRegular textOne,
                                TextViewRegular textTwo,
                                TextViewRegular textThree,
                                TextViewRegular textFour,
                                TextViewRegular textFive,
                                TextViewRegular textSix,
                                View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;

        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.divider = divider;
    }
}
