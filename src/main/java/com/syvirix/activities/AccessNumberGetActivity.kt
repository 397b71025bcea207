/*
 * Lets the user pick an access number (a DID) for a chosen country and state and hands it back to
 * the calling screen as an activity result. onCreate reads the country and state ids from the
 * launching intent. When a state id is present, loadAccessNumbers fetches the numbers through
 * B2CApiClient and turns the response's parallel arrays into entities for DidNumberAdapter. The
 * search view is created later in onCreateOptionsMenu and feeds each text change into the
 * adapter's filter, which narrows the shown list from a saved full copy. Tapping a row puts the
 * number under ACCESS_NUMBER, sets RESULT_OK and finishes.
 */
package com.syvirix.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import b2c.api.B2CApiClient
import callback.ApiCallback
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountDIDResponse
import com.raltetra.bridge2calllibrary.model.GetAccountDIDResponseEntity
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import java.util.Locale

class AccessNumberGetActivity : XmppActivity() {
    private var listView: ListView? = null
    private var noDataView: TextView? = null
    /**
     * Stays null until a response yields at least one number, so search input before then throws
     * in the query listener and the exception is only logged.
     */
    private var adapter: DidNumberAdapter? = null
    /**
     * Assigned in onCreateOptionsMenu, which must happen before setupSearchView runs because that
     * method dereferences it with !!.
     */
    private var searchView: SearchView? = null
    /**
     * Both ids come from the launching intent; an empty state id means no request is made and the
     * no-record message shows instead.
     */
    private var countryStateId = ""
    private var countryId = ""

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        val tvAppIcon = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
            // The built-in title is turned off, so the screen title is shown through the toolbar's
            // own TextView instead.
            tvAppIcon.text = resources.getString(StringIds.lbl_select_access_number)
        }
        // Up navigation just finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no number.
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupSearchView() {
        searchView!!.setIconifiedByDefault(true)
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView; filtering has already happened
            // as the text changed.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Lowercased here and again inside filter; matching is a case-insensitive
                // substring test on the DID number.
                val text = newText.lowercase(Locale.getDefault())
                try {
                    // While adapter is still null this throws, and the catch only logs it, so the
                    // screen stays as it was.
                    adapter!!.filter(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return false
            }
        })
        searchView!!.setOnCloseListener(
            SearchView.OnCloseListener {
                // Closing the search restores the full list by filtering with an empty string;
                // returning false lets SearchView clear and collapse itself as usual.
                try {
                    adapter!!.filter("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                false
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.country_code)
        try {
            setupToolbar()
            // requireNotNull throws when the intent has no extras; the catch below logs it, and
            // the list and message views are then never looked up.
            countryStateId = requireNotNull(intent.extras).getString("COUNTRY_STATE_ID", "")
            countryId = requireNotNull(intent.extras).getString("COUNTRY_ID", "")
            listView = findViewById<ListView>(ResourceIds.listviewCountryCode)
            noDataView = findViewById<TextView>(ResourceIds.txtNotRecordData)
            // A blank state id skips the request entirely and shows the no-record message in place
            // of the list.
            if (countryStateId.equals("", ignoreCase = true)) {
                noDataView!!.setVisibility(View.VISIBLE)
                listView!!.setVisibility(View.GONE)
            } else {
                loadAccessNumbers()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }

    inner class DidNumberAdapter(
        private val context: Context,
        private val items: ArrayList<GetAccountDIDResponseEntity>,
    ) : BaseAdapter() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Snapshot of the full list, taken once at construction; filter rebuilds items, the list
         * actually shown, from this copy, clearing and refilling the caller's list in place.
         */
        private val allItems: ArrayList<GetAccountDIDResponseEntity> = ArrayList<GetAccountDIDResponseEntity>(items)

        override fun getCount(): Int {
            // Counts the filtered list, so the ListView shows only the current matches.
            return items.size
        }

        override fun getItem(position: Int): GetAccountDIDResponseEntity {
            return items.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup,
        ): View {
            val holder: ViewHolder
            var view = convertView
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // TextView is cached in a ViewHolder tag so reuse skips findViewById.
            if (view == null) {
                holder = ViewHolder()
                view = inflater.inflate(Layout.custom_country_list, null)
                holder.nameView = view.findViewById<TextView?>(ResourceIds.txtCountryName)
                view.setTag(holder)
            } else {
                holder = view.getTag() as ViewHolder
            }
            holder.nameView!!.setText(items.get(position).didNumber)
            // The listener is reattached on every bind because a recycled row may now stand for a
            // different position; it reads items at that position when clicked.
            view.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        try {
                            MyApplication.actions.hideKeyboard(this@AccessNumberGetActivity, v)
                            val intent = Intent()
                            // The caller reads the chosen number from the ACCESS_NUMBER extra; the
                            // keyboard is hidden first so it does not linger after finish.
                            intent.putExtra("ACCESS_NUMBER", items.get(position).didNumber)
                            setResult(RESULT_OK, intent)
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                },
            )
            return view
        }

        /**
         * Rebuilds items from allItems. With the numbers 18005550100 and 442071234567, the text
         * "555" keeps only the first, while an empty text restores both.
         */
        fun filter(charText: String) {
            try {
                val text = charText.lowercase(Locale.getDefault())
                items.clear()
                if (text.length == 0) {
                    items.addAll(allItems)
                    notifyDataSetChanged()
                    // After the full list is restored, focus is cleared and the jump to row 0 is
                    // posted, so it runs after the list has laid out the new data.
                    listView!!.clearFocus()
                    listView!!.post(
                        Runnable { listView!!.setSelection(0) },
                    )
                } else {
                    for (model in allItems) {
                        val model1 = model.didNumber
                        if (model1.lowercase(Locale.getDefault()).contains(text)) {
                            items.add(model)
                        }
                    }
                    notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        inner class ViewHolder {
            var nameView: TextView? = null
        }
    }

    /**
     * Shows progress and calls getAccountDid with the country and state ids when the network is
     * available; offline, it only shows a message and the views stay unchanged.
     */
    fun loadAccessNumbers() {
        val listener: ApiCallback =
            object : ApiCallback {
                override fun onSuccess(
                    responseObj: Any,
                    jsonInString: String,
                ) {
                    // Progress is hidden before the response is examined, so every branch below
                    // leaves the spinner off.
                    MyApplication.actions.hideProgress()

                    val responseMsg = responseObj as GetAccountDIDResponse
                    // Response code "300" is handled as success; any other code shows
                    // responseDescription, or a generic message when that is null or empty.
                    if ("300".equals(responseMsg.responseCode, ignoreCase = true)) {
                        val countryList = ArrayList<GetAccountDIDResponseEntity>()

                        if (responseMsg.didNumber != null) {
                            // didNumber sets the count and the other arrays are read at the same
                            // index, so each must hold a non-null entry for every DID. For
                            // example, two DIDs give two entities built from element 0 and element
                            // 1 of every array.
                            for (i in responseMsg.didNumber!!.indices) {
                                val countryEntity = GetAccountDIDResponseEntity()
                                countryEntity.didNumber = responseMsg.didNumber!!.get(i)!!
                                countryEntity.accessNumberID = responseMsg.accessNumberID!!.get(i)!!
                                countryEntity.startTime = responseMsg.startTime!!.get(i)!!
                                countryEntity.rate = responseMsg.rate!!.get(i)!!
                                countryEntity.isBlock = responseMsg.isBlock!!.get(i)!!

                                countryList.add(countryEntity)
                            }
                        }

                        // A non-empty list gets a fresh adapter, replacing any earlier one, and
                        // shows the list; an empty or absent didNumber array shows the no-record
                        // message.
                        if (!countryList.isEmpty()) {
                            adapter =
                                DidNumberAdapter(this@AccessNumberGetActivity, countryList).also {
                                    listView!!.adapter = it
                                    listView!!.visibility = View.VISIBLE
                                    noDataView!!.visibility = View.GONE
                                }
                        } else {
                            noDataView!!.visibility = View.VISIBLE
                            listView!!.visibility = View.GONE
                        }
                    } else {
                        if (responseMsg.responseDescription.isNullOrEmpty()) {
                            MyApplication.actions.showError(
                                this@AccessNumberGetActivity,
                                getString(StringIds.lbl_something_went_wrong),
                            )
                        } else {
                            MyApplication.actions.showError(
                                this@AccessNumberGetActivity,
                                responseMsg.getResponseDescription(),
                            )
                        }
                    }
                }

                override fun onApiErrorResponse(
                    responseBody: String,
                    error: String,
                ) {
                    // Passes the raw body and the error text to ErrorResponseHandler, with two
                    // false flags whose meaning lies in that class.
                    ErrorResponseHandler().handleErrorCode(
                        responseBody,
                        error,
                        this@AccessNumberGetActivity,
                        false,
                        false,
                    )
                }

                override fun onFailure(error: String) {
                    // Hides progress and shows the failure text as a toast; the list is left as it
                    // was.
                    MyApplication.actions.hideProgress()
                    Utils.showErrorToast(this@AccessNumberGetActivity, error)
                }
            }

        if (Utils.isNetworkAvailable()) {
            MyApplication.actions.showProgress(this@AccessNumberGetActivity)
            val callApi = B2CApiClient()
            callApi.getAccountDid(countryId, countryStateId, listener)
        } else {
            MyApplication.actions.showMessage(
                applicationContext,
                StringIds.msg_internet_not_connected_message,
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(app.resources3.Id.menu_done, menu)
        // The shared menu also carries a done action, which is hidden on this screen.
        menu.findItem(ResourceIds.action_done).isVisible = false
        val searchItem = menu.findItem(ResourceIds.action_search)
        // The search view exists only once the menu is inflated, which is why setupSearchView is
        // called at the end of this method rather than in onCreate.
        searchView = searchItem.getActionView() as SearchView
        val closeButton = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        // The close icon and the hint colour are restyled by looking up the appcompat SearchView's
        // internal view ids.
        closeButton.setImageResource(DrawableResources.ic_action_close)
        val txt = searchView!!.findViewById<EditText>(R.id.search_src_text)
        txt.setHintTextColor(Color.WHITE)
        setupSearchView()
        return true
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Back hides any open keyboard and finishes; the event is then still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val view = currentFocus
            if (view != null) MyApplication.actions.hideKeyboard(this@AccessNumberGetActivity, view)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
