/*
 * Binds a message-compose layout to a SendSmsViewModel, keeping the message input and the view
 * model's messageBody LiveData in step in both directions. The constructor maps 18 view slots and
 * schedules a full pass. setViewModel and LiveData changes set bits in mDirtyFlags and request a
 * rebind. executeBindings reads and clears those bits, re-registers the observer and pushes the
 * text into messageInput, and on the full pass it also attaches a watcher whose textCallback
 * copies typed text back into messageBody.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import app.databinding.adapters.TextViewAdapters;
import androidx.lifecycle.MutableLiveData;

import app.resources.R;

import com.zalravel.ui.EditMessage;
import com.zalravel.ui.sms.SendSmsViewModel;
import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ComposeSmsBinding extends ConversationBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array; slots 0 and 1 are not listed here, and the
     * constructor reads them as the root and messageInput.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolBarTitle, 3);
        sViewsWithIds.put(R.id.txtInputLayout, 4);
        sViewsWithIds.put(R.id.edt_to_sms, 5);
        sViewsWithIds.put(R.id.img_contactlist, 6);
        sViewsWithIds.put(R.id.txtCount, 7);
        sViewsWithIds.put(R.id.framSend, 8);
        sViewsWithIds.put(R.id.textsend, 9);
        sViewsWithIds.put(R.id.emoji_btn, 10);
        sViewsWithIds.put(R.id.linearButtons, 11);
        sViewsWithIds.put(R.id.textAttachment, 12);
        sViewsWithIds.put(R.id.textCamera, 13);
        sViewsWithIds.put(R.id.textSendButton, 14);
        sViewsWithIds.put(R.id.snackbar, 15);
        sViewsWithIds.put(R.id.snackbar_message, 16);
        sViewsWithIds.put(R.id.snackbar_action, 17);
    }

    // 0x1: message body changed, 0x2: view model set, 0x4: first full pass.
    private long mDirtyFlags = -1L;

    private final LinearLayout rootView;

    public ComposeSmsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ComposeSmsBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 1 is the number of observer slots, matching the single case 0 in onFieldChange.
        super(
                bindingComponent, root,
                1,
                (EditMessage) bindings[1],
                (TextInputEditText) bindings[5],
                (ImageView) bindings[10],
                (FrameLayout) bindings[8],
                (ImageView) bindings[6],
                (LinearLayout) bindings[11],
                (RelativeLayout) bindings[15],
                (TextViewBold) bindings[17],
                (TextViewRegular) bindings[16],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (RelativeLayout) bindings[9],
                (TextViewBold) bindings[3], (Toolbar) bindings[2], (TextView) bindings[7],
                (TextInputLayout) bindings[4]
        );

        messageInput.setTag(null);

        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets only the 0x4 bit, so the first executeBindings does the full pass that also
        // attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because the 0x4 bit alone already selects every step
            // in executeBindings: both masks there, 0x7 and 0x4, include it.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // Local field 0 is the messageBody LiveData registered in executeBindings. Any other id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return observeText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean observeText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            Object variable
    ) {
        boolean variableSet = true;
        // Variable id 60 is the only one accepted; any other id leaves the binding unchanged and
        // returns false.
        if (60 == variableId) {
            setViewModel((SendSmsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SendSmsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Setting 0x2 makes the next executeBindings fetch messageBody from the new model and move
        // the LiveData observer onto it.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives while the views
            // are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String stringValueViewModelMessageBodyGetValue = null;
        SendSmsViewModel viewModel = this.mViewModel;
        MutableLiveData<String> viewModelMessageBody = null;

        // 0x7 covers a body change, a new model and the full pass. For example, a body change
        // alone gives dirtyFlags 0x1, which passes this test but not the 0x4 test below, so only
        // the text is reset.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                viewModelMessageBody = viewModel.getMessageBody();
            }
            // With no view model this registers null, which drops any observer on a former model's
            // messageBody, and the input is then given null text.
            updateLiveDataRegistration(0, viewModelMessageBody);


            if (viewModelMessageBody != null) {
                stringValueViewModelMessageBodyGetValue = viewModelMessageBody.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            TextViewAdapters.setTextIfChanged(
                    this.messageInput, stringValueViewModelMessageBodyGetValue
            );
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on the full pass; later passes leave the watcher that calls
            // textCallback in place.
            TextViewAdapters.bindTextWatcher(
                    this.messageInput,
                    null,
                    null,
                    null,
                    textCallback
            );
        }
    }

    /**
     * Runs on each text change in messageInput and writes the text into messageBody, which fires
     * observeText and a rebind. It does nothing when no view model or no messageBody is set.
     */
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String getText = TextViewAdapters.getTextString(messageInput);
            SendSmsViewModel viewModelCopy = mViewModel;
            if (viewModelCopy != null) {
                MutableLiveData<String> msgText = viewModelCopy.getMessageBody();
                if (msgText != null) {
                    msgText.setValue(getText);
                }
            }
        }
    };
}
