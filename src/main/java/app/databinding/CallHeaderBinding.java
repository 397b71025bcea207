/*
 * Binds a call-header layout to a CallViewModel. The only binding is a click listener on the
 * call-state icon that calls resume on the current model. The avatar, name, number and timer views
 * are only looked up and exposed through the base class. No LiveData is observed, so rebinding is
 * driven only by invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callback.ClickCallback;
import app.resources3.ResourceIds;

import de.hdodenhof.circleimageview.CircleImageView;

import org.linphone.activities.call.viewmodels.CallViewModel;
import org.linphone.customfont.TextViewFontIconWhiteColor;
import org.linphone.views.MarqueeTextView;

public class CallHeaderBinding extends CallHeaderBindingBase implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.avatar, 2);
        viewsWithIds.put(ResourceIds.txtDisplayName, 3);
        viewsWithIds.put(ResourceIds.txtMobileNumber, 4);
        viewsWithIds.put(ResourceIds.call_timer, 5);
    }

    private final View.OnClickListener clickListener;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    @Override
    public final void onClick(int handlerId, View view) {
        CallViewModel callViewModel = this.model;
        if (callViewModel != null) {
            callViewModel.resume();
        }
    }

    public CallHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 6 slots: the root and the call-state icon come from binding tags in slots 0 and 1, and
        // the four id-mapped views fill slots 2 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private CallHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count is 0 because this layout registers no LiveData observers.
        super(bindingComponent, view, 0, (CircleImageView) bindings[2], (Chronometer) bindings[5], (TextViewFontIconWhiteColor) bindings[1], (MarqueeTextView) bindings[3], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.callStateIcon.setTag(null);
        setRootTag(view);
        // Created before invalidateAll(), so the listener exists when the first pass attaches it.
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass clears bit 2, and again after each setModel call, because
            // bit 1 also counts as pending.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full pass. setModel sets bit 1, which executeBindings() never checks; the
            // listener need not be reattached because it reads the model on each click.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observed field can report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 60 is accepted; every other id returns false.
        if (60 == variableId) {
            setModel((CallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(CallViewModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only after invalidateAll(). A pass triggered by setModel alone leaves the existing
        // listener in place.
        if ((2 & dirtyFlags) != 0) {
            this.callStateIcon.setOnClickListener(this.clickListener);
        }
    }
}
