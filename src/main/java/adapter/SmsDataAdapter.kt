/*
 * Lists SMS rate countries in a RecyclerView; each row shows the country name with its dialing
 * code, plus a flag that Glide loads from a drawable resource URI. Tapping a row opens
 * SMSRateInnerActivity, with that row's SMSData stored in a bundle under "smsData". The context
 * given to the constructor is used for the package name, for Glide and for starting the activity.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TitledItemBinding
import resources.AppResources
import resources.R
import androidx.recyclerview.widget.RecyclerView
import com.syvirix.activities.SMSRateInnerActivity
import com.bumptech.glide.Glide
import com.raltetra.bridge2calllibrary.model.SMSData
import java.io.Serializable
import java.util.Locale

class SmsDataAdapter(private var context: Context, private var smsDataList: ArrayList<SMSData>) :
    RecyclerView.Adapter<SmsDataAdapter.SmsDataViewHolder>() {

    class SmsDataViewHolder(val binding: TitledItemBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsDataViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(
                parent.context
            ), R.layout.adapter_sms_rate, parent, false
        ) as TitledItemBinding
        return SmsDataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SmsDataViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: SmsDataViewHolder, position: Int) {
        // For example, country "France" with dialing code "33" becomes "France(+33)".
        holder.binding.titleView
            .text = smsDataList[position].countryName + "(+" + smsDataList[position].dialingCode + ")"
        // Builds the flag drawable name from the country name, lowercased with the root locale
        // and with spaces turned into underscores. For example, "United Kingdom" becomes
        // "flag_united_kingdom".
        val imageName = smsDataList[position].countryName.toString()
            .lowercase(Locale.ROOT)
            .replace(" ", "_")
        // The URI points to a drawable by name in the app's own package, so a country with no
        // flag_ drawable of that name gives a URI that cannot be resolved.
        val uri = Uri.parse("android.resource://" + context.packageName + "/drawable/flag_" + imageName)
        // If that resource is missing, the load fails and error() shows flag_no_image;
        // placeholder() shows the same image while loading.
        Glide.with(context).load(uri)
            .placeholder(AppResources.DrawableResources.flag_no_image).error(
                AppResources.DrawableResources.flag_no_image
            ).into(holder.binding.iconView)
        // The position is captured at bind time, and onItemClick uses it to look up the entry
        // again.
        holder.binding.contentLayout.setOnClickListener { v -> onItemClick(position) }
    }

    private fun onItemClick(position: Int) {
        val intent = Intent(context, SMSRateInnerActivity::class.java)
        val bundle = Bundle()
        // This cast requires SMSData to implement Serializable, otherwise it throws;
        // SMSRateInnerActivity reads the entry back under the key "smsData".
        bundle.putSerializable("smsData", smsDataList[position] as Serializable)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun getItemCount(): Int {
        return smsDataList.size
    }

}
