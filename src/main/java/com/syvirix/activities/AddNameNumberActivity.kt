/*
 * Collects a name and a number for one service entry, sends them to the server with the service id
 * and list position it received at launch, and then opens one of three screens. The screen is
 * chosen by the CallForwardingData extra: "1" opens call forwarding, "2" opens the black/white
 * list, and anything else opens speed dial. For "2", a successful update first reloads the
 * account's service list and saves the black and white list settings into PreferenceStore before
 * moving on. serviceListData, serviceId, listPosition and callForwardingData are filled once in
 * onCreate. The update call and every path out of the screen read them, and each of those paths
 * sends serviceListData back with NOT_EDIT set to "1". Picking a contact through
 * AllContactListActivity fills both fields by way of onActivityResult.
 */
package com.syvirix.activities

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Selection
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import b2c.api.B2CApiClient
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoNewResponse
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse
import app.entities.ServiceProfile
import listeners.ApiCallback
import app.prefs.PreferenceStore
import res.R

/**
 * One click listener serves both the save button and the contact picker icon; onClick tells them
 * apart by view id.
 */
class AddNameNumberActivity : XmppActivity(), View.OnClickListener {

    private lateinit var saveButton: Button
    private lateinit var nameInput: EditText
    private lateinit var numberInput: EditText
    /**
     * Read from the "LIST_POSTION" extra, with a default of 0, and passed unchanged as the fourth
     * argument of updateUserServices.
     */
    private var listPosition = 0

    /**
     * Handed back on every return intent; it stays null when the activity starts without extras.
     */
    private var serviceListData: GetAccountUserServiceInfoResponseEntity? = null
    /**
     * Chooses the return screen and is compared case-insensitively; when there are no extras it
     * stays "" and so falls through to the speed dial branch.
     */
    private var callForwardingData = ""
    /**
     * Identifies the service being updated; it is set from the SERVICE_ID extra.
     */
    private var serviceId = ""
    /**
     * Request code for the contact picker, checked again in onActivityResult.
     */
    private val contactRequestCode = 1

    /**
     * Hides the action bar's own title and shows the text in the toolbar's custom TextView; the
     * navigation arrow uses the same three-way routing as onBackPressed.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = toolbar.findViewById<TextView>(R.id.toolBarTitle)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            // Runs only when an action bar exists; inside apply, `title` means the local TextView,
            // because Kotlin locals shadow the ActionBar's title property.
            title.text = resources.getString(R.string.lbl_add_name_number)
        }
        toolbar.setNavigationOnClickListener { v ->
            MyApplication.hideKeyboard(this, v)
            if (callForwardingData.equals("1", true)) {
                val intent = Intent(this, CallForwardingActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "1")
                startActivity(intent)
                finish()
            } else if (callForwardingData.equals("2", true)) {
                val intent = Intent(this, BlackWhiteListActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "1")
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, SpeedDialActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "1")
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Checks the name first, so if both fields are blank only the name message appears and focus
     * moves to the name field. A field holding only spaces counts as blank because of trim.
     */
    fun validateAndSubmit() {
        try {
            if (nameInput.text.toString().trim().equals("", true)) {
                MyApplication.showMessageRes(this, R.string.PleaseEnterName)
                nameInput.requestFocus()
            } else if (numberInput.text.toString().trim().equals("", true)) {
                MyApplication.showMessageRes(this, R.string.PleaseEnterMobileNumber)
                numberInput.requestFocus()
            } else {
                // Reached only when both fields are non-blank; the values sent are the untrimmed
                // field text.
                updateUserServices()
            }
        } catch (ex : Exception) { ex.printStackTrace() }
    }

