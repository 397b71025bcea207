/*
 * Abstract data-binding base holding an EditText, a RecyclerView, a FloatingActionButton and a
 * TextViewRegular, with a ConversationListViewModel as its bindable variable, which is set through
 * the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.groupcreate.ConversationListViewModel;

import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ChatRoomBinding extends ViewDataBinding {

    public final FloatingActionButton emptyText;
    public final EditText messageInput;
    public final RecyclerView messageList;
    public final TextViewRegular sendButton;
    @Bindable
    protected ConversationListViewModel viewModel;

    /**
     * Fields take arguments by type and position. The FloatingActionButton is stored in emptyText
     * and the TextViewRegular in sendButton, so code reading those fields gets those widget types.
     */
    protected ChatRoomBinding(Object obj, View view, int i2, EditText editText, FloatingActionButton floatingActionButton, RecyclerView recyclerView, TextViewRegular textViewRegular) {
        super(obj, view, i2);
        this.messageInput = editText;
        this.emptyText = floatingActionButton;
        this.messageList = recyclerView;
        this.sendButton = textViewRegular;
    }

    public abstract void setViewModel(@Nullable ConversationListViewModel conversationListViewModel);
}
