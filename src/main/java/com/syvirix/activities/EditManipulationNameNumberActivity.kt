/*
 * Edits the number held in one slot of a list of service entries that is stored in secure
 * preferences, then returns to ManipulationActivity. onCreate reads the slot index, service name,
 * allow value and starting number from the intent extras. Pressing save runs saveManipulation,
 * which reloads the list under "ManipulationData" and rejects a blank number, a number already
 * stored or a slot whose stored position differs from the index. It then either writes the slot at
 * once or, when the slot's status is 1, calls verifyNumber and writes only after the server
 * answers "300". A picked contact fills the number box through onActivityResult.
 */
package com.syvirix.activities

import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import entities.ServiceList
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import b2c.api.B2CApiClient
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.SetCLIManipulationDetailsResponse
import callbacks.ApiCallback
import java.io.IOException
import java.io.Serializable

class EditManipulationNameNumberActivity : XmppActivity(), View.OnClickListener {
    /**
     * Index into manipulationList, taken from the "LIST_POSTION" extra and 0 by default;
     * saveManipulation also compares it, as a string, with the stored entry's position field.
     */
    private var listPosition = 0
    private lateinit var editNumber: EditText
    private lateinit var editName: EditText
    private lateinit var btnSave: Button
    private lateinit var prefs: PreferenceStore
    private var serviceName = ""
    private var allowValue = ""
    /**
     * Number from the "MONO" extra, shown in the number box when the screen opens.
     */
    private var preFilledNumber = ""
    /**
     * Request code for the contact picker; onActivityResult ignores results carrying any other
     * code.
     */
    private val contactPickRequest = 1
    /**
     * Replaced on every save by the list decoded from preferences, so the slot written back is
     * always the one just loaded.
     */
    private var manipulationList: MutableList<ServiceList> = ArrayList()

    /**
     * Linear scan with exact string equality, called with the input already passed through
     * Utils.stripPlus, so stored numbers must match in that form; an empty list gives false.
     */
    private fun containsNumber(list: List<ServiceList>, key: String): Boolean {
        for (serviceList in list) {
            if (serviceList.number == key) {
                return true
            }
        }
        return false
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setTitle(resources.getString(StringIds.lbl_add_name_number))
        }

