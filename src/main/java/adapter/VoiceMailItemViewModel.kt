/*
 * Holds the display state for one voicemail row as LiveData that a bound layout can observe. The
 * constructor takes the voicemail record, the row's position in the ListView and a selection-mode
 * flag. Init seeds the checked state and runs refresh, which derives every observable from the
 * record. Refresh looks up the caller's stored name and contact through DatabaseBackend and
 * formats duration and size itself. It hands date formatting to the shared VoiceMailViewModel and
 * avatar loading to Utils. Calling refresh again re-reads the list's check state and the record's
 * playing flag.
 */
package adapter

import android.graphics.Bitmap
import android.text.Spanned
import android.view.View
import android.widget.ListView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.resources3.R
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.ui.XmppActivity
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.VoiceMailResponseEntity
import java.util.concurrent.TimeUnit

class VoiceMailItemViewModel(
    private val voiceMailListData: VoiceMailResponseEntity,
    private val fragment: XmppActivity?,
    private val checked: Boolean,
    private val voicemailList: ListView,
    private val position: Int,
    private val viewModel: app.subscriber.VoiceMailViewModel,
    private val activity: FragmentActivity
) : ViewModel() {

    private val database: DatabaseBackend? = DatabaseBackend.getInstance(activity)

    // Observables
    private val checkVisibility = MutableLiveData<Int>()
    private val playerVisibility = MutableLiveData<Int>()
    private val checkedState = MutableLiveData<Boolean>()
    private val playIconText = MutableLiveData<String>()
    private val callerName = MutableLiveData<String>()
    private val fileSizeText = MutableLiveData<Spanned>()
    private val durationText = MutableLiveData<String>()
    private val dateText = MutableLiveData<String>()
    private val avatar = MutableLiveData<Bitmap>()
    private val nameVisibility = MutableLiveData(View.VISIBLE)

    // Getters
    fun getCheckedState(): MutableLiveData<Boolean> = checkedState
    fun getPlayerVisibility(): MutableLiveData<Int> = playerVisibility
    fun getPlayIconText(): MutableLiveData<String> = playIconText
    fun getCheckVisibility(): MutableLiveData<Int> = checkVisibility
    fun getDurationText(): MutableLiveData<String> = durationText
    fun getFileSizeText(): MutableLiveData<Spanned> = fileSizeText
    fun getCallerName(): MutableLiveData<String> = callerName
    fun getDateText(): MutableLiveData<String> = dateText
    fun getAvatar(): MutableLiveData<Bitmap> = avatar
    /** The caller name is always shown. */
    fun getAvatarVisibility(): MutableLiveData<Int> = nameVisibility

    init {
        // Gives the checkbox binding a defined value, since the branch of refresh taken when the
        // flag is false never sets checkedState.
        checkedState.setValue(false)
        refresh()
    }

    fun refresh() {
        // When the flag is set, the check indicator is hidden, the player is shown, and the
        // checked state is copied from the ListView at this row's position; otherwise the
        // visibilities are reversed and checkedState keeps its last value.
        if (checked) {
            checkVisibility.setValue(View.GONE)
            playerVisibility.setValue(View.VISIBLE)
            checkedState.setValue(voicemailList.isItemChecked(position))
        } else {
            checkVisibility.setValue(View.VISIBLE)
            playerVisibility.setValue(View.GONE)
        }

        // The record's isShow flag picks the stop glyph, otherwise the play glyph, both taken from
        // string resources.
        if (voiceMailListData.isShow) {
            playIconText.setValue(activity.resources.getString(R.string.fa_icon_stop))
        } else {
            playIconText.setValue(activity.resources.getString(R.string.fa_icon_play))
        }
        // Each optional field below is written only when it is non-null and not blank; otherwise
        // its LiveData keeps whatever value it held before.
        voiceMailListData.callerID_Number?.let {
            if (it.trim().isNotEmpty()) {
                val account =
                    database?.findContactName((voiceMailListData.callerID_Number))!!
                val name = account.username
                // An empty stored username falls back to the raw caller number passed through
                // Utils.addPlusPrefix.
                if (!name.equals("", ignoreCase = true)) {
                    callerName.setValue(name)
                } else {
                    callerName.setValue("" + Utils.addPlusPrefix(voiceMailListData.callerID_Number))
                }
            }
        }
        voiceMailListData.fileSize?.let {
            if (it.trim().isNotEmpty()) {
                // The size string is parsed as HTML in legacy mode, so any markup in it is
                // rendered as styled text.
                fileSizeText.setValue(
                    HtmlCompat.fromHtml(
                        voiceMailListData.fileSize!!,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
            }
        }
        voiceMailListData.messageLength?.let {
            if (it.trim().isNotEmpty()) {
                // length is given in seconds, shown as mm:ss
                val millis = voiceMailListData.messageLength!!.toLong()
                // min - hr * 60 keeps only the minutes within the hour, and sec is the remainder
                // after whole minutes, so hours are not shown: 3725 seconds gives min 62, hr 1,
                // sec 5 and the text 02:05.
                val min =
                    TimeUnit.SECONDS.toMinutes(millis.toLong())
                val hr = TimeUnit.SECONDS.toHours(millis.toLong())
                val sec =
                    TimeUnit.SECONDS.toSeconds(millis.toLong()) -
                            TimeUnit.SECONDS.toMinutes(millis.toLong()) * 60
                durationText.setValue(
                    String.format(
                        "%02d:%02d",
                        min - hr * 60,
                        sec
                    )
                )
            }
        }
        voiceMailListData.createdEpocTime?.let {
            if (it.trim().isNotEmpty()) {
                dateText.setValue(viewModel.formatDate(voiceMailListData.createdEpocTime))
            }
        }
        // Runs on every refresh, even without a caller number, in which case an empty string is
        // passed; the avatar is set from whatever contact the lookup returns.
        val contact = database?.getContactByAny(
            voiceMailListData.callerID_Number.orEmpty()
        )
        avatar.setValue(
            Utils.loadContactAvatar(activity, contact, fragment?.xmppConnectionService, false)
        )
    }
}
