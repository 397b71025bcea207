/*
 * Holds the bold text view of a message-item layout and the MessageItemViewModel it shows.
 * Subclasses store the model through setModel, and getModel returns whatever was last stored, or
 * null before that.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.conversation.MessageItemViewModel;

import com.syvirix.customfont.TextViewBold;

public abstract class BoldTextBindingBase extends ViewDataBinding {
    public final TextViewBold boldText;

    protected MessageItemViewModel model;

    protected BoldTextBindingBase(Object bindingComponent, View root, int localFieldCount, TextViewBold boldText) {
        super(bindingComponent, root, localFieldCount);
        this.boldText = boldText;
    }

    public abstract void setModel(MessageItemViewModel model);

    public MessageItemViewModel getModel() {
        return model;
    }
}
