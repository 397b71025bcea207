package app.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.entities.ServiceList
import app.resources3.DrawableResources
import app.resources3.StringIds
import com.syvirix.activities.InCommingDIDActivityMVVM
import com.syvirix.utils.Utils

/**
 * Row model of the incoming-DID list (custom_incomming_did_mvvm): the slot number on its badge,
 * the DID number (or "no number set") and its extension. An empty slot offers only "add"; a slot
 * with a number offers "edit" and "delete".
 */
class IncomingDidItemViewModel(
    private val item: ServiceList,
    private val activity: InCommingDIDActivityMVVM,
    private val position: Int
) : ViewModel() {

    private val firstTextValue = MutableLiveData<String>()
    private val firstTextVisibility = MutableLiveData<Int>()
    private val fourthTextValue = MutableLiveData<String>()
    private val fourthTextBackground = MutableLiveData<Drawable?>()
    private val sixthTextValue = MutableLiveData<String>()
    private val secondTextVisibility = MutableLiveData<Int>()
    private val thirdTextVisibility = MutableLiveData<Int>()
    private val fifthTextVisibility = MutableLiveData<Int>()

    init {
        val hasNumber = item.number.isNotEmpty()
        if (hasNumber) {
            firstTextValue.value = "" + Utils.addPlusPrefix(item.number)
            sixthTextValue.value = item.ext
        } else {
            firstTextValue.value = activity.resources.getString(StringIds.lbl_NoNumberSet)
            sixthTextValue.value = activity.resources.getString(StringIds.lbl_YetToBeSet)
        }
        firstTextVisibility.value = View.VISIBLE
        // Slots are shown 1-based, so position 0 displays "1".
        fourthTextValue.value = "" + (position + 1)
        fourthTextBackground.value = ContextCompat.getDrawable(
            activity,
            if (hasNumber) DrawableResources.badgecount_round else DrawableResources.circle_no_count_gray
        )
        // second = add, fifth = edit, third = delete
        secondTextVisibility.value = if (hasNumber) View.GONE else View.VISIBLE
        fifthTextVisibility.value = if (hasNumber) View.VISIBLE else View.GONE
        thirdTextVisibility.value = if (hasNumber) View.VISIBLE else View.GONE
    }

    fun getFirstTextValue(): MutableLiveData<String> = firstTextValue
    fun getFirstTextVisibility(): MutableLiveData<Int> = firstTextVisibility
    fun getFourthTextValue(): MutableLiveData<String> = fourthTextValue
    fun getFourthTextBackground(): MutableLiveData<Drawable?> = fourthTextBackground
    fun getSixthTextValue(): MutableLiveData<String> = sixthTextValue
    fun getSecondTextVisibility(): MutableLiveData<Int> = secondTextVisibility
    fun getThirdTextVisibility(): MutableLiveData<Int> = thirdTextVisibility
    fun getFifthTextVisibility(): MutableLiveData<Int> = fifthTextVisibility

    // The same values under the names the incomming_did row binding reads.
    fun getMobileInfo(): MutableLiveData<String> = firstTextValue
    fun getLabelInfoVisibility(): MutableLiveData<Int> = firstTextVisibility
    fun getCallBackInfoVisibility(): MutableLiveData<Int> = secondTextVisibility
    fun getAddEditInfoVisibility(): MutableLiveData<Int> = thirdTextVisibility
    fun getSpeedDialItemTitle(): MutableLiveData<String> = fourthTextValue
    fun getFirstFieldVisibility(): MutableLiveData<Int> = fifthTextVisibility
    fun getSpeedDialItemSecondField(): MutableLiveData<String> = sixthTextValue
}
