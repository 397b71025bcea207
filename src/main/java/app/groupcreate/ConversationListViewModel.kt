/*
 * Backs a conversation and SMS-receipt screen with LiveData. Construction runs
 * refreshConversations with the context cast to SipHome. That fills the list from the XMPP
 * service, orders each conversation's messages by time, deletes empty placeholders and publishes
 * the result; attachHome repeats this after a delay. fetchReceipts downloads receipts, stores each
 * one in the database and then republishes the whole stored set through recipients. When offline
 * it goes straight to the stored set.
 */
package app.groupcreate

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.AppHelper
import app.resources3.StringIds
import b2c.api.B2CApiClient
import b2c.callback.ApiCallback
import entities.Conversation
import app.avatar.ConversationMessage as Message
import app.avatar.SmsRecipientList
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.SipHome
import com.syvirix.activities.NewSMSActivity
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.LogUtils
import com.syvirix.utils.Utils
import com.google.gson.Gson
import com.raltetra.bridge2calllibrary.model.GetReceiptListSMSModel
import com.raltetra.bridge2calllibrary.model.Result
import java.util.Collections
import java.util.Locale

class ConversationListViewModel(val context: Context) : ViewModel() {
    val emptyVisibility = MutableLiveData<Int>()
    val progressVisibility = MutableLiveData<Int>()
    val listVisibility = MutableLiveData<Int>()
    private val pendingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val canProceed = MutableLiveData<Boolean>()
    val alertState = MutableLiveData<Boolean>()
    /**
     * Filled by the service and pruned in refreshConversations; a blank filter publishes this same
     * instance.
     */
    private val conversations = mutableListOf<Conversation>()
    val filteredConversations = MutableLiveData<List<Conversation>>()
    private val loadingFlag = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val recipients = MutableLiveData<List<Result>>()
    private var selectedConversation: Conversation? = null
    val database: DatabaseBackend = DatabaseBackend.getInstance(context)

    val errorMessageData: LiveData<String?>
        get() = errorMessage

    /**
     * The context must be a SipHome, or the cast throws during construction. If its service is not
     * ready yet, nothing is published.
     */
    init {
        refreshConversations(context as SipHome)
    }

