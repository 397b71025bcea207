/*
 * Turns one CountryList entry into display values for a detail view, at construction. It publishes
 * a label of the form name(+prefix), makes the flag visible, and builds a resource URI for a
 * drawable named flag_ plus the lowercased flag code.
 */
package app.viewmodel2

import android.net.Uri
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvirix.activities.CountryGetActivityMVVM
import com.raltetra.bridge2calllibrary.model.CountryList

class CountryDetailViewModel(
    private val countryList: CountryList,
    private val activity: CountryGetActivityMVVM,
) : ViewModel() {
    val countryLabel = MutableLiveData<String>()
    val flagVisibility = MutableLiveData<Int>()
    val flagUri = MutableLiveData<Uri>()

    init {
        loadDisplay()
    }

    fun loadDisplay() {
        // Passing the text through HtmlCompat decodes any HTML entities in the name or prefix
        // before the label is set.
        countryLabel.value = HtmlCompat.fromHtml(
            countryList.country + "(+" + countryList.dail_prefix + ")",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString()
        flagVisibility.value = View.VISIBLE
        flagUri.value = Uri.parse(
            "android.resource://" + activity.packageName +
                    "/drawable/flag_" + countryList.country_flag.lowercase()
        )
    }
}
