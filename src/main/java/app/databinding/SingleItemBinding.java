/*
 * Abstract binding with one custom-font title text and a CallLogItemViewModel item, which a
 * subclass sets through setItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.CallLogItemViewModel;

import com.syvirix.customfont.TextViewRegular;

public abstract class SingleItemBinding extends ViewDataBinding {
    protected CallLogItemViewModel item;

    public final TextViewRegular titleText;

    protected SingleItemBinding(Object object, View view, int n, TextViewRegular textViewRegular) {
        super(object, view, n);
        this.titleText = textViewRegular;
    }

    public abstract void setItem(CallLogItemViewModel object);
}
