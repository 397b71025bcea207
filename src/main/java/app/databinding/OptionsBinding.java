/*
 * Abstract binding holding final references to two linear layouts and three custom-font text
 * views, with no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.customfont.TextViewRegular;

public abstract class OptionsBinding extends ViewDataBinding {
    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final TextViewRegular firstText;

    public final TextViewRegular secondText;

    public final TextViewRegular thirdText;

    /**
     * The layouts and texts are assigned in argument order: first, second, third. n is the
     * observable-slot count given to ViewDataBinding.
     */
    protected OptionsBinding(Object object, View view, int n, LinearLayout linearLayout, LinearLayout linearLayout2, TextViewRegular textViewRegular, TextViewRegular textViewRegular2, TextViewRegular textViewRegular3) {
        super(object, view, n);
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.firstText = textViewRegular;
        this.secondText = textViewRegular2;
        this.thirdText = textViewRegular3;
    }
}
