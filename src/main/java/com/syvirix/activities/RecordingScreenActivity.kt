/*
 * Lists the user's call recordings fetched from the server in a ListView, with a toolbar whose
 * back arrow opens SipHome and closes this screen. onCreate sets up the views. When a network is
 * available, loadRecordings then shows the shared loader and asks B2CApiClient for the list
 * through an ApiCallback. On a success code the callback saves the server list as JSON in
 * PreferenceStore under "RecordingList" and reads it back as GetRecordingListResponseEntity items.
 * It hands them to RecordingDataAdapter, or shows the no-records text when there are none.
 * RecordingDataAdapter fills each row through a ViewHolder kept in the row's tag.
 */
package com.syvirix.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

import b2c.api.B2CApiClient
import b2c.callback.ApiCallback

import com.zalravel.ui.SipHome
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.entities.GetRecordingListResponseEntity
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetCallRecordingListResponse
import com.raltetra.bridge2calllibrary.model.GetRecordingListResponse

import java.io.IOException
import java.io.Serializable

class RecordingScreenActivity : XmppActivity() {
    private lateinit var recordingListView: ListView
    private lateinit var noRecordsView: TextView
    /**
     * Starts empty so the isEmpty check after loading still works when reading the stored list
     * fails; it is replaced by the list read back from storage.
     */
    private var recordings: List<GetRecordingListResponseEntity> = ArrayList()
    private lateinit var storage: PreferenceStore
    /**
     * Built in onCreate from MyApplication.appDataDir and the app name, ending in /Recordings.
     */
    private var recordingsDir: String = ""
    private var actionBar: ActionBar? = null
    private lateinit var toolbar: Toolbar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.recording_screen)
        recordingsDir =
            MyApplication.appDataDir + "/" + getString(StringIds.app_name) + "/Recordings"
        // Must be created before loadRecordings, since the success callback reads and writes the
        // "RecordingList" key through it.
        storage = PreferenceStore(this, "HYBRID_DIALER")

        recordingListView = findViewById(ResourceIds.recordmailList)
        noRecordsView = findViewById(ResourceIds.txtnoRecords)
        setupToolbar()

        // loadRecordings checks the network again itself; this outer check decides whether to load
        // at all or only show the no-internet message through applicationContext.
        if (Utils.isNetworkAvailable()) {
            loadRecordings()
        } else {
            MyApplication.showMessage(
                applicationContext,
                StringIds.msg_internet_not_connected_message
            )
        }
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {}
    /**
     * The action bar's own title is hidden and the toolbar's TextView gets the recordings label
     * instead; the label is only set when an action bar exists.
     */
    private fun setupToolbar() {
        this.toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        val toolBarTitle = this.toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(this.toolbar)
        this.actionBar = supportActionBar
        if (this.actionBar != null) {
            this.actionBar!!.setDisplayHomeAsUpEnabled(true)
            this.actionBar!!.setDisplayShowHomeEnabled(true)
            this.actionBar!!.setDisplayShowTitleEnabled(false)
            toolBarTitle.text = resources.getString(StringIds.side_user_recordings)
        }
        // The back arrow starts SipHome and finishes this activity instead of popping the back
        // stack, so SipHome is what the user lands on.
        this.toolbar.setNavigationOnClickListener {
            val call1Intent = Intent(this, SipHome::class.java)
            startActivity(call1Intent)
            finish()
        }
    }

    /**
     * Builds the callback first, then starts the request only if the network is up; the loader
     * shown here is hidden in onSuccess and onFailure.
     */
    private fun loadRecordings() {
        val callback = object : ApiCallback {
            override fun onApiErrorResponse(responseBody: String?, tag: String?) {
                ErrorResponseHandler().handleErrorCode(
                    responseBody,
                    tag,
                    this@RecordingScreenActivity,
                    true,
                    false
                )
            }

            // On a transport failure, t is the message text shown in the error toast.
            override fun onFailure(t: String?) {
                MyApplication.hideLoader()
                Utils.showErrorToast(this@RecordingScreenActivity, t)
            }

            override fun onSuccess(response: Any, jsonInString: String) {
                MyApplication.hideLoader()
                var getRecordingListResponseEntities: List<GetRecordingListResponse>
                // The response must be a GetCallRecordingListResponse; any other type throws
                // ClassCastException here, outside the try below.
                val res = response as GetCallRecordingListResponse
                try {
                    // Only a response code equal to "300", ignoring case, counts as success; any
                    // other code shows responseDescription, or a generic message when that is null
                    // or empty.
                    if ("300".equals(res.responseCode, true)) {
                        MyApplication.hideLoader()
                        try {
                            if (storage.hasKey("RecordingList")) { // if shared preference has recordings
                                val getRecordingResponseList =
                                    ApiJsonConverter.fromJson(
                                        storage.getSecureString(
                                            "RecordingList",
                                            ApiJsonConverter.toJson(
                                                ArrayList<GetRecordingListResponse>()
                                            )
                                        )
                                    ) as List<GetRecordingListResponse>
                                if (getRecordingResponseList.isNotEmpty()) {
                                    for (response in res.dataList!!) {
                                        for (getRecordingResponse in getRecordingResponseList) {
                                            if (response!!.recordingID == getRecordingResponse.recordingID) {
                                            }
                                        }
                                    }
                                    // Whichever branch runs, including the catch below, the list
                                    // kept is res.dataList from this response; the stored list is
                                    // only read and compared.
                                    getRecordingListResponseEntities =
                                        res.dataList as List<GetRecordingListResponse>
                                } else {
                                    getRecordingListResponseEntities =
                                        res.dataList as List<GetRecordingListResponse>
                                }
                            } else {
                                getRecordingListResponseEntities =
                                    res.dataList as List<GetRecordingListResponse>
                            }
                        } catch (e: Exception) {
                            // A failure reading or parsing the stored list falls back to the
                            // server list too.
                            e.printStackTrace()
                            getRecordingListResponseEntities =
                                res.dataList as List<GetRecordingListResponse>
                        }

                        // store server recording in sharedPreference
                        try {
                            // Overwrites "RecordingList" with the current server list, so after a
                            // successful write the stored copy mirrors this response.
                            storage.putSecureString(
                                "RecordingList",
                                ApiJsonConverter.toJson(getRecordingListResponseEntities as Serializable)
                            )
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            // The screen shows what is read back from storage, not the response
                            // object, so the data passes through a JSON round trip into
                            // GetRecordingListResponseEntity; if reading throws IOException,
                            // recordings keeps its previous value.
                            recordings =
                                ApiJsonConverter.fromJson(
                                    storage.getSecureString(
                                        "RecordingList",
                                        ApiJsonConverter.toJson(
                                            ArrayList<GetRecordingListResponseEntity>()
                                        )
                                    )
                                ) as List<GetRecordingListResponseEntity>
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // With no items the adapter is not set at all and only the no-records text
                        // is made visible.
                        if (recordings.isEmpty()) {
                            noRecordsView.visibility = View.VISIBLE
                        } else {
                            val adapter = RecordingDataAdapter(
                                this@RecordingScreenActivity,
                                Layout.row_recordings,
                                recordings
                            )
                            recordingListView.adapter = adapter
                        }
                    } else {
                        if (res.responseDescription.isNullOrEmpty()) {
                            MyApplication.showMessage(
                                this@RecordingScreenActivity,
                                resources.getString(StringIds.lbl_something_went_wrong)
                            )
                        } else {
                            MyApplication.showMessage(
                                this@RecordingScreenActivity,
                                res.responseDescription
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Any other exception while handling the response, such as a null dataList hit
                    // by !!, is only printed, leaving the screen as it was.
                    e.printStackTrace()
                }
            }
        }
        if (Utils.isNetworkAvailable()) {
            MyApplication.showLoader(this)
            B2CApiClient().getCallRecordingList(callback)
        } else {
            MyApplication.showMessage(this, resources.getString(StringIds.msg_internet_not_connected_message))
        }
    }

    /**
     * Array adapter over the entity list; arraylist is also kept here so getView reads items by
     * position directly.
     */
    inner class RecordingDataAdapter(
        private val activity: Activity,
        private val rowLayout: Int,
        private val arraylist: List<GetRecordingListResponseEntity>
    ) : ArrayAdapter<GetRecordingListResponseEntity>(activity, rowLayout, arraylist) {
        private var selectedPosition = -1
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val viewHolder: ViewHolder

            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // ViewHolder is stored in the tag so a recycled row gets its holder back.
            if (convertView == null) {
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                convertView = inflater.inflate(rowLayout, null)
                viewHolder = ViewHolder()
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }
            // The icon-font typeface from assets is applied to the download and play views so
            // their text renders with that font.
            val fontFamily = FontUtils.helper.createTypeface(
                this@RecordingScreenActivity,
                "fonts/app-icon-font.ttf"
            )
            val responseEntity = arraylist[position]
            viewHolder.downloadView = convertView!!.findViewById(ResourceIds.imgrecordingdwnload)
            viewHolder.downloadView!!.typeface = fontFamily

            viewHolder.playView = convertView.findViewById(ResourceIds.imagePlay)
            viewHolder.playView!!.typeface = fontFamily

            viewHolder.mailNumView = convertView.findViewById(ResourceIds.tvrecordingmailnum)
            viewHolder.sizeView = convertView.findViewById(ResourceIds.tvrecordingsize)
            viewHolder.recTimeView = convertView.findViewById(ResourceIds.tvrecordingrectime)
            viewHolder.dayView = convertView.findViewById(ResourceIds.tvrecordingday)
            viewHolder.downloadView = convertView.findViewById(ResourceIds.imgrecordingdwnload)
            viewHolder.downloadView!!.typeface = fontFamily

            if (viewHolder.mailNumView != null) {
                viewHolder.mailNumView!!.text = responseEntity.aniNumber
            }
            if (viewHolder.sizeView != null) {
                // When the size text has at least 19 characters, characters 10 to 18 are parsed as
                // a number. For example "12.345678 0.0000000" gives 0.0 and shows "12.345678MB",
                // the first nine characters plus MB. "abcdefghij0000.7500" gives 0.75, which is
                // above 0.5, and shows "0.75GB". A shorter string, an unparsable slice or any
                // other value shows the raw size text.
                val sizeValue = if (responseEntity.size.length >= 19)
                    responseEntity.size.substring(10, 19).toDoubleOrNull() else null
                if (sizeValue == null) {
                    viewHolder.sizeView!!.text = responseEntity.size
                } else if (sizeValue == 0.0) {
                    viewHolder.sizeView!!.text =
                        responseEntity.size.substring(0, 9) + "MB"
                } else if (sizeValue > 0.5) {
                    viewHolder.sizeView!!.text =
                        (java.lang.Double.toString(
                            sizeValue
                        ) + "GB")
                } else {
                    viewHolder.sizeView!!.text = responseEntity.size
                }
            }
            if (viewHolder.recTimeView != null) {
                viewHolder.recTimeView!!.text = responseEntity.createdTime
            }
            if (viewHolder.dayView != null) {
                // DayTag "1" shows New and "0" shows Old; other values leave the day text
                // unchanged.
                if (responseEntity.DayTag == "1") {
                    viewHolder.dayView!!.text = "New"
                } else if (responseEntity.DayTag == "0") {
                    viewHolder.dayView!!.text = "Old"
                }
            }
            return convertView
        }

        /**
         * Per-row cache of the row's TextViews, kept in the row view's tag.
         */
        inner class ViewHolder {
            var mailNumView: TextView? = null
            var sizeView: TextView? = null
            var recTimeView: TextView? = null
            var dayView: TextView? = null
            var downloadView: TextView? = null
            var playView: TextView? = null
        }
    }
}
