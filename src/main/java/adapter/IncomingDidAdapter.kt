/*
 * Lists ServiceList entries for incoming-number settings, each row offering add, edit and delete
 * actions. getView inflates or reuses a data-binding row, keeps an IncomingDidHolder as the view's
 * tag, and binds it to a new IncomingDidItemViewModel on every call. The holder first removes the
 * activity-owned observers of the view model it bound before, then registers observers that copy
 * text, visibility and background values into the row. Add and edit start another activity,
 * passing the entry and service data as extras, and finish this one. Delete asks for confirmation
 * and, when the network is available, calls updateService on DidServicesViewModel.
 */
package adapter

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.syvirix.MyApplication
import com.syvirix.activities.AddInComingDIDActivity
import com.syvirix.activities.EditInComingDIDActivity
import com.syvirix.activities.InCommingDIDActivityMVVM
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import app.databinding.SettingsItemsBindingBase
import entities.ServiceList
import app.viewmodel2.DidServicesViewModel
import app.prefs.PreferenceStore
import resources.AppResources
import app.viewmodel.IncomingDidItemViewModel

/**
 * serviceName, serviceId and serviceListData are passed on to the add and edit screens, and
 * serviceId must be non-null when delete is tapped.
 */
class IncomingDidAdapter(
    private val activity: InCommingDIDActivityMVVM,
    private var items: List<ServiceList>?,
    private var serviceName: String?, private var serviceId: String?, private var strExtra: String?, private var serviceListData: GetAccountUserServiceInfoResponseEntity?,
    private var incomingListViewModel: DidServicesViewModel
) : BaseAdapter() {
    lateinit var customIncommingDidBinding: SettingsItemsBindingBase
    /**
     * Overwritten with the stored mobile number each time delete is tapped.
     */
    private var mobileNumber: String? = ""
    override fun getCount(): Int {
        // Throws if items is null.
        return this.items!!.size
    }

    override fun getItem(i: Int): ServiceList? {
        return this.items?.get(i)
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        var cView = view
        val holder: IncomingDidHolder
        // If items is null, getItem returns null and this cast throws.
        val incomingDidDisplayList = getItem(i) as ServiceList

        // A null view means there is nothing to recycle, so a row is inflated and its holder saved
        // as the tag. Otherwise the holder is read back from the tag, so any view passed in must
        // have been created here.
        if (view == null) {

            customIncommingDidBinding = DataBindingUtil.inflate<SettingsItemsBindingBase>(LayoutInflater.from(parent.context), AppResources.Layout.custom_incomming_did_mvvm, parent, false)
            customIncommingDidBinding.setLifecycleOwner(activity)
            holder = IncomingDidHolder(customIncommingDidBinding)
            cView = customIncommingDidBinding.root
            cView.tag = holder
        } else {
            holder = view.tag as IncomingDidHolder
        }
        // A new view model is made on every call, even for a recycled row; the holder drops the
        // previous one's observers before attaching the new.
        holder.bind(incomingDidDisplayList, i, IncomingDidItemViewModel(incomingDidDisplayList, activity, i))

        return cView!!
    }


    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The dialog is dismissed first, so it closes whether or not the network check passes;
     * offline, only a message is shown.
     */
    private fun onDeleteConfirmed(strIdService: String, ext: String, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (Utils.isNetworkAvailable())
            incomingListViewModel.updateService(strIdService, ext)
        else
            MyApplication.showMessage(activity, AppResources.StringIds.msg_internet_not_connected_message)

    }

    fun showDeleteDialog(customerID: String, str_SIP_USER_ID: String, strIdService: String, ext: String
    ) {
        var dialog = AlertDialog.Builder(activity)
        dialog.setMessage(AppResources.StringIds.lbl_AreYouSureToDelete)
        dialog.setNegativeButton(AppResources.StringIds.lbl_no
        ) { dialogInterface, which -> dismissDialog(dialogInterface, which) }
        // Yes routes to onDeleteConfirmed with the service ID and extension; No only dismisses.
        dialog.setPositiveButton(AppResources.StringIds.lbl_yes
        ) { dialogInterface, which -> onDeleteConfirmed(strIdService, ext, dialogInterface, which) }
        dialog.create().show()
    }

    /**
     * boundViewModel remembers the view model of the last bind so its observers can be removed
     * when the row is reused.
     */
    inner class IncomingDidHolder(customIncomingDidMvvmBinding: SettingsItemsBindingBase) {
        private var binding: SettingsItemsBindingBase
        private var detailBinding: SettingsItemsBindingBase
        private var rootView: View
        private var boundViewModel: IncomingDidItemViewModel? = null

        /**
         * removeObservers(activity) drops every observer registered with the activity as owner on
         * each LiveData, not only those added by this holder.
         */
        private fun clearObservers(vm: IncomingDidItemViewModel) {
            vm.getFourthTextBackground().removeObservers(activity)
            vm.getFirstTextValue().removeObservers(activity)
            vm.getFirstTextVisibility().removeObservers(activity)
            vm.getFourthTextValue().removeObservers(activity)
            vm.getSixthTextValue().removeObservers(activity)
            vm.getSecondTextVisibility().removeObservers(activity)
            vm.getFifthTextVisibility().removeObservers(activity)
            vm.getThirdTextVisibility().removeObservers(activity)
        }


        //AddInComingDIDActivity
        private fun onAddClicked(position: Int, v: View) {
            val listData = getItem(position) as ServiceList

            val i = Intent(activity, AddInComingDIDActivity::class.java)
            i.putExtra("ADD_NUMBER", listData)
            i.putExtra("SERVICE_ID", serviceId)
            i.putExtra("SERVICE_NAME", serviceName)
            // The position is sent plus one, so the first row sends 1.
            i.putExtra("LIST_POSTION", position + 1)
            i.putExtra("SERVICE_LIST_DATA", serviceListData)
            activity.startActivity(i)
            // finish() closes this list once the next screen is launched.
            activity.finish()
        }


        //EditInComingDIDActivity
        private fun onEditClicked(position: Int, v: View) {
            val listData = getItem(position) as ServiceList


            // Same extras as add, plus EDIT_MOBILE_NUMBER taken from the entry's number.
            val i = Intent(activity, EditInComingDIDActivity::class.java)
            i.putExtra("ADD_NUMBER", listData)
            i.putExtra("SERVICE_ID", serviceId)
            i.putExtra("SERVICE_NAME", serviceName)
            i.putExtra("LIST_POSTION", position + 1)
            i.putExtra("EDIT_MOBILE_NUMBER", listData.getNumber())
            i.putExtra("SERVICE_LIST_DATA", serviceListData)
            activity.startActivity(i)
            activity.finish()
        }

        private fun onSipClicked(position: Int, v: View) {
            val listData = getItem(position) as ServiceList

            // Reads the SIP user, customer ID and mobile number from secure preferences, each
            // defaulting to an empty string, before showing the delete confirmation.
            val preferenceStore = PreferenceStore(activity, "HYBRID_DIALER")

            val str_SIP_USER_ID = preferenceStore.getSecureString("SIP_USER_ID", "")

            val customerID = preferenceStore.getSecureString("CustomerID", "")

            mobileNumber = preferenceStore.getSecureString("Mobile_No", "")
            // Throws if the adapter was created without a serviceId.
            val strIdService = serviceId!!


            // Throws if the entry has no extension.
            val str: String? = listData.getExt()!!
            var ext = str!!

            showDeleteDialog(customerID, str_SIP_USER_ID, strIdService, ext)

        }

        init {
            binding = customIncomingDidMvvmBinding
            detailBinding = customIncomingDidMvvmBinding
            rootView = customIncomingDidMvvmBinding.root

        }


        /**
         * The click listeners capture this call's position i, so rebinding a recycled row replaces
         * them with listeners for its new position.
         */
        fun bind(incomingDidDisplayList: ServiceList, i: Int, inCommingDidAdapterViewModel: IncomingDidItemViewModel) {
            // This must run before boundViewModel is replaced, or the old view model's observers
            // would keep writing into this reused row.
            boundViewModel?.let { clearObservers(it) }
            boundViewModel = inCommingDidAdapterViewModel
            binding.setLifecycleOwner(activity)

            // The three clickable action views share this one typeface.
            val typeface = FontUtils.helper.createTypeface(activity, "fonts/app-icon-font.ttf")
            binding.secondText.typeface = typeface
            binding.fifthText.typeface = typeface
            binding.thirdText.typeface = typeface



            binding.secondText.setOnClickListener {
                onAddClicked(i, it)
            }
            binding.fifthText.setOnClickListener {
                onEditClicked(i, it)
            }
            binding.thirdText.setOnClickListener {
                onSipClicked(i, it)
            }
            // Observers use the activity as lifecycle owner; those of the previous view model are
            // removed when the row is rebound.
            inCommingDidAdapterViewModel.getFourthTextBackground().observe(activity, IncomingDidObserver {
                // The value is cast to Drawable?, so null clears the background.
                binding.fourthText.background = it as Drawable?
            })


            inCommingDidAdapterViewModel.getFirstTextValue().observe(activity, IncomingDidObserver {
                binding.firstText.text = it as String?
            })


            inCommingDidAdapterViewModel.getFirstTextVisibility().observe(activity, IncomingDidObserver {
                // Visibility values are cast to Int for View.VISIBLE, INVISIBLE or GONE; a null or
                // non-Int value throws.
                binding.firstText.visibility = it as Int
            })


            inCommingDidAdapterViewModel.getFourthTextValue().observe(activity, IncomingDidObserver {
                binding.fourthText.text = it as String?
            })


            inCommingDidAdapterViewModel.getSixthTextValue().observe(activity, IncomingDidObserver {
                binding.sixthText.text = it as String?
            })


            inCommingDidAdapterViewModel.getSecondTextVisibility().observe(activity, IncomingDidObserver {
                binding.secondText.visibility = it as Int
            })


            inCommingDidAdapterViewModel.getFifthTextVisibility().observe(activity, IncomingDidObserver {
                binding.fifthText.visibility = it as Int
            })


            inCommingDidAdapterViewModel.getThirdTextVisibility().observe(activity, IncomingDidObserver {
                binding.thirdText.visibility = it as Int
            })
            // Applies the pending binding values now rather than on the next frame.
            binding.executePendingBindings()
        }


    }
}
