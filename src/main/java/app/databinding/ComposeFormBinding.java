/*
 * Declares the view references and the view model slot for a form with one button, two edit
 * fields, five linear and two relative layouts, three images and two text views. A subclass
 * supplies the view instances through the constructor and decides in setViewModel how the model
 * reaches them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.syvirix.activities.HybridDialerViewModel;
import com.syvirix.customfont.ButtonRegular;
import com.syvirix.customfont.EditTextRegular;
import com.syvirix.customfont.TextViewRegular;

public abstract class ComposeFormBinding extends ViewDataBinding {

    protected HybridDialerViewModel viewModel;

    public final ButtonRegular button;

    public final EditTextRegular editFirst;
    public final EditTextRegular editSecond;

    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final LinearLayout layoutFourth;
    public final LinearLayout layoutFifth;

    public final RelativeLayout relativeFirst;
    public final RelativeLayout relativeSecond;

    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;

    public final TextViewRegular textFirst;
    public final TextViewRegular textSecond;

    /**
     * The parameter order differs from the field order: the three images come right after
     * layoutFirst and before layoutSecond, so a subclass must pass views in this parameter order,
     * not in declaration order.
     */
    protected ComposeFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonRegular button, EditTextRegular editFirst, EditTextRegular editSecond, LinearLayout layoutFirst, ImageView imageFirst, ImageView imageSecond, ImageView imageThird, LinearLayout layoutSecond, LinearLayout layoutThird, LinearLayout layoutFourth, LinearLayout layoutFifth, RelativeLayout relativeFirst, RelativeLayout relativeSecond, TextViewRegular textFirst, TextViewRegular textSecond) {
        // ViewDataBinding keeps the root and creates _localFieldCount observer slots, which the
        // subclass fills as it observes fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.layoutFirst = layoutFirst;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.relativeFirst = relativeFirst;
        this.relativeSecond = relativeSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;

    }

    public abstract void setViewModel(HybridDialerViewModel viewModel);
}
