/*
 * Derives the display state of one black/white list slot from a ServiceList entry and its
 * zero-based position, and publishes it through LiveData fields for data binding. The constructor
 * runs updateState once. Calling it again rebuilds every field from the current entry. Whether a
 * number is present decides the text, the remove/add/edit visibilities and the badge drawable.
 */
package app.viewmodel

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.syvirix.activities.BlackWhiteListActivityMVVM
import com.syvirix.utils.Utils
import app.entities.ServiceList
import app.resources3.DrawableResources
import app.resources3.StringIds

/**
 * ViewModel for Black/White List management functionality
 * Handles the UI state of a single blacklist/whitelist entry
 */
class BlackWhiteListViewModel(

    private val binding: ServiceList,
    private val activity: BlackWhiteListActivityMVVM,
    private val position: Int
) : ViewModel() {

    // UI State using LiveData for reactive binding
    val numberText = MutableLiveData<String>()
    val extText = MutableLiveData<String>()
    val removeVisibility = MutableLiveData<Int>()
    val addVisibility = MutableLiveData<Int>()
    val editVisibility = MutableLiveData<Int>()
    val slotText = MutableLiveData<String>()
    val badgeBackground = MutableLiveData<Drawable?>()

    init {
        updateState()
    }

    /**
     * Update the UI state based on current configuration
     * Determines visibility and content based on number availability
     */
    fun updateState() {
        // getNumber() must not be null, because the !! throws; an empty number takes the
        // placeholder branch.
        if (binding.getNumber()!!.length > 0) {
            val number = "" + Utils.addPlusPrefix(binding.getNumber())
            numberText.setValue(number)
            
            val ext = "" + binding.getExt()
            extText.setValue(ext)

            removeVisibility.setValue(View.GONE)
            addVisibility.setValue(View.VISIBLE)
            editVisibility.setValue(View.VISIBLE)
        } else {
            numberText.setValue(activity.getResources().getString(StringIds.lbl_NoNumberSet))
            extText.setValue(activity.getResources().getString(StringIds.lbl_YetToBeSet))

            removeVisibility.setValue(View.VISIBLE)
            addVisibility.setValue(View.GONE)
            editVisibility.setValue(View.GONE)
        }

        // The slot label is one-based, so position 0 is shown as "1".
        slotText.setValue("" + (position + 1))

        // This compares the shown text with the placeholder, ignoring case. Whenever the else
        // branch above ran, it matches, so the gray badge is chosen and the same visibilities are
        // set again; any other text gets the green badge.
        if (("" + numberText.value).equals(activity.getResources().getString(StringIds.lbl_NoNumberSet), true)) {
            badgeBackground.setValue(ContextCompat.getDrawable(activity, DrawableResources.circle_no_count_gray))
            removeVisibility.setValue(View.VISIBLE)
            addVisibility.setValue(View.GONE)
            editVisibility.setValue(View.GONE)
        } else {
            badgeBackground.setValue(ContextCompat.getDrawable(activity, DrawableResources.circle_green))
        }
    }
}
