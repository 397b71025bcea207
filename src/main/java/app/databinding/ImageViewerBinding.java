/*
 * Shows one image file in a zoomable PhotoView. The view model is the only input: setViewModel or
 * invalidateAll marks the binding dirty. executeBindings then reads the model's file path and
 * passes it, with the PhotoView, to loadImageWithGlide. No LiveData is observed, so the image
 * reloads only when the model is set again or all bindings are invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.linphone.activities.main.files.viewmodels.FileViewerViewModel;
import org.linphone.activities.main.files.viewmodels.ImageFileViewModel;
import org.linphone.utils.DataBindingUtilsKt;

import app.resources3.ResourceIds;

public class ImageViewerBinding extends ImageFileBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(ResourceIds.top_bar_fragment, 2);
    }
    /**
     * Bit 0x1 marks a new view model and bit 0x2 marks invalidateAll. The starting value of -1
     * keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1L;
    private final android.widget.RelativeLayout container;
    private final com.github.chrisbanes.photoview.PhotoView photoView;

    public ImageViewerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ImageViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero listener slots because nothing is observed; slot 2 of the array is the
        // id-mapped top bar container.
        super(bindingComponent, root, 0
        , (androidx.fragment.app.FragmentContainerView) bindings[2]
        );
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.photoView = (com.github.chrisbanes.photoview.PhotoView) bindings[1];
        this.photoView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is ever registered, so no field change can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 60 is applied; any other id returns false.
        if (60 == variableId) {
            setViewModel((ImageFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ImageFileViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FileViewerViewModel viewModel = this.viewModel;
        // 0x3 matches either bit. When neither is set, the path is not read and the image is left
        // as it is.
        long viewModelDirty = dirtyFlags & 0x3L;
        // read viewModel.filePath
        java.lang.String viewModelFilePath = viewModelDirty != 0L && viewModel != null ? viewModel.getFilePath() : null;
        if (viewModelDirty != 0L) {
            DataBindingUtilsKt.loadImageWithGlide(this.photoView, viewModelFilePath);
        }
    }
}
