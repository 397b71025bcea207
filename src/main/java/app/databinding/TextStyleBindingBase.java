/*
 * Declares a regular and a bold text view along with the CallStateViewModel a subclass stores
 * through setModel. The constructor only stores the two views passed to it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.conversation.CallStateViewModel;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class TextStyleBindingBase extends ViewDataBinding {
    public final TextViewRegular regularText;
    public final TextViewBold boldText;

    protected CallStateViewModel model;

    protected TextStyleBindingBase(Object bindingComponent, View root, int localFieldCount, TextViewRegular regularText, TextViewBold boldText) {
        super(bindingComponent, root, localFieldCount);
        this.regularText = regularText;
        this.boldText = boldText;
    }

    public abstract void setModel(CallStateViewModel model);

}
