/*
 * Shows account service entries in a BaseAdapter-backed list and opens a matching screen when a
 * row is tapped. Each row is a data-bound layout inflated once and then reused, with its
 * ServiceViewHolder kept in the row view's tag. Every getView call builds a new
 * ServiceListViewModel for the entry, and the holder moves its observers from the row's previous
 * view model to the new one. LiveData values then flow into the row's views. serviceList must be
 * non-null before the list asks for the count or an item.
 */
package adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.HeaderBinding
import resources.R
import app.viewmodel.ServiceListViewModel
import com.syvirix.activities.BlackWhiteListActivityMVVM
import com.syvirix.activities.CallBackAndCallingCardActivity
import com.syvirix.activities.CallForwardingActivityMVVM
import com.syvirix.activities.InCommingDIDActivityMVVM
import com.syvirix.activities.ServicesActivityMVVM
import com.syvirix.activities.SpeedDialActivityMVVM
import com.syvirix.activities.VoiceMailActivityMVVM
import com.syvirix.utils.FontUtils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity

class ServiceActivityAdapter(
    private val activity: ServicesActivityMVVM,
    private var serviceList: List<GetAccountUserServiceInfoResponseEntity>?
) : BaseAdapter() {

    /**
     * This is reassigned on every fresh inflation, so it holds only the binding of the row created
     * most recently, not the binding of any given position.
     */
    lateinit var customServiceMvvmBinding: HeaderBinding

    override fun getItem(position: Int): GetAccountUserServiceInfoResponseEntity {
        // This throws if serviceList is null or the position is out of range; getView depends on
        // it to fetch each row's entry.
        return serviceList!![position]
    }

    override fun getCount(): Int {
        return serviceList!!.size
    }

    override fun getItemId(position: Int): Long {
        // Item ids are plain positions, so they do not follow an entry when serviceList changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewModel = getItem(position)
        val rowView: View
        val viewHolder: ServiceViewHolder
        // A null convertView means there is no recycled row, so a new binding is inflated with
        // attachToParent false and the list attaches the row itself.
        if (convertView == null) {
            customServiceMvvmBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.custom_service_mvvm,
                parent,
                false
            )
            customServiceMvvmBinding.lifecycleOwner = activity
            viewHolder = ServiceViewHolder(customServiceMvvmBinding)
            rowView = customServiceMvvmBinding.root
            // Storing the holder in the tag is what lets the recycled branch recover it; an
            // untagged view would make the cast below fail.
            rowView.tag = viewHolder
        } else {
            rowView = convertView
            viewHolder = convertView.tag as ServiceViewHolder
        }

        // A new ServiceListViewModel is made on every call, even when the same position scrolls
        // back, so the holder has to drop its observers on the old one.
        viewHolder.bind(viewModel, ServiceListViewModel(viewModel,activity))

        return rowView
    }

    inner class ServiceViewHolder(
        private val binding: HeaderBinding
    ) {
        private var rootView: View? = null
        private var currentBinding: HeaderBinding
        /**
         * This is the view model this row currently observes; it stays null until the first bind.
         */
        private var boundViewModel: ServiceListViewModel? = null
        init {
            rootView = binding.getRoot()
            currentBinding = binding
        }

        fun bind(serviceListData: GetAccountUserServiceInfoResponseEntity, serviceActivityAdapterViewModel: ServiceListViewModel) {
            binding.lifecycleOwner = activity
            val font = FontUtils.helper.createTypeface(activity, "fonts/app-icon-font.ttf")
            binding.titleText?.setTypeface(font)
            binding.infoText?.setTypeface(font)
            // The listener is replaced on each bind, so a recycled row opens the screen for the
            // entry it now shows, not the one it first showed.
            rootView?.setOnClickListener { v -> openServiceScreen(serviceListData, this@ServiceActivityAdapter, v) }
            // Observers registered with activity as owner last until the activity is destroyed;
            // without this removal, a reused row would keep getting updates from earlier entries,
            // which would overwrite its text.
            boundViewModel?.let { previous ->
                previous.title.removeObservers(activity)
                previous.description.removeObservers(activity)
                previous.editVisibility.removeObservers(activity)
                previous.deleteVisibility.removeObservers(activity)
            }
            boundViewModel = serviceActivityAdapterViewModel
            // The mapping is crossed: title is written into subtitleText, and description (below)
            // is written into titleText.
            serviceActivityAdapterViewModel.title.observe(activity) { title ->
                binding.subtitleText?.setText(title)
            }
            serviceActivityAdapterViewModel.description.observe(activity) { description ->
                binding.titleText?.setText(description)
            }
            // The values are passed straight to setVisibility, so editVisibility and
            // deleteVisibility must hold View visibility constants; they drive toolbarLayout and
            // separator.
            serviceActivityAdapterViewModel.editVisibility.observe(activity) { visibility ->
                binding.toolbarLayout.setVisibility(visibility)
            }

            serviceActivityAdapterViewModel.deleteVisibility.observe(activity) { deleteVisibility ->
                binding.separator?.setVisibility(deleteVisibility)
            }

            // This applies pending binding changes at once, so a recycled row shows the new entry
            // before it is drawn.
            binding.executePendingBindings()
        }

        // Opens the screen that belongs to the tapped service, chosen by its service id
        private fun openServiceScreen(serviceListData: GetAccountUserServiceInfoResponseEntity, serviceActivityAdapter: ServiceActivityAdapter, v: View) {
            // The routing works like this. Id "1" goes to SpeedDialActivityMVVM with NOT_EDIT "1",
            // and ids "2" and "32" go to the same screen with NOT_EDIT "0". Ids "4" and "8" share
            // the black/white list screen, and 16, 64, 128 and 256 each have their own screen. Any
            // other id does nothing.
            if (serviceListData.id_service.equals("1", true)) {
                val intent = Intent(activity, SpeedDialActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "1")
                activity.startActivity(intent)
            } else if (serviceListData.id_service.equals("2", true)) {
                val intent = Intent(activity, SpeedDialActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "0")

                activity.startActivity(intent)
            } else if (serviceListData.id_service.equals("4", true) || serviceListData.id_service.equals("8", true)) {
                val intent = Intent(activity, BlackWhiteListActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                activity.startActivity(intent)
                // Only this branch finishes the services activity, so pressing back on the list
                // screen does not return to it.
                activity.finish()
            } else if (serviceListData.id_service.equals("16", true)) {
                val intent = Intent(activity, InCommingDIDActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                activity.startActivity(intent)
            } else if (serviceListData.id_service.equals("32", true)) {
                val intent = Intent(activity, SpeedDialActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "0")
                activity.startActivity(intent)
            } else if (serviceListData.id_service.equals("64", true)) {
                val intent = Intent(activity, CallBackAndCallingCardActivity::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                activity.startActivity(intent)
            } else if (serviceListData.id_service.equals("128", true)) {
                val intent = Intent(activity, CallForwardingActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                activity.startActivity(intent)
            } else if (serviceListData.id_service.equals("256", true)) {
                val intent = Intent(activity, VoiceMailActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                activity.startActivity(intent)
            }
        }
    }
}
