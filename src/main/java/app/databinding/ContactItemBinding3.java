/*
 * Abstract data-binding base holding a CircleImageView, four TextViewRegular labels, a plain
 * status View and a LinearLayout container, with a ContactViewModel as its bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ContactViewModel;

import com.syvirix.customfont.TextViewRegular;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactItemBinding3 extends ViewDataBinding {

    public final TextViewRegular actionText;
    public final CircleImageView avatarImage;
    public final LinearLayout itemContainer;
    public final TextViewRegular nameText;
    public final TextViewRegular numberText;
    public final View statusIndicator;
    public final TextViewRegular timeText;
    @Bindable
    protected ContactViewModel viewModel;

    /**
     * Arguments map by position. view2 goes to statusIndicator, and the first two text views go to
     * nameText and numberText. The third text view goes to timeText and the last to actionText.
     */
    protected ContactItemBinding3(Object obj, View view, int i2, View view2, TextViewRegular textViewRegular, TextViewRegular textViewRegular2, CircleImageView circleImageView, TextViewRegular textViewRegular3, LinearLayout linearLayout, TextViewRegular textViewRegular5) {
        super(obj, view, i2);
        this.statusIndicator = view2;
        this.nameText = textViewRegular;
        this.numberText = textViewRegular2;
        this.avatarImage = circleImageView;
        this.timeText = textViewRegular3;
        this.itemContainer = linearLayout;
        this.actionText = textViewRegular5;
    }
}
