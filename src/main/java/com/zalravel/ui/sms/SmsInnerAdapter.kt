/*
 * Binds one day's messages to rows. For each message it picks one of two layouts by messageType
 * and fills both layouts with the same decoded text and timestamp.
 */
package com.zalravel.ui.sms

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.raltetra.bridge2calllibrary.model.Data
import app.databinding.ContactRowBinding
import util.MessageFormatter
import app.network.AppHelper
import java.util.Date
import app.resources3.Layout

class SmsInnerAdapter(
    private var context: Context,
    private var result: List<Data>
) : RecyclerView.Adapter<SmsInnerAdapter.SmsInnerViewHolder>() {

    class SmsInnerViewHolder(val adapterSmsInnerBinding: ContactRowBinding) :
        RecyclerView.ViewHolder(adapterSmsInnerBinding.root)

    override fun getItemCount() = result.size

    override fun onBindViewHolder(holder: SmsInnerViewHolder, position: Int) {
        // Type "1" shows only the footer layout; any other value, null included, shows only the
        // content layout.
        if (result[position].messageType == "1") {
            holder.adapterSmsInnerBinding.footerLayout.visibility = View.VISIBLE
            holder.adapterSmsInnerBinding.contentLayout.visibility = View.GONE
        } else {
            holder.adapterSmsInnerBinding.footerLayout.visibility = View.GONE
            holder.adapterSmsInnerBinding.contentLayout.visibility = View.VISIBLE
        }

        // The same Base64-decoded message goes into both title and subtitle, and the same
        // timestamp into both header and footer, so whichever layout is visible has the text.
        holder.adapterSmsInnerBinding.titleText.text = AppHelper().base64Decode(result[position].message)
        holder.adapterSmsInnerBinding.subtitleText.text = AppHelper().base64Decode(result[position].message)
        holder.adapterSmsInnerBinding.footerText.text = formatTimestamp(result[position])
        holder.adapterSmsInnerBinding.headerText.text = formatTimestamp(result[position])
    }

    private fun formatTimestamp(data: Data): String {
        return try {
            // The timestamp is in seconds, so "90" becomes 90000 ms; a non-numeric value throws,
            // and the row then shows an empty time.
            val date = Date(data.timestamp.toLong() * 1000)
            val formattedDate = MessageFormatter.formattedTimeSMSList(date, data, context)

            ("" + if (formattedDate.isNotEmpty()) formattedDate
            else DateFormat.format("MMMM dd, yyyy", date).toString())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsInnerViewHolder {
        val binding = DataBindingUtil.inflate<ContactRowBinding>(
            LayoutInflater.from(parent.context),
            Layout.adapter_sms_inner,
            parent,
            false
        )
        return SmsInnerViewHolder(binding)
    }
}
