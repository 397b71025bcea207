package app.conversation

import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.avatar.Contact2

import com.zalravel.ui.XmppActivity
import com.syvirix.utils.Utils

/**
 * Exposes display state for one contact row, with mode passed through unchanged to modeState.
 */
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


    /**
     * favorite starts as false, but refresh() replaces it straight away with the contact's own
     * flag.
     */
    init {
        favorite.n(false)
       refresh()
    }

    fun refresh()
    {
        modeState.n(mode)

        // dirtyVisibility is GONE when the contact is dirty and VISIBLE otherwise.
        if (mContact.dirty)
        {
            dirtyVisibility.n(View.GONE)
        }
        else
        {
            dirtyVisibility.n(View.VISIBLE)
        }
        favorite.n(mContact.favorite)

        // With no display name, the phone becomes the title and the subtitle is cleared, so the
        // number is not shown twice.
        if (mContact.displayName.isEmpty())
        {
            title.n(mContact.phone)
            subtitle.n("")
        }
        else
        {
            title.n(mContact.displayName)
            subtitle.n(mContact.phone)
        }

        // Assumes at least one account exists. The first one becomes the contact's source before
        // the avatar is loaded.
        mContact.setSource(activity.xmppConnectionService.accounts[0])
        avatar.n(Utils.loadContactAvatar(activity,mContact,activity.xmppConnectionService, false))

    }


}
