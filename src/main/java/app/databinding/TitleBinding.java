/*
 * Abstract binding base for a layout with a single bold title view and a MessageItemViewModel,
 * which a subclass sets through setViewModel and callers read through getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.conversation.MessageItemViewModel;

import com.syvirix.customfont.TextViewBold;

public abstract class TitleBinding extends ViewDataBinding {

// Property of type MessageItemViewModel which is variable for binding layouts
    @Nullable

    protected MessageItemViewModel viewModel;

    public abstract void setViewModel(MessageItemViewModel ViewModel);

    protected TitleBinding(Object component, View root, int idCheck
        , TextViewBold titleText) {
        super(component, root, idCheck);
        this.titleText = titleText;
    }

    // Views

    @Nullable
    public final TextViewBold titleText;

    /**
     * Returns the stored model as is, which is null until a subclass stores one.
     */
    public MessageItemViewModel getViewModel() {
        return viewModel;
    }
}
