/*
 * Lists the SmsRate entries of one country in a RecyclerView, where each row shows a rate's
 * description and its price formatted to two decimals. Rows are inflated from
 * adapter_sms_rate_inner and filled by position from smsRates.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.TwoTextBinding
import resources.R
import androidx.recyclerview.widget.RecyclerView
import com.syvirix.utils.AppConfig
import com.raltetra.bridge2calllibrary.model.SmsRate

class SmsRateAdapter(private var context: Context, private var smsRates: ArrayList<SmsRate>) :
    RecyclerView.Adapter<SmsRateAdapter.SmsRateViewHolder>() {

    class SmsRateViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmsRateViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),R.layout.adapter_sms_rate_inner,
            parent, false
        ) as TwoTextBinding
        return SmsRateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SmsRateViewHolder, position: Int) {
        bindItem(holder,position)
    }

    fun bindItem(holder: SmsRateViewHolder, position: Int) {
        holder.binding.secondText.text = smsRates[position].description
        // The rate is converted to Double so that it can be formatted as a decimal number.
        val price = smsRates[position].rate.toDouble()
        // String.format uses the default locale, so 1.5 becomes "1.50", or "1,50" where the
        // decimal separator is a comma; AppConfig.servicePath is put in front of it unchanged.
        holder.binding.firstText.text =
            AppConfig.servicePath +  String.format("%.2f", price)
    }

    override fun getItemCount(): Int {
        return smsRates.size
    }

}