    /**
     * Shows a progress dialog before the request; the failure and success callbacks dismiss it on
     * their own paths.
     */
    fun updateUserServices() {
        val callback = object : ApiCallback {
            override fun onApiErrorResponse(errorCode: String?, errorDescription: String?) {
                ErrorResponseHandler().handleErrorCode(errorCode, errorDescription, this@AddNameNumberActivity, false, false)
            }

            override fun onFailure(errorMessage: String?) {
                MyApplication.dismissProgress()
                Utils.showErrorToast(this@AddNameNumberActivity, errorMessage)
            }

            override fun onSuccess(subcribeTopicResponse: Any, jsonInString: String) {
                val response = subcribeTopicResponse as UpdateUserServicesResponse

                // Either "000" or "300" counts as success. The server's description is shown
                // first, and then the screen routes onward.
                if ("000".equals(response.responseCode, true) || "300".equals(response.responseCode, true)) {
                    MyApplication.showMessage(this@AddNameNumberActivity, response.responseDescription)
                    if (callForwardingData.equals("1", true)) {
                        MyApplication.dismissProgress()
                        val intent = Intent(this@AddNameNumberActivity, CallForwardingActivityMVVM::class.java)
                        intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                        intent.putExtra("NOT_EDIT", "1")
                        startActivity(intent)
                        finish()
                    } else if (callForwardingData.equals("2", true)) {
                        // For the black/white list case the progress dialog stays open while
                        // loadServiceList runs, and that call's callbacks close it.
                        if (Utils.isNetworkAvailable()) {
                            loadServiceList()
                        } else {
                            MyApplication.dismissProgress()
                            MyApplication.showMessageRes(applicationContext, R.string.msg_internet_not_connected_message)
                        }
                    } else {
                        MyApplication.dismissProgress()
                        val intent = Intent(this@AddNameNumberActivity, SpeedDialActivityMVVM::class.java)
                        intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                        intent.putExtra("NOT_EDIT", "1")
                        startActivity(intent)
                        finish()
                    }
                } else {
                    // Any other code closes the progress and shows the server's description, or a
                    // generic message when it is null or empty; the user stays on this screen.
                    MyApplication.dismissProgress()
                    if (response.responseDescription.isNullOrEmpty()) {
                        MyApplication.showMessage(this@AddNameNumberActivity, resources.getString(R.string.lbl_something_went_wrong))
                    } else {
                        MyApplication.showMessage(this@AddNameNumberActivity, response.responseDescription)
                    }
                }
            }
        }
        // When there is no network, no progress is shown and no request is made; only a message
        // appears.
        if (Utils.isNetworkAvailable()) {
            MyApplication.showProgress(this@AddNameNumberActivity)
            // Argument order is number, name, service id, then list position.
            B2CApiClient().updateUserServices(numberInput.text.toString(), nameInput.text.toString(), serviceId, listPosition, callback)
        } else {
            MyApplication.showMessageRes(applicationContext, R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * Fetches the account's services and, on success, copies the black and white list entries into
     * secure preferences before opening the list screen.
     */
    fun loadServiceList() {
        val callback: ApiCallback = object : ApiCallback {
            override fun onApiErrorResponse(errorCode: String?, errorDescription: String?) {
                ErrorResponseHandler().handleErrorCode(errorCode, errorDescription, this@AddNameNumberActivity, true, false)
            }

            override fun onFailure(errorMessage: String?) {
                MyApplication.dismissProgress()
                Utils.showErrorToast(applicationContext, errorMessage)
            }

            override fun onSuccess(subcribeTopicResponse: Any, jsonInString: String) {
                // Progress is dismissed before the response code is checked, so every outcome of
                // onSuccess closes it.
                MyApplication.dismissProgress()
                val response = subcribeTopicResponse as GetAccountUserServiceInfoNewResponse
                // Only "300" counts as success here, unlike the update call, which also accepts
                // "000".
                if ("300".equals(response.responseCode, true)) {
                    val servicenaList: ArrayList<ServiceProfile> = ArrayList()
                    // The response holds parallel arrays indexed by systemServiceName. Each array
                    // must be non-null (otherwise !! throws) and at least as long as
                    // systemServiceName (otherwise indexing throws).
                    for (i in response.systemServiceName!!.indices) {
                        val addProfile = ServiceProfile()
                        addProfile.service_name = response.systemServiceName!![i]
                        addProfile.id_service = response.systemServiceID!![i]
                        addProfile.allow = response.serviceAllow!![i]
                        addProfile.id_card_service = response.customerServiceID!![i]
                        addProfile.active = response.isActive!![i]
                        addProfile.service_set = response.totalServiceUsed!![i]
                        addProfile.set_description = response.setName!![i]

                        servicenaList.add(addProfile)
                        // A new PreferenceStore on "HYBRID_DIALER" is created for each entry;
                        // entries that match neither list name store nothing.
                        val preferenceStore = PreferenceStore(this@AddNameNumberActivity, "HYBRID_DIALER")

                        // The name is matched case-insensitively against a string resource, and
                        // all seven fields of the matching entry go under BLACK_ keys.
                        if (addProfile.service_name.equals(resources.getString(R.string.lbl_BlackList_Service), true)) {
                            preferenceStore.putSecureString("BLACK_ACTIVE", addProfile.active)
                            preferenceStore.putSecureString("BLACK_ALLOW", addProfile.allow)
                            preferenceStore.putSecureString("BLACK_ID_CARD_SERVICE", addProfile.id_card_service)
                            preferenceStore.putSecureString("BLACK_SERVICE_NAME", addProfile.service_name)
                            preferenceStore.putSecureString("BLACK_SERVICE_SET", addProfile.service_set)
                            preferenceStore.putSecureString("BLACK_SET_DISCRIPTION", addProfile.set_description)
                            preferenceStore.putSecureString("BLACK_ID_SERVICE", addProfile.id_service)
                            try {
                                // Serialises the list built so far into the "Device" store. For
                                // example, if the black list entry is the 2nd of 5 services, the
                                // JSON holds only the first 2 profiles.
                                PreferenceStore(this@AddNameNumberActivity, "Device")
                                    .putSecureString("WHITE_LIST_DATA", ApiJsonConverter.toJson(servicenaList))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Same as the black list branch, but written under WHITE_ keys.
                        if (addProfile.service_name.equals(resources.getString(R.string.lbl_WhiteList_Service), true)) {
                            preferenceStore.putSecureString("WHITE_ACTIVE", addProfile.active)
                            preferenceStore.putSecureString("WHITE_ALLOW", addProfile.allow)
                            preferenceStore.putSecureString("WHITE_ID_CARD_SERVICE", addProfile.id_card_service)
                            preferenceStore.putSecureString("WHITE_SERVICE_NAME", addProfile.service_name)
                            preferenceStore.putSecureString("WHITE_SERVICE_SET", addProfile.service_set)
                            preferenceStore.putSecureString("WHITE_SET_DISCRIPTION", addProfile.set_description)
                            preferenceStore.putSecureString("WHITE_ID_SERVICE", addProfile.id_service)
                        }
                        if (addProfile.service_name.equals(resources.getString(R.string.lbl_BlackList_Service), true)) {
                            preferenceStore.putSecureString("BLACK_ALLOW", addProfile.allow)
                        } else if (addProfile.service_name.equals(resources.getString(R.string.lbl_WhiteList_Service), true)) {
                            preferenceStore.putSecureString("WHITE_ALLOW", addProfile.allow)
                        }
                    }
                    // Reached after every entry is processed; the intent carries the
                    // serviceListData from launch, not the data just fetched.
                    val intent = Intent(this@AddNameNumberActivity, BlackWhiteListActivityMVVM::class.java)
                    intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                    intent.putExtra("NOT_EDIT", "1")
                    startActivity(intent)
                    finish()
                } else {
                    if (response.responseDescription.isNullOrEmpty()) {
                        MyApplication.showMessage(this@AddNameNumberActivity, resources.getString(R.string.lbl_something_went_wrong))
                    } else {
                        MyApplication.showMessage(this@AddNameNumberActivity, response.responseDescription)
                    }
                }
            }
        }
        // Offline, it shows only a message; the progress dialog left open by updateUserServices is
        // not dismissed on this path.
        if (Utils.isNetworkAvailable()) {
            val apiClient = B2CApiClient()
            apiClient.getAccountUserServiceInfoNew(callback)
        } else {
            MyApplication.showMessageRes(applicationContext, R.string.msg_internet_not_connected_message)
        }
    }

    /**
     * The contact picker returns "Number" and "UserName". data!! throws if an OK result arrives
     * without an intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == contactRequestCode && resultCode == RESULT_OK) {
            val contactNumber: String? = data!!.getStringExtra("Number")
            val contactName: String? = data.getStringExtra("UserName")

            // Utils.addPlusPrefix reshapes the picked number before it goes into the number field.
            val number = Utils.addPlusPrefix(contactNumber)

            numberInput.setText(number)
            nameInput.setText(contactName)
            // Sets the selection to the name's length, which places the cursor after the last
            // character.
            val pos = nameInput.text.length
            Selection.setSelection(nameInput.text, pos)
        }
    }

    /**
     * super runs first, and by default that finishes this activity; the same three-way routing
     * then starts the screen that matches callForwardingData.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (callForwardingData.equals("1", true)) {
            val intent = Intent(this, CallForwardingActivityMVVM::class.java)
            intent.putExtra("SERVICE_LIST_DATA", serviceListData)
            intent.putExtra("NOT_EDIT", "1")
            startActivity(intent)
            finish()
        } else if (callForwardingData.equals("2", true)) {
            val intent = Intent(this, BlackWhiteListActivityMVVM::class.java)
            intent.putExtra("SERVICE_LIST_DATA", serviceListData)
            intent.putExtra("NOT_EDIT", "1")
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, SpeedDialActivityMVVM::class.java)
            intent.putExtra("SERVICE_LIST_DATA", serviceListData)
            intent.putExtra("NOT_EDIT", "1")
            startActivity(intent)
            finish()
        }
    }

    /**
     * Only the save button and the picker icon are handled; clicks from other views do nothing.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.btnSave -> {
                try {
                    // The keyboard is hidden before validation, so messages and focus changes
                    // appear without it.
                    MyApplication.hideKeyboard(this, saveButton)
                    validateAndSubmit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            v.id == R.id.txtUserNameSelect -> try {
                // Opens the contact list for a result tagged with contactRequestCode; the picked
                // contact comes back in onActivityResult.
                this@AddNameNumberActivity.startActivityForResult(Intent(this, AllContactListActivity::class.java), contactRequestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Required by XmppActivity; this screen does nothing when the backend connects.
     */
    override fun onBackendConnected() {

    }

    /**
     * Required by XmppActivity; this screen has no UI to refresh.
     */
    override fun refreshUiReal() {

    }

    /**
     * If extras are present, SERVICE_LIST_DATA, SERVICE_ID and CallForwardingData must all be
     * there. A missing one throws, and the catch at the end skips the rest of the block, including
     * the view setup below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_name_number)

        // Loads an icon font from assets and applies it to the contact picker icon.
        val fontAwesome = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")

        try {
            val extras = intent.extras
            if (extras != null) {
                serviceListData = extras.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
                serviceId = intent.getStringExtra("SERVICE_ID")!!
                listPosition = intent.getIntExtra("LIST_POSTION", 0)
                callForwardingData = intent.getStringExtra("CallForwardingData")!!
            }
            saveButton = findViewById(R.id.btnSave)
            saveButton.setOnClickListener(this)
            nameInput = findViewById(R.id.editName)
            // Each hint is its label resource followed by the star resource, which marks the field
            // as required.
            nameInput.setHint(resources.getString(R.string.service_add_name) + resources.getString(R.string.lbl_STAR))
            numberInput = findViewById(R.id.editNumber)
            numberInput.setHint(resources.getString(R.string.service_add_number) + resources.getString(R.string.lbl_STAR))

            // Called after the fields are bound; its navigation listener reads callForwardingData
            // and serviceListData, which were already set above.
            setupToolbar()

            val txtUserNameSelect = findViewById<TextView>(R.id.txtUserNameSelect)
            txtUserNameSelect.typeface = fontAwesome
            txtUserNameSelect.setOnClickListener(this)
            txtUserNameSelect.visibility = View.VISIBLE
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (ex : Exception) { ex.printStackTrace() }
    }
}
