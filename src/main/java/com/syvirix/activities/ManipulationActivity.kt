/*
 * Shows six numbered slots of phone numbers, kept as a serialized ServiceList list under
 * ManipulationData in the HYBRID_DIALER PreferenceStore. onCreate reads the service name and allow
 * flag from the intent, builds the toolbar with that name and loads the list. When the list is
 * empty it seeds six defaults and saves them, then sorts the list by slot position and binds
 * MyBaseAdapter. Tapping add or edit on a row starts the matching editor screen with that slot's
 * details and finishes this activity. Back from the toolbar or the system goes to
 * ServicesActivityMVVM.
 */
package com.syvirix.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zalravel.ui.XmppActivity
import com.syvirix.controls.ApiJsonConverter
import com.syvirix.utils.FontUtils
import entities.ServiceList
import app.prefs.PreferenceStore
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import java.io.IOException
import java.io.Serializable
import java.util.Collections

class ManipulationActivity : XmppActivity() {

    private var serviceList: MutableList<ServiceList> = ArrayList()
    private lateinit var prefs: PreferenceStore
    private var serviceName: String = ""
    private var setAllow: String = ""
    private val items: MutableList<Any> = ArrayList()

    override fun refreshUiReal() {}
    override fun onBackendConnected() {}

    /**
     * A row whose number equals the no-number-set label counts as empty and offers add, any other
     * row offers edit, and clear is always hidden.
     */
    inner class MyBaseAdapter(
        private val context: Context,
        private val rowItems: List<ServiceList>
    ) : BaseAdapter() {
        private val inflator: LayoutInflater = LayoutInflater.from(context)
        private var selectedPosition: Int? = 0
        private var lastPosition: Int? = selectedPosition

        private var defaultText: String = ""
        private var emptyText: String = ""

        override fun getCount(): Int = rowItems.size

        override fun getItem(position: Int): Any = rowItems[position]

        override fun getItemId(position: Int): Long = 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A new row stores its holder in the tag at once, so the cast on the next line holds
            // for new and recycled rows alike.
            val row = convertView ?: inflator.inflate(Layout.custom_speed_dial, parent, false).also { it.tag = MyViewHolder(it) }
            val viewHolder = row.tag as MyViewHolder
            FontUtils.createTypeface(this@ManipulationActivity, "fonts/app-icon-font.ttf")
            val item = rowItems[position]
            val empty = item.number == resources.getString(StringIds.lbl_NoNumberSet)
            // Slots are numbered from the list index, not from the stored position field, so index
            // 0 shows 1.
            viewHolder.count.text = "${position + 1}"
            viewHolder.number.text = item.number
            viewHolder.add.visibility = if (empty) View.VISIBLE else View.GONE
            viewHolder.edit.visibility = if (empty) View.GONE else View.VISIBLE
            viewHolder.clear.visibility = View.GONE
            viewHolder.add.setOnClickListener { openEditor(AddManipulationNameNumberActivity::class.java, position, item) }
            viewHolder.edit.setOnClickListener { openEditor(EditManipulationNameNumberActivity::class.java, position, item) }
            return row
        }

        private inner class MyViewHolder(row: View) {
            val count: TextView = row.findViewById(ResourceIds.txtSpeedDialCount)
            val number: TextView = row.findViewById(ResourceIds.txtSpeedMobileNo)
            val add: TextView = row.findViewById(ResourceIds.txtSpeedDialAdd)
            val edit: TextView = row.findViewById(ResourceIds.txtSpeedDialEdit)
            val clear: TextView = row.findViewById(ResourceIds.txtSpeedDialClear)
        }

        /** The add or edit screen of the slot at this index of the list. */
        private fun openEditor(screen: Class<*>, position: Int, item: ServiceList) {
            // Passes the service name, allow flag, list index and current number as extras, then
            // finishes this screen, which leaves it out of the back stack.
            val intent = Intent(context, screen)
            intent.putExtra("SERVICE_NAME", serviceName)
            intent.putExtra("LIST_POSTION", position)
            intent.putExtra("SERVICE_Allow", setAllow)
            intent.putExtra("MONO", item.number)
            startActivity(intent)
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.speed_dial)

        prefs = PreferenceStore(this@ManipulationActivity, "HYBRID_DIALER")

        var bundle: Bundle? = intent.extras
        // When extras are present, both ServiceName and SetAllow must be in them. A missing one
        // throws outside any try and stops onCreate.
        if (bundle != null) {
            serviceName = bundle.getString("ServiceName")!!
            setAllow = bundle.getString("SetAllow")!!
        }

        // Used only as the number for slot 0 when the defaults are created.
        var mobileNumber = prefs.getSecureString("Mobile_No", "")

        val listView = findViewById<ListView>(ResourceIds.listSpeedDial)

        // Called after the extras are read, because the toolbar title is serviceName.
        setupToolbar()
        try {
            // The default value is a serialized empty list, so a first run deserializes to an
            // empty list and takes the seeding branch below.
            serviceList = ApiJsonConverter.deserialize(prefs.getSecureString("ManipulationData", ApiJsonConverter.serialize(ArrayList<ServiceList>()))) as MutableList<ServiceList>

            // Slot 0 gets the user's own number with status 1. Each other slot gets the
            // no-number-set label, which the adapter treats as empty, and status 0, with position
            // i + 1 stored as text, so i = 3 gives 4.
            if (serviceList.isEmpty()) {
                repeat(6) { i ->
                    if (i == 0) {
                        val services =
                            ServiceList().apply {
                                number = mobileNumber
                                position = "$i"
                                status = 1
                            }
                        serviceList.add(i, services)
                    } else {
                        val services =
                            ServiceList().apply {
                                number = "${resources.getString(StringIds.lbl_NoNumberSet)}"
                                position = "${(i + 1)}"
                                status = 0
                            }
                        serviceList.add(i, services)
                    }
                }
                try {
                    // A failed save is printed, and the in-memory list is still sorted and shown.
                    prefs.putSecureString("ManipulationData", ApiJsonConverter.serialize(serviceList as Serializable))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // A position that is not a whole number makes toInt throw. The generic catch prints
            // the exception, and no adapter is set.
            Collections.sort(serviceList) { o1, o2 -> compareByNumber(o1, o2) }
            listView.adapter = MyBaseAdapter(this@ManipulationActivity, serviceList)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ResourceIds.toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setTitle(serviceName)
        }
        //Handle back press
        toolbar.setNavigationOnClickListener {
            navigateBack()
        }
    }

    private fun navigateBack() {

        startActivity(Intent(this@ManipulationActivity, ServicesActivityMVVM::class.java))
        finish()

    }

    /**
     * After the default back handling, this does the same as navigateBack.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this@ManipulationActivity, ServicesActivityMVVM::class.java))
        finish()
    }

    companion object {
        /** Sort by slot number (ascending) */
        private fun compareByNumber(o1: Any, o2: Any): Int {
            // An argument that is not a ServiceList throws ClassCastException. Positions are
            // compared as numbers, so 2 sorts before 10, an order that plain text comparison would
            // reverse.
            val serviceList1: ServiceList = o1 as ServiceList
            val serviceList2: ServiceList = o2 as ServiceList

            if (serviceList1.position.toInt() < serviceList2.position.toInt()) {
                return -1
            } else if (serviceList1.position.toInt() > serviceList2.position.toInt()) {
                return 1
            }
            return 0
        }
    }
}
