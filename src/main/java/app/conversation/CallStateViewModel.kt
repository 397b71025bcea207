/*
 * Presents one Contact2 as a row in a contact or call picker. The name, plus-prefixed phone,
 * avatar and section header are computed once in init, so later changes to the contact do not
 * appear. What a click does depends on the hosting activity. In the add/conference/transfer list
 * it places an outgoing call and closes the list. In the all-contacts list or anywhere else it
 * sets a Boolean LiveData for the view to observe. Both click flags start false and are never
 * reset here.
 */
package app.conversation

import android.graphics.BitmapFactory
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.avatar.Contact2

import com.zalravel.ui.XmppActivity
import com.syvirix.activities.AddCallConferenceTransferContactListActivity
import com.syvirix.activities.AllContactListActivity
import com.syvirix.utils.Utils

import app.resources3.AppResources

import org.linphone.utils.LinphoneManager

class CallStateViewModel(private var mContact: Contact2,
                         private  val activity: XmppActivity): ViewModel()
{
    val name = MutableLiveData<String>()
    val phone = MutableLiveData<String>()
    /**
     * The type is Any because this holds whatever loadContactAvatar returns, or the fallback
     * Bitmap.
     */
    var avatar = MutableLiveData<Any>()
    val sectionVisibility = MutableLiveData<Int>()
    val dividerVisibility = MutableLiveData<Int>()
    val sectionLabel = MutableLiveData<String>()
    val sectionIcon = MutableLiveData<String>()
    val allContactsClicked = MutableLiveData<Boolean>()
    val otherClicked = MutableLiveData<Boolean>()

    init {
        allContactsClicked.setValue(false)
        otherClicked.setValue(false)
        loadContactInfo()
        loadSectionInfo()
    }

    private fun loadContactInfo()
    {
        name.setValue(mContact.displayName)
        var phoneNumber = mContact.phone

        phoneNumber = "" + Utils.addPlusPrefix(phoneNumber)

        phone.setValue(phoneNumber)

        // If avatar loading throws, the bundled no_user_image bitmap is decoded and used instead.
        try
        {
            avatar.setValue( Utils.loadContactAvatar(activity,mContact,activity.xmppConnectionService, false))
        }
        catch(e:Exception)
        {
            val bitmapUser = BitmapFactory.decodeResource(activity.resources, AppResources.DrawableResources.no_user_image)
            avatar.setValue(bitmapUser)
            e.printStackTrace()
        }
    }

    /**
     * Sections "A", "B" and "C" (case-insensitive) map to the favourites, app-contact and
     * mobile-contact label and icon. Any other non-empty name hides the section and divider again,
     * and the label and icon stay unset.
     */
    private fun loadSectionInfo()
    {
        if (mContact.sectionName.isNotEmpty())
        {
            sectionVisibility.setValue(View.VISIBLE)
            dividerVisibility.setValue(View.VISIBLE)
        }
        else
        {
            sectionVisibility.setValue(View.GONE)
            dividerVisibility.setValue(View.GONE)
        }


        if (mContact.sectionName.equals("A", ignoreCase = true))
        {
            sectionLabel.setValue( activity.getResources().getString(AppResources.StringIds.lbl_fav))

            sectionIcon.setValue( activity.getResources().getString(AppResources.StringIds.fa_fav))
        }
        else if (mContact.sectionName.equals("B", ignoreCase = true))
        {
            sectionLabel.setValue(activity.getResources().getString(AppResources.StringIds.lbl_appcontact))

            sectionIcon.setValue( activity.getResources().getString(AppResources.StringIds.fa_appcontact))
        }
        else if (mContact.sectionName.equals("C", ignoreCase = true))
        {
            sectionLabel.setValue(activity.getResources().getString(AppResources.StringIds.lbl_contactsmobile))

            sectionIcon.setValue( activity.getResources().getString(AppResources.StringIds.fa_mobilecontact))
        }
        else
        {
            sectionVisibility.setValue(View.GONE)
            dividerVisibility.setValue(View.GONE)
        }

    }


    fun onContactClicked()
    {
        try
        {
            if (activity is AddCallConferenceTransferContactListActivity)
            {
                // The subscriber user is dialled when present; otherwise the plain phone number is
                // dialled.
                if (!mContact.strSubscriberUser.equals("", ignoreCase = true))
                {
                    LinphoneManager.newOutgoingCall(mContact.strSubscriberUser, null, false)
                }
                else
                {
                    LinphoneManager.newOutgoingCall(mContact.phone, null, false)
                }

                // If newOutgoingCall throws, finish is skipped, and the exception is only printed.
                activity.finish()
            }
            else if (activity is AllContactListActivity)
            {
                allContactsClicked.setValue(true)
            }
            else
            {
                otherClicked.setValue(true)
            }


        }

        catch(e:Exception)
        {

            e.printStackTrace()
        }

    }
}
