/*
 * Supplies the display fields for a contact row in a chooser: title and subtitle, a dirty
 * indicator, the favorite flag, an avatar and the mode. refresh runs from init and can be called
 * again to re-read the contact. When the display name is empty, the phone becomes the title and
 * the subtitle is blank.
 */
package app.conversation

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.avatar.Contact2

import com.zalravel.ui.XmppActivity
import com.syvirix.utils.Utils

class ContactChooserViewModel(private val activity: XmppActivity,
                              private val mContact: Contact2,
                              private  val mode:Int): ViewModel()
{
    val dirtyVisibility = MutableLiveData<Int>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val avatar = MutableLiveData<Any?>()
    val favorite = MutableLiveData<Boolean>()
    val modeState = MutableLiveData<Int>()


    init {
        favorite.setValue(false)
       refresh()
    }

    fun refresh()
    {
        modeState.setValue(mode)

        if (mContact.dirty)
        {
            dirtyVisibility.setValue(View.GONE)
        }
        else
        {
            dirtyVisibility.setValue(View.VISIBLE)
        }
        favorite.setValue(mContact.favorite)

        if (mContact.displayName.isEmpty())
        {
            title.setValue(mContact.phone)
            subtitle.setValue("")
        }
        else
        {
            title.setValue(mContact.displayName)
            subtitle.setValue(mContact.phone)
        }

        // The contact's source is set to the first account before its avatar is loaded, so at
        // least one account must exist.
        mContact.setSource(activity.xmppConnectionService.accounts[0])
        avatar.setValue(Utils.loadContactAvatar(activity,mContact,activity.xmppConnectionService, false))

    }


}
