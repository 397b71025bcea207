/*
 * Collects one phone number, saves it on the backend as an update to one entry of a user service,
 * and then sends the user back to a screen chosen by the forwarding type. onCreate copies the
 * service record, descriptions, service id, list position and forwarding type from the launching
 * intent into fields that later calls reuse. The number can be typed or picked from
 * AllContactListActivity, and onActivityResult writes the picked number into the same field. Save
 * runs validateAndSubmit and then submitUpdate, which calls B2CApiClient.updateUserServices. On
 * success, and on back or toolbar up, the same three-way routing starts the matching screen and
 * finishes this one.
 */
package com.syvirix.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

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
import resources.R

/**
 * Add Name number Forwarding UI
 */
class AddNameNumberForwardActivity : XmppActivity(), View.OnClickListener {

    /**
     * Service record received under SERVICE_LIST_DATA; it is passed on unchanged to whichever
     * screen this activity returns to.
     */
    private var serviceInfo: GetAccountUserServiceInfoResponseEntity? = null
    /**
     * Keeps this empty default only when the intent has no extras at all; otherwise it holds
     * whatever getStringExtra returned.
     */
    private var serviceId: String? = ""
    /**
     * With serviceId, tells updateUserServices which service entry to change; it is read with a
     * default of 0 when the extra is absent.
     */
    private var listPosition: Int? = 0
    private var numberField: EditText? = null
    private var saveButton: Button? = null
    /**
     * Routing key for every exit path: "1" goes to CallForwardingActivityMVVM, "2" goes to
     * BlackWhiteListActivityMVVM, and any other value, including empty or null, goes to
     * SpeedDialActivityMVVM.
     */
    private var forwardingType: String? = ""
    /**
     * Sent as the description argument of updateUserServices, and passed back, with
     * conditionalDescription, only to the call-forwarding screen.
     */
    private var description: String? = ""
    private var conditionalDescription: String? = ""
    /**
     * Tag for the contact-picker launch; onActivityResult ignores results that carry any other
     * code.
     */
    private val requestCode: Int = 0x0001

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.add_name_number);

        // Icon typeface, applied below only to the contact-picker text view.
        val font = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        try {
            val extras = intent.extras
            // Without extras every field keeps its default, so serviceInfo stays null and
            // forwardingType stays empty, which sends every exit to the speed-dial screen.
            if (extras != null) {
                // A missing extra, or one of another type, makes this cast throw, and the catch
                // below then skips all of the view setup that follows.
                serviceInfo = extras.getSerializable("SERVICE_LIST_DATA") as GetAccountUserServiceInfoResponseEntity
                description = intent.getStringExtra("strDescription")
                conditionalDescription = intent.getStringExtra("strConditionalDescription")
                serviceId = intent.getStringExtra("SERVICE_ID")
                listPosition = intent.getIntExtra("LIST_POSTION", 0)
                forwardingType = intent.getStringExtra("CallForwardingData")

            }

            // Save clicks go to onClick, which validates before submitting.
            saveButton = findViewById<Button>(R.id.btnSave)
            saveButton!!.setOnClickListener(this)

            val name = findViewById<EditText>(R.id.editName)
            // The hint is the label string followed by the star string, both taken from resources.
            name.hint = resources.getString(R.string.service_add_name) + resources.getString(R.string.lbl_STAR)

            numberField = findViewById<EditText>(R.id.editNumber)
            numberField!!.hint = resources.getString(R.string.service_add_number) + resources.getString(R.string.lbl_STAR)


            // Tapping this view opens the contact picker through onClick; it is forced visible
            // here.
            val txtSelectUserNumber = findViewById<TextView>(R.id.txtUserNumberSelect)
            txtSelectUserNumber.typeface = font
            txtSelectUserNumber.setOnClickListener(this)
            txtSelectUserNumber.visibility = View.VISIBLE

            // The name row and its field are hidden, so only the number is collected and sent.
            val llname = findViewById<LinearLayout>(R.id.relativeName)
            llname.visibility = View.GONE
            name.visibility = View.GONE
            setupToolbar()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackendConnected() {

    }

    override fun refreshUiReal() {

    }


    /**
     * Dispatches by view id, and each branch catches its own exceptions, so a failure only prints
     * a stack trace; clicks on any other view do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSave -> try {
                // Hides the keyboard first, then runs the validate-then-submit path.
                MyApplication.hideKeyboard(this, saveButton!!)
                validateAndSubmit()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            R.id.txtUserNumberSelect -> try {
                val intent1 = Intent(this, AllContactListActivity::class.java)
                // The picked contact comes back through onActivityResult under the same
                // requestCode.
                startActivityForResult(intent1, requestCode);

            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> {
            }
        }
    }

    /**
     * validate field values
     */
    fun validateAndSubmit() {
        try {
            // Whitespace-only input counts as empty: "  " trims to "", so the user gets a prompt,
            // focus goes back to the field and no request is sent. submitUpdate still sends the
            // untrimmed text.
            if (numberField!!.text.toString().trim().equals("", ignoreCase = true)) {
                MyApplication.showMessageById(this@AddNameNumberForwardActivity, R.string.PleaseEnterMobileNumber)
                numberField!!.requestFocus()
                return
            }
            submitUpdate()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Updating new name number service values
     */
    fun submitUpdate() {
        // Callback for updateUserServices; onSuccess and onFailure both dismiss the progress
        // dialog that is shown before the call.
        val responseCallback = object : ApiCallback {
            override fun onSuccess(response: Any, rawJsonResponse: String) {
                MyApplication.dismissProgressDialog()
                val updateServiceResponse = response as UpdateUserServicesResponse
                // Any response code other than 000 or 300, compared ignoring case, is handled as a
                // rejection. The user sees the server description, or a generic message when that
                // description is null or empty, and stays on this screen.
                if (!"000".equals(updateServiceResponse.responseCode, ignoreCase = true) && !"300".equals(updateServiceResponse.responseCode, ignoreCase = true)) {
                    if (updateServiceResponse.responseDescription.isNullOrEmpty()) {
                        val string = resources.getString(R.string.lbl_something_went_wrong)
                        MyApplication.showMessage(this@AddNameNumberForwardActivity, string)
                    } else {
                        MyApplication.showMessage(this@AddNameNumberForwardActivity, updateServiceResponse.responseDescription)
                    }
                } else {
                    // Both accepted codes show the server description and then leave through the
                    // same routing used by back and toolbar up.
                    MyApplication.showMessage(this@AddNameNumberForwardActivity, updateServiceResponse.responseDescription)
                    // Call forwarding is the only destination that also gets both description
                    // extras.
                    if (forwardingType.equals("1", ignoreCase = true)) {
                        val intent = Intent(this@AddNameNumberForwardActivity, CallForwardingActivityMVVM::class.java)
                        intent.putExtra("SERVICE_LIST_DATA", serviceInfo)
                        intent.putExtra("NOT_EDIT", "1")
                        intent.putExtra("strDescription", description)
                        intent.putExtra("strConditionalDescription", conditionalDescription)
                        startActivity(intent)
                        finish()
                    } else if (forwardingType.equals("2", ignoreCase = true)) {
                        val i = Intent(this@AddNameNumberForwardActivity, BlackWhiteListActivityMVVM::class.java)
                        i.putExtra("SERVICE_LIST_DATA", serviceInfo)
                        i.putExtra("NOT_EDIT", "1")
                        startActivity(i)
                        finish()
                    } else {
                        val i = Intent(this@AddNameNumberForwardActivity, SpeedDialActivityMVVM::class.java)
                        i.putExtra("SERVICE_LIST_DATA", serviceInfo)
                        i.putExtra("NOT_EDIT", "1")
                        startActivity(i)
                        finish()
                    }
                }
            }

            override fun onFailure(errorMessage: String?) {
                MyApplication.dismissProgressDialog()
                Utils.showErrorToast(this@AddNameNumberForwardActivity, errorMessage)
            }

            // API error codes and their descriptions go to ErrorResponseHandler with the two flags
            // shown.
            override fun onApiErrorResponse(responseCode: String?, errorMsgDesc: String?) {
                ErrorResponseHandler().handleErrorCode(responseCode, errorMsgDesc, this@AddNameNumberForwardActivity, true, false)
            }
        }
        // Without a network only a message is shown; no progress dialog appears and no request is
        // sent.
        if (Utils.isNetworkAvailable()) {
            MyApplication.showProgressDialog(this@AddNameNumberForwardActivity)
            val b2cApiClient = B2CApiClient()
            // description, serviceId and listPosition are unwrapped with !!, so a null in any of
            // them throws here, and the exception ends in the catch of validateAndSubmit.
            b2cApiClient.updateUserServices(numberField!!.text.toString(), description!!, serviceId!!, listPosition!!, responseCallback)

        } else {
            MyApplication.showMessageById(applicationContext, R.string.msg_internet_not_connected_message);
        }
    }

    /**
     * Fills the number field from the contact picker; only results with this activity's
     * requestCode and RESULT_OK are used, and the number is read from the Number extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                val number = data!!.getStringExtra("Number")
                // The picked number passes through Utils.addPlusPrefix before it is shown.
                val mobileNumber = Utils.addPlusPrefix(number)
                numberField!!.setText(mobileNumber)
                // Moves the cursor to the end so typing appends. For example, a 13-character
                // result gives pos 13, and the caret sits after the last digit.
                val pos = numberField!!.length()
                Selection.setSelection(numberField!!.text as Editable, pos)
            }
        }
    }

    /**
     * Runs the default back handling first, then starts the screen chosen by forwardingType with
     * the same extras a successful save sends, and finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (forwardingType.equals("1", ignoreCase = true)) {
            val intent = Intent(this, CallForwardingActivityMVVM::class.java)
            intent.putExtra("SERVICE_LIST_DATA", serviceInfo)
            intent.putExtra("NOT_EDIT", "1")
            intent.putExtra("strDescription", description)
            intent.putExtra("strConditionalDescription", conditionalDescription)
            startActivity(intent)
            finish()
        } else if (forwardingType.equals("2", ignoreCase = true)) {
            val i = Intent(this, BlackWhiteListActivityMVVM::class.java)
            i.putExtra("SERVICE_LIST_DATA", serviceInfo)
            i.putExtra("NOT_EDIT", "1")
            startActivity(i)
            finish()
        } else {
            val i = Intent(this, SpeedDialActivityMVVM::class.java)
            i.putExtra("SERVICE_LIST_DATA", serviceInfo)
            i.putExtra("NOT_EDIT", "1")
            startActivity(i)
            finish()
        }
    }

    /**
     * The title comes from a string resource. The up arrow hides the keyboard and then routes by
     * forwardingType exactly as onBackPressed does, without the super call.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
            supportActionBar.setDisplayShowTitleEnabled(true)
            supportActionBar.setTitle(resources.getString(R.string.lbl_add_name_number))
        }

        toolbar.setNavigationOnClickListener({ v ->
            MyApplication.hideKeyboard(this@AddNameNumberForwardActivity, v)
            if (forwardingType.equals("1", ignoreCase = true)) {
                val intent = Intent(this@AddNameNumberForwardActivity, CallForwardingActivityMVVM::class.java)
                intent.putExtra("SERVICE_LIST_DATA", serviceInfo)
                intent.putExtra("NOT_EDIT", "1")
                intent.putExtra("strDescription", description)
                intent.putExtra("strConditionalDescription", conditionalDescription)
                startActivity(intent)
                finish()
            } else if (forwardingType.equals("2", ignoreCase = true)) {
                val i = Intent(this@AddNameNumberForwardActivity, BlackWhiteListActivityMVVM::class.java)
                i.putExtra("SERVICE_LIST_DATA", serviceInfo)
                i.putExtra("NOT_EDIT", "1")
                startActivity(i)
                finish()
            } else {
                val i = Intent(this@AddNameNumberForwardActivity, SpeedDialActivityMVVM::class.java)
                i.putExtra("SERVICE_LIST_DATA", serviceInfo)
                i.putExtra("NOT_EDIT", "1")
                startActivity(i)
                finish()
            }
        })
    }
}
