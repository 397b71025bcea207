/*
 * Fetches the country list once at construction and exposes it to a list screen as LiveData,
 * together with a search-filtered view of it. loadCountries checks connectivity, raises loading
 * and passes a callback to the API client. On success, the response's parallel arrays are zipped
 * into CountryList objects, appended to countries, and published through filteredCountries along
 * with the empty and list visibilities. filter reads countries, so it returns nothing until the
 * load has filled them.
 */
package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ApiCallback
import app.prefs.PreferenceStore
import app.resources3.StringIds
import b2c.api.B2CApiClient
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.CountryList
import com.raltetra.bridge2calllibrary.model.GetCountryResponse
import java.util.Locale

class CountryListViewModel(private val context: Context) : ViewModel() {
    val errorMessage = MutableLiveData<String?>()

    val loading = MutableLiveData<Boolean>()
    val emptyVisibility = MutableLiveData<Int>()
    val listVisibility = MutableLiveData<Int>()
    val filteredCountries = MutableLiveData<List<CountryList>>()
    /**
     * This is the full unfiltered list that filter searches; a successful load appends to it
     * rather than replacing it.
     */
    val countries = mutableListOf<CountryList>()
    val selectedCountry = MutableLiveData<CountryList>()

    private val preferences = PreferenceStore(context, "HYBRID_DIALER")

    init {
        loading.value = false
        // Load Country List
        loadCountries()
    }

    private fun loadCountries() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onSuccess(result: Any, jsonString: String) {
                loading.value = false
                val model = result as GetCountryResponse
                // Both 000 and 300 count as success; any other code shows the generic error text.
                if ("000".equals(
                        model.responseCode, true
                    ) || "300".equals(model.responseCode, true)
                ) {
                    val finalCountry = arrayListOf<CountryList>()
                    // A null idCountry leaves every list and visibility unchanged. The other
                    // arrays are read at the same index and force-unwrapped, so each must be
                    // non-null, at least as long as idCountry and free of null entries, or an
                    // exception is thrown inside the callback.
                    if (model.idCountry != null) {
                        for (i in model.idCountry!!.indices) {
                            val countryModel = CountryList()
                            countryModel.id_country = model.idCountry!![i]!!
                            countryModel.country = model.country!![i]!!
                            countryModel.country_code_2 = model.countryCode2!![i]!!
                            countryModel.country_code_3 = model.countryCode3!![i]!!
                            countryModel.dail_prefix = model.dailPrefix!![i]!!
                            countryModel.number_length = model.numberLength!![i]!!
                            // The flag key reuses the two-letter code, which
                            // CountryDetailViewModel lowercases into the flag_ drawable name.
                            countryModel.country_flag = model.countryCode2!![i]!!
                            finalCountry.add(countryModel)
                        }
                        if (finalCountry.isNotEmpty()) {
                            countries.addAll(finalCountry)
                            filteredCountries.value = finalCountry
                            emptyVisibility.value = View.GONE
                            listVisibility.value = View.VISIBLE
                        } else {
                            emptyVisibility.value = View.VISIBLE
                            listVisibility.value = View.GONE
                        }
                    }
                } else {
                    errorMessage.value =
                        context.resources.getString(StringIds.lbl_something_went_wrong)
                }
            }

            override fun onFailure(errorMessage: String?) {
                loading.value = false
                Utils.showErrorToast(context, errorMessage)
            }

            override fun onApiErrorResponse(errorCode: String?, errorDesc: String?) {
                loading.value = false
                ErrorResponseHandler().handleErrorCode(errorCode, errorDesc, context, true, false)

            }
        }

        // Without network nothing is fetched, and loading keeps the false set in init.
        if (Utils.isNetworkAvailable()) {
            loading.value = true
            B2CApiClient().getCountry(callback)

        } else {
            errorMessage.value = context.resources
                .getString(StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Blank input restores the full list. Otherwise a country matches if its lowercased name or
     * dial prefix contains the constraint, which is itself neither lowercased nor trimmed. For
     * example, "ind" matches India, but "Ind" matches no name. A country matching both fields is
     * added once.
     */
    fun filter(constraint: String) {
        if (constraint.trim().isEmpty()) {
            filteredCountries.value = countries
        } else {
            val filteredList = arrayListOf<CountryList>()
            for (i in countries.indices) {
                if (countries[i].country.lowercase(
                        Locale.getDefault()
                    ).contains(constraint)
                ) {
                    filteredList.add(countries[i])
                } else if (countries[i].dail_prefix.lowercase(
                        Locale.getDefault()
                    ).contains(constraint)
                ) {
                    filteredList.add(countries[i])
                }
            }
            filteredCountries.value = filteredList
        }
    }
}
