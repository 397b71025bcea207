/*
 * Fills a country picker list: each row is an ImageRow data-binding layout, inflated only when no
 * recycled view is offered, with its ViewHolder kept in the view's tag. Each getView builds a new
 * CountryDetailViewModel for the CountryList at that position, sets it as the binding's item and
 * observes its flagUri to load the flag with Picasso. Tapping a row hides the keyboard, returns
 * the country's name, id, dial prefix and two-letter code to the caller with RESULT_OK, and
 * finishes the activity.
 */
package adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.databinding.ImageRowBinding
import app.resources3.DrawableResources
import app.resources3.Layout
import app.viewmodel2.CountryDetailViewModel

import com.syvirix.MyApplication
import com.syvirix.activities.CountryGetActivityMVVM
import com.raltetra.bridge2calllibrary.model.CountryList
import com.squareup.picasso.Picasso

class CountryListAdapter(private val activity: CountryGetActivityMVVM, private val countryList: List<*>) : BaseAdapter() {
    private lateinit var customCountryListBinding: ImageRowBinding

    override fun getItem(position: Int): CountryList {
        // Every element must be a CountryList, or this cast throws.
        return countryList[position] as CountryList
    }

    override fun getCount(): Int {
        return countryList.size
    }

    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, group: ViewGroup?): View {
        val mCountryList: CountryList = getItem(position)
        val holder: ViewHolder
        val v: View = if (convertView == null) {
            // The group is passed only for layout parameters, with attachToRoot false, because the
            // list itself adds the returned view.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(group?.context), Layout.custom_country_list_mvvm, group, false)
            customCountryListBinding = binding as ImageRowBinding
            customCountryListBinding.setLifecycleOwner(activity)

            holder = ViewHolder(customCountryListBinding)
            val mView = customCountryListBinding.root
            mView.setTag(holder)
            mView
        } else {
            holder = convertView.getTag() as ViewHolder
            convertView
        }
        // A new view model is created on every call, so a recycled row gets a model for its new
        // position.
        holder.bind(mCountryList, CountryDetailViewModel(mCountryList, activity))
        return v
    }

    inner class ViewHolder(private val binding: ImageRowBinding) {
        private val rootView: View = binding.root
        private val boundBinding: ImageRowBinding = binding
        private var boundModel: CountryDetailViewModel? = null

        fun bind(countryListData: CountryList, viewModel: CountryDetailViewModel) {
            binding.setLifecycleOwner(activity)
            binding.setItem(viewModel)
            // On the first bind boundModel is null and nothing is removed; later binds detach the
            // previous country's observer so it cannot load its flag into this row.
            boundModel?.flagUri?.removeObservers(activity)
            boundModel = viewModel

            // A null uri skips loading.
            viewModel.flagUri.observe(activity, androidx.lifecycle.Observer {  uri ->

                if (uri != null) {
                    // The same drawable is shown while the image loads and when loading fails.
                    Picasso.get().load(uri).placeholder(DrawableResources.flag_no_image).error(DrawableResources.flag_no_image).into(binding.avatarImage)
                }
            })

            // The listener is replaced on each bind and captures this row's country data.
            rootView.setOnClickListener {
                try {
                    MyApplication.AppActions.hideKeyboard(activity, rootView)
                    val intent = Intent()
                    // These extra keys, spelled as they stand, are what the calling activity reads
                    // back from the result.
                    intent.putExtra("COUNTRY_NAME", countryListData.getCountry())
                    intent.putExtra("COUNTRY_ID", countryListData.getId_country())
                    intent.putExtra("DAIL_PREFIX", countryListData.getDail_prefix())
                    intent.putExtra("NAME_CODE", countryListData.getCountry_code_2())
                    // The result is set before finish so it is delivered to the caller.
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } catch (e: Exception) {
                    // Any exception in the handler is printed, and the activity stays open.
                    e.printStackTrace()
                }
            }
            // Applies the new item binding at once, before the row is drawn.
            binding.executePendingBindings()
        }
    }
}
