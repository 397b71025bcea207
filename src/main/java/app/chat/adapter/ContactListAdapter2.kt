/*
 * Feeds a sticky-header contact list: rows and headers are each bound to a fresh
 * CallStateViewModel built from the contact at that position. Headers are grouped by the first
 * character of the contact's section name. A tap on a row calls onContactClicked on its view
 * model. The holder then reacts to allContactsClicked by returning the contact's phone and name as
 * the activity result and finishing, to otherClicked by opening a detail screen, and to avatar by
 * drawing the picture. Holders live in the view tags and are rebound when views are recycled.
 */
package app.chat.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import avatar.Contact2
import app.conversation.CallStateViewModel
import app.databinding.ContactItemBinding
import app.databinding.TextStyleBindingBase
import app.resources3.Layout
import com.zalravel.ui.XmppActivity
import com.syvirix.activities.PhoneBookDetailActivityMVVM
import com.syvirix.fragment.CallLogHistoryListFragmentMVVM
import com.syvirix.utils.FontUtils
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class ContactListAdapter2(private var activity: XmppActivity, contacts: List<Contact2>) :
    BaseAdapter(),
    StickyListHeadersAdapter {
    /**
     * Both bindings hold only the most recently inflated header or row; each view keeps its own
     * binding in its holder.
     */
    lateinit var headerBinding: TextStyleBindingBase
    lateinit var listBinding: ContactItemBinding
    private var contacts: List<Contact2>
    /**
     * Loaded once in init from the assets and applied to every header's regularText.
     */
    private val typeface: Typeface

    inner class HeaderViewHolder(private val binding: TextStyleBindingBase) {
        var rootView: View? = null
        private var currentBinding: TextStyleBindingBase? = null
        fun bind(viewModel: CallStateViewModel) {
            binding.lifecycleOwner = activity
            binding.setModel(viewModel)
            binding.regularText.typeface = typeface
            binding.executePendingBindings()
        }

        init {
            rootView = binding.root
            currentBinding = binding
        }
    }

    //region ViewHolders
    inner class ContactViewHolder(private val binding: ContactItemBinding) {
        private var rootView: View? = null
        private var currentBinding: ContactItemBinding? = null
        private var currentViewModel: CallStateViewModel? = null

        fun bind(mContact: Contact2, viewModel: CallStateViewModel) {
            // Detaching the previous model's observers keeps a recycled row from finishing the
            // activity or opening details for a contact it no longer shows.
            currentViewModel?.let {
                it.allContactsClicked.removeObservers(activity)
                it.otherClicked.removeObservers(activity)
                it.avatar.removeObservers(activity)
            }
            currentViewModel = viewModel
            binding.lifecycleOwner = activity
            binding.setViewModel(viewModel)
            // Acts only on true: it returns RESULT_OK with the phone under "Number" and the
            // display name under "UserName", then closes the activity.
            viewModel.allContactsClicked.observe(
                activity,
                Observer<Boolean> { value ->
                    if (value) {
                        val returnIntent = Intent()
                        returnIntent.putExtra("Number", mContact.phone)
                        returnIntent.putExtra("UserName", mContact.displayName)
                        activity.setResult(Activity.RESULT_OK, returnIntent);
                        activity.finish()
                    }
                })
            viewModel.otherClicked.observe(
                activity,
                Observer<Boolean> { value ->
                    if (value) {
                        // Opens the detail screen with the phone under "ContactListObject", using
                        // the request code from CallLogHistoryListFragmentMVVM.getCallLogFav().
                        val mBwContactsSettingActivity =
                            Intent(activity, PhoneBookDetailActivityMVVM::class.java)
                        mBwContactsSettingActivity.putExtra("ContactListObject", mContact.phone)
                        activity.startActivityForResult(
                            mBwContactsSettingActivity,
                            CallLogHistoryListFragmentMVVM.getCallLogFav())
                    }
                })
            // contentLayout and avatarImage are nullable binding fields, so the click handler and
            // picture are set only when the inflated layout has them.
            binding.contentLayout?.setOnClickListener { v: View -> viewModel.onContactClicked() }
            viewModel.avatar.observe(
                activity,
                Observer<Any> { photo -> `binding`.avatarImage?.setImageBitmap(photo as Bitmap?) })
            binding.executePendingBindings()
        }

        init {
            rootView = binding.root
            currentBinding = binding
        }
    }

    //endregion

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // Each header is built from the contact at the same position as its row.
        val mContact = getItem(position) as Contact2
        var holder: HeaderViewHolder
        if (convertView == null) {
            // parent is asserted non-null here, since inflating needs its context.
            headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent!!.context),
                Layout.contact_list_header_mvvm,
                parent, false)
            headerBinding.lifecycleOwner = activity
            holder = HeaderViewHolder(headerBinding)
            holder.rootView = headerBinding.root
            holder.rootView?.tag = holder
        } else {
            holder = convertView.tag as HeaderViewHolder
        }
        holder.bind(CallStateViewModel(mContact, activity))
        return holder.rootView!!
    }

    override fun getHeaderId(position: Int): Long {
        // For example, section names "B" and "Beth" both give the code of 'B', 66, and so share
        // one header; every empty section name maps to -1.
        val sequence: CharSequence = contacts[position].sectionName
        return if (sequence.isNotEmpty()) {
            // the first character of the section name identifies the header
            contacts[position].sectionName[0].code.toLong()
        } else {
            -1
        }
    }

    override fun getCount(): Int {
        return contacts.size
    }

    override fun getItem(i: Int): Any? {
        return contacts[i]
    }

    /**
     * indexOf returns the first equal element, so this equals the position unless an equal contact
     * appears earlier; later duplicates share that earlier id.
     */
    override fun getItemId(i: Int): Long {
        return contacts.indexOf(contacts[i]).toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        val mContact = getItem(i) as Contact2
        val mView: View?
        val contactViewHolder: ContactViewHolder
        if (view == null) {
            listBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup?.context),
                Layout.contact_list_mvvm,
                viewGroup, false)
            listBinding.lifecycleOwner = activity
            contactViewHolder = ContactViewHolder(listBinding)
            mView = listBinding.root
            mView.tag = contactViewHolder
        } else {
            mView = view
            contactViewHolder = mView.tag as ContactViewHolder
        }
        // Every call, recycled views included, gets a new CallStateViewModel for the contact.
        contactViewHolder.bind(mContact, CallStateViewModel(mContact, activity))
        return mView
    }

    init {
        this.contacts = contacts
        typeface =
            FontUtils
                .createTypeface(activity,
                    "fonts/app-icon-font.ttf")
    }
}
