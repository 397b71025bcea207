/*
 * Contact picker screen that AddNameNumberForwardActivity starts for a result. It hosts a contact
 * list fragment declared in the layout, looks it up in onCreate, and asks the fragment's adapter
 * to redraw once the backend connects. The toolbar's up arrow simply finishes the activity.
 */
package com.syvirix.activities

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zalravel.ui.XmppActivity
import com.zalravel.ui.messages.ContactListFragmentMVVM
import resources.R

class AllContactListActivity : XmppActivity() {

    private var contactListFragment: ContactListFragmentMVVM? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.all_contact_list)
        // The cast is non-null, so the layout must declare this id as a ContactListFragmentMVVM,
        // or onCreate throws.
        contactListFragment = supportFragmentManager.findFragmentById(R.id.allContactListFragment) as ContactListFragmentMVVM
        setupToolbar()
    }

    /**
     * Refreshes the list when the backend becomes available; if the adapter does not exist yet,
     * nothing happens.
     */
    override fun onBackendConnected() {
        if (contactListFragment?.mContactsB2CAdapter != null) {
            contactListFragment?.mContactsB2CAdapter!!.notifyDataSetChanged()
        }
    }

    override fun refreshUiReal() {

    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titleText = toolbar.findViewById<TextView>(R.id.toolBarTitle)

        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            // The built-in title is turned off, and the text goes into the toolbar's own title
            // view instead.
            supportActionBar.setDisplayShowTitleEnabled(false)
            titleText.text = resources.getString(R.string.title_activity_choose_contact)
        }

        toolbar.setNavigationOnClickListener({
            finish()
        })
    }
}
