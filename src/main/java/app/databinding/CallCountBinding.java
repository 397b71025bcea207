/*
 * Binds three integer resource values onto a text view and an image view inside a LinearLayout: a
 * label string, an icon drawable and a text color. Each setter stores its value in the parent's
 * field, sets its own dirty bit (1 label, 2 icon, 4 color), notifies its property id and requests
 * a rebind. executeBindings then pushes only the values whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.linphone.utils.DataBindingUtilsKt;

public class CallCountBinding extends ValuesBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	@NonNull
	private final LinearLayout root;
	@NonNull
	private final TextView labelText;
	@NonNull
	private final ImageView iconView;
	private long mDirtyFlags = -1L;

	public CallCountBinding(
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
			// Bit 8 stands for a full rebind: each mask in executeBindings (9, 10, 12) includes
			// it, so all three values are applied.
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object wtf, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object label) {
		boolean variableSet = true;
		// Ids 57, 25 and 54 select label, icon and text color; other ids return false. Each value
		// is cast to Integer, so any other type throws ClassCastException.
		if (57 == variableId) {
			setLabel((Integer) label);
		} else if (25 == variableId) {
			setIcon((Integer) label);
		} else {
			if (54 != variableId) {
				variableSet = false;
			} else {
				setTextColor((Integer) label);
			}
		}
		return variableSet;
	}

	public void setIcon(@Nullable Integer icon) {
		this.mValueThree = icon;
		synchronized (this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(25);
		super.requestRebind();
	}

	public void setTextColor(@Nullable Integer color) {
		this.mValueTwo = color;
		synchronized (this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(54);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		Integer labelRes;
		long flags;
		synchronized (this) {
			// Copying and clearing under the lock means a setter that runs during binding sets
			// fresh bits for the next pass instead of having them wiped.
			flags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		int labelTitle = 0;
		int iconRes = 0;
		int textColor = 0;

		labelRes = this.mValueOne;
		Integer iconSource = this.mValueThree;
		Integer textColorRes = this.mValueTwo;
		// Example: after only setIcon, flags is 2, so the 9 and 12 checks give zero and only the
		// 10 check passes, updating just the icon. safeUnbox turns a null value into 0.
		if ((flags & 9) != 0) {
			labelTitle = ViewDataBinding.safeUnbox(labelRes);
		}
		if ((flags & 10) != 0) {
			iconRes = ViewDataBinding.safeUnbox(iconSource);
		}
		if ((flags & 12) != 0) {
			textColor = ViewDataBinding.safeUnbox(textColorRes);
		}
		if ((flags & 9) != 0) {
			// The label resource also becomes the icon's content description, so both change
			// together under bit 1.
			this.labelText.setText(labelTitle);
			DataBindingUtilsKt.setContentDescription(this.iconView, labelTitle);
		}
		if ((flags & 12) != 0) {
			this.labelText.setTextColor(textColor);
		}
		if ((flags & 10) != 0) {
			DataBindingUtilsKt.setSourceImageResource(this.iconView, iconRes);
		}
	}

	public void setLabel(@Nullable Integer label) {
		this.mValueOne = label;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	private CallCountBinding(
			DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0);
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);
		this.labelText = (TextView) bindings[1];
		this.labelText.setTag(null);
		this.iconView = (ImageView) bindings[2];
		this.iconView.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}
}
