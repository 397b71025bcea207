/*
 * Binds a layout whose root is a RelativeLayout holding a fragment container and an anchor layout,
 * and accepts an audio file view model without binding anything from it. The public constructor
 * has mapBindings locate three views, with the static id map placing the top bar fragment at index
 * 1 and the anchor at index 2. The private constructor hands these to the parent binding. Dirty
 * flags only track whether a rebind is pending, and executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.resources3.AppResources;
import org.linphone.activities.main.files.viewmodels.AudioFileViewModel;

public class AudioFileFragmentBinding extends AudioFilesBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(AppResources.ResourceIds.top_bar_fragment, 1);
		sViewsWithIds.put(AppResources.ResourceIds.anchor, 2);
	}
    
	@NonNull
	private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    public AudioFileFragmentBinding(
	        DataBindingComponent extra, View view) {
        this(extra, view, ViewDataBinding.mapBindings(extra, view, 3, sIncludes, sViewsWithIds));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            } 
        } 
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        } 
        requestRebind();
    }
    

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 60 is the only one accepted; any other id returns false. A value that is not
        // an AudioFileViewModel throws ClassCastException.
        if (60 == variableId) {
            this.setAudioFileViewModel((AudioFileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
	@Override
	public void setAudioFileViewModel(@Nullable AudioFileViewModel viewModel) {
		// Only stores the reference: no dirty bit is set and no rebind is requested, and
		// executeBindings never reads it.
		this.mAudioFileViewModel = viewModel;
	}
    
	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}
    
    private AudioFileFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RelativeLayout) bindings[2], (FragmentContainerView) bindings[1]);
       
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
