/*
 * Hosts a contact-list fragment under a toolbar whose up arrow only finishes this screen. onCreate
 * inflates the layout and looks up the fragment before setting up the toolbar. onBackendConnected
 * later asks that fragment's adapter to redraw, so it relies on the lookup in onCreate having
 * found the fragment.
 */
package com.syvirix.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import com.zalravel.ui.XmppActivity
import com.zalravel.ui.messages.ContactListFragmentMVVM

class AddCallConferenceTransferContactListActivity : XmppActivity() {
    /**
     * Set in onCreate from the layout; onBackendConnected dereferences it with !!, so the layout
     * must contain a fragment with that id.
     */
    private var contactListFragment: ContactListFragmentMVVM? = null

    override fun refreshUiReal() {}

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        val toolBarTitle = findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            (supportActionBar as ActionBar).setDisplayShowTitleEnabled(false)
        }

        toolBarTitle.text = resources.getString(StringIds.title_activity_choose_contact)
        toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    override fun onBackendConnected() {
        // The adapter may still be null when the backend connects; only an existing adapter is
        // told its data changed.
        if (contactListFragment!!.mContactsB2CAdapter != null) {
            contactListFragment!!.mContactsB2CAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.all_contact_list)
        contactListFragment = supportFragmentManager.findFragmentById(ResourceIds.allContactListFragment) as ContactListFragmentMVVM?

        setupToolbar()
    }
}
