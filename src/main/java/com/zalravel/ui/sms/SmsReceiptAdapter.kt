/*
 * Lists SMS conversations, one Result per row. Each row shows the contact name (or the receiver
 * number when the name is missing), the message decoded from Base64, and a time label. Tapping a
 * row opens SMSInnerActivity with the receiver number, name and timestamp as extras.
 */
package com.zalravel.ui.sms

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.raltetra.bridge2calllibrary.model.Result
import app.databinding.ContactItemBinding6 as ConversationSmsListRowMvvmBinding
import util.MessageFormatter
import app.resources3.DrawableResources
import app.resources3.Layout
import app.network.AppHelper
import java.util.Date

class SmsReceiptAdapter(private val context: Context, private val smsReceiptList: List<Result>) : RecyclerView.Adapter<SmsReceiptAdapter.ViewHolder>() {
    class ViewHolder(val binding: ConversationSmsListRowMvvmBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The timestamp is read as seconds and multiplied by 1000 for Date, so "1700000000" becomes
     * 1700000000000 ms. Non-numeric text throws NumberFormatException. When MessageFormatter
     * returns an empty label, the date is formatted with the full month name, two-digit day and
     * four-digit year. Appending "" leaves the text unchanged.
     */
    private fun formatMessageTime(result: Result): String? {
        var time: String? = ""
        val messageTime = MessageFormatter.formattedTimeSMS(Date(result.timestamp.toLong() * 1000), result,context)
        // Fall back to a plain date when no relative time is available
        if (messageTime.isNotEmpty()) {
            time += messageTime
        } else {
            time = DateFormat.format("MMMM dd, yyyy", Date(result.timestamp.toLong() * 1000)).toString()
        }
        time += ""
        return time
    }
    private fun bindRow(holder: ViewHolder, position: Int) {
        Glide.with(context)
            .load(DrawableResources.no_user_image).into(holder.binding.avatar)
        // A null or empty name falls back to the receiver number.
        if (smsReceiptList[position].name.isNullOrEmpty()) {
            holder.binding.statusText.text  = smsReceiptList[position].receiverAni
        }else{
            holder.binding.statusText.text = smsReceiptList[position].name
        }
        // The stored message text is Base64 and is decoded for display.
        holder.binding.nameText.text = AppHelper().base64Decode(smsReceiptList[position].message)
        holder.binding.numberText.text = formatMessageTime(smsReceiptList[position])
        // The listener reads the list at the position captured when the row was bound.
        holder.binding.frameLayout.setOnClickListener { 
            val intent = Intent(context, SMSInnerActivity::class.java)
            intent.putExtra("receiverANI",smsReceiptList[position].receiverAni)
            intent.putExtra("name",smsReceiptList[position].name)
            intent.putExtra("lastTimestamp",smsReceiptList[position].timestamp)
            context.startActivity(intent)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            Layout.conversation_sms_list_row_mvvm,parent,false)
        // The cast throws ClassCastException if the inflated layout's binding type differs.
        return ViewHolder(binding as ConversationSmsListRowMvvmBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindRow(holder,position)
    }

    override fun getItemCount(): Int {
        return smsReceiptList.size
    }


}
