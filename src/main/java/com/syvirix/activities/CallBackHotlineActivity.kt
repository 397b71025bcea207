/*
 * Shows the call-back hotline slots of one service as a list: filled slots come from the account's
 * service list, and free slots fill in up to the service's limit. onCreate reads the
 * ServiceProfile extra, builds a custom action bar and calls loadSpeedDials. Its API callback
 * turns parallel JSON arrays into "ext@number@description@id" keys, adds a bare slot number for
 * each unfilled slot, sorts them and sets a SpeedDialAdapter. Only after that adapter exists does
 * it request the hotline DID numbers, which adapterRefreshListener stores in hotlineNumbers before
 * redrawing, so free rows show the number for their slot. A free row's add button opens
 * AddCallBackHotLineActivity with that slot and the service id.
 */
package com.syvirix.activities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import app.entities.ExtraRecord
import app.entities.ServiceList
import app.entities.ServiceProfile
import app.listeners.ResponseListener
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.network.task.RequestTask
import b2c.api.B2CApiClient
import b2c.callbacks.ApiCallback
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.ServiceResponseCallback
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceListResponse
import org.json.JSONException
import org.json.JSONObject

class CallBackHotlineActivity : XmppActivity() {
    private var listView: ListView? = null
    private var adapter: SpeedDialAdapter? = null
    /**
     * Filled from the ServiceProfile extra in onCreate. Without that extra, serviceId is sent
     * empty to the API and the empty serviceLimit fails toInt inside the success callback, where
     * the error is caught and no list is set.
     */
    private var serviceId: String = ""
    private var serviceName: String = ""
    private var serviceLimit: String = ""
    private var serviceType: String = ""
    /** The hotline DID numbers of the account, one a free slot (slot 1 the first). */
    private var hotlineNumbers: List<String> = listOf()

