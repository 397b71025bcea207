/*
 * Lets the user choose a country, a state and an access number on three picker screens, then
 * submits the access number to the service-update API. Each picker is started for a result with
 * request code 1, 2 or 3, and onActivityResult stores the returned ids and clears the choices that
 * depend on the one just changed. The service entry, service id, service name, service data and
 * list position arrive as intent extras in onCreate. They are handed back unchanged to
 * InCommingDIDActivityMVVM when the user leaves by the up arrow, by back, or after a successful
 * save.
 */
package com.syvirix.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import entities.ServiceList
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse
import com.squareup.picasso.Picasso
import b2c.api.B2CApiClient
import callback.ApiCallback
import text.StringUtils

class AddInComingDIDActivity : XmppActivity(), View.OnClickListener {

    /**
     * Clicking any of these fields opens its picker; validateAndSave only checks that each one
     * shows non-empty text.
     */
    private lateinit var countryEdit: EditText
    private lateinit var stateEdit: EditText
    private lateinit var accessNumberEdit: EditText

    /**
     * Ids returned by the pickers; countryId and stateId are forwarded to the state and
     * access-number pickers.
     */
    private var countryId: String? = ""
    private var stateId: String? = ""
    /**
     * Sent to updateUserServices with !!, so it must be non-null by the time the request is made.
     */
    private var accessNumber: String? = ""