        // Toolbar navigation opens ServicesActivityMVVM, unlike the back button, which returns to
        // ManipulationActivity.
        toolbar.setNavigationOnClickListener { view ->
            MyApplication.hideKeyboard(this@EditManipulationNameNumberActivity, view)
            startActivity(Intent(this@EditManipulationNameNumberActivity, ServicesActivityMVVM::class.java))
            finish()
        }
    }

    /**
     * Sends the number to the server; the stored list changes only in onSuccess, and only for
     * response code "300".
     */
    fun verifyNumber(strSelectedNumber: String) {
        val apiCallback: ApiCallback = object : ApiCallback {
            override fun onApiErrorResponse(responseCode: String?, responseDescription: String?) {
                ErrorResponseHandler().handleErrorCode(
                    responseCode,
                    responseDescription,
                    this@EditManipulationNameNumberActivity,
                    true,
                    false
                )
            }

            override fun onFailure(message: String?) {
                MyApplication.hideProgress()
                Utils.showErrorToast(applicationContext, message)
            }

            override fun onSuccess(response: Any, jsonInString: String) {
                MyApplication.hideProgress()
                val setCLIManipulationDetailsResponse =
                    response as SetCLIManipulationDetailsResponse
                // The code comparison ignores case; any other code shows the server description in
                // an error dialog.
                if ("300".equals(setCLIManipulationDetailsResponse.responseCode, true)) {
                    val serviceList = ServiceList()
                    // Reads the edit box again instead of using strSelectedNumber, so a change
                    // made while the request is pending is what gets stored.
                    val strMobileNumber: String = Utils.stripPlus(editNumber.text.toString())
                    serviceList.number = strMobileNumber
                    serviceList.position = listPosition.toString() + ""
                    // The new entry keeps the status of the entry it replaces, so verification
                    // does not reset the slot's status.
                    serviceList.status = manipulationList[listPosition].status!!
                    manipulationList[listPosition] = serviceList
                    try {
                        // The whole list is written back under the same key; a failed write is
                        // only printed, and the screen still moves on.
                        prefs.putSecureString("ManipulationData", ApiJsonConverter.toJson(manipulationList as Serializable))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent = Intent(
                        this@EditManipulationNameNumberActivity,
                        ManipulationActivity::class.java
                    )
                    intent.putExtra("SetAllow", allowValue)
                    intent.putExtra("ServiceName", serviceName)
                    // Every path back to ManipulationActivity passes "NOT_EDIT" as "1" with the
                    // same allow value and service name.
                    intent.putExtra("NOT_EDIT", "1")
                    startActivity(intent)
                    finish()
                } else {
                    // An empty or missing description falls back to a generic message.
                    if (setCLIManipulationDetailsResponse.responseDescription.isNullOrEmpty()) MyApplication.showErrorDialog(
                        this@EditManipulationNameNumberActivity,
                        resources.getString(StringIds.lbl_something_went_wrong)
                    )
                    else MyApplication.showErrorDialog(
                        this@EditManipulationNameNumberActivity,
                        setCLIManipulationDetailsResponse.responseDescription
                    )
                }
            }
        }

        // When offline only a toast is shown, no progress indicator starts and no request is sent.
        if (Utils.isNetworkAvailable()) {
            MyApplication.showProgress(this@EditManipulationNameNumberActivity)
            B2CApiClient().setCliManipulationDetails(strSelectedNumber, apiCallback)
        } else MyApplication.showToast(applicationContext, StringIds.msg_internet_not_connected_message)
    }

    /**
     * Entry point of the save button; it checks the input, then either writes the slot directly or
     * defers the write to verifyNumber.
     */
    fun saveManipulation() {
        try {
            // A number made only of spaces counts as empty.
            if (editNumber.text.toString().trim().equals("", true)) {
                MyApplication.showErrorDialog(
                    this,
                    resources.getString(StringIds.PleaseEnterMobileNumber)
                )
                editNumber.requestFocus()
            } else {
                manipulationList.clear()
                // When nothing is stored yet, the JSON of an empty list serves as the default.
                manipulationList = ApiJsonConverter.fromJson(
                    prefs.getSecureString(
                        "ManipulationData", ApiJsonConverter.toJson(
                            ArrayList<ServiceList>()
                        )
                    )
                ) as MutableList<ServiceList>
                val strMobileNumber: String = Utils.stripPlus(editNumber.text.toString())
                // Rejected with the same message if the number is in any slot, including this slot
                // unchanged, or if the slot's position differs from the index. For example, index
                // 2 passes this check only when the slot holds position "2". A slot with status 1
                // goes to verifyNumber; any other status is written directly below.
                if (containsNumber(manipulationList, strMobileNumber) || !manipulationList[listPosition].position.equals(
                        listPosition.toString() + "", true
                    )
                ) {
                    MyApplication.showErrorDialog(
                        this,
                        resources.getString(StringIds.lbl_MobileNoAlreadyUsed)
                    )
                } else if (manipulationList[listPosition].status != null && manipulationList[listPosition].status == 1) verifyNumber(
                    strMobileNumber
                ) else {
                    // Same write-and-return steps as the "300" branch of verifyNumber, without a
                    // server call.
                    val serviceList = ServiceList()
                    serviceList.number = strMobileNumber
                    serviceList.position = listPosition.toString() + ""
                    serviceList.status = manipulationList[listPosition].status!!
                    manipulationList[listPosition] = serviceList
                    try {
                        prefs.putSecureString("ManipulationData", ApiJsonConverter.toJson(manipulationList as Serializable))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent = Intent(this, ManipulationActivity::class.java)
                    intent.putExtra("SetAllow", allowValue)
                    intent.putExtra("ServiceName", serviceName)
                    intent.putExtra("NOT_EDIT", "1")
                    startActivity(intent)
                    finish()
                }
            }
        } catch (e: Exception) {
            // Any exception during saving, such as a failed decode or cast, is only printed, and
            // the screen stays open.
            e.printStackTrace()
        }
    }

    /**
     * Fills the form from the contact picker's "Number" and "UserName" extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == contactPickRequest) {
            if (resultCode == RESULT_OK) {
                //To Set Number
                val selectedPhoneNumber = data!!.getStringExtra("Number")
                //To Set Name
                val userName = data.getStringExtra("UserName")
                // The picked number goes through Utils.addPlusPrefix for display, while saving
                // passes the box text through Utils.stripPlus.
                val number = Utils.addPlusPrefix(selectedPhoneNumber)
                editNumber.setText(number)
                editName.setText(userName)
                // Moves the cursor to the end of the filled name.
                val pos = editName.length()
                Selection.setSelection(editName.text, pos)
            }
        }
    }

    /**
     * Nothing to do when the backend connects.
     */
    override fun onBackendConnected() {}

    /**
     * The superclass runs first, then ManipulationActivity is started with the same extras used
     * after a save.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(
            this@EditManipulationNameNumberActivity,
            ManipulationActivity::class.java
        )
        intent.putExtra("SetAllow", allowValue)
        intent.putExtra("ServiceName", serviceName)
        intent.putExtra("NOT_EDIT", "1")
        startActivity(intent)
        finish()
    }

    /**
     * Handles the save button and the number picker icon; the name picker icon is hidden, so its
     * clicks never arrive here.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ResourceIds.btnSave -> {
                try {
                    // Hides the keyboard before saving so it does not cover any error dialog.
                    MyApplication.hideKeyboard(this@EditManipulationNameNumberActivity, btnSave)
                    saveManipulation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Opens AllContactListActivity for a result tagged with contactPickRequest.
            ResourceIds.txtUserNumberSelect -> try {
                startActivityForResult(
                    Intent(
                        this@EditManipulationNameNumberActivity, AllContactListActivity::class.java
                    ), contactPickRequest
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.add_name_number)
        prefs = PreferenceStore(this@EditManipulationNameNumberActivity, "HYBRID_DIALER")
        val typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")

        // Without extras the defaults stay: index 0 and empty strings.
        if (intent.extras != null) {
            serviceName = intent.getStringExtra("SERVICE_NAME")!!
            // The key spelling must match the one used by the activity that sends it.
            listPosition = intent.getIntExtra("LIST_POSTION", 0)
            allowValue = intent.getStringExtra("SERVICE_Allow")!!
            preFilledNumber = intent.getStringExtra("MONO")!!
        }

        val relativeName = findViewById<LinearLayout>(ResourceIds.relativeName)
        btnSave = findViewById(ResourceIds.btnSave)
        btnSave.setOnClickListener(this)

        //number Text box
        editNumber = findViewById(ResourceIds.editNumber)
        // Both hints end with the star label, marking the field as required.
        editNumber.hint =
            resources.getString(StringIds.service_add_number) + resources.getString(StringIds.lbl_STAR)
        editNumber.setText(preFilledNumber)

        //name Text box
        editName = findViewById(ResourceIds.editName)
        editName.hint =
            resources.getString(StringIds.service_add_name) + resources.getString(StringIds.lbl_STAR)
        editName.setText("")

        //set name image
        val txtUserNameSelect = findViewById<TextView>(ResourceIds.txtUserNameSelect)
        txtUserNameSelect.typeface = typeface
        txtUserNameSelect.setOnClickListener(this)
        // The name picker is hidden, and the name row is hidden at the end of onCreate, so only
        // the number can be edited; a picked contact's name is still put in the hidden box.
        txtUserNameSelect.visibility = View.GONE

        //set number image
        val txtUserNumberSelect =
            findViewById<TextView>(ResourceIds.txtUserNumberSelect)
        txtUserNumberSelect.typeface = typeface
        txtUserNumberSelect.setOnClickListener(this)
        txtUserNumberSelect.visibility = View.VISIBLE

        relativeName.visibility = View.GONE
        // Toolbar setup runs last, after the layout is inflated.
        setupToolbar()
    }

    /**
     * No UI state needs refreshing on this screen.
     */
    override fun refreshUiReal() {}
}
