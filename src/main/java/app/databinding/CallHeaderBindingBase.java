/*
 * Declares the views of the call-header layout as final fields, along with the CallViewModel a
 * subclass stores through setModel. The subclass's click handler reads the protected model field
 * when a tap arrives.
 */
package app.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.viewmodels.CallViewModel;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.views.MarqueeTextView;

public abstract class CallHeaderBindingBase extends ViewDataBinding {
    public final CircleImageView avatar;
    public final Chronometer callTimer;
    public final TextViewFontIconWhiteColor callStateIcon;
    public final MarqueeTextView displayName;
    public final TextView mobileNumber;

    /**
     * Null until setModel is called. The subclass treats null as a reason to ignore clicks.
     */
    protected CallViewModel model;

    protected CallHeaderBindingBase(Object bindingComponent, View root, int localFieldCount, CircleImageView avatar, Chronometer callTimer, TextViewFontIconWhiteColor callStateIcon, MarqueeTextView displayName, TextView mobileNumber) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.callTimer = callTimer;
        this.callStateIcon = callStateIcon;
        this.displayName = displayName;
        this.mobileNumber = mobileNumber;
    }

    public abstract void setModel(CallViewModel model);

}
