package app.databinding.adapters;

import android.widget.AbsSpinner;
import android.widget.SpinnerAdapter;

import java.util.List;

public abstract class SpinnerAdapters 
{
/***************************************************************************************
* Bind the given item list to the spinner.
****************************************************************************************
* If the spinner already has a list adapter, its items are replaced. A null list
* removes the adapter.
* 
* @param spinner The spinner to bind.
* @param list    The item list.
**/

public static void bindSpinnerItems
	(
	AbsSpinner spinner
,	List       list
	)
{
if (list != null)
	{
	SpinnerAdapter adapter = spinner.getAdapter();
	if (adapter instanceof ListSpinnerAdapter)
		{
		ListSpinnerAdapter listAdapter = (ListSpinnerAdapter)adapter;
		listAdapter.setItems(list);
		}
	else
		{
		ListSpinnerAdapter listAdapter = new ListSpinnerAdapter
			(spinner.getContext(),list,android.R.layout.simple_spinner_item,android.R.layout.simple_spinner_dropdown_item,0);
		spinner.setAdapter(listAdapter);
		}
	}
else
	spinner.setAdapter(null);
}
}
