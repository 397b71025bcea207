/*
 * Shows the elements of a list as text rows in a spinner, with one row layout for the closed
 * spinner and another for its drop-down. getView and getDropDownView both go through createRowView
 * and differ only in the layout they pass. When the list is an ObservableList, setItems registers
 * a callback so that any change to the list calls notifyDataSetChanged and the spinner redraws.
 */
package app.databinding.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.ObservableList;

import java.util.List;

class ListSpinnerAdapter extends BaseAdapter 
{
private final Context            context;
private final int                itemLayout;
private final int                dropDownLayout;
private final int                fieldId;
private final LayoutInflater     inflater;

private List                     items;
private ObservableList.OnListChangedCallback observer;

public ListSpinnerAdapter
	(
	Context          context
,	List             items
,	int              itemLayout
,	int              dropDownLayout
,	int              fieldId
	)
{
this.context        = context;
this.itemLayout     = itemLayout;
this.dropDownLayout = dropDownLayout;
this.fieldId        = fieldId;
// A zero item layout means rows are plain TextViews built in code, so no inflater is fetched.
this.inflater       = (itemLayout == 0) ? null : (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
setItems(items);
}
	
/***************************************************************************************
* Create or reuse a row view and fill its text with the item at the given position.
****************************************************************************************
*/

public View createRowView(int resource, int position, View view, ViewGroup parent) 
{
// A recycled view is reused as it is, without inflating again, so it keeps the layout it was first
// built with.
if (view == null)
	{
	if (resource == 0)
		view = new TextView(context);
	else
		view = inflater.inflate(resource,parent,false);
	}
// A fieldId of 0 means the row view itself is the TextView; otherwise the text view is looked up
// inside the row.
TextView text = (TextView)((fieldId == 0) ? view : view.findViewById(fieldId));
Object item   = items.get(position);
// CharSequence items are set directly so any spans survive; other objects show their
// String.valueOf text, so a null item shows as "null".
text.setText((item instanceof CharSequence) ? (CharSequence)item : String.valueOf(item));
return view;
}

@Override
public int getCount() 
{
return items.size();
}

@Override
public Object getItem(int position) 
{
return items.get(position);
}

@Override
public long getItemId(int position)
{
// Positions double as ids.
return position;
}

@Override
public View getView(int position, View view, ViewGroup parent) 
{
return createRowView(itemLayout,position,view,parent);
}

@Override
public View getDropDownView(int position, View view, ViewGroup parent) 
{
return createRowView(dropDownLayout,position,view,parent);
}

public void setItems(final List items) 
{
// The check is by reference, so passing the same list again does nothing, not even a refresh.
if (this.items != items)
	{
	// The callback is taken off the old list first, so later changes to that list no longer
	// refresh this adapter.
	if (this.items instanceof ObservableList)
		((ObservableList)this.items).removeOnListChangedCallback(observer);
	this.items = items;
	if (this.items instanceof ObservableList)
		{
			{
			// One callback instance is created once and reused for every observable list set
			// later.
			if (observer == null)
				observer = new ObservableList.OnListChangedCallback() {
					// Any change to the list redraws the spinner rows.
					@Override public void onChanged(ObservableList sender) { notifyDataSetChanged(); }
					@Override public void onItemRangeChanged(ObservableList sender, int start, int count) { notifyDataSetChanged(); }
					@Override public void onItemRangeInserted(ObservableList sender, int start, int count) { notifyDataSetChanged(); }
					@Override public void onItemRangeMoved(ObservableList sender, int from, int to, int count) { notifyDataSetChanged(); }
					@Override public void onItemRangeRemoved(ObservableList sender, int start, int count) { notifyDataSetChanged(); }
					};
			((ObservableList)this.items).addOnListChangedCallback(observer);
			}
		}
	notifyDataSetChanged();
	}
}
}
