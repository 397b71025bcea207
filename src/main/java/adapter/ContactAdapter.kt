/*
 * Supplies contact rows for a list: getView inflates a data-bound row only when no recycled view
 * is given, keeps a ViewHolder in the view's tag, and on every call binds a new ContactViewModel
 * made from the activity and the contact at that position. The holder observes the model's avatar,
 * name and status LiveData with the activity as lifecycle owner and writes each value into the
 * row. A click on the row's container calls selectContact with that contact.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import entities.Contact
import app.databinding.ContactItemBinding3
import app.resources3.Layout
import app.viewmodel.ContactViewModel

import com.syvirix.activities.NewChatActivityMVVM

class ContactAdapter(private val activity: NewChatActivityMVVM, objects: List<*>) : BaseAdapter() {

    private var items: List<*>? = objects
    /**
     * The constructor needs objects to be an ArrayList at runtime, since any other List type makes
     * this cast throw.
     */
    private val objectList: ArrayList<*> = objects as ArrayList<*>
    lateinit var contactMvvmBinding: ContactItemBinding3


    override fun getCount(): Int {
        return items!!.size
    }

    override fun getItem(position: Int): Any? {
        return items!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Every element must be a Contact, or this cast throws.
        val mContact: Contact = getItem(position) as Contact
        val holder: ViewHolder

        // A null convertView means there is no recycled row, so a new binding is inflated without
        // attaching it to the parent.
        val v: View = if (convertView == null) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), Layout.contact_mvvm, parent, false)
            contactMvvmBinding = binding as ContactItemBinding3
            contactMvvmBinding.setLifecycleOwner(activity)

            holder = ViewHolder(contactMvvmBinding)
            val mView = contactMvvmBinding.root
            // The tag carries the holder, so a recycled view can be rebound without inflating
            // again.
            mView.setTag(holder)
            mView
        } else {
            holder = convertView.getTag() as ViewHolder
            convertView
        }

        // A fresh view model is built on each call, recycled rows included, and the holder swaps
        // its observers over to it.
        holder.bind(ContactViewModel(activity, mContact), mContact)

        return v
    }


    inner class ViewHolder(private val binding: ContactItemBinding3) {

        /**
         * Holds the model whose observers are attached, so the next bind of this recycled row can
         * detach them.
         */
        private var boundViewModel: ContactViewModel? = null

        fun bind(viewModel: ContactViewModel, mContact: Contact) {
            // Observers of the view model previously bound to this row are detached first.
            boundViewModel?.let { old ->
                old.avatar.removeObservers(activity)
                old.name.removeObservers(activity)
                old.status.removeObservers(activity)
            }
            boundViewModel = viewModel
            binding.setLifecycleOwner(activity)

            // The observers follow the activity's lifecycle and stay registered until a later bind
            // removes them.
            viewModel.avatar.observe(activity, androidx.lifecycle.Observer { bitmap ->
                binding.avatarImage.setImageBitmap(bitmap)
            })
            viewModel.name.observe(activity, androidx.lifecycle.Observer { name ->
                binding.nameText.setText(name)
            })
            viewModel.status.observe(activity, androidx.lifecycle.Observer { status ->
                binding.actionText.setText(status)
            })

            // The listener is replaced on each bind, so a click always uses the contact and model
            // bound last.
            binding.itemContainer.setOnClickListener { view ->
                viewModel.selectContact(mContact)
            }
            // Applies pending binding changes at once, so a recycled row is updated before it is
            // drawn.
            binding.executePendingBindings()
        }
    }
}
