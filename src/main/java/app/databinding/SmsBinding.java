/*
 * Abstract data-binding base holding a Toolbar, a TextViewBold title, a TextViewRegular status, a
 * RecyclerView, an EditText and an ImageView, plus an SmsViewModel bindable variable assigned
 * through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalravel.ui.sms.SmsViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

public abstract class SmsBinding extends ViewDataBinding {

    public final EditText messageInput;
    public final RecyclerView messageList;
    public final ImageView sendButton;
    public final TextViewRegular status;
    public final TextViewBold title;
    public final Toolbar toolbar;
    @Bindable
    protected SmsViewModel viewModel;

    /**
     * Arguments map by position to messageInput, messageList, sendButton, title, toolbar and
     * status. The toolbar parameter shadows the field, so the assignment needs this.toolbar.
     */
    protected SmsBinding(Object obj, View view, int i2, EditText editText, RecyclerView recyclerView, ImageView imageView, TextViewBold textViewBold, Toolbar toolbar, TextViewRegular textViewRegular2) {
        super(obj, view, i2);
        this.messageInput = editText;
        this.messageList = recyclerView;
        this.sendButton = imageView;
        this.title = textViewBold;
        this.toolbar = toolbar;
        this.status = textViewRegular2;
    }

    public abstract void setViewModel(@Nullable SmsViewModel smsViewModel);
}
