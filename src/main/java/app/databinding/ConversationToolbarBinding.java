/*
 * Binds a LinearLayout root holding a toolbar and a selected-conversation layout, and accepts a
 * conversation view model that nothing in the layout reads. The public constructor locates three
 * views through mapBindings, with the static id map placing the toolbar at index 1 and the
 * selected-conversation layout at index 2. The private constructor passes them to the parent in
 * reverse index order. executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources3.AppResources;
import com.zalravel.ui.ConversationViewModel;

public class ConversationToolbarBinding extends ToolbarLayoutBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(AppResources.ResourceIds.toolbar, 1);
		sViewsWithIds.put(AppResources.ResourceIds.selected_conversation, 2);
	}

	@NonNull
	private final LinearLayout root;
	private long mDirtyFlags = -1L;

	public ConversationToolbarBinding(
			DataBindingComponent extra, View view) {
		this(extra, view, ViewDataBinding.mapBindings(extra, view, 3, sIncludes, sViewsWithIds));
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
		// Only variable id 60 is accepted and cast to ConversationViewModel; other ids return
		// false.
		if (60 == variableId) {
			setListener((ConversationViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setListener(@Nullable ConversationViewModel viewModel) {
		// Only stored: no dirty bit is set, no rebind is requested, and executeBindings does not
		// read it.
		this.mListener = viewModel;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
	}

	private ConversationToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (LinearLayout) bindings[2], (Toolbar) bindings[1]);

		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}
}
