/*
 * Shows a searchable list of the states that belong to a country and hands the chosen state back
 * to the activity that launched it. onCreate reads the country id from the launching intent; if it
 * is present and the network is up, loadStates requests the states through ApiClient. A success
 * callback builds MyBaseAdapter over the returned list. The search view from the options menu then
 * narrows that list in place through MyBaseAdapter.filter. Tapping a row sets RESULT_OK with the
 * state's name and id, then finishes. The fields listView, emptyView, adapter and progressDialog
 * are shared between these steps, so the adapter exists only after a response with items arrives.
 */
package com.syvirix.activities

import android.app.Activity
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

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import app.R

import callbacks.ApiCallback

import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.LogKt
import com.syvirix.utils.ProgressDialogFragment
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetCountryStateResponse
import com.raltetra.bridge2calllibrary.model.GetCountryStateResponseEntity

import network.ApiClient

import app.prefs.PreferenceStore

import java.util.Locale

class StateGetActivity : XmppActivity() {
    private var progressDialog: ProgressDialogFragment? = null
    private var listView: ListView? = null
    /**
     * Stays empty unless the intent carries COUNTRY_ID; an empty value means no request is ever
     * made and only the empty-state text is shown.
     */
    private var countryId = ""
    private var dialerHelper: PreferenceStore? = null
    /**
     * Null until a successful response with at least one item, so a search typed before then
     * throws at adapter!! and is caught and printed by the listener.
     */
    private var adapter: MyBaseAdapter? = null
    private var searchView: SearchView? = null
    private var emptyView: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.country_code)
        try {
            dialerHelper = PreferenceStore(this, "HYBRID_DIALER")
            setToolBarTitle()
            // Launching without any extras makes this throw; the catch below prints it, and the
            // list and empty views are never looked up.
            val extras = intent.extras!!
            countryId = extras.getString("COUNTRY_ID", "")
            listView = findViewById(R.id.listviewCountryCode)
            emptyView = findViewById(R.id.txtNotRecordData)
            // The comparison ignores case, but against an empty string that only matches an empty
            // id.
            if (countryId.equals("", ignoreCase = true)) {
                emptyView!!.visibility = View.VISIBLE
                listView!!.visibility = View.GONE
            } else {
                // The network is checked here and again inside loadStates, so an offline start
                // shows the toast and leaves both views in their layout defaults.
                if (Utils.isNetworkAvailable()) {
                    loadStates()
                } else {
                    MyApplication.showToast(
                        applicationContext,
                        R.string.msg_internet_not_connected_message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setToolBarTitle() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolBarTitle)
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayShowTitleEnabled(false)
            title.text = resources.getString(R.string.lbl_select_state)
        }
        // Finishing from the up arrow sets no result, so the caller receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(View.OnClickListener { view: View ->
            onNavigationClick(
                view)
        })
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Builds the callback first, then shows the blocking progress dialog and fires the request;
     * every callback path dismisses that dialog before touching the views.
     */
    fun loadStates() {
        val callHistoryCallback: ApiCallback = object : ApiCallback {
            override fun onSuccess(`object`: Any, strJSonInString: String) {
                val getCountryCodeResponse = `object` as GetCountryStateResponse
                // Response codes "000" and "300" are handled identically; any other code only
                // closes the dialog and leaves the list and empty view as they were.
                when {
                    "000".equals(
                        getCountryCodeResponse.responseCode,
                        ignoreCase = true) -> {
                        dismissProgress()
                        if (getCountryCodeResponse.dataList!!.isNotEmpty()) {
                            // The adapter keeps the response's own list as its mutable display
                            // list, so later filtering clears and refills that same list object.
                            adapter = MyBaseAdapter(this@StateGetActivity,
                                getCountryCodeResponse.dataList as MutableList<GetCountryStateResponseEntity>
                            )
                            listView!!.adapter = adapter
                            listView!!.visibility = View.VISIBLE
                            emptyView!!.visibility = View.GONE
                        } else {
                            emptyView!!.visibility = View.VISIBLE
                            listView!!.visibility = View.GONE
                        }
                    }
                    "300".equals(
                        getCountryCodeResponse.responseCode,
                        ignoreCase = true) -> {
                        dismissProgress()
                        if (getCountryCodeResponse.dataList!!.isNotEmpty()) {
                            adapter = MyBaseAdapter(this@StateGetActivity,
                                getCountryCodeResponse.dataList as MutableList<GetCountryStateResponseEntity>
                            )
                            listView!!.adapter = adapter
                            listView!!.visibility = View.VISIBLE
                            emptyView!!.visibility = View.GONE
                        } else {
                            emptyView!!.visibility = View.VISIBLE
                            listView!!.visibility = View.GONE
                        }
                    }
                    else -> {
                        dismissProgress()
                    }
                }
            }

            override fun onFailure(errorMessage: String) {
                dismissProgress()
                Utils.showErrorToast(this@StateGetActivity, errorMessage)
            }

            // API-level errors go to ErrorResponseHandler with the method name and raw error text;
            // the two false flags are passed as they stand.
            override fun onApiErrorResponse(methodName: String, errorInString: String) {
                dismissProgress()
                val errorResponseHandler = ErrorResponseHandler()
                errorResponseHandler.handleErrorCode(
                    methodName,
                    errorInString,
                    this@StateGetActivity,
                    false,
                    false)
            }
        }
        if (Utils.isNetworkAvailable()) {
            showProgress(this@StateGetActivity)
            val apiClient = ApiClient()
            apiClient.getCountryState(countryId, callHistoryCallback)
        } else {
            MyApplication.showToast(applicationContext,
                R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * Creates a fresh dialog on each call and makes it non-cancelable, so the user cannot close it
     * while the request runs; the context must be an Activity because of the cast to reach its
     * fragmentManager.
     */
    fun showProgress(context: Context) {
        progressDialog = ProgressDialogFragment("")
        progressDialog!!.show((context as Activity).fragmentManager, "")
        progressDialog!!.isCancelable = false
    }

    /**
     * Any exception from dismiss is printed and ignored, so a failed dismiss never breaks the
     * callback that called it.
     */
    fun dismissProgress() {
        try {
            if (progressDialog != null) progressDialog!!.dismiss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_done, menu)
        val done = menu.findItem(R.id.action_done)
        // The menu's done action is hidden here; only the search action is used on this screen.
        done.isVisible = false
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        searchView!!.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            .setImageResource(R.drawable.ic_action_close)
        searchView!!.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).setHintTextColor(Color.WHITE)
        setupSearchView()
        return true
    }

    private fun setupSearchView() {
        searchView!!.setIconifiedByDefault(true)
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The query is lowercased here and again inside filter; returning false leaves the
            // SearchView's default handling in place.
            override fun onQueryTextChange(newText: String): Boolean {
                var newText = newText
                newText = newText.lowercase(Locale.getDefault())
                try {
                    adapter!!.filter(newText)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                LogKt.debug("Text Submit", query)
                return false
            }
        })
        // Closing the search resets the filter with an empty string, which restores the full list;
        // returning false lets the SearchView still perform its own close.
        searchView!!.setOnCloseListener { LogKt.debug("Text closed", "Closed")
            try {
                adapter!!.filter("")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            false }
    }

    /**
     * The back key hides the soft keyboard if a view has focus, finishes without a result, and
     * still passes the event on to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val view = this.currentFocus
            if (view != null) {
                MyApplication.hideKeyboard(this, view)
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    inner class MyBaseAdapter(mContext: Context, private val codeArrayMainList: MutableList<GetCountryStateResponseEntity>) :
        BaseAdapter() {
        private val inflater: LayoutInflater
        private val context: Context
        /**
         * A snapshot of the full list taken once at construction; every filter pass searches this
         * copy, never the currently shown rows.
         */
        private val originalItems = ArrayList<GetCountryStateResponseEntity>()

        inner class ViewHolder {
            var textView: TextView? = null
        }

        init {
            context = mContext
            inflater = LayoutInflater.from(mContext)
            originalItems.addAll(codeArrayMainList)
        }

        /**
         * Matches by lowercase substring anywhere in the state name; with items "Kerala",
         * "Karnataka" and "Goa", the query "ka" keeps only "Karnataka". An empty query restores
         * all three rows and scrolls to the top.
         */
        fun filter(charText: String) {
            try {
                val charTexta = charText.lowercase(Locale.getDefault())
                codeArrayMainList.clear()
                if (charTexta.length == 0) {
                    codeArrayMainList.addAll(originalItems)
                    notifyDataSetChanged()
                    listView!!.clearFocus()
                    // The selection is posted so it runs after the list has laid out the restored
                    // rows.
                    listView!!.post { listView!!.setSelection(0) }
                } else {
                    for (getCallHistoryKeypadResponse in originalItems) {
                        val charText1 = getCallHistoryKeypadResponse.state.lowercase(Locale.getDefault())
                        if (charText1.contains(charTexta)) {
                            codeArrayMainList.add(getCallHistoryKeypadResponse)
                        }
                    }
                    notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getCount(): Int {
            return codeArrayMainList.size
        }

        override fun getItem(i: Int): GetCountryStateResponseEntity {
            return codeArrayMainList[i]
        }

        /**
         * The id is just the row position, so it refers to a different state after each filter.
         */
        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        /**
         * Reuses recycled rows through the ViewHolder stored in the tag, so findViewById runs only
         * when a row is first inflated.
         */
        override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
            val viewHolder: ViewHolder
            var view: View? = null
            if (convertView == null) {
                // Inflated without a parent, so layout params from the row's root element are not
                // applied.
                view = inflater.inflate(R.layout.custom_country_list, null)
                viewHolder = ViewHolder()
                viewHolder.textView = view.findViewById<View>(R.id.txtCountryName) as TextView
                view.tag = viewHolder
            } else {
                view = convertView
                viewHolder = convertView.tag as ViewHolder
            }
            viewHolder.textView!!.text = codeArrayMainList[i].state
            // The listener is replaced on every bind and reads codeArrayMainList[i] at click time,
            // which is the row as currently filtered.
            view!!.setOnClickListener {
                try {
                    MyApplication.hideKeyboard(this@StateGetActivity, view)
                    val returnIntent = Intent()
                    // The caller receives the state's display name under STATE_NAME and its id
                    // under COUNTRY_STATE_ID.
                    returnIntent.putExtra("STATE_NAME", codeArrayMainList[i].state)
                    returnIntent.putExtra(
                        "COUNTRY_STATE_ID",
                        codeArrayMainList[i].id_country_state)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return view
        }
    }

    /**
     * These XmppActivity callbacks do no work on this screen.
     */
    override fun onBackendConnected() {}
    override fun refreshUiReal() {}
}