    private var serviceId: String? = ""
    private var serviceName: String? = ""
    /**
     * This field and addNumber are only carried so they can be put back into the intent for
     * InCommingDIDActivityMVVM.
     */
    private var serviceListData: GetAccountUserServiceInfoResponseEntity? = null
    private var addNumber: ServiceList? = null
    private lateinit var flagImage: ImageView
    /**
     * Used to build the flag drawable name; for example "US" becomes the resource path ending in
     * "/drawable/flag_us".
     */
    private var nameCode: String? = ""
    /**
     * Read from the extra "LIST_POSTION" with a default of 0 and passed as the position argument
     * of updateUserServices.
     */
    private var listPosition: Int = 0

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        val toolBarTitle = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            // The custom title is set only when an action bar was installed.
            toolBarTitle.text = resources.getString(StringIds.lbl_add_name_number)
        }

        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    /**
     * Restarts InCommingDIDActivityMVVM with the same four extras this screen received, then
     * finishes this one.
     */
    private fun onNavigationClick(view: View) {
        val intent = Intent(this, InCommingDIDActivityMVVM::class.java)
        intent.putExtra("ADD_NUMBER", addNumber)
        intent.putExtra("SERVICE_ID", serviceId)
        intent.putExtra("SERVICE_NAME", serviceName)
        intent.putExtra("SERVICE_LIST_DATA", serviceListData)
        startActivity(intent)
        finish()
    }

    /**
     * Checks country, state and access number in that order, then the network; the first failing
     * check shows its toast and nothing is sent.
     */
    private fun validateAndSave() {
        try {
            if (StringUtils.equals(countryEdit.text.toString(), "", true)) {
                MyApplication.AppActions.showToastRes(this, StringIds.pleaseEnterCountry)
            } else if (StringUtils.equals(stateEdit.text.toString(), "", true)) {
                MyApplication.AppActions.showToastRes(this, StringIds.pleaseEnterState)
            } else if (StringUtils.equals(accessNumberEdit.text.toString(), "", true)) {
                MyApplication.AppActions.showToastRes(this, StringIds.pleaseEnterAccessNumber)
            } else if (Utils.isNetworkAvailable()) {
                updateUserService()
            } else {
                MyApplication.AppActions.showToastRes(applicationContext, StringIds.msg_internet_not_connected_message)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a progress dialog and sends the access number, an empty string, the service id and the
     * list position; onSuccess and onFailure both hide the dialog.
     */
    fun updateUserService() {
        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onSuccess(`object`: Any, resposeInString: String) {
                val response = `object` as UpdateUserServicesResponse
                // Response codes "000" and "300" are both handled as success: the server's
                // description is shown and the user returns to InCommingDIDActivityMVVM.
                if (StringUtils.equals("000", response.getResponseCode(), true) || StringUtils.equals("300", response.getResponseCode(), true)) {
                    MyApplication.AppActions.hideProgressDialog()
                    MyApplication.AppActions.showToast(this@AddInComingDIDActivity, response.getResponseDescription())
                    val intent = Intent(this@AddInComingDIDActivity, InCommingDIDActivityMVVM::class.java)
                    intent.putExtra("ADD_NUMBER", addNumber)
                    intent.putExtra("SERVICE_ID", serviceId)
                    intent.putExtra("SERVICE_NAME", serviceName)
                    intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                    startActivity(intent)
                    finish()
                } else {
                    MyApplication.AppActions.hideProgressDialog()
                    // Falls back to the generic error string when the server sends no description.
                    if (response.getResponseDescription().isNullOrEmpty()) {
                        MyApplication.AppActions.showToast(this@AddInComingDIDActivity, resources.getString(StringIds.lbl_something_went_wrong))
                    } else {
                        MyApplication.AppActions.showToast(this@AddInComingDIDActivity, response.getResponseDescription())
                    }
                }
            }

            override fun onFailure(errorMsg: String?) {
                MyApplication.AppActions.hideProgressDialog()
                Utils.showErrorToast(this@AddInComingDIDActivity, errorMsg)
            }

            override fun onApiErrorResponse(errorCode: String?, message: String?) {
                // Both boolean flags passed to ErrorResponseHandler are false here.
                ErrorResponseHandler().handleErrorCode(errorCode, message, this@AddInComingDIDActivity, false, false)
            }
        }

        if (Utils.isNetworkAvailable()) {
            MyApplication.AppActions.showProgressDialog(this)
            val b2CApiService = B2CApiClient()
            b2CApiService.updateUserServices(accessNumber!!, "", serviceId!!, listPosition, apiCallback)
        } else {
            MyApplication.AppActions.showToastRes(applicationContext, StringIds.msg_internet_not_connected_message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes: 1 country, 2 state, 3 access number
        if (Activity.RESULT_OK == resultCode && data != null) {
            // Results that were cancelled or came back without data are ignored.
            try {
                if (requestCode == 1) {
                    var countryName = data.getStringExtra("COUNTRY_NAME")
                    countryId = data.getStringExtra("COUNTRY_ID")
                    nameCode = data.getStringExtra("NAME_CODE")


                    if (!TextUtils.isEmpty(countryName)) {
                        countryName = "" + countryName
                        countryEdit.setText(countryName)
                    }
                    // A new country makes the earlier state and access number invalid, so the
                    // state id is reset and both fields are emptied.
                    stateId = ""
                    stateEdit.setText("")
                    accessNumberEdit.setText("")

                    flagImage.visibility = View.VISIBLE
                    // If the picker returned no NAME_CODE, the !! throws, and the catch below only
                    // logs it; Picasso falls back to flag_no_image when no drawable matches the
                    // name.
                    val uri = Uri.parse("android.resource://" + packageName + "/drawable/flag_" + nameCode!!.lowercase())
                    Picasso.get().load(uri).placeholder(DrawableResources.flag_no_image).error(DrawableResources.flag_no_image).into(flagImage)
                } else if (requestCode == 2) {
                    var stateName = data.getStringExtra("STATE_NAME")

                    // The state picker returns its id under the same "COUNTRY_STATE_ID" key that
                    // onClick uses to send it.
                    stateId = data.getStringExtra("COUNTRY_STATE_ID")


                    if (!TextUtils.isEmpty(stateName)) {
                        stateName = "" + stateName
                        stateEdit.setText(stateName)
                    }
                    // A new state invalidates any access number picked before, so its field is
                    // cleared.
                    accessNumberEdit.setText("")
                } else if (requestCode == 3) {
                    // The stored value is replaced even when empty or null, but the field only
                    // changes when a value was returned.
                    accessNumber = data.getStringExtra("ACCESS_NUMBER")

                    if (!TextUtils.isEmpty(accessNumber)) {
                        accessNumber = "" + accessNumber
                        accessNumberEdit.setText(accessNumber)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun refreshUiReal() {}

    override fun onBackPressed() {
        // super.onBackPressed runs first; the same four extras are then sent to
        // InCommingDIDActivityMVVM, as on the up arrow.
        super.onBackPressed()

        try {
            val intent = Intent(this, InCommingDIDActivityMVVM::class.java)
            intent.putExtra("ADD_NUMBER", addNumber)
            intent.putExtra("SERVICE_ID", serviceId)
            intent.putExtra("SERVICE_NAME", serviceName)
            intent.putExtra("SERVICE_LIST_DATA", serviceListData)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        // Each edit field and its icon TextView open the same picker; the state and access-number
        // pickers receive the current country and state ids.
        if (id == ResourceIds.btnSave) {
            try {
                validateAndSave()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == ResourceIds.editCountry ||
                id == ResourceIds.txtUserCountrySelect) {
            val intent = Intent(this, CountryGetActivityMVVM::class.java)
            startActivityForResult(intent, 1)
        } else if (id == ResourceIds.editState ||
                id == ResourceIds.txtUserStateSelect
        ) {
            val intent = Intent(this, StateGetActivity::class.java)
            intent.putExtra("COUNTRY_STATE_ID", stateId)
            intent.putExtra("COUNTRY_ID", countryId)
            startActivityForResult(intent, 2)
        } else if (id ==
                ResourceIds.editAccessNumber
                ||
                id ==
                ResourceIds.txtUserAccessNumberSelect
        ) {
            val intent = Intent(this, AccessNumberGetActivity::class.java)
            intent.putExtra("COUNTRY_STATE_ID", stateId)
            intent.putExtra("COUNTRY_ID", countryId)
            startActivityForResult(intent, 3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.add_incoming_did)
        try {

            setupToolbar()
            // This icon font is applied only to the three selector TextViews.
            val font = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
            if (intent.extras != null) {
                // Both serializable extras are cast to non-null types, so they are expected
                // whenever any extras are present.
                serviceListData = intent.extras!!.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
                addNumber = intent.extras!!.getSerializable("ADD_NUMBER") as ServiceList
                serviceId = intent.getStringExtra("SERVICE_ID")
                serviceName = intent.getStringExtra("SERVICE_NAME")
                listPosition = intent.getIntExtra("LIST_POSTION", 0)
            }

            countryEdit = findViewById(ResourceIds.editCountry)
            // Each hint is the field label followed by the lbl_STAR string.
            countryEdit.hint = resources.getString(StringIds.lbl_Country) + resources.getString(StringIds.lbl_STAR)
            countryEdit.setOnClickListener(this)

            stateEdit = findViewById(ResourceIds.editState)
            stateEdit.hint = resources.getString(StringIds.lbl_State) + resources.getString(StringIds.lbl_STAR)
            stateEdit.setOnClickListener(this)
            accessNumberEdit = findViewById(ResourceIds.editAccessNumber)
            accessNumberEdit.hint = resources.getString(StringIds.lbl_AccessNumber) + resources.getString(StringIds.lbl_STAR)
            accessNumberEdit.setOnClickListener(this)

            val txtUserCountrySelect = findViewById<TextView>(ResourceIds.txtUserCountrySelect)
            txtUserCountrySelect.typeface = font
            txtUserCountrySelect.setOnClickListener(this)

            val txtUserStateSelect = findViewById<TextView>(ResourceIds.txtUserStateSelect)
            txtUserStateSelect.typeface = font
            txtUserStateSelect.setOnClickListener(this)

            val txtUserAccessNumberSelect = findViewById<TextView>(ResourceIds.txtUserAccessNumberSelect)
            txtUserAccessNumberSelect.typeface = font
            txtUserAccessNumberSelect.setOnClickListener(this)

            flagImage = findViewById(ResourceIds.imgCountryFlag)

            val btnSave = findViewById<Button>(ResourceIds.btnSave)
            btnSave.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackendConnected() {}
}
