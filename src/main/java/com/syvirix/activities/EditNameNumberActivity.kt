/*
 * Lets the user edit the name and number of one service-list entry, save the change to the server,
 * and then go back to the list screen it came from. onCreate reads the entry, the full service
 * data, a service id and a "CallForwardingData" flag from the launching intent, and fills the two
 * fields. The contact picker can replace both fields through onActivityResult. Saving runs
 * validateAndSubmit, which calls updateService only when both fields hold non-blank text. On a
 * success code, and on the toolbar up button or back key, the flag picks the list screen to open,
 * with the service data and "NOT_EDIT" set to "1" passed along.
 */
package com.syvirix.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import b2c.api.B2CApiClient

import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse

import app.entities.ServiceList

import callback.ApiCallback

import app.resources3.AppResources.Layout
import app.resources3.AppResources.ResourceIds
import app.resources3.AppResources.StringIds

class EditNameNumberActivity : XmppActivity(), View.OnClickListener {

    /**
     * Read from the "SERVICE_ID" extra and forced non-null in updateService, so a launch that
     * carries extras but no service id fails at save time.
     */
    private var serviceId: String? = ""
    private lateinit var saveButton: Button
    private lateinit var numberField: EditText
    private lateinit var nameField: EditText
    private var number: String? = ""
    private var userName: String? = ""
    /**
     * Holds the entry's id as text; updateService parses it back with toInt(), so it must be a
     * decimal integer when a save is sent.
     */
    private var entryId: String? = ""
    /**
     * Picks the return screen: "1" is call forwarding, "2" is the black/white list, and anything
     * else, including null, is speed dial. Kotlin's String?.equals(other, ignoreCase) returns
     * false for a null receiver, so null falls through to the else branch.
     */
    private var callForwardingData: String? = ""
    /**
     * Passed back unchanged to whichever list screen is opened, so that screen can rebuild its
     * list.
     */
    private var serviceListData: GetAccountUserServiceInfoResponseEntity? = null
    /**
     * Request code shared by startActivityForResult in onClick and the check in onActivityResult.
     */
    private val PICK_CONTACT = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.add_name_number)

        val font = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")

        val extras = intent.extras
        if (extras != null) {
            // When extras exist, both serializable keys must be present, because the casts to
            // non-null types fail on a missing value.
            serviceListData =
                extras.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
            val addNumber = extras.getSerializable("ADD_NUMBER") as ServiceList
            number = addNumber.number
            userName = addNumber.description
            entryId = addNumber.id.toString()
            serviceId = intent.getStringExtra("SERVICE_ID")
            callForwardingData = intent.getStringExtra("CallForwardingData")
        }

        setupToolbar()

        saveButton = findViewById(ResourceIds.btnSave)
        saveButton.setOnClickListener(this)


        numberField = findViewById(ResourceIds.editNumber)
        numberField.hint = "${resources.getString(StringIds.service_add_number)}${resources.getString(StringIds.lbl_STAR)}"
        // The stored number goes through Utils.addPlusPrefix before it is shown; a picked
        // contact's number goes through the same call in onActivityResult.
        val editNumber = Utils.addPlusPrefix(number)
        numberField.setText(editNumber)


        nameField = findViewById(ResourceIds.editName)
        nameField.hint = "${resources.getString(StringIds.service_add_name)}${resources.getString(StringIds.lbl_STAR)}"
        nameField.setText(userName)
        // Puts the cursor at the length of the trimmed name. For example, "Ann " has length 4 but
        // trims to 3, so the cursor lands before the trailing space.
        nameField.setSelection(nameField.text.toString().trim().length)

        val txtUserNameSelect = findViewById<TextView>(ResourceIds.txtUserNameSelect)
        // Uses the icon typeface loaded above; tapping this view opens the contact picker through
        // onClick.
        txtUserNameSelect.typeface = font
        txtUserNameSelect.setOnClickListener(this)
        txtUserNameSelect.visibility = View.VISIBLE

    }

    override fun onBackendConnected() {
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(resources.getString(StringIds.lbl_edit_name_number))
        }
        // Hides the keyboard, then opens the list screen chosen by callForwardingData and
        // finishes, the same route that onBackPressed and a successful save take.
        toolbar.setNavigationOnClickListener {
            MyApplication.hideKeyboard(this, it)
            when {
                callForwardingData.equals("1", true) -> {
                    val mIntent = Intent(this, CallForwardingActivityMVVM::class.java)
                    mIntent.putExtra("SERVICE_LIST_DATA", serviceListData)
                    mIntent.putExtra("NOT_EDIT", "1")
                    startActivity(mIntent)
                    finish()
                }
                callForwardingData.equals("2", true) -> {
                    val mIntent = Intent(this, BlackWhiteListActivityMVVM::class.java)
                    mIntent.putExtra("SERVICE_LIST_DATA", serviceListData)
                    mIntent.putExtra("NOT_EDIT", "1")
                    startActivity(mIntent)
                    finish()
                }
                else -> {
                    val mIntent = Intent(this, SpeedDialActivityMVVM::class.java)
                    mIntent.putExtra("SERVICE_LIST_DATA", serviceListData)
                    mIntent.putExtra("NOT_EDIT", "1")
                    startActivity(mIntent)
                    finish()
                }
            }
        }
    }

    override fun refreshUiReal() {
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            ResourceIds.btnSave -> {
                try {
                    MyApplication.hideKeyboard(this, saveButton)
                    validateAndSubmit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            ResourceIds.txtUserNameSelect -> {
                try {
                    val intent = Intent(this, AllContactListActivity::class.java)
                    // The picked contact comes back in onActivityResult under PICK_CONTACT; any
                    // exception from starting the picker is swallowed.
                    startActivityForResult(intent, PICK_CONTACT)
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * Checks the name before the number, so when both are blank only the name toast is shown and
     * the name field gets focus. Trimming first means text made only of spaces counts as empty.
     */
    fun validateAndSubmit() {
        try {
            //UI form validation
            if (nameField.text.toString().trim().equals("", true)) {
                MyApplication.showToast(
                    this,
                    StringIds.PleaseEnterName
                )
                nameField.requestFocus()
            } else if (numberField.text.toString().trim().equals("", true)) {
                MyApplication.showToast(
                    this,
                    StringIds.PleaseEnterMobileNumber
                )
                numberField.requestFocus()
            } else {
                updateService()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_CONTACT) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK reply is taken to carry data with "Number" and "UserName" extras.
                val result = data!!.getStringExtra("Number")
                val userName = data.getStringExtra("UserName")
                val phoneNumber = Utils.addPlusPrefix(result)
                numberField.setText(phoneNumber)
                nameField.setText(userName)
                // Moves the cursor to the end of the picked name so that typing continues after
                // it.
                val position = nameField.length()
                val editText: Editable = nameField.text
                Selection.setSelection(editText, position)

            }
        }
    }

    /**
     * Builds the callback first, then sends the request only when the network is available. The
     * progress dialog shown before the request is dismissed in onSuccess and in onFailure.
     */
    fun updateService() {
        val addNumberCallback = object : ApiCallback {
            override fun onSuccess(result: Any, jsonResponseIn: String) {
                // The result is cast straight to UpdateUserServicesResponse, so any other result
                // type throws here.
                val responseEntity = result as UpdateUserServicesResponse

                // Both "000" and "300" count as success. Either one shows the server description
                // and leaves for the list screen; any other code keeps the user here with a
                // message.
                if ("000".equals(responseEntity.getResponseCode(), true) || "300".equals(responseEntity.getResponseCode(), true)) {
                    MyApplication.dismissProgressDialog()

                    MyApplication.showMessage(
                        this@EditNameNumberActivity,
                        responseEntity.getResponseDescription()
                    )

                    // Routing matches the toolbar and back handlers: "1" goes to call forwarding,
                    // "2" to the black/white list, and anything else to speed dial.
                    when {
                        callForwardingData.equals(
                            "1",
                            true
                        ) -> {
                            val mIntent =
                                Intent(this@EditNameNumberActivity, CallForwardingActivityMVVM::class.java)
                            mIntent.putExtra(
                                "SERVICE_LIST_DATA",
                                serviceListData
                            )
                            mIntent.putExtra("NOT_EDIT", "1")
                            startActivity(mIntent)
                            finish()
                        }
                        callForwardingData.equals(
                            "2",
                            true
                        ) -> {
                            val mIntent =
                                Intent(this@EditNameNumberActivity, BlackWhiteListActivityMVVM::class.java)
                            mIntent.putExtra(
                                "SERVICE_LIST_DATA",
                                serviceListData
                            )
                            mIntent.putExtra("NOT_EDIT", "1")
                            startActivity(mIntent)
                            finish()
                        }
                        else -> {
                            val mIntent =
                                Intent(this@EditNameNumberActivity, SpeedDialActivityMVVM::class.java)
                            mIntent.putExtra(
                                "SERVICE_LIST_DATA",
                                serviceListData
                            )
                            mIntent.putExtra("NOT_EDIT", "1")
                            startActivity(mIntent)
                            finish()
                        }
                    }

                } else {
                    MyApplication.dismissProgressDialog()
                    // Only a null or empty description falls back to the generic message.
                    // Otherwise the server text is shown.
                    if (responseEntity.getResponseDescription().isNullOrEmpty()) {
                        MyApplication.showMessage(
                            this@EditNameNumberActivity, resources.getString(StringIds.lbl_something_went_wrong)
                        )
                    } else {
                        MyApplication.showMessage(
                            this@EditNameNumberActivity, responseEntity.getResponseDescription()
                        )
                    }
                }


            }

            override fun onFailure(errorMessage: String?) {
                // Transport failures dismiss the dialog and show the error text through
                // Utils.showErrorToast, without leaving the screen.
                MyApplication.dismissProgressDialog()
                Utils.showErrorToast(this@EditNameNumberActivity, errorMessage)
            }

            override fun onApiErrorResponse(errorCode: String?, errorMessage: String?) {
                // API error codes go to ErrorResponseHandler with both boolean flags false; the
                // progress dialog is not dismissed on this path.
                ErrorResponseHandler().handleErrorCode(errorCode, errorMessage, this@EditNameNumberActivity, false, false)
            }
        }

        // start call api
        if (Utils.isNetworkAvailable()) {
            MyApplication.showProgressDialog(this)
            val b2CApiClient = B2CApiClient()
            // The field texts are sent as typed, without trimming, while validation checked only
            // their trimmed form; entryId is converted to Int here.
            b2CApiClient.updateUserServices(
                numberField.text.toString(), nameField.text.toString(), serviceId!!, entryId!!.toInt(), addNumberCallback
            )
        } else {
            // With no network, only a toast appears: no dialog is shown and no request is sent.
            MyApplication.showToast(applicationContext, StringIds.msg_internet_not_connected_message)
        }

    }

    override fun onBackPressed() {
        // Back takes the same route as the toolbar up button, except that the keyboard is not
        // hidden and the default back handling runs first.
        super.onBackPressed()
        // "1": call forwarding, "2": black/white list, otherwise speed dial
        when {
            callForwardingData.equals("1", true) -> {
                val mIntent = Intent(this, CallForwardingActivityMVVM::class.java)
                mIntent.putExtra("SERVICE_LIST_DATA", serviceListData)
                mIntent.putExtra("NOT_EDIT", "1")
                startActivity(mIntent)
                finish()
            }
            callForwardingData.equals("2", true) -> {
                val mIntent = Intent(this, BlackWhiteListActivityMVVM::class.java)
                mIntent.putExtra("SERVICE_LIST_DATA", serviceListData)
                mIntent.putExtra("NOT_EDIT", "1")
                startActivity(mIntent)
                finish()
            }
            else -> {
                val mIntent = Intent(this, SpeedDialActivityMVVM::class.java)
                mIntent.putExtra("SERVICE_LIST_DATA", serviceListData)
                mIntent.putExtra("NOT_EDIT", "1")
                startActivity(mIntent)
                finish()
            }
        }
    }

}
