package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.activities.NewChatActivityMVVM
import com.syvirix.utils.Utils
import entities.Contact

/**
 * Row model of the new-chat contact list (contact_mvvm): the contact's avatar, name and phone
 * number. Choosing the contact opens (or starts) the chat with it.
 */
class ContactViewModel(
    private val activity: NewChatActivityMVVM,
    contact: Contact
) : ViewModel() {

    val avatar = MutableLiveData<Bitmap?>()
    val name = MutableLiveData<String?>()
    val status = MutableLiveData<String?>()
    /** The line under the name; the same value as status. */
    val action: MutableLiveData<String?> = status

    init {
        name.value = contact.getDisplayName().takeUnless { it.isNullOrEmpty() } ?: contact.getPhone()
        status.value = contact.getPhone()
        avatar.value = Utils.loadContactAvatar(activity, contact, activity.xmppConnectionService, true)
    }

    /** Opens the conversation with the chosen contact on the first account, then closes the list. */
    fun selectContact(contact: Contact) {
        val service = activity.xmppConnectionService ?: return
        val accounts = service.getAccounts()
        if (accounts.isEmpty() || contact.getJid() == null) {
            return
        }
        val conversation = service.findOrCreateConversation(accounts[0], contact.getJid(), false)
        activity.switchToConversation(conversation)
        activity.finish()
    }
}
