/*
 * Fills a ListView with speed-dial slots, one per ServiceList entry. Each row is driven by a new
 * SpeedDialViewModel whose LiveData values are pushed into data-bound views. getView either
 * inflates a row and stores its holder in the view tag, or reuses the holder of a recycled row.
 * bind removes the observers on the previous model's display fields and attaches the new model's.
 * The two icon taps start AddNameNumberActivity or EditNameNumberActivity with the item and
 * service details, then close the current screen; the third asks for confirmation before calling
 * updateService. Every observer uses the activity as its lifecycle owner.
 */
package adapter

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil

import app.databinding.FormLayoutBinding
import app.entities.ServiceList
import app.resources3.AppResources
import app.viewmodel.SpeedDialViewModel
import app.viewmodel2.ListViewModel

import com.syvirix.MyApplication
import com.syvirix.activities.AddNameNumberActivity
import com.syvirix.activities.EditNameNumberActivity
import com.syvirix.activities.SpeedDialActivityMVVM
import com.syvirix.utils.FontUtils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity

class SpeedDialAdapter(
    private val activity: SpeedDialActivityMVVM,
    private val list: List<ServiceList>?,
    private val notEditString: String,
    private val serviceName: String,
    private val serviceId: String,
    private val serviceListData: GetAccountUserServiceInfoResponseEntity?,
    private val viewModel2: ListViewModel
) : BaseAdapter() {

    /**
     * Holds only the binding of the most recently inflated row. Each holder keeps its own binding
     * for later binds.
     */
    private lateinit var binding: FormLayoutBinding

    /**
     * Assumes the list is non-null. getItem tolerates a null list, but getView then asserts the
     * item is present.
     */
    override fun getCount(): Int = list!!.size

    override fun getItem(position: Int): ServiceList? = list?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        val holder: SpeedDialViewHolder
        val view: View

        // A new row is inflated, given the activity as lifecycle owner so its bound LiveData can
        // update, and tagged with its holder.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                AppResources.Layout.custom_speed_dial_mvvm,
                parent,
                false
            )
            binding.setLifecycleOwner(activity)
            holder = SpeedDialViewHolder(binding)
            view = binding.root
            view.tag = holder
        } else {
            // A recycled row always went through the branch above first, so its tag holds the
            // holder created there.
            holder = convertView.tag as SpeedDialViewHolder
            view = convertView
        }

        // Builds a new view model on every getView call, even when the same position is redrawn.
        // bind detaches the view model it replaces.
        holder.bind(position, SpeedDialViewModel(item, activity, notEditString, position, viewModel2))
        return view
    }

    inner class SpeedDialViewHolder(private val binding: FormLayoutBinding) {

        private val root: View = binding.root
        /**
         * The view model currently driving this row, kept so its observers can be removed when the
         * row is reused for another position.
         */
        private var boundViewModel: SpeedDialViewModel? = null

        fun bind(position: Int, speedDialViewModel: SpeedDialViewModel) {
            // Detaching the old model's seven display fields stops a recycled row from also
            // receiving updates for the position it showed before. The errorMessage and loading
            // observers added below are not part of this list.
            boundViewModel?.let { old ->
                listOf(old.badgeBackground, old.extText, old.slotText, old.numberText,
                    old.removeVisibility, old.addVisibility, old.editVisibility).forEach { it.removeObservers(activity) }
            }
            boundViewModel = speedDialViewModel
            binding.setLifecycleOwner(activity)

            val fontFile = FontUtils.helper.createTypeface(activity, "fonts/app-icon-font.ttf")
            binding.textTwo.setTypeface(fontFile)
            binding.textFive.setTypeface(fontFile)
            binding.textThree.setTypeface(fontFile)

            // Each error message emitted by the model is shown through MyApplication.showMessage.
            speedDialViewModel.errorMessage.observe(activity) { message ->
                MyApplication.showMessage(activity, message)
            }

            // Shows or hides the shared progress indicator to match the model's loading flag.
            speedDialViewModel.loading.observe(activity) { isLoading ->
                if (isLoading) {
                    MyApplication.showProgress(activity)
                } else {
                    MyApplication.hideProgress()
                }
            }

            // Listeners are set again on each bind and capture this bind's position, so a recycled
            // row acts on its current item.
            binding.textTwo.setOnClickListener {
                val number = getItem(position)!!
                val intent = Intent(activity, AddNameNumberActivity::class.java)
                intent.putExtra("ADD_NUMBER", number)
                intent.putExtra("SERVICE_ID", serviceId)
                intent.putExtra("SERVICE_NAME", serviceName)
                // Sends a 1-based slot number: position 0 is sent as 1.
                intent.putExtra("LIST_POSTION", position + 1)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("CallForwardingData", "0")
                activity.startActivity(intent)
                // Finishes this screen after starting the next one, so it is not left on the back
                // stack.
                activity.finish()
            }

            binding.textFive.setOnClickListener {
                val number = getItem(position)!!
                val intent = Intent(activity, EditNameNumberActivity::class.java)
                intent.putExtra("ADD_NUMBER", number)
                intent.putExtra("SERVICE_ID", serviceId)
                intent.putExtra("SERVICE_NAME", serviceName)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("CallForwardingData", "0")
                activity.startActivity(intent)
                activity.finish()
            }

            binding.textThree.setOnClickListener {
                val number = getItem(position)!!
                // Asserts that the item's ext is non-null and passes it as the speed-dial number
                // to delete.
                showDeleteDialog(serviceId, number.ext!!, speedDialViewModel)
            }

            // textFour takes both its background (here) and its text (from slotText below).
            speedDialViewModel.badgeBackground.observe(activity) { drawable: Drawable? ->
                binding.textFour.setBackground(drawable)
            }

            speedDialViewModel.extText.observe(activity) { text: String ->
                binding.textOne.setText(text)
            }

            speedDialViewModel.slotText.observe(activity) { text: String ->
                binding.textFour.setText(text)
            }

            speedDialViewModel.numberText.observe(activity) { text: String ->
                binding.textSix.setText(text)
            }

            // removeVisibility controls textTwo, addVisibility controls textFive and
            // editVisibility controls textThree.
            speedDialViewModel.removeVisibility.observe(activity) { visibility: Int ->
                binding.textTwo.setVisibility(visibility)
            }

            speedDialViewModel.addVisibility.observe(activity) { visibility: Int ->
                binding.textFive.setVisibility(visibility)
            }

            speedDialViewModel.editVisibility.observe(activity) { visibility: Int ->
                binding.textThree.setVisibility(visibility)
            }

            // Applies pending binding changes now instead of on the next frame, so a reused row
            // does not briefly show the previous values.
            binding.executePendingBindings()
        }
    }

    /**
     * Builds a new confirmation dialog on each tap. "No" only dismisses it; "Yes" dismisses it and
     * then asks the view model to update the service for that speed-dial number.
     */
    fun showDeleteDialog(
        serviceId: String,
        speedDialNumber: String,
        speedDialViewModel: SpeedDialViewModel
    ) {
        val builder = AlertDialog.Builder(activity)
            .setMessage(AppResources.StringIds.lbl_AreYouSureToDelete)
            .setNegativeButton(AppResources.StringIds.lbl_no) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(AppResources.StringIds.lbl_yes) { dialog, _ ->
                dialog.dismiss()
                speedDialViewModel.updateService(serviceId, speedDialNumber)
            }
            .create()

        builder.show()
    }
}