    /**
     * Builds the callback first, then picks between the API and the stored list by network state.
     * Only a response code equal to "300", ignoring case, counts as success. Any other code clears
     * loading and publishes the response description, or a generic message when the description is
     * empty.
     */
    fun fetchReceipts(page: Int, limit: Int) {
        try {
            val callback = object : ApiCallback {
                override fun onApiErrorResponse(code: String?, message: String?) {
                    loading.value = false
                    ErrorResponseHandler().handleErrorCode(
                        code,
                        message,
                        context,
                        false,
                        false
                    )
                }

                override fun onFailure(errorMsg: String?) {
                    loading.value = false
                    Utils.showErrorToast(context, errorMsg)
                }

                override fun onSuccess(response: Any, jsonInString: String) {
                    val receiptListSMSModel = response as GetReceiptListSMSModel
                    "" + receiptListSMSModel
                    if ("300".equals(receiptListSMSModel.getResponseCode(), true)) {
                        loading.value = (false)
                        // Each result is saved as it is read, and the stored list is loaded once,
                        // after the last index is saved. An empty result list leaves progress
                        // visible and recipients unchanged.
                        if (!receiptListSMSModel.getResults().isEmpty()) {
                            progressVisibility.value = (View.GONE)
                            receiptListSMSModel.getResults().forEachIndexed { index, result ->
                                val smsRecipientList = SmsRecipientList(result.getReceiverAni(), result.getMessage_type(), result.getName(), result.getMessage(), result.getTimestamp())
                                if (database != null) {
                                    database.saveRecipientSms(smsRecipientList)
                                }
                                if (index == (receiptListSMSModel.getResults().size - 1)) {
                                    loadLocalRecipients()
                                }
                            }
                        } else {
                            progressVisibility.value = (View.VISIBLE)
                        }
                    } else {
                        loading.value = (false)
                        if (receiptListSMSModel.getResponseDescription().toString().length == 0) {
                            errorMessage.value = (context?.resources?.getString(StringIds.lbl_something_went_wrong))
                        } else {
                            errorMessage.value = (receiptListSMSModel.getResponseDescription().toString())
                        }
                    }
                }
            }
            if (Utils.isNetworkAvailable()) {
                loading.value = (true)
                val timestamp = System.currentTimeMillis()
                val deviceId = context?.let { AppHelper().getDeviceId(it) }
                "" + deviceId
                if (!database.hasRecipientSmsTable()) database.clearRecipientSmsList()
                B2CApiClient().getReceiptListSms(page, limit, timestamp, deviceId,callback)
            } else {
                // Offline, loading goes true and loadLocalRecipients sets it false again at once.
                loading.value = (true)
                loadLocalRecipients()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps each stored row to a Result, passing message, name, receiverAni, timestamp, messageType
     * in that order; the template turns a null name into the text "null". recipients uses
     * postValue, so observers receive it after loading has already gone false.
     */
    private fun loadLocalRecipients() {
        val listLocal = database.loadRecipientSmsList()
        val recList = mutableListOf<Result>()
        listLocal?.forEach {
            recList.add(
                Result(
                    it.message,
                    "${it.name}",
                    it.receiverAni,
                    it.timestamp,
                    it.messageType
                )
            )
        }
        "setLocalDbRecipientList: ${
            Gson().toJson(
                recList
            )
        }"
        recipients.postValue(recList)
        loading.value = (false)
    }

    /**
     * Sorts in place, oldest timestamp first, locked on this ViewModel. Null or empty lists are
     * skipped, and comparator errors are printed.
     */
    @Synchronized
    private fun sortConversations(messages: MutableList<Message>?) {
        try {
            if (messages?.isNotEmpty() == true) {
                Collections.sort(messages, MessageTimestampComparator())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * errorMessage is set before canProceed turns false, so observers of canProceed find the
     * message already published.
     */
    fun checkContactsLoaded() {
        val cursor = database.countSubscribedContacts()
        if (cursor > 0) {
            canProceed.value = true
        } else {
            errorMessage.value = (context?.resources?.getString(StringIds.msg_contact_is_still_loading))
            canProceed.value = (false)
        }
    }

    fun openNewSms() {
        val intent = Intent(context, NewSMSActivity::class.java)
        if (context != null){
            context.startActivity(intent)
        }
    }

    fun refreshReceipts(page: Int, limitOnPage: Int) {
        fetchReceipts(page, limitOnPage)
    }

    /**
     * Casting a null home throws before anything is posted. The refresh runs 500 ms later on the
     * main looper, and its exceptions are printed.
     */
    fun attachHome(home: SipHome?, messageFragmentMysms: Fragment?) {
        home as SipHome
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                refreshConversations(home)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 500)
    }
    /**
     * Same matching as the contact filter but with Locale.ROOT: only userName is lowercased, so
     * the constraint must already be lowercase.
     */
    fun filterConversations(constraint: String) {
        if (constraint.trim().toString().length == 0) {
            filteredConversations.value = (conversations)
        } else {
            val filteredList = mutableListOf<Conversation>()
            val SIZE = conversations.size
            for (i in 0 until SIZE) {
                val conversations1 = conversations[i].userName
                val contactName = conversations1.lowercase(Locale.ROOT)
                if (contactName.contains(constraint)) {
                    filteredList.add(conversations[i])
                }
            }
            filteredConversations.value = (filteredList)
        }
    }

    /**
     * Does nothing unless home and its service exist. A conversation in mode 0 with an empty
     * latest-message body and a timestamp of 0 is removed from this list, from the service's list
     * and from the database. When nothing remains, only the visibility values change and
     * filteredConversations keeps its previous value.
     */
    fun refreshConversations(home: SipHome?) {
        try {

            if (home?.xmppConnectionService != null) {
                home.xmppConnectionService.populateConversations(
                    conversations
                )

                val SIZE = conversations.size
                for (i in 0 until SIZE) {
                    sortConversations(conversations[i].messages)
                }
                if (conversations.isNotEmpty()) {
                    val SIZE = conversations.size
                    // Walk backwards so removing an entry does not shift the ones still to be checked.
                    for (i in SIZE - 1 downTo 0) {
                        val conversation = conversations[i]
                        if (conversation != null && conversation.mode == 0
                                && conversation.latestMessage.body.isEmpty()
                                && conversation.timestamp == 0L
                            ) {
                                conversations.remove(conversation)
                                home.xmppConnectionService.conversations
                                    .remove(conversation)
                                database.deleteConversation(conversation)
                            }
                    }
                }
                if (selectedConversation != null && selectedConversation!!.isHidden) {
                    conversations.remove(selectedConversation)
                }
                if (conversations.isEmpty()) {
                    listVisibility.value = (View.GONE)
                    emptyVisibility.value = (View.VISIBLE)
                } else {
                    listVisibility.value = (View.VISIBLE)
                    emptyVisibility.value = (View.GONE)
                    filteredConversations.value = (conversations)
                }
                LogUtils.debug("Hybrid", "conversationList.size " + conversations.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Orders ascending by timestamp: 5, 2, 9 becomes 2, 5, 9. A non-Message second argument
     * compares equal, while a non-Message first argument throws ClassCastException.
     */
    class MessageTimestampComparator : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int {
            val message = o1 as Message
            val other = o2 as? Message ?: return 0
            return if (message.timestamp < other.timestamp) {
                -1
            } else if (message.timestamp > other.timestamp) {
                1
            } else {
                0
            }
        }
    }
}
