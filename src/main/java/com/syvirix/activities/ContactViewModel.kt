/*
 * Holds one contact, looked up by number, and publishes its name, avatar, status and presence to a
 * screen through LiveData. Calling refresh runs updateContactUi on the activity's UI thread. That
 * method reloads the contact from the database and fills in the name and avatar. For contacts with
 * a subscriber user it either uses the stored status and timestamp or sends XMPP IQ queries, and
 * their callbacks publish and persist the answers. The `contact` field is shared state, replaced
 * on every refresh and on qualifying update events. The call listener must be registered and
 * unregistered in pairs by the owner.
 */
package com.syvirix.activities

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.avatar.Account2
import entities.Contact2
import app.resources3.StringIds
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.LogKt
import com.syvirix.utils.Utils
import util.MessageFormatter
import xmpp.stanza.Iq
import java.util.Calendar
import java.util.TimeZone
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.utils.LinphoneManager

class ContactViewModel(
    private val appContext: Context,
    private val xmppActivity: XmppActivity,
    private val contactNo: String
) : ViewModel() {


    // ---- LiveData exposed to the UI ----
    val presenceText = MutableLiveData<String?>()
    /**
     * Holds View.VISIBLE or View.GONE, which controls whether the contact's options are shown.
     */
    val optionsVisibility = MutableLiveData<Int>()
    val displayName = MutableLiveData<String?>()
    val avatar = MutableLiveData<Bitmap?>()
    val statusMessage = MutableLiveData<String?>()
    val secondaryText = MutableLiveData<String?>()
    val loading = MutableLiveData<Boolean>()

    // ---- internals ----
    private val database: DatabaseBackend = DatabaseBackend.getInstance(appContext)
    /**
     * Read once at construction and then replaced on every refresh; it is null when no contact
     * matches the number.
     */
    var contact: Contact2? = database.findContact(contactNo)
        private set

    /**
     * A single instance is kept so that removeListener gets the same object that addListener
     * received.
     */
    private val callListener = CallStateListener()

    init {
        loading.value = false
        optionsVisibility.value = View.GONE
    }

    // ----------------------------------------------------------
    // PUBLIC API
    // ----------------------------------------------------------

    fun refresh() {
        scheduleRefresh()
    }

    /**
     * Adds the listener to the shared Linphone core; it stays there until unregisterCallListener
     * is called.
     */
    fun registerCallListener() {
        MyApplication.coreContext.core.addListener(callListener)
    }

    fun unregisterCallListener() {
        MyApplication.coreContext.core.removeListener(callListener)
    }

    /**
     * Reloads the contact and refreshes the UI when the given contact was updated
     */
    fun onContactUpdated(updatedContact: Contact2?, status: Int) {
        // Only status 1 or 2 reloads the contact, and a refresh follows only when the updated
        // contact equals the reloaded one.
        if (status == 1 || status == 2) {
            // reload contact from DB
            contact = database.findContact(contactNo)
            if (updatedContact != null && updatedContact == contact)
                refresh()
        }
    }

    // ----------------------------------------------------------
    // CORE UI UPDATE
    // ----------------------------------------------------------

    private fun updateContactUi() {

        // Reloading here makes every refresh reflect the latest database row, not the copy from
        // construction.
        contact = database.findContact(contactNo)

        // Both loading updates happen in the same synchronous UI-thread pass; the IQ replies
        // arrive later and do not touch this flag.
        loading.value = true

        // ---- Display name ----
        if (contact?.displayName
                ?.isNotEmpty() == true
        )
            displayName.value = "" + contact?.displayName
        else
            displayName.value = Utils.addPlusPrefix("" + contactNo)

        // ---- Avatar ----
        val avatarBitmap = Utils.loadContactAvatar(
            appContext,
            contact,
            xmppActivity.xmppConnectionService,
            true
        )
        avatar.value = avatarBitmap


        // Status and presence are only worked out for contacts with a non-empty subscriber user;
        // every other case hides the options.
        if (contact != null && contact!!.strSubscriberUser.isNotEmpty()) {

            // The stored display name wins; otherwise the JID is used with "@" plus the configured
            // server part removed, so user@server becomes user.
            val dbDisplayName: String = database.getContactDisplayName(contact!!.getJid().toString())
            if (dbDisplayName.isNotEmpty()) {
                contact!!.displayName = dbDisplayName
            } else {
                contact!!.displayName = "" +
                    contact!!.getJid().toString().replace("@" + Regex(AppConfig.XMPP_SERVER_IP_OR_DOMAIN), "")
            }
            displayName.value = contact!!.displayName

            // ---- Status message ----
            if (contact?.showCustomStatus?.isNotEmpty() == true) {
                optionsVisibility.value = if (contact != null) View.VISIBLE else View.GONE
                statusMessage.value = contact!!.showCustomStatus
            } else {
                // Status priority: the custom status first, then the last resource, and only when
                // both are empty a pubsub query to the server.
                if (contact!!.lastResource?.isNotEmpty() == true) {
                    optionsVisibility.value = if (contact != null) View.VISIBLE else View.GONE
                    statusMessage.value = contact!!.lastResource
                } else {
                    val customStatusRequest = xmppActivity.xmppConnectionService.getIqGenerator()
                        .queryCustomStatus(contact!!.getJid().asBareJid())
                    // Always sends with the first configured account; the reply goes to
                    // handleCustomStatusResult.
                    xmppActivity.xmppConnectionService.sendIqPacket(
                        xmppActivity.xmppConnectionService.getAccounts()[0],
                        customStatusRequest
                    ) { account2, iq -> handleCustomStatusResult(account2, iq) }
                }
            }

            // ---- Presence text ----
            if (Utils.isNetworkAvailable()) {
                try {
                    // Example: timestamp 0 with an ONLINE account shows "online", a positive
                    // timestamp shows a formatted last-seen time, and anything else asks the
                    // server for last activity.
                    if (contact!!.getTimestamp() == 0L && xmppActivity.xmppConnectionService.getAccounts()[0].getStatus() == Account2.AccountStatus.ONLINE) {
                        presenceText.value = appContext.getResources().getString(StringIds.presence_online)
                    } else if (contact!!.getTimestamp() > 0) {
                        presenceText.value = MessageFormatter.formatLastSeen(appContext, contact!!.getTimestamp())
                    } else {
                        requestLastActivity(contact!!, contact!!.getSource2())
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Hide options when there is no contact with a subscriber user
            optionsVisibility.value = View.GONE
        }

        // Makes the activity rebuild its options menu against the newly loaded contact state.
        xmppActivity.invalidateOptionsMenu()
        loading.value = false
    }

    private fun handleCustomStatusResult(account: Account2, iq: Iq) {
        LogKt.debug("Result Custom", iq.toString())
        if (iq.getType() == Iq.Type.RESULT) {
            if (iq.hasChildren()) {
                val from = iq.getFrom()
                // A reply with no sender, or one sent from the account's own JID, is ignored.
                if (from == null || from == account.getJid()) return
                // postValue can be called from any thread, unlike assigning value directly.
                optionsVisibility.postValue(if (contact != null) View.VISIBLE else View.GONE)
                val pubsub = iq.findChild("pubsub", "http://jabber.org/protocol/pubsub")
                // The status is read from the path pubsub, items, item, tune, status; any missing
                // step leaves the status unchanged.
                val item = pubsub?.findChild("items")?.findChild("item")

                if (item != null) {

                    val tune = item.findChild("tune")
                    if (tune != null) {
                        val status = tune.findChildContent("status")
                        if (status != null) {
                            contact!!.setMemo("" + status)
                            xmppActivity.runOnUiThread(Runnable { updateStatusOnUi() })
                        }
                    }
                }
            } else {
                optionsVisibility.postValue(View.GONE)
            }
        } else {
            optionsVisibility.postValue(View.GONE)
        }
    }

    /**
     * Runs on the UI thread; it publishes the status and persists the contact through a cast to
     * entities.Contact.
     */
    private fun updateStatusOnUi() {
        statusMessage.value = contact!!.showCustomStatus
        database.updateContactPresence(contact as entities.Contact)
    }

    private fun handleLastActivityResponse(contact: Contact2, account: Account2, iq: Iq) {
        LogKt.debug("Hybrid" + PhoneBookDetailActivityMVVM::class.java.simpleName, "onIqPacketReceived " + iq)
        if (iq.getType() == Iq.Type.RESULT) {
            if (iq.hasChild("query", "jabber:iq:last")) {
                val query = iq.findChild("query")
                val time: String = query.getAttribute("seconds")
                // The reply gives the idle time in seconds, which is parsed into an Int.
                val seconds1 = Integer.parseInt(time)

                // Example: with seconds = 90, the calendar becomes the current local time minus 90
                // seconds, which is the last-seen moment.
                val c = Calendar.getInstance()
                c.timeZone = TimeZone.getDefault()
                c.add(Calendar.SECOND, -seconds1)
                // update contact time
                xmppActivity.runOnUiThread(Runnable { updateLastSeen(seconds1, contact, c) })
            }
        } else {
            // A non-RESULT reply clears the presence text.
            xmppActivity.runOnUiThread(Runnable { clearLastSeen() })
        }
    }

    private fun updateLastSeen(seconds: Int, contact: Contact2, c: Calendar?) {
        // A positive idle time stores the computed moment; zero resets the timestamp to 0, so a
        // later refresh shows "online" while the account is ONLINE.
        if (seconds > 0) {
            contact.setTimestamp(c!!.timeInMillis)
            database.updateContactLastTime(contact as entities.Contact)
            presenceText.value = MessageFormatter.formatLastSeen(appContext, c.timeInMillis)
        } else {
            contact.setTimestamp(0)
            database.updateContactLastTime(contact as entities.Contact)
            presenceText.value = MessageFormatter.formatLastSeen(appContext, seconds.toLong())
        }
    }

    private fun clearLastSeen() {
        presenceText.value = ""
    }

    /**
     * Runs the contact UI update on the main thread
     */
    private fun scheduleRefresh() {
        try {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise.
            xmppActivity.runOnUiThread(Runnable {
                updateContactUi()
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun requestLastActivity(contact: Contact2, account: Account2?) {
        try {
            val packet = xmppActivity.xmppConnectionService.getIqGenerator().queryLastActivity(contact)
            // The callback receives the contact passed in, not the field, so a refresh in between
            // does not redirect the reply.
            xmppActivity.xmppConnectionService.sendIqPacket(xmppActivity.xmppConnectionService.getAccounts()[0], packet) { account2, iq -> handleLastActivityResponse(contact, account2, iq) }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }

    //////////////////// CALL LISTENER ////////////////////

    class CallStateListener : CoreListenerStub() {

        override fun onCallStateChanged(
            lc: Core,
            call: Call,
            state: Call.State,
            message: String
        ) {
            super.onCallStateChanged(lc, call, state, message)
            when (state) {
                Call.State.IncomingReceived -> {
                }

                // Only the first outgoing state opens the outgoing call screen, once for each
                // call; all other states do nothing.
                Call.State.OutgoingInit -> {
                    LinphoneManager.startOutGoingCallActivity(call)
                }

                Call.State.Idle -> {
                }

                Call.State.End -> {
                }

                else -> {
                }
            }
        }
    }
}
