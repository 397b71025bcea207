/*
 * Shows contacts in a RecyclerView with one checkbox per row. It reads either the full list or the
 * search results, depending on isSearching, which is fixed at construction. Ticking a box writes
 * that contact's favorite flag, reports the checked state and phone number to the listener,
 * records the selected row and rebinds every row. Binding then syncs each bound row's checkbox and
 * favorite flag to selectedPosition. getSelectedContactList reads the favorite flags back from the
 * full list.
 */
package com.zalravel.ui.sms

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding.SmsItemBinding
import app.avatar.Contact2 as Contact
import app.resources3.DrawableResources
import app.resources3.Layout

class ContactAdapter(
    private val context: Context,
    private val contactList: ArrayList<Contact>,
    private val searchContactList: ArrayList<Contact>,
    private val isSearching: Boolean,
    private val listener: SmsResultListener
) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {
    /**
     * -1 means no row is selected. Otherwise it holds the adapter position of the last ticked row,
     * or of a bound row whose contact was already favorite.
     */
    private var selectedPosition = -1

    /**
     * Returns each favorite contact of the full list in list order, even while searching. The
     * early return at the last index yields the same list the loop would, and an empty list gives
     * an empty result.
     */
    fun getSelectedContactList(): ArrayList<Contact> {
        val selectedList: ArrayList<Contact> = ArrayList()
        contactList.forEachIndexed { index, data ->
            if (data.favorite) {
                selectedList.add(data)
            } else if (index == contactList.size - 1) {
                return selectedList
            }
        }
        return selectedList
    }

    class ViewHolder(val binding: SmsItemBinding):RecyclerView.ViewHolder(binding.root)

    private fun bindRow(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load(DrawableResources.no_user_image).into(holder.binding.avatar)
        if (isSearching) {
            holder.binding.nameText.text = searchContactList[position].nickname
            holder.binding.numberText.text = searchContactList[position].phone
        } else {
            holder.binding.nameText.text = contactList[position].nickname
            holder.binding.numberText.text = contactList[position].phone
        }
        holder.binding.selectCheckBox.setOnClickListener{
            // Unticking sets -1, so after the rebind a row shows a check only if its contact is
            // still marked favorite.
            selectedPosition = if (holder.binding.selectCheckBox.isChecked) holder.adapterPosition else -1
            if (isSearching) {
                searchContactList[position].favorite = holder.binding.selectCheckBox.isChecked
                listener.onResult(
                    holder.binding.selectCheckBox.isChecked,
                    searchContactList[position].phone
                )
            } else {
                contactList[position].favorite = holder.binding.selectCheckBox.isChecked
                listener.onResult(
                    holder.binding.selectCheckBox.isChecked,
                    contactList[position].phone
                )
            }
            // Rebinds all rows so each checkbox is recomputed from the new selectedPosition.
            notifyDataSetChanged()
        }

        // Only one contact stays selected at a time
        if (isSearching) {
            // A contact already marked favorite claims the selection as its row is bound. The flag
            // is then forced to match, so a bound row other than selectedPosition loses favorite.
            if (searchContactList[position].favorite) {
                selectedPosition = position
            }
            holder.binding.selectCheckBox.isChecked = (selectedPosition == position)
            searchContactList[position].favorite = (selectedPosition == position)

        } else {
            if (contactList[position].favorite) {
                selectedPosition = position
            }
            holder.binding.selectCheckBox.isChecked = (selectedPosition == position)
            contactList[position].favorite = (selectedPosition == position)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            Layout.sms_contact_selection_list,parent,false)
        // The cast throws ClassCastException if the inflated layout's binding is not
        // SmsItemBinding.
        return ViewHolder(binding as SmsItemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindRow(holder,position)
    }

    override fun getItemCount(): Int {
        return if (isSearching) {
            searchContactList.size
        } else {
            contactList.size
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
