/*
 * Holds the view state for a screen that offers call, chat, video, SMS, invite and share actions
 * for one phone number. updatePhoneNumber is the entry point. It stores the number, looks up the
 * matching contact and its stored phone number in the database, publishes a plus-prefixed display
 * number, and then recomputes every visibility LiveData. The action methods read number and
 * mContact as last set, so updatePhoneNumber must run before any of them. Chat and SMS actions
 * reach the XMPP service through the hosting XmppActivity and always use its first account.
 */
package app.callchat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.avatar.Contact2
import app.prefs.PreferenceStore
import app.resources3.AppResources

import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import com.zalravel.ui.messages.NewSMSScreen
import com.syvirix.MyApplication
import com.syvirix.utils.AppConfig
import com.syvirix.utils.Utils

import org.linphone.mediastream.Version

/**
 * context is used for resources and for starting activities. xmppActivity supplies the connection
 * service and launches NewSMSScreen for a result.
 */
class CallChatVideoViewModel(private val context: Context,
                             private val xmppActivity: XmppActivity): ViewModel() {

    val number = MutableLiveData<String>()

    val formattedPhone = MutableLiveData<String>()
    val dialVisibility = MutableLiveData<Int>()
    val inviteVisibility = MutableLiveData<Int>()
    val chatVisibility = MutableLiveData<Int>()
    val videoVisibility = MutableLiveData<Int>()
    val smsVisibility = MutableLiveData<Int>()
    val shareVisibility = MutableLiveData<Int>()
    val footerVisibility = MutableLiveData<Int>()
    val callIcon = MutableLiveData<String>()
    /**
     * This is null when the database has no contact for the current number, and that switches
     * updateVisibility between the contact and no-contact layouts.
     */
    var mContact: Contact2? =null
        private set
    var callState = 0
        private set

    private var database = DatabaseBackend.getInstance(context)
    private var preferences = PreferenceStore(context, "HYBRID_DIALER")
    /**
     * This is read once at construction. openNewSmsScreen compares it, ignoring case, with the
     * contact's phone.
     */
    private var defaultMobileNumber: String = preferences.getSecureString("Mobile_No", "")

    /**
     * There are four layouts. A contact with a subscriber user gets dial and chat. A contact
     * without one gets SMS and share. With no contact, callState 4 gives chat only with the footer
     * hidden; otherwise the footer, SMS and share are shown. Every branch sets all eight LiveData
     * fields, so no value from a previous number is left behind.
     */
    private fun updateVisibility()
    {
        if (mContact != null)
        {
            if (mContact!!.strSubscriberUser.isNotEmpty())
            {
                // Contact has a subscriber account

                dialVisibility.setValue(VISIBLE)
                inviteVisibility.setValue(GONE)
                callIcon.setValue(context.resources.getString(AppResources.StringIds.fa_call))

                chatVisibility.setValue(VISIBLE)

                // Video needs both device capability and the user's video preference; if either is
                // off, the button is hidden.
                if (Version.isVideoCapable() && MyApplication.instance.preferences.isVideoEnabled)
                {
                    videoVisibility.setValue(VISIBLE)
                }
                else
                {
                    videoVisibility.setValue(GONE)
                }

                smsVisibility.setValue(GONE)
                shareVisibility.setValue(GONE)
            }
            else
            {
                callIcon.setValue(context.resources.getString(AppResources.StringIds.fa_outbound_call))
                videoVisibility.setValue(GONE)
                inviteVisibility.setValue(GONE)

                chatVisibility.setValue(VISIBLE)

                dialVisibility.setValue(GONE)
                smsVisibility.setValue(VISIBLE)

                shareVisibility.setValue(VISIBLE)
            }

            footerVisibility.setValue(GONE)
        }
        else
        {
            if (callState == 4)
            {
                footerVisibility.setValue(GONE)
                videoVisibility.setValue(GONE)
                inviteVisibility.setValue(GONE)
                callIcon.setValue(context.resources.getString(AppResources.StringIds.fa_call))
                chatVisibility.setValue(VISIBLE)
                dialVisibility.setValue(GONE)
                smsVisibility.setValue(GONE)
                shareVisibility.setValue(GONE)
            }
            else
            {
                footerVisibility.setValue(VISIBLE)
                videoVisibility.setValue(GONE)
                inviteVisibility.setValue(GONE)
                callIcon.setValue(context.resources.getString(AppResources.StringIds.fa_outbound_call))

                chatVisibility.setValue(VISIBLE)

                dialVisibility.setValue(GONE)
                smsVisibility.setValue(VISIBLE)

                shareVisibility.setValue(VISIBLE)
            }
        }



    }

    fun addContact()
    {
        // A plus is always prepended, so a stored 4412345 is sent as +4412345.
        val checkNumber   = this.number.value.toString()
        val intent = Intent(Intent.ACTION_INSERT)
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, "+${checkNumber}")
        intent.type = ContactsContract.Contacts.CONTENT_TYPE
        context.startActivity(intent)
    }


    fun inviteFriend()
    {
        try
        {
            // The referral label and the package name are joined before formatting, so the package
            // name becomes part of the format string, and the app name fills its placeholder.
            val msg =  String.format(context.resources.getString(AppResources.StringIds.lbl_refer_app_to_friend) + context.packageName, context.resources.getString(AppResources.StringIds.app_name))
            // An smsto URI with sms_body opens an SMS composer to the number. Any exception here,
            // such as no app handling the intent, is printed and otherwise ignored.
            val uri = Uri.parse("smsto:" + this.number.value)
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra("sms_body", msg)
            context.startActivity(intent)
        }
        catch(e:Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * This requires a non-null mContact and at least one account. The conversation is created if
     * it does not already exist.
     */
    fun openConversation()
    {
        val xmppService = xmppActivity.xmppConnectionService
        var conversation = xmppService.findOrCreateConversation(xmppService.accounts[0],
            mContact!!.jid, false)

        xmppActivity.switchToConversation(conversation)
    }

    /**
     * There are three routes, and the first match returns. A subscriber contact opens a "Single"
     * screen tied to its XMPP conversation. A contact whose phone differs from the user's own
     * number opens "OtherNumber" with that phone. Everything else, including a contact whose phone
     * equals the user's number, opens "OtherNumber" with the raw number.
     */
    fun openNewSmsScreen()
    {
        if (mContact != null)
        {
            if (mContact!!.strSubscriberUser.isNotEmpty())
            {
                val xmppService = xmppActivity.xmppConnectionService
                var conversation = xmppService.findOrCreateConversation(xmppService.accounts[0],
                    mContact!!.jid, false)

                var appType = preferences.getSecureString("APP_TYPE_VALUE", "")
                var cid = preferences.getSecureString("CustomerID", "")

                val intent = Intent(context, NewSMSScreen::class.java)

                // For other app types, replace removes every occurrence of versionCode followed by
                // the customer ID from the localpart, not only a leading one.
                if(appType == "APP_TYPE_UC")
                {
                    intent.putExtra("UserMoNumber", mContact!!.jid.localpart)

                }
                else
                {
                    intent.putExtra("UserMoNumber", mContact!!.jid.localpart.replace(AppConfig.versionCode + cid, ""))
                }

                intent.putExtra("UserName", mContact!!.displayName)
                intent.putExtra("AccountUIUID", conversation.uuid)
                intent.putExtra("UserJID", mContact!!.jid.toString())
                intent.putExtra("Screenname", "Single")
                // All three routes use request code 1212, so the result handler cannot tell them
                // apart by code.
                xmppActivity.startActivityForResult(intent, 1212)

                return
            }


        }

        if (mContact != null)
        {
            if (!defaultMobileNumber.equals(mContact!!.phone, ignoreCase = true))
            {

                val intent = Intent(context, NewSMSScreen::class.java)
                intent.putExtra("UserName", mContact!!.displayName)
                intent.putExtra("UserMoNumber", mContact!!.phone)
                intent.putExtra("AccountUIUID", "")
                intent.putExtra("UserJID", "")
                intent.putExtra("Screenname", "OtherNumber")
                xmppActivity.startActivityForResult(intent, 1212)

                return
            }

        }

        val intent = Intent(context, NewSMSScreen::class.java)
        intent.putExtra("UserName", number.value)
        intent.putExtra("UserMoNumber", number.value)
        intent.putExtra("AccountUIUID", "")
        intent.putExtra("UserJID", "")
        intent.putExtra("Screenname", "OtherNumber")
        xmppActivity.startActivityForResult(intent, 1212)

    }


    /**
     * The database phone number is preferred when it is non-empty; otherwise the raw input is
     * prefixed. The !! throws if addPlusPrefix returns null.
     */
    fun updatePhoneNumber(phoneNumber:String)
    {
        number.setValue(phoneNumber)
        // mContact is replaced on every call, possibly with null.
        mContact = database.findContact(number.value)
        var contactNumber = database.getPhoneNumber(number.value)

        var updatedNumber = if (contactNumber.isNotEmpty()) {
            Utils.addPlusPrefix(contactNumber)
        } else {
            Utils.addPlusPrefix(number.value)
        }

        formattedPhone.setValue(updatedNumber!!)

        updateVisibility()
    }


}
