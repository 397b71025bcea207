/*
 * Shows a list of status entries in a RecyclerView, with an arrow icon on each row whose
 * statusValue is 1. Tapping a row's text sends that entry's name as the presence status through
 * the activity's connection service. It then rewrites statusValue across the whole list, copies
 * the chosen name into the shared statusText view and redraws every row. The adapter changes the
 * list it was given in place, so the caller's models also show the new selection.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.avatar.ContactSnapshot
import app.resources3.AppResources
import app.subscriber.StatusViewModel as StatusViewModel2

import com.syvirix.activities.CustomStatusActivityMVVM
import com.syvirix.utils.FontUtils

class CustomStatusAdapter(
    private val list: List<StatusViewModel2>,
    private val activity: CustomStatusActivityMVVM,
    private val statusText: TextView
) : RecyclerView.Adapter<CustomStatusAdapter.StatusViewHolder>() {

    /**
     * Looks up both row views once when a row is inflated, so rebinding a recycled row does not
     * search the view tree again.
     */
    class StatusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val statusTextView: TextView = itemView.findViewById(AppResources.ResourceIds.txtRowCustomStatus)
        val arrowTextView: TextView = itemView.findViewById(AppResources.ResourceIds.txtRowStatusRightArrow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            AppResources.Layout.row_status_mvvm,
            parent,
            false
        )
        return StatusViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Sets text, arrow visibility and the click listener on every bind because holders are
     * recycled. Without the GONE branch, a reused row would keep the arrow from its previous
     * entry.
     */
    fun bindItem(holder: StatusViewHolder, position: Int) {
        val statusModel = list[position]
        val selectedIconFont = FontUtils.helper.createTypeface(activity, "fonts/app-icon-font.ttf")

        holder.statusTextView.setText(statusModel.statusName)
        holder.arrowTextView.setTypeface(selectedIconFont)

        // Example: an entry with statusValue 1 shows the arrow, and an entry with 0 (or any other
        // value) hides it.
        if (statusModel.statusValue == 1) {
            holder.arrowTextView.setVisibility(View.VISIBLE)
        } else {
            holder.arrowTextView.setVisibility(View.GONE)
        }

        holder.statusTextView.setOnClickListener {
            updateStatus(statusModel, list, statusText)
        }
    }

    // Sends the chosen status and marks it as the only selected entry
    private fun updateStatus(
        model: StatusViewModel2,
        list: List<StatusViewModel2>,
        statusText: TextView
    ) {
        // If the presence call throws, the loop below never runs, so the selection stays unchanged
        // and the error is only printed.
        try {
            // An empty name sends nothing and changes no entry.
            if (model.statusName.length > 0) {
                activity.xmppConnectionService.setPresenceStatus(
                    ContactSnapshot.ONLINE,
                    model.statusName,
                    false
                )
                // Example: for [Away, Busy, Away], tapping Busy gives [0, 1, 0]. Matching is by
                // name, so tapping Away gives [1, 0, 1] and sets statusText once for each match.
                for (i in list.indices) {
                    if (list[i].statusName == model.statusName) {
                        list[i].statusValue = 1
                        statusText.setText(list[i].statusName)
                    } else {
                        list[i].statusValue = 0
                    }
                }
                // Redraws the whole list because a tap can move the arrow from any row to any
                // other.
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
