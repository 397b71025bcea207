/*
 * Supplies a fixed list of colour resources to an AdapterView, showing each entry of wallIds as an
 * ImageView swatch. Count, item and id all follow the array index, so position i maps to
 * wallIds[i]. getView reuses a recycled view when one is given and reads its ImageView from a
 * ViewHolder kept in the view's tag.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import app.resources3.R

class WallPaperAdapter(private val mContext: Context
) : BaseAdapter() {

    /**
     * Array order sets the position of each swatch, and getItem returns the resource id itself.
     */
    var wallIds:Array<Int> = arrayOf(
        R.color.wall1,
        R.color.wall2,
        R.color.wall3,
        R.color.wall4,
        R.color.wall5,
        R.color.wall6,
        R.color.wall7,
        R.color.wall8,
        R.color.wall9,
        R.color.wall10,
        R.color.wall11,
        R.color.wall12,
        R.color.wall13,
        R.color.wall14,
        R.color.wall15,
        R.color.wall16,
        R.color.wall17,
        R.color.wall18,
        R.color.wall19,
        R.color.wall20,
        R.color.wall21,
        R.color.wall22,
        R.color.wall23,
        R.color.wall24,
        R.color.wall25,
        R.color.wall26,
        R.color.wall27
    )

    override fun getCount():Int = wallIds.size

    override fun getItem(i:Int):Any = wallIds[i]

    override fun getItemId(i:Int) = i.toLong()

    override fun getView(i:Int, convertView:View?, parent:ViewGroup):View {
        // A recycled view keeps its ViewHolder in the tag; a new row is a swatch of the wallpaper.
        val view = convertView ?: ImageView(mContext).apply { minimumHeight = 200; tag = ViewHolder().also { it.background = this } }
        val holder = view.tag as ViewHolder
        holder.background?.setImageResource(wallIds[i])
        return view
    }

    class ViewHolder {
        var background:ImageView? = null
    }
}
