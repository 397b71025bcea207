/*
 * Connects a chat compose layout to a ConversationViewModel so the message input and the model's
 * message draft stay in step in both directions. The constructor maps 23 views into an array,
 * passes them to the ChatBinding superclass and calls invalidateAll, which schedules the first
 * executeBindings. Three bits in mDirtyFlags record why a rebind is due: 1 when the draft field
 * changes, 2 when a new model is set, and 4 for a full invalidation. executeBindings copies the
 * text from the model into the input. messageTextListener copies user edits back into the draft.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;

import com.zalravel.ui.ConversationViewModel;
import com.zalravel.ui.EditMessage;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MessageComposeBinding extends ChatBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is the
     * root and slot 1 is the message input, which is not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ResourceIds.messages_view, 2);
        sViewsWithIds.put(ResourceIds.card_viewMenu, 3);
        sViewsWithIds.put(ResourceIds.linearChooseFile, 4);
        sViewsWithIds.put(ResourceIds.txtChooseFile, 5);
        sViewsWithIds.put(ResourceIds.txtChooseFileText, 6);
        sViewsWithIds.put(ResourceIds.linearCamera, 7);
        sViewsWithIds.put(ResourceIds.txtCamera, 8);
        sViewsWithIds.put(ResourceIds.txtCameraText, 9);
        sViewsWithIds.put(ResourceIds.linearGallery, 10);
        sViewsWithIds.put(ResourceIds.txtGallery, 11);
        sViewsWithIds.put(ResourceIds.txtGalleryText, 12);
        sViewsWithIds.put(ResourceIds.framSend, 13);
        sViewsWithIds.put(ResourceIds.textsend, 14);
        sViewsWithIds.put(ResourceIds.emoji_btn, 15);
        sViewsWithIds.put(ResourceIds.linearButtons, 16);
        sViewsWithIds.put(ResourceIds.textAttachment, 17);
        sViewsWithIds.put(ResourceIds.textCamera, 18);
        sViewsWithIds.put(ResourceIds.textSendButton, 19);
        sViewsWithIds.put(ResourceIds.snackbar, 20);
        sViewsWithIds.put(ResourceIds.snackbar_message, 21);
        sViewsWithIds.put(ResourceIds.snackbar_action, 22);
    }

    private final RelativeLayout rootLayout;
    // Two-way binding: pushes the edited text back into the view model's message draft
    private InverseBindingListener messageTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String messageText = TextViewAdapters.getTextString(MessageComposeBinding.this.messageInput);
            ConversationViewModel viewModel = chatRoomModel;
            if (viewModel != null) {
                ObservableField<String> draft = viewModel.getMessageDraft();
                if (draft != null) {
                    draft.set(messageText);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public MessageComposeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }


    /**
     * Field id 0 means the observable's value changed, so bit 1 is set and executeBindings
     * re-reads the draft text.
     */
    private boolean onChangeMessageText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing it in. The value 4 still passes the checks for both the
            // text copy and the watcher binding in executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the draft that executeBindings registers through
                // updateRegistration(0, ...).
                return onChangeMessageText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valueSet = true;
        // Only variable id 60 is accepted; any other id returns false so the caller knows the
        // value was not stored.
        if (60 == variableId) {
            setChatRoomModel((ConversationViewModel) variable);
        } else {
            valueSet = false;
        }
        return valueSet;
    }

    @Override
    public void setChatRoomModel(ConversationViewModel chatRoomModel) {
        this.chatRoomModel = chatRoomModel;
        synchronized (this) {
            // Bit 2 re-reads the draft but does not rebind the text watcher. For example, flags 2
            // give 2 & 7 = 2, so the text is copied, and 2 & 4 = 0, so the watcher is skipped.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;
        // Flags are read and cleared under the same lock, so a change that arrives during the
        // rebind sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String messageTextGet = null;
        ConversationViewModel chatRoomModel = this.chatRoomModel;


        if ((dirtyFlags & 7) != 0) {

            // read chatRoomModel.messageDraft
            ObservableField<String> messageDraft = null;
            if (chatRoomModel != null) {
                messageDraft = chatRoomModel.getMessageDraft();
            }

            // Replaces the observable watched at local field 0 with the current draft, or clears
            // it when the draft is null, so later draft changes call onFieldChange.
            updateRegistration(0, messageDraft);

            if (messageDraft != null) {
                // read chatRoomModel.messageDraft.get()
                messageTextGet = messageDraft.get();
            }
        }

        if ((dirtyFlags & 7) != 0) {
            // When the model or its draft is null, messageTextGet stays null and that null is
            // passed to the input.
            TextViewAdapters.setTextIfChanged(this.messageInput, messageTextGet);
        }
        if ((dirtyFlags & 4) != 0) {
            // The watcher is attached only when bit 4 is set, which happens after invalidateAll,
            // so model swaps do not add it again.
            TextViewAdapters.bindTextWatcher(this.messageInput, null, null, null, messageTextListener);
        }
    }

    private MessageComposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observable field slot, the one used by
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (CardView) bindings[3]
                , (ImageView) bindings[15]
                , (FrameLayout) bindings[13]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (StickyListHeadersListView) bindings[2]
                , (RelativeLayout) bindings[20]
                , (TextViewBold) bindings[22]
                , (TextViewRegular) bindings[21]
                , (ImageView) bindings[17]
                , (ImageView) bindings[18]
                , (ImageView) bindings[19]
                , (EditMessage) bindings[1]
                , (RelativeLayout) bindings[14]
                , (TextViewRegular) bindings[8]
                , (TextViewBold) bindings[9]
                , (TextViewRegular) bindings[5]
                , (TextViewBold) bindings[6]
                , (TextViewRegular) bindings[11]
                , (TextViewBold) bindings[12]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.messageInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
