/*
 * Shows a list of day sections, each headed by a date label and holding its own nested
 * RecyclerView of messages through SmsInnerAdapter. The TreeMap supplies the sections in ascending
 * date order. Position N maps to the N-th key and the N-th value, which line up because both views
 * walk the same sorted entries. setDisplayList swaps in a new map and redraws every section.
 */
package com.zalravel.ui.sms

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltetra.bridge2calllibrary.model.Data
import app.databinding.SmsListBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap
import app.resources3.Layout

class DateSectionAdapter(
    private var context: Context,
    private var result: TreeMap<Date, out List<Data>>
) : RecyclerView.Adapter<DateSectionAdapter.DateSectionViewHolder>() {

    class DateSectionViewHolder(val dateSectionForSmschatBinding: SmsListBinding) :
        RecyclerView.ViewHolder(dateSectionForSmschatBinding.root)

    override fun onBindViewHolder(holder: DateSectionViewHolder, position: Int) {
        /**
         * elementAt walks the key set from the start, so the cost of binding grows with the
         * section index.
         */
        val date = result.keys.elementAt(position)
        val title = formatSectionDate(date)

        holder.dateSectionForSmschatBinding.emptyText.text = title

        val messages = result.values.elementAt(position)

        /**
         * A fresh layout manager and SmsInnerAdapter are built on every bind, so a recycled holder
         * shows only the current section's messages.
         */
        holder.dateSectionForSmschatBinding.messageList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.stackFromEnd = false
        /**
         * reverseLayout puts the first message of the list at the bottom and fills upward.
         */
        layoutManager.reverseLayout = true
        holder.dateSectionForSmschatBinding.messageList.layoutManager = layoutManager
        holder.dateSectionForSmschatBinding.messageList.adapter = SmsInnerAdapter(context, messages)
    }


    private fun formatSectionDate(date: Date): String {
        // Today and yesterday get fixed words, and other days use the dd-MMM-yyyy pattern with a
        // month abbreviation in the default locale; if formatting throws, today's date is shown
        // instead.
        return try {
            val dateFormat = SimpleDateFormat("dd-MMM-yyyy")

            when {
                DateUtils.isToday(date.time) -> "Today"
                isYesterday(date) -> "Yesterday"
                else -> dateFormat.format(date)
            }
        } catch (e: Exception) {
            SimpleDateFormat("dd-MMM-yyyy").format(Date())
        }
    }

    /**
     * A date counts as yesterday when moving it forward one day lands on today, so a time late
     * yesterday plus 24 hours falls today and matches.
     */
    fun isYesterday(d: Date): Boolean =
        DateUtils.isToday(d.time + DateUtils.DAY_IN_MILLIS)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateSectionViewHolder {
        val binding = DataBindingUtil.inflate<SmsListBinding>(
            LayoutInflater.from(parent.context),
            Layout.date_section_for_smschat,
            parent,
            false
        )
        return DateSectionViewHolder(binding)
    }

    override fun getItemCount(): Int = result.size

    fun setDisplayList(displayList: TreeMap<Date, out List<Data>>) {
        result = displayList
        notifyDataSetChanged()
    }
}
