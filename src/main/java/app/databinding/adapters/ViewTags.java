/*
 * Stores a value on a view under a tag id and returns the value it replaced, so a caller can
 * detach whatever the old value installed before the new one takes its place.
 */
package app.databinding.adapters;

import android.util.SparseArray;
import android.view.View;

public abstract class ViewTags
{
private static final SparseArray<Object> tagCache  = new SparseArray<Object>();

/***************************************************************************************
* Store the new tag value and return the previous one.
****************************************************************************************
*/

public static Object swapTag
	(
	View   view
,	Object tagValue
,	int    tagId
	)
{
Object oldTag = view.getTag(tagId);
view.setTag(tagId,tagValue);
return oldTag;
}
}