    /**
     * Runs when the DID-number request started in loadSpeedDials answers. It reads the record's
     * code as a JSON object, copies its DIDNumber array into hotlineNumbers and redraws. The !! on
     * adapter holds because that request is only started after adapter is assigned.
     */
    private val adapterRefreshListener = object : ResponseListener {
        override fun onResponse(value: Any?) {
            val dids = JSONObject((value as ExtraRecord).code).getJSONArray("DIDNumber")
            hotlineNumbers = List(dids.length()) { dids.getString(it) }
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setContentView(Layout.speed_dial)

        try {
            val bundle = intent.extras
            if (bundle != null) {
                // A missing or differently typed extra throws on this cast and lands in the catch
                // below, which skips the rest of the setup, loadSpeedDials included.
                val service = bundle.getSerializable("SERVICE_LIST_DATA") as ServiceProfile
                serviceId = service.id_service
                serviceName = service.service_name
                // allow is the slot count; it is parsed as an integer only when free slots are
                // added in the API callback.
                serviceLimit = service.allow
            }

            val fontUtils = FontUtils.helper
            val font = fontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
            fontUtils.applyTypeface(findViewById(ResourceIds.relativeSpeedDial), font)

            listView = findViewById(ResourceIds.listSpeedDial)
            val mCustomView = LayoutInflater.from(this).inflate(Layout.actionbar_customview_services, null)
            val mTitleTextView = mCustomView.findViewById<TextView>(ResourceIds.tvServiceTitle)
            val mDoneMenuTextView = mCustomView.findViewById<TextView>(ResourceIds.textServiceMenu)
            val settingsView = mCustomView.findViewById<TextView>(ResourceIds.tvServiceSettings)

            mTitleTextView.text = resources.getString(StringIds.lbl_CallBackHotLineTitle)

            val font1 = fontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
            fontUtils.applyTypeface(mCustomView.findViewById(ResourceIds.llActionbar), font1)

            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true)
                // The default title is hidden so only the custom view's title text shows.
                actionBar.setDisplayShowTitleEnabled(false)
                actionBar.setElevation(0f)
                actionBar.setCustomView(mCustomView)
                actionBar.setDisplayShowCustomEnabled(true)
            }

            mDoneMenuTextView.setOnClickListener { v -> navigateToServices(v) }
            settingsView.setOnClickListener { v -> onSettingsClicked(v) }

            // Call speed dial API and populate ListView
            loadSpeedDials()

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadSpeedDials() {
        val callback = object : ApiCallback {
            // Dismisses the progress dialog shown before the call, then goes on only for response
            // codes 000 or 300. The arrays are read from the raw JSON string, not from the model.
            override fun onSuccess(response: Any, jsonInString: String) {
                MyApplication.dismissProgressDialog()
                val model = response as GetAccountUserServiceListResponse
                try {
                    if (model.responseCode == "000" || "300".equals(model.responseCode, true)) {
                        try {
                            val root = JSONObject(jsonInString)
                            val idArray = root.getJSONArray("CustomerServiceDataID")
                            val numArray = root.getJSONArray("ServiceNumber")
                            val extArray = root.getJSONArray("ServiceExtesion")
                            val descArray = root.getJSONArray("Description")
                            val speedDialLists = arrayListOf<ServiceList>()
                            val countryCodeListArray = arrayListOf<String>()
                            val speedDialListArray = arrayListOf<Int>()

                            // The four arrays are used as parallel arrays: index i of each
                            // describes one filled slot, and idArray's length sets the count. An
                            // ext that is not an integer throws NumberFormatException at the toInt
                            // below, which is caught, and no list is set.
                            for (i in 0 until idArray.length()) {
                                val speedDialList = ServiceList()
                                speedDialList.id_subscriber_card_service_data = idArray.get(i).toString()
                                speedDialList.number = numArray.get(i).toString()
                                speedDialList.ext = extArray.get(i).toString()
                                // An empty description leaves the ServiceList default, but the key
                                // built below still carries the empty text as its third field.
                                if (descArray.get(i).toString().isNotEmpty()) {
                                    speedDialList.description = descArray.get(i).toString()
                                }
                                speedDialLists.add(speedDialList)
                                // These slot numbers record which of 1..limit are already taken.
                                speedDialListArray.add(extArray.get(i).toString().toInt())
                                // Row key read back by getView through split("@"): field 0 is ext,
                                // 1 number, 2 description, 3 id. For example, ext 2 with
                                // description Home gives "2@<number>@Home@<id>".
                                countryCodeListArray.add(extArray.get(i).toString() + "@" + numArray.get(i).toString() + "@" + descArray.get(i).toString() + "@" + idArray.get(i).toString())
                            }

                            // Add the free slot numbers up to the service limit
                            val serviceLimitInt = serviceLimit.toInt()
                            // With limit 3 and only ext 2 filled, this adds "1" and "3". A limit
                            // of 0 or less adds nothing.
                            for (i in 1..serviceLimitInt) {
                                if (!speedDialListArray.contains(i)) {
                                    countryCodeListArray.add("" + i)
                                }
                            }
                            // The sort compares leading slot numbers, so "2" comes before "10". Free slots and
                            // "ext@..." keys interleave by their slot numbers, e.g. "1",
                            // "2@...", "3".
                            countryCodeListArray.sortBy { it.substringBefore("@").toInt() }

                            // A fresh adapter is built on each load. It must be set before the
                            // request below, because that request's listener calls
                            // notifyDataSetChanged on it.
                            adapter = SpeedDialAdapter(this@CallBackHotlineActivity, countryCodeListArray)
                            listView!!.setAdapter(adapter)
                            // Until this request answers, hotlineNumbers stays empty and free rows
                            // show a blank number.
                            RequestTask(this@CallBackHotlineActivity, ServiceResponseCallback(this@CallBackHotlineActivity, adapterRefreshListener, true),
                                null, RequestTask.RequestType.GET_HOTLINE_DID_NUMBERS_CC_BY_SIP_USER_ID, false).execute()

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Other codes end without a list or message; the dialog was already
                        // dismissed at the top of onSuccess, so this call only repeats that.
                        MyApplication.dismissProgressDialog()
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: String?) {
                MyApplication.dismissProgressDialog()
                Utils.showErrorToast(this@CallBackHotlineActivity, error)
            }

            // API errors are handed to ErrorResponseHandler; this branch does not dismiss the
            // progress dialog itself.
            override fun onApiErrorResponse(error: String?, responseString: String?) {
                ErrorResponseHandler().handleErrorCode(error, responseString, this@CallBackHotlineActivity, true, false)
            }
        }

        // Without a network the request is not made and the list stays empty.
        if (Utils.isNetworkAvailable()) {
            MyApplication.showProgressDialog(this)
            B2CApiClient().getAccountUserServiceList(serviceId, "", callback)
        } else {
            MyApplication.showToast(applicationContext, StringIds.msg_internet_not_connected_message)
        }
    }


    /**
     * Each row is one key from loadSpeedDials. A key containing "@" is a filled slot shown with
     * the edit button, and a bare number is a free slot shown with the add button.
     */
    inner class SpeedDialAdapter(private val context: Context, private val rowItems: List<String>) : BaseAdapter() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun getCount(): Int = rowItems.size
        override fun getItem(position: Int): Any = rowItems[position]
        override fun getItemId(position: Int): Long = 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses convertView when given. A newly inflated row gets its ViewHolder in its tag,
            // which the next line relies on.
            val view = convertView ?: inflater.inflate(Layout.custom_speed_dial, parent, false).also { it.tag = ViewHolder(it) }
            val holder = view.tag as ViewHolder

            val fontUtils = FontUtils.helper
            // The icon font is created and applied on every bind, recycled rows included.
            val font = fontUtils.createTypeface(this@CallBackHotlineActivity, "fonts/app-icon-font.ttf")
            fontUtils.applyTypeface(view.findViewById(ResourceIds.relativeSpeedDial), font)
            val tempValues = getItem(position) as String

            // Hidden for both kinds of row.
            holder.clear.visibility = View.GONE
            if (tempValues.contains("@")) {
                // Fields 0 to 2 are shown; the trailing id field is not used here.
                val countryCodeValues = tempValues.split("@").toTypedArray()
                holder.count.text = countryCodeValues[0]
                holder.number.text = countryCodeValues[1]
                holder.description.text = countryCodeValues[2]
                // Visibility is set on every bind because a recycled row may have last shown the
                // other kind of slot.
                holder.add.visibility = View.GONE
                holder.edit.visibility = View.VISIBLE
                return view
            }
            // A free slot offers the hotline DID number of its place.
            val slot = ServiceList()
            slot.ext = tempValues
            // Slot n reads hotlineNumbers[n-1], so slot 3 reads index 2. If fewer numbers have
            // arrived, the slot falls back to an empty string.
            slot.number = hotlineNumbers.getOrElse(tempValues.toInt() - 1) { "" }
            holder.count.text = tempValues
            holder.number.text = slot.number
            holder.description.text = ""
            holder.add.visibility = View.VISIBLE
            holder.edit.visibility = View.GONE
            // The listener captures this bind's slot object, so a recycled row's button opens the
            // slot most recently bound to it.
            holder.add.setOnClickListener {
                startActivity(Intent(context, AddCallBackHotLineActivity::class.java).putExtra("ADD_NUMBER", slot).putExtra("SERVICE_ID", serviceId))
            }
            return view
        }

        /**
         * Looks up the row's views once per inflated row, so later binds skip findViewById.
         */
        private inner class ViewHolder(row: View) {
            val count: TextView = row.findViewById(ResourceIds.txtSpeedDialCount)
            val description: TextView = row.findViewById(ResourceIds.txtSpeedDescription)
            val number: TextView = row.findViewById(ResourceIds.txtSpeedMobileNo)
            val add: TextView = row.findViewById(ResourceIds.txtSpeedDialAdd)
            val edit: TextView = row.findViewById(ResourceIds.txtSpeedDialEdit)
            val clear: TextView = row.findViewById(ResourceIds.txtSpeedDialClear)
        }
    }

    override fun onBackendConnected() {

    }

    /**
     * Finishes this screen so it does not stay beneath the services screen.
     */
    private fun navigateToServices(v: View) {
        startActivity(Intent(this, ServicesActivityMVVM::class.java))
        finish()
    }


    private fun onSettingsClicked(view: View) {

    }

    override fun refreshUiReal() {}
}
