/*
 * Binding helpers for a compound button: one pushes a checked value in, and the other installs a
 * checked-change listener that can also report changes back through an inverse binding callback.
 */
package app.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public abstract class CompoundButtonAdapters
{
public static void bindChecked
	(
	CompoundButton button
,	boolean        checked
	)
{
// Equal values are skipped so setChecked does not notify the change listener and report a change
// that did not happen.
if (button.isChecked() != checked)
	button.setChecked(checked);
}

public static void bindOnCheckedChangeListener
	(
	CompoundButton                        button
,	final CompoundButton.OnCheckedChangeListener listener
,	final InverseBindingListener                             changeCallback
	)
{
if (changeCallback == null)
	button.setOnCheckedChangeListener(listener);
else
	{
	// Forward to the listener, then report the change.
	button.setOnCheckedChangeListener
		(
		new CompoundButton.OnCheckedChangeListener()
			{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton,boolean checked) 
			{
			if (listener != null)
				listener.onCheckedChanged(compoundButton,checked);
			// Runs after the wrapped listener, so the binding reads the state the listener has
			// already seen.
			changeCallback.onChange();
			}
		}
		);
	}
}
}
