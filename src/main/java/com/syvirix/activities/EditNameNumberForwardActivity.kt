/*
 * Lets the user change the phone number of one entry in a service list and save it to the server.
 * onCreate reads the entry and routing values from the launching intent, fills the number field
 * and hides the name row. The contact picker can replace the number through onActivityResult.
 * Saving checks that the field is not blank, then updateService sends the number through
 * B2CApiClient. After a successful save, toolbar navigation or back, the screen starts one of
 * three list activities chosen by strCallForwardingData, hands serviceListData back and finishes
 * itself.
 */
package com.syvirix.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import b2c.api.B2CApiClient

import callback.ApiCallback

import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponseEntity
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse

import entities.ServiceList

import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

class EditNameNumberForwardActivity : XmppActivity(), View.OnClickListener {
    private var descr: String? = null
    private var saveButton: Button? = null
    /**
     * Request code for the contact picker; onActivityResult ignores results that come back with
     * any other code.
     */
    private val requestCode = 1
    private var serviceListData: GetAccountUserServiceInfoResponseEntity? = null
    private var numberField: EditText? = null
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null

    /**
     * These start empty and are filled only when the intent has extras. With no extras,
     * strCallForwardingData stays empty, so every exit path routes to SpeedDialActivityMVVM.
     */
    private var serviceId = "";
    private var serviceAddNumber = "";
    private var serviceAddName = "";
    private var strConditionalDescription = "";
    private var strCode = "";
    private var strCallForwardingData = "";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.add_name_number)

        val iconTypeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        val extras = intent.extras
        if (extras != null) {
            // Every value read here except strDescription is non-null cast or force-unwrapped. So
            // once a launcher passes any extras, it must supply SERVICE_LIST_DATA, an ADD_NUMBER
            // entry with a number, strConditionalDescription, SERVICE_ID and CallForwardingData.
            serviceListData =
                extras.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
            val addServices =
                extras.getSerializable("ADD_NUMBER") as ServiceList
            serviceAddNumber = addServices.getNumber()!!

            serviceAddName = addServices.getDescription()
            strConditionalDescription = intent.getStringExtra("strConditionalDescription")!!
            // strCode is later parsed with toInt in updateService, so it must hold a decimal
            // integer such as "12".
            strCode = addServices.getExt()
            descr = intent.getStringExtra("strDescription")
            serviceId = intent.getStringExtra("SERVICE_ID")!!
            strCallForwardingData = intent.getStringExtra("CallForwardingData")!!
        }


        saveButton = findViewById<Button>(ResourceIds.btnSave)
        saveButton!!.setOnClickListener(this)
        numberField = findViewById<EditText>(ResourceIds.editNumber)
        numberField!!.setHint(
            getResources().getString(StringIds.service_add_name) + getResources().getString(
                StringIds.lbl_STAR
            )
        )

        // The stored number is shown through Utils.addPlusPrefix, the same formatting
        // onActivityResult applies to a picked contact number.
        val phoneWithPlus = Utils.addPlusPrefix(serviceAddNumber)

        numberField!!.setText(phoneWithPlus)


        // The cursor goes to the trimmed length, so for a name "ab " it sits at 2, before the
        // trailing space. The field and the relativeName row are hidden anyway, so only the number
        // can be edited here.
        val nameField = findViewById<EditText>(ResourceIds.editName)
        nameField.setText(serviceAddName)
        nameField.setSelection(nameField.getText().toString().trim().length)
        nameField.visibility = View.GONE

        val btnUserNumber = findViewById<TextView>(ResourceIds.txtUserNumberSelect)
        btnUserNumber.typeface = iconTypeface
        btnUserNumber.setOnClickListener(this)
        btnUserNumber.visibility = View.VISIBLE
        val relative_name = findViewById<LinearLayout>(ResourceIds.relativeName)
        relative_name.visibility = View.GONE
        setupToolbar()
    }

    /**
     * Shows up navigation and the lbl_edit_name_number title only when a support action bar
     * exists. A navigation tap hides the keyboard, then takes the same three-way route as
     * onBackPressed, without calling super.onBackPressed.
     */
    private fun setupToolbar() {
        toolbar = findViewById<Toolbar>(ResourceIds.toolbar)

        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        actionBar?.let {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
            actionBar!!.setDisplayShowTitleEnabled(true)
            actionBar!!.setTitle(getResources().getString(StringIds.lbl_edit_name_number))
        }

        toolbar!!.setNavigationOnClickListener{ view: View ->

            MyApplication.hideKeyboard(this, view);

            // Only the "1" route also forwards strDescription and strConditionalDescription; the
            // other two pass just the list data and NOT_EDIT.
            if(strCallForwardingData.equals("1", true)) {
                val intent = Intent(this, CallForwardingActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "1")
                intent.putExtra("strDescription", descr)
                intent.putExtra("strConditionalDescription", strConditionalDescription)
                startActivity(intent)
                finish()
            }
            else if(strCallForwardingData.equals("2", true)) {
                val intent = Intent(this, BlackWhiteListActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "1")
                startActivity(intent)
                finish()
            }
            else {
                val intent = Intent(this, SpeedDialActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                intent.putExtra("NOT_EDIT", "1")
                startActivity(intent)
                finish()
            }
        }
    }

    override fun refreshUiReal() {}
    override fun onBackendConnected() {}
    override fun onClick(view: View) {
        when (view.id) {
            ResourceIds.btnSave -> {
                // Exceptions from hiding the keyboard or validating are printed and swallowed, so
                // a failed save leaves the screen unchanged.
                try {


                    MyApplication.hideKeyboard(this,saveButton!!)
                    validateAndUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            ResourceIds.txtUserNumberSelect -> try {
                val intent = Intent(this@EditNameNumberForwardActivity, AllContactListActivity::class.java)
                startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A blank or whitespace-only number shows a toast and refocuses the field. Anything else goes
     * to updateService, and exceptions it throws synchronously, such as strCode failing to parse,
     * land in this catch.
     */
    fun validateAndUpdate() {
        try {
            if (numberField!!.text.toString().trim().equals("", true)) {
                MyApplication.showToastResource(this, StringIds.PleaseEnterMobileNumber)
                numberField!!.requestFocus()
            } else {
                updateService()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the callback first, then sends the request only when Utils.isNetworkAvailable is
     * true; otherwise it only shows the no-internet toast. The progress dialog shown before the
     * call is dismissed in onSuccess and onFailure.
     */
    fun updateService() {
        // Captured so the anonymous callback can reach the activity, since this inside the object
        // refers to the callback.
        val activity =this
        val apiCallback: ApiCallback = object : ApiCallback{
            override fun onSuccess(responseData: Any, jsonInString: String) {

                MyApplication.dismissProgressDialog()




                val updateUserServicesResponse = responseData as UpdateUserServicesResponse

                // A response code of 000 or 300 counts as success: the server's description is
                // toasted and the screen leaves by the same route as back navigation. Any other
                // code keeps this screen open so the user can try again.
                if ("000".equals(updateUserServicesResponse.responseCode, true) || "300".equals(updateUserServicesResponse.responseCode, true) ) {

                    MyApplication.showToast(activity,updateUserServicesResponse.responseDescription)
                    if(strCallForwardingData.equals("1", true)) {
                        val intent = Intent(activity, CallForwardingActivityMVVM::class.java)
                        intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                        intent.putExtra("NOT_EDIT", "1")
                        intent.putExtra("strDescription", descr)
                        intent.putExtra("strConditionalDescription", strConditionalDescription)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    else if(strCallForwardingData.equals("2", true)) {
                        val intent = Intent(activity, BlackWhiteListActivityMVVM::class.java)
                        intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                        intent.putExtra("NOT_EDIT", "1")
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    else {
                        val intent = Intent(activity, SpeedDialActivityMVVM::class.java)
                        intent.putExtra("SERVICE_LIST_DATA", serviceListData)
                        intent.putExtra("NOT_EDIT", "1")
                        activity.startActivity(intent)
                        activity.finish()
                    }



                }
                else
                {
                    // Falls back to the lbl_something_went_wrong text when the server sent no
                    // description.
                    if (updateUserServicesResponse.responseDescription.isNullOrEmpty()){
                        MyApplication.showToast(activity,getResources().getString(StringIds.lbl_something_went_wrong) )
                    }
                    else {
                        MyApplication.showToast(activity,updateUserServicesResponse.responseDescription)


                    }

                }
            }

            override fun onFailure(error: String?) {

                MyApplication.dismissProgressDialog()

                Utils.showErrorToast(activity,error)
            }
            override fun onApiErrorResponse(errorCode: String?, errorMessage: String?) {
                // Passes the server's code and message, with this activity, on to
                // ErrorResponseHandler.
                ErrorResponseHandler().handleErrorCode(errorCode, errorMessage, activity, true, false);

            }
        }


        if (Utils.isNetworkAvailable()) {


            MyApplication.showProgressDialog(this)


            val client=B2CApiClient()

            // Sends the field text as typed, without trimming, along with descr, serviceId and
            // strCode converted to Int (for example "12" becomes 12). descr must be non-null here.
            client.updateUserServices( numberField!!.text.toString(), descr!!,serviceId,strCode.toInt(),apiCallback)

        } else {
            MyApplication.showToastResource(applicationContext,


                StringIds.msg_internet_not_connected_message)
        }
    }

    /**
     * Only a RESULT_OK reply to the picker request changes the field. The Number extra is prefixed
     * like the initial value and the cursor is put at the end; cancelling keeps the current
     * number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                var number = data!!.getStringExtra("Number")




                numberField!!.setText(Utils.addPlusPrefix(number))

                numberField!!.setSelection( numberField!!.length())
            }
        }
    }


    /**
     * Calls super first, which by default finishes this activity, then starts the chosen list
     * screen; the three branches match the toolbar navigation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if(strCallForwardingData.equals("1", true)) {
            val intent = Intent(this@EditNameNumberForwardActivity, CallForwardingActivityMVVM::class.java)
            intent.putExtra("SERVICE_LIST_DATA", serviceListData)
            intent.putExtra("NOT_EDIT", "1")
            intent.putExtra("strDescription", descr)
            intent.putExtra("strConditionalDescription", strConditionalDescription)
            startActivity(intent)
            finish()
        }
        else if(strCallForwardingData.equals("2", true)) {
            val intent = Intent(this, BlackWhiteListActivityMVVM::class.java)
            intent.putExtra("SERVICE_LIST_DATA", serviceListData)
            intent.putExtra("NOT_EDIT", "1")
            startActivity(intent)
            finish()
        }
        else {
            val intent = Intent(this, SpeedDialActivityMVVM::class.java)
            intent.putExtra("SERVICE_LIST_DATA", serviceListData)
            intent.putExtra("NOT_EDIT", "1")
            startActivity(intent)
            finish()
        }
    }
}
