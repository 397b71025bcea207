/*
 * Backs a list of contacts that the user ticks to choose them. getView inflates a checkable row
 * the first time and stores a ChooseContactViewHolder in the view's tag, so recycled rows reuse
 * it. Each call builds a fresh ContactChooserViewModel for the row; the holder observes its
 * favorite and avatar LiveData, with the activity as lifecycle owner. Ticking updates the
 * contact's favorite flag and priority from the shared selection count in the adapter's
 * ContactSelectViewModel. It then reports that priority to the choosing activity's view model.
 */
package app.chat.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import avatar.Contact2
import app.conversation.ContactChooserViewModel
import app.databinding.CheckableItemBinding
import app.resources3.Layout
import app.resources3.ResourceIds
import com.zalravel.ui.ChooseContactActivityMVVM
import com.zalravel.ui.ContactSelectViewModel
import com.zalravel.ui.XmppActivity

class ContactChooserAdapter(
    private var activity: XmppActivity,
    objects: List<Contact2>,
    private val chooseContactActivity: ChooseContactActivityMVVM,
    selectedCount: Int,
    private var viewModel: ContactSelectViewModel
) :
    BaseAdapter() {

    /**
     * Set only from the constructor; getCount and getItem assert it is non-null with !!.
     */
    private var objects: List<Contact2>? = objects
    private var selectedCount = 0
    /**
     * Holds only the most recently inflated row binding; each row keeps its own binding in its
     * holder.
     */
    lateinit var binding: CheckableItemBinding

    override fun getCount(): Int {
        return objects!!.size
    }


    override fun getItem(position: Int): Any? {
        return objects!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    init {
        this.selectedCount = selectedCount
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {

        val mContact = getItem(i) as Contact2
        var mView: View?
        var chooseContactViewHolder: ChooseContactViewHolder

        if (view == null) {
            // Inflated with attachToRoot false because the list attaches the returned row itself.
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                Layout.contactchooserow_mvvm, viewGroup, false)
            binding.lifecycleOwner = activity

            chooseContactViewHolder = ChooseContactViewHolder(binding)
            mView = binding.root
            // The plain tag holds the holder that recycled views recover below; the keyed tags
            // also expose the title, checkbox, avatar and subtitle views under resource ids.
            mView.tag = chooseContactViewHolder
            mView.setTag(ResourceIds.contact_display_name,
                chooseContactViewHolder.binding.titleText)
            mView.setTag(ResourceIds.checkBox1,
                chooseContactViewHolder.binding.selectCheckBox)
            mView.setTag(ResourceIds.contact_photo,
                chooseContactViewHolder.binding.avatar)
            mView.setTag(ResourceIds.status_message,
                chooseContactViewHolder.binding.subtitleText)

        } else {
            mView = view
            chooseContactViewHolder = mView.tag as ChooseContactViewHolder
        }

        // A new view model is built on every call, recycled rows included; bind detaches the
        // observers of the model it replaces.
        chooseContactViewHolder.bind(
            ContactChooserViewModel(activity, mContact, i),
            i,
            mContact)
        return mView
    }

    inner class ChooseContactViewHolder(val binding: CheckableItemBinding) {
        private var boundBinding: CheckableItemBinding = binding
        private var boundViewModel: ContactChooserViewModel? = null
        fun bind(
            viewModel: ContactChooserViewModel,
            position: Int,
            mContact: Contact2,
        ) {
            binding.lifecycleOwner = activity
            binding.setItem(viewModel)
            // Without detaching the previous model, a recycled row would still follow the old
            // contact's favorite and avatar and tick or redraw for the wrong person.
            boundViewModel?.favorite?.removeObservers(activity)
            boundViewModel?.avatar?.removeObservers(activity)
            boundViewModel = viewModel
            viewModel.favorite.observe(
                activity,
                Observer<Boolean> { checked ->
                    setChecked(checked)
                })
            viewModel.avatar.observe(activity,
                Observer<Any?> { photo ->
                    setPhoto(photo as Bitmap?)
                })

            // A tap on the row forwards to the checkbox, so both paths end in onCheckChanged.
            binding.itemLayout.setOnClickListener { v: View ->
                onRowClick(mContact)
            }
            binding.selectCheckBox.setOnClickListener { v: View ->
                onCheckChanged(mContact)
            }

            // Applies the new bindings at once, so a recycled row does not briefly show the
            // previous contact's values.
            binding.executePendingBindings()

        }

        private fun setChecked(checked: Boolean) {
            binding.selectCheckBox.isChecked = checked
        }

        private fun setPhoto(photo: Bitmap?) {
            binding.avatar.setImageBitmap(photo)
        }

        /**
         * Rows of dirty contacts ignore taps on the row; performClick toggles the checkbox and
         * runs its click listener.
         */
        private fun onRowClick(mContact: Contact2) {
            if (!mContact.dirty) binding.selectCheckBox.performClick()
        }

        /**
         * Runs after the checkbox has toggled, so isChecked is the new state. For example, with 2
         * contacts chosen, ticking one more makes the count 3 and gives that contact priority 3.
         * Unticking any contact brings the count back to 2 and sets that contact's priority to 2.
         */
        private fun onCheckChanged(mContact: Contact2) {
            if (binding.selectCheckBox.isChecked) {
                viewModel.selectedCount++
                mContact.isFavorite = true
                mContact.setPriority(viewModel.selectedCount)
            } else {
                viewModel.selectedCount--
                mContact.isFavorite = false
                mContact.setPriority(viewModel.selectedCount)
            }
            // Failures in updateCounter are printed and swallowed, so the contact's new flag and
            // priority stay set anyway.
            try {
                chooseContactActivity.viewModel.updateCounter(mContact.priority)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
