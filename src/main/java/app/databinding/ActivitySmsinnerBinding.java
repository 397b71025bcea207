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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.adapters.TextViewAdapters;
import app.resources3.ResourceIds;

import com.syvirix.customfont.TextViewBold;
import com.syvirix.customfont.TextViewRegular;
import com.zalravel.ui.EditMessage;
import com.zalravel.ui.sms.SMSInnerModel;

/**
 * Binds the SMS conversation layout (activity_smsinner) to an SMSInnerModel. The model's message
 * body fills messageInput, and typing writes back to it.
 */
public class ActivitySmsinnerBinding extends SmsConversationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 2);
        sViewsWithIds.put(ResourceIds.txtCount, 3);
        sViewsWithIds.put(ResourceIds.rvSMSInner, 4);
        sViewsWithIds.put(ResourceIds.framSend, 5);
        sViewsWithIds.put(ResourceIds.textsend, 6);
        sViewsWithIds.put(ResourceIds.emoji_btn, 7);
        sViewsWithIds.put(ResourceIds.linearButtons, 8);
        sViewsWithIds.put(ResourceIds.textAttachment, 9);
        sViewsWithIds.put(ResourceIds.textCamera, 10);
        sViewsWithIds.put(ResourceIds.textSendButton, 11);
        sViewsWithIds.put(ResourceIds.snackbar, 12);
        sViewsWithIds.put(ResourceIds.snackbar_message, 13);
        sViewsWithIds.put(ResourceIds.snackbar_action, 14);
    }

    // 0x1: message body changed, 0x2: model set, 0x4: first full pass.
    private long mDirtyFlags = -1L;

    private final LinearLayout rootView;

    public ActivitySmsinnerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivitySmsinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the message body is observed, as localFieldId 0.
        super(bindingComponent, root, 1,
                (EditMessage) bindings[1],
                (ImageView) bindings[7],
                (FrameLayout) bindings[5],
                (LinearLayout) bindings[8],
                (RecyclerView) bindings[4],
                (RelativeLayout) bindings[12],
                (TextViewBold) bindings[14],
                (TextViewRegular) bindings[13],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (RelativeLayout) bindings[6],
                (Toolbar) bindings[2],
                (TextView) bindings[3]);
        messageInput.setTag(null);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMessageBody((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessageBody(MutableLiveData<String> messageBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the id of the model variable, as in the other model bindings.
        if (60 == variableId) {
            setModel((SMSInnerModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(SMSInnerModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SMSInnerModel model = this.model;
        MutableLiveData<String> messageBody = null;
        String messageBodyValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                messageBody = model.getMessageBody();
            }
            updateLiveDataRegistration(0, messageBody);
            if (messageBody != null) {
                messageBodyValue = messageBody.getValue();
            }
            TextViewAdapters.setTextIfChanged(messageInput, messageBodyValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewAdapters.bindTextWatcher(messageInput, null, null, null, messageInputAttrChanged);
        }
    }

    private final InverseBindingListener messageInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewAdapters.getTextString(messageInput);
            SMSInnerModel current = model;
            if (current != null && current.getMessageBody() != null) {
                current.getMessageBody().setValue(text);
            }
        }
    };
}
