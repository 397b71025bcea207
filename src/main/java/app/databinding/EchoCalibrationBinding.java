/*
 * Binds an echo-calibration layout whose root holds one fragment container. The model is stored
 * for other code to read, and each pass only clears the pending flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.resources3.ResourceIds;

import org.linphone.activities.assistant.viewmodels.EchoCancellerCalibrationViewModel;

/**
 * This layout observes no LiveData: the local field count is 0 and M always returns false. The
 * model is stored, but executeBindings() writes nothing to any view.
 */
public class EchoCalibrationBinding extends EchoCalibrationBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.top_bar_fragment, 1);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public EchoCalibrationBinding(DataBindingComponent bindingComponent, View view) {
        // 2 slots: the tagged root in slot 0 and the id-mapped fragment container in slot 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private EchoCalibrationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FragmentContainerView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only makes hasPendingBindings report true until the requested pass clears it,
            // because no view reads any flag.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 60 is accepted; every other id returns false.
        boolean variableSet = true;
        if (60 == variableId) {
            setModel((EchoCancellerCalibrationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(EchoCancellerCalibrationViewModel model) {
        // No dirty bit or rebind is requested because no view depends on the model; setModel only
        // stores it.
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock that hasPendingBindings reads, so that method
        // returns false once a pass has run.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
