/*
 * Adds a number to a list kept in a PreferenceStore under the key "ManipulationData", then returns
 * to ManipulationActivity. On save, the stored JSON is deserialized and checked for the number.
 * The new entry then replaces the entry at the incoming list position or is appended, and the list
 * is serialized and written back. The number can be typed or picked from AllContactListActivity,
 * whose result fills the fields in onActivityResult.
 */
package com.syvirix.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Selection
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import app.prefs.PreferenceStore
import entities.ServiceList
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import text.StringUtils
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList

class AddManipulationNameNumberActivity : XmppActivity(), View.OnClickListener {
    private lateinit var nameEdit: EditText
    private lateinit var numberEdit: EditText
    private lateinit var saveButton: Button
    /**
     * Created in onCreate on the store named "HYBRID_DIALER"; saveManipulation reads and writes
     * the list through it.
     */
    private lateinit var prefs: PreferenceStore
    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null

    /**
     * onActivityResult only handles results that come back with this code from the contact picker.
     */
    private val contactRequestCode = 1
    /**
     * Read from the extra "LIST_POSTION" with a default of 0; it picks the slot the new entry goes
     * into.
     */
    private var listPosition: Int = 0
    private var serviceName: String? = ""
    /**
     * This field and serviceName are only forwarded to ManipulationActivity as "SetAllow" and
     * "ServiceName".
     */
    private var serviceAllow: String? = ""
    private fun setupToolbar() {
        toolbar = findViewById(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
            // This screen shows its title through the action bar itself rather than a separate
            // TextView.
            actionBar!!.setDisplayShowTitleEnabled(true)
        }

        actionBar!!.setTitle(resources.getString(StringIds.lbl_add_name_number))
        toolbar!!.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    /**
     * The up arrow goes to ServicesActivityMVVM, while save and back go to ManipulationActivity.
     */
    private fun onNavigationClick(view: View) {
        MyApplication.AppActions.hideKeyboard(this, view)
        startActivity(Intent(this, ServicesActivityMVVM::class.java))
        finish()
    }

    /**
     * Matches only an exact string; both stored and candidate numbers have already passed through
     * Utils.stripPlus.
     */
    private fun containsNumber(list: List<ServiceList>, number: String): Boolean {
        for (s in list) {
            if (s.getNumber() == number)
                return true
        }
        return false
    }

    private fun saveManipulation() {
        try {
            // Input is trimmed first, so a number made only of spaces counts as empty.
            if (StringUtils.equals(StringUtils.trim(numberEdit.text.toString()).toString(), "", true)) {
                MyApplication.AppActions.showToast(this, resources.getString(StringIds.PleaseEnterMobileNumber))
                numberEdit.requestFocus()
            } else {
                val mobileNumber = Utils.stripPlus(numberEdit.text.toString())
                // The default is a serialized empty list, so the first save starts from an empty
                // list.
                val mData = prefs.getSecureString("ManipulationData", ApiJsonConverter.serialize(ArrayList<ServiceList>()))
                var allHiddenData = ApiJsonConverter.deserialize(mData) as MutableList<ServiceList>
                if (!containsNumber(allHiddenData, mobileNumber)) {
                    val item = ServiceList()
                    item.setNumber(mobileNumber)
                    // The position is stored as a string and each new entry starts with status 0.
                    item.setPosition("" + listPosition)
                    item.setStatus(0)
                    // This replaces the entry at listPosition when the stored list has that index,
                    // and appends otherwise.
                    if (listPosition in allHiddenData.indices) {
                        // Example: with three stored entries, listPosition 1 overwrites index 1,
                        // while listPosition 5 appends at index 3 even though the entry's position
                        // still reads "5".
                        allHiddenData[listPosition] = item
                    } else {
                        allHiddenData.add(item)
                    }
                    try {
                        // A failed write is only logged, and the code still goes on to
                        // ManipulationActivity below.
                        prefs.putSecureString("ManipulationData", ApiJsonConverter.serialize(allHiddenData as Serializable))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }


                    val intent = Intent(this@AddManipulationNameNumberActivity, ManipulationActivity::class.java)
                    intent.putExtra("SetAllow", serviceAllow)
                    intent.putExtra("ServiceName", serviceName)
                    // "NOT_EDIT" is always sent as "1" from this screen, on both save and back.
                    intent.putExtra("NOT_EDIT", "1")
                    startActivity(intent)
                    finish()
                } else {
                    // If the number is already stored, nothing is written and the user stays on
                    // this screen.
                    MyApplication.AppActions.showToast(this, resources.getString(StringIds.lbl_MobileNoAlreadyUsed))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == contactRequestCode && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK from the picker is expected to carry data; a null intent would throw
            // here.
            val number = data!!.getStringExtra("Number")
            val userName = data.getStringExtra("UserName")
            // The plus prefix is added for display and stripped again when saving.
            val finalNumber = Utils.addPlusPrefix(number)

            numberEdit.setText(finalNumber)
            nameEdit.setText(userName)

            // Moves the cursor to the end of the filled-in name.
            val pos = nameEdit.length()
            val sa = nameEdit.text
            Selection.setSelection(sa, pos)
        }
    }

    override fun refreshUiReal() {}

    override fun onBackPressed() {
        super.onBackPressed()
        // After super.onBackPressed, returns to ManipulationActivity with the same extras that a
        // successful save sends.
        val intent = Intent(this@AddManipulationNameNumberActivity, ManipulationActivity::class.java)
        intent.putExtra("SetAllow", serviceAllow)
        intent.putExtra("ServiceName", serviceName)
        intent.putExtra("NOT_EDIT", "1")
        startActivity(intent)
        finish()
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == ResourceIds.btnSave) {
            try {
                MyApplication.AppActions.hideKeyboard(this, saveButton)
                saveManipulation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == ResourceIds.txtUserNumberSelect) {
            try {
                val intent = Intent(this@AddManipulationNameNumberActivity, AllContactListActivity::class.java)
                startActivityForResult(intent, contactRequestCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.add_name_number)
        val font = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        prefs = PreferenceStore(this, "HYBRID_DIALER")
        try {
            if (intent.extras != null) {
                serviceName = intent.getStringExtra("SERVICE_NAME")
                listPosition = intent.getIntExtra("LIST_POSTION", 0)
                // Read under the key "SERVICE_Allow", with that exact casing.
                serviceAllow = intent.getStringExtra("SERVICE_Allow")
            }
            val linearLayoutName = findViewById<LinearLayout>(ResourceIds.relativeName)
            saveButton = findViewById(ResourceIds.btnSave)
            saveButton.setOnClickListener(this)

            nameEdit = findViewById(ResourceIds.editName)
            nameEdit.hint = resources.getString(StringIds.service_add_name) + resources.getString(StringIds.lbl_STAR)

            numberEdit = findViewById(ResourceIds.editNumber)
            numberEdit.hint = resources.getString(StringIds.service_add_number) + resources.getString(StringIds.lbl_STAR)

            setupToolbar()

            val txtUserNameSelect = findViewById<TextView>(ResourceIds.txtUserNameSelect)
            txtUserNameSelect.typeface = font
            txtUserNameSelect.setOnClickListener(this)
            // Only the number picker icon is shown; the name row is hidden below, though
            // onActivityResult still fills nameEdit.
            txtUserNameSelect.visibility = View.GONE

            val txtUserNumberSelect = findViewById<TextView>(ResourceIds.txtUserNumberSelect)
            txtUserNumberSelect.typeface = font
            txtUserNumberSelect.setOnClickListener(this)
            txtUserNumberSelect.visibility = View.VISIBLE

            linearLayoutName.visibility = View.GONE
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackendConnected() {}
}
