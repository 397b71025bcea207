/*
 * Hosts the messaging area: a tab bar whose first tab shows ChatFragmentMVVM and second shows
 * SMSFragmentMVVM inside frameMessage, swapped through the child fragment manager. onCreateView
 * inflates the layout and binds a ConversationListViewModel. onViewCreated then shows the chat
 * child and attaches the tab listener. The options menu hides the delete, wallet, search and
 * refresh items, and the settings item opens ActivitySettingMVVM. onTabSelected lets callers jump
 * to the SMS tab, and setupSearchView wires a search view to the conversation filter.
 */
package com.zalravel.ui.messages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.chat.adapter.ConversationListAdapter
import app.databinding.MainFragmentBinding
import app.groupcreate.ConversationListViewModel
import app.groupcreate.ConversationListViewModelFactory
import res.R
import com.zalravel.ui.SipHome
import com.syvirix.activities.ActivitySettingMVVM
import com.syvirix.utils.Analytics
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class FragmentMessageListMVVM : Fragment() {
    var viewModel: ConversationListViewModel? = null
    private var listAdapter: ConversationListAdapter? = null
    private lateinit var viewDataBinding: MainFragmentBinding
    private val mRedirected = AtomicBoolean(false)
    private var mSearchView: SearchView? = null

    companion object {
        const val requestCreateConference = 123

        @JvmStatic
        fun init(value: Int): FragmentMessageListMVVM {
            val fragment = FragmentMessageListMVVM()
            val bundle = Bundle()
            bundle.putInt("val", value)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * JvmField exposes this as a plain static field to Java callers, and its value is shared
         * by every instance.
         */
        @JvmField
        var isCLickSMS = true
    }

    fun initialization() {

        // This is this fragment's own childFragmentManager, not the manager that holds it.
        val fragmentManager = childFragmentManager
        // replace removes whatever child sits in frameMessage, so the frame holds one child at a
        // time. commit applies the change asynchronously.
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frameMessage, ChatFragmentMVVM())
        fragmentTransaction.commit()

        // Position 0 shows chat and position 1 shows SMS; any other position changes nothing. Each
        // selection builds a new child instance, so child state is not kept across tab switches.
        viewDataBinding.tabContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if (tab.position == 0) {
                        val tempfragmentManager = childFragmentManager
                        val tempfragmentTransaction = tempfragmentManager.beginTransaction()
                        tempfragmentTransaction.replace(R.id.frameMessage, ChatFragmentMVVM())
                        tempfragmentTransaction.commit()
                    }
                }
                if (tab != null) {
                    if (tab.position == 1) {
                        val fragmentManager1 = childFragmentManager
                        val fragmentTransaction1 = fragmentManager1.beginTransaction()
                        fragmentTransaction1.replace(R.id.frameMessage, SMSFragmentMVVM())
                        fragmentTransaction1.commit()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                "TabReselected" + tab?.position
            }

            // Reselecting the current tab leaves the shown child untouched.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        mRedirected.set(false)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The shared search menu is inflated, and then the items this screen does not offer are
        // hidden.
        inflater.inflate(R.menu.search, menu)
        menu.findItem(R.id.action_delete).isVisible = false
        menu.findItem(R.id.action_wallet).isVisible = false
        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.action_refresh).isVisible = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bind the layout using DataBindingUtil and set up the ViewModel
        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.message_comming_soon_fragment_mvvm,
            container,
            false
        )
        viewDataBinding.lifecycleOwner = this
        val factory = ConversationListViewModelFactory(requireActivity())
        // This provider is keyed on this fragment, so the view model is a separate instance from
        // the one ChatFragmentMVVM creates for itself.
        viewModel =
            ViewModelProvider(this, factory).get(ConversationListViewModel::class.java)
        viewDataBinding.setViewModel(viewModel)
        return viewDataBinding.root
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Returning true consumes the settings tap; other items go to the default handling.
        return when (menuItem.itemId) {
            R.id.action_setting -> {
                startActivity(Intent(requireActivity(), ActivitySettingMVVM::class.java))
                true
            }

            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Both parameters are ignored. Selecting tab 1 fires the listener, which swaps in the SMS
     * fragment; if tab 1 is already selected, only onTabReselected runs and nothing changes. The
     * binding must exist, so calling this before onCreateView throws.
     */
    fun onTabSelected(context: SipHome, activity: Fragment) {
        "" + viewDataBinding.tabContainer.selectedTabPosition
        viewDataBinding.tabContainer.getTabAt(1)?.select()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the binding, so it runs after onCreateView has set it.
        initialization()
    }


    /**
     * mSearchView must be assigned before this is called, or the first !! throws.
     */
    private fun setupSearchView() {
        mSearchView!!.setIconifiedByDefault(true)
        mSearchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submission to SearchView's default handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Example: "Alice" becomes "alice" before filtering. Any exception is printed and
                // swallowed, so typing never crashes the screen.
                val text = newText.lowercase(Locale.getDefault())
                try {
                    viewModel?.filterConversations(text)
                    listAdapter?.notifyDataSetChanged()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return false
            }
        })
        mSearchView!!.setOnCloseListener(object : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                try {
                    // Closing the search passes an empty filter.
                    viewModel?.filterConversations("")
                    listAdapter?.notifyDataSetChanged()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Returning false lets SearchView clear and collapse itself as usual.
                return false
            }
        })
        mSearchView!!.setOnSearchClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only logs the analytics event when the search icon is tapped.
                Analytics.logEvent(requireContext().resources.getString(R.string.searchChatAction))
            }
        })
    }
}
