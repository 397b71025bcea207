/*
 * Binds a text-file screen to a TextFileViewModel: one LiveData supplies the title view's text,
 * and another supplies the loading state of an included progress layout. The included layout has
 * its own binding, held as a contained child. For that reason invalidateAll, hasPendingBindings
 * and setLifecycleOwner are forwarded to it, and executeBindings runs its pending work last.
 * Change tracking uses pendingFlags bits, with slots 0 and 1 for the two LiveData values, bit 2
 * for the model and bit 3 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.resources3.Layout;
import app.resources3.ResourceIds;

import org.linphone.activities.main.files.viewmodels.TextFileViewModel;

public class TextFileBinding extends TextFileBindingBase {

    /**
     * Declares the include named wait_layout inside the root (slot 0), placed in binding slot 2
     * and inflated from Layout.wait_layout; the 4 is the total slot count.
     */
    private static final ViewDataBinding.IncludedLayouts includesInfo = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewIdMap;

    static {
        includesInfo.setIncludes(0, new String[]{"wait_layout"}, new int[]{2}, new int[]{Layout.wait_layout});
        viewIdMap = new SparseIntArray();
        // The fragment container is found by id and placed in slot 3.
        viewIdMap.put(ResourceIds.top_bar_fragment, 3);
    }

    // views
    private final RelativeLayout rootLayout;
    /**
     * Binding of the included progress layout; its own pending state is tracked separately and is
     * driven from this binding's calls.
     */
    private final ProgressBarBinding waitLayout;
    private final TextView titleView;

    // bits 0-1 follow the observed LiveData fields, bit 2 the model, bit 3 a full rebind
    private long pendingFlags = -1L;

    public TextFileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includesInfo, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x8L;
        }
        // The child is invalidated too, so a full rebind of this screen also refreshes the
        // included layout.
        waitLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, since it runs from this
        // binding's executeBindings.
        if (waitLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onOperationInProgressChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTextChanged(androidx.lifecycle.MutableLiveData LifecycleOwner, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    pendingFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onOperationInProgressChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe its own LiveData under the same
        // lifecycle.
        waitLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (60 == variableId) {
            setModel((TextFileViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setModel(TextFileViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 2 is in both masks, so a new model re-reads and re-registers both LiveData
            // values.
            pendingFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String textValue = null;
        androidx.lifecycle.LiveData<Boolean> operationInProgress = null;
        androidx.lifecycle.LiveData<String> text = null;
        Boolean operationInProgressValue = null;
        long dirtyFlags;
        synchronized (this) {
            // Swap and clear under the lock so changes made during the pass set new bits for
            // another pass.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }

        TextFileViewModel Model = model;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: the text changed, a new model was set, or a full rebind was
            // requested. Example: a text change gives dirty 0x1; 0x1 & 0xd = 0x1 but 0x1 & 0xe =
            // 0, so only the title is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {
                text = null;
                if (Model != null) {
                    text = Model.getText();
                }
                updateLiveDataRegistration(0, text);


                if (text != null) {
                    textValue = text.getValue();
                }

            }
            if ((dirtyFlags & 0xeL) != 0) {
                operationInProgress = null;
                if (Model != null) {
                    operationInProgress = Model.getOperationInProgress();
                }
                updateLiveDataRegistration(1, operationInProgress);


                if (operationInProgress != null) {
                    // The Boolean is passed on as is, so a null value, or no model at all, reaches
                    // setLoading as null.
                    operationInProgressValue = operationInProgress.getValue();
                }

            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.waitLayout.setLoading(operationInProgressValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.databinding.adapters.TextViewAdapters.setTextIfChanged(this.titleView, textValue);
        }
        // Runs the included binding's pending work, including the setLoading change just made,
        // after this binding's own views are updated.
        ViewDataBinding.executeBindingsOn(waitLayout);
    }

    private TextFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable slot count, matching ids 0 and 1; the id-mapped fragment container
        // goes to the base class.
        super(bindingComponent, root, 2
                , (FragmentContainerView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.waitLayout = (ProgressBarBinding) bindings[2];
        // Registers the include as a child so the base class handles it as part of this binding.
        setContainedBinding(waitLayout);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // First full pass, with flag 0x8, which also invalidates the child.
        invalidateAll();
    }

}
