/*
 * Binds a toolbar screen that holds a title, a list view and a root LinearLayout, with a
 * ServicesViewModel as its one variable. Nothing is observed: the model is only stored, no view
 * property is set from it, and executeBindings just clears the flag raised by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.ResourceIds;
import app.viewmodel2.ServicesViewModel;

import com.syvirix.customfont.TextViewBold;

public class ServiceListBinding extends ListToolbarBindingBase {

    private static final ViewDataBinding.IncludedLayouts includesInfo = null;
    /**
     * Maps the toolbar, title and list resource ids to binding slots 1-3 so mapBindings can find
     * these views by id; slot 0 is the root.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ResourceIds.toolbar, 1);
        viewIdMap.put(ResourceIds.toolBarTitle, 2);
        viewIdMap.put(ResourceIds.listService, 3);
    }

    // nothing is observed, so only the full-rebind bit is used
    private long pendingFlags = -1L;

    public ServiceListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 is the root layout, 1 the toolbar, 2 the title and 3 the list view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includesInfo, viewIdMap));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no LiveData or observable is ever registered and the base is told
        // there are 0 local slots.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        if (60 == variableId) {
            setModel((ServicesViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setModel(ServicesViewModel Model) {
        // Only stores the model; it sets no flag and requests no rebind.
        this.model = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, the pass only marks the binding as up to date, which makes
            // hasPendingBindings return false.
            pendingFlags = 0;
        }
    }

    private ServiceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListView) bindings[3]
                , (LinearLayout) bindings[0]
                , (TextViewBold) bindings[2]
                , (Toolbar) bindings[1]
        );
        // Only the root's tag is cleared; the other three views were located by id.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
