/*
 * Shows one SMS conversation with a single number, taken from intent extras, as messages grouped
 * under day headings with the newest day first. onCreate builds the binding and view model first,
 * then the list, the action bar and the LiveData observers, and only then asks the view model to
 * load the chat, so results arrive in views that already exist. A full load from recipientList
 * replaces the day map and the adapter. A single message on dataList, which the broadcast receiver
 * can post, goes to the front of today's bucket. While resumed, the number is stored under
 * ACTIVE_RECEIPT_NUMBER, and it is cleared on back and on destroy.
 */
package com.zalravel.ui.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.SmsChatModel
import app.databinding.SmsConversationBinding
import app.network.AppHelper
import app.prefs.PreferenceStore
import res.R
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.Data
import dates.DayComparator
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.TreeMap

class SMSInnerActivity : AppCompatActivity() {

    private lateinit var binding: SmsConversationBinding
    private lateinit var prefs: PreferenceStore
    /**
     * Assigned in initBinding; the click handler, observers and broadcast receiver all use it, so
     * none may run before onCreate.
     */
    lateinit var viewModel: SMSInnerModel
    private var receiverAni: String = ""
    private var lastTimestamp: String = ""
    private var contactName: String = ""
    private var lastMessage: String = ""
    private var lastId: String = ""
    private var messages: ArrayList<Data> = ArrayList()
    private var context: Context? = null
    private val deviceId = context?.let { AppHelper().getDeviceId(it) }
    /**
     * Only the value "1" lets the send button send; it is read from preferences in onCreate and
     * defaults to "0".
     */
    private var allowSms: String = "0"

    private var contactPhoto: ImageView? = null
    private var titleView: TextView? = null

    /**
     * Keys are local midnights made by the dd-MMM-yyyy format-and-parse round trip, so equal days
     * give equal keys; the map sorts ascending, and the adapter gets a reversed copy.
     */
    val messagesByDate =
        TreeMap<Date, ArrayList<Data>>() // Map to store messages grouped by date (dd-MMM-yyyy)

    lateinit var adapter: DateSectionAdapter

    override fun onBackPressed() {
        super.onBackPressed()
        prefs.putSecureString("ACTIVE_RECEIPT_NUMBER", "")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context = this

        prefs = PreferenceStore(this, "HYBRID_DIALER")

        // String?.toString() turns a missing extra into the text "null", not into an empty string.
        receiverAni = intent.getStringExtra("receiverANI").toString()
        lastTimestamp = intent.getStringExtra("lastTimestamp").toString()
        // Without a name extra, the title in setupActionBar falls back to receiverAni.
        if (intent.hasExtra("name")) contactName = intent.getStringExtra("name").toString()

        allowSms = prefs.getSecureString("AllowSMS", "0")

        initBinding()
        setupRecyclerView()
        setupActionBar()
        observeViewModel()
        // lastMessage and lastId are passed as initialised, since nothing in this class assigns
        // them.
        viewModel.loadSmsList(lastTimestamp, receiverAni, lastMessage, lastId)
        // Register the BroadcastReceiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flag form is used, and not exported means only this app's broadcasts
            // reach smsReceiver.
            registerReceiver(smsReceiver, IntentFilter("sms_api"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Older releases take no export flag: a permission that only this app holds keeps others out.
            registerReceiver(smsReceiver, IntentFilter("sms_api"), "$packageName.permission.SMS_API", null)
        }
    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_smsinner
        )
        // LiveData expressions in the layout only refresh the views when the binding has a
        // lifecycle owner.
        binding.setLifecycleOwner(this)
        // The factory gets receiverAni, so this has to run after onCreate has read the extras.
        viewModel = ViewModelProvider(
            this,
            SmsInnerModelFactory(this, receiverAni)
        ).get(SMSInnerModel::class.java)
        binding.setModel(viewModel)

        // backButton is the binding's field for the send button (textSendButton).
        binding.backButton.setOnClickListener(::onSubscribeClicked)
    }

    /**
     * Sending is gated on allowSms; any other value shows the subscription error toast.
     */
    private fun onSubscribeClicked(view: View) {
        if (allowSms == "1") {
            viewModel.sendMessage()
        } else {
            MyApplication.showErrorToast(
                this,
                resources?.getString(R.string.sms_subscription_msg)
            )
        }
    }

    private fun setupRecyclerView() {
        binding.messageList.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.stackFromEnd = false
        // With reverseLayout the adapter's first item sits at the bottom, so the descending map
        // puts the newest day at the bottom and older days above it.
        layoutManager.reverseLayout = true
        binding.messageList.layoutManager = layoutManager

        // Starts with the empty ascending map; showRecipients swaps in a new adapter once data
        // arrives.
        adapter = DateSectionAdapter(this, messagesByDate)
        binding.messageList.adapter = adapter
    }

    private fun setupActionBar() {
        val typeface =
            FontUtils.helper.createTypeface(this, "fonts/app-icon-font.ttf")
        val inflater = LayoutInflater.from(this)

        val customView = inflater.inflate(R.layout.actionbar_sms_inner, null)
        contactPhoto = customView.findViewById(R.id.contact_photo)
        titleView = customView.findViewById(R.id.txtSmsTitle)

        if (contactName.isNotEmpty()) titleView?.text = contactName
        else titleView?.text = receiverAni

        val backLogoTextView = customView.findViewById<TextView>(R.id.textBack)
        backLogoTextView.typeface = typeface

        // The cast throws if the layout has no Toolbar with this id.
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar

        // Set the Toolbar as the ActionBar
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            // Set custom view and other properties
            setCustomView(customView)
            setDisplayShowCustomEnabled(true)

            // The back listener is set only when supportActionBar is non-null.
            backLogoTextView.setOnClickListener {
                onBackClicked(it)
            }
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun observeViewModel() {
        // Each wrapper compares by its function reference, so observing the same method twice
        // counts as one observer.
        viewModel.errorMessage.observe(this, LiveDataObserver(::showError))
        viewModel.recipientList.observe(this, LiveDataObserver(::showRecipients))
        viewModel.dataList.observe(this, LiveDataObserver(::appendRecipients))
        viewModel.loadingState.observe(this, LiveDataObserver(::showLoading))
    }

    private fun showLoading(display: Boolean) {
        if (display)
            MyApplication.showProgress(this)
        else
            MyApplication.hideProgress()
    }

    private fun showError(error: String?) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    /**
     * An empty result leaves the current map and adapter as they are, and the progress is not
     * hidden here.
     */
    private fun showRecipients(results: ArrayList<Data>) {
        if (results.isNotEmpty()) {
            // First, clear existing data if needed
            messagesByDate.clear()

            // Group the results by dd-mon-yyyy format
            results.forEach { data ->
                val dateKey = parseTimestampToDate(data.timestamp)

                // For each message this builds a list of every result on the same day; later
                // messages of that day write an equal list under the same key, so the map ends
                // with one bucket per day.
                val messagesForDate = arrayListOf<Data>()
                results.forEach { message ->
                    if (DayComparator.isSameDay(dateKey, parseTimestampToDate(message.timestamp))) {
                        messagesForDate.add(message)

                        val dateFormat = SimpleDateFormat("dd-MMM-yyyy")

                        // today is the current time cut to local midnight, so 15:30 maps to 00:00
                        // of that day, and yesterday is 24 hours earlier.
                        val today = dateFormat.parse(dateFormat.format(Date()))!!
                        val yesterday = Date(today.time - 24 * 60 * 60 * 1000)

                        // Today's and yesterday's messages are filed under keys built from the
                        // current clock; every other day keeps its own midnight key.
                        when {
                            // Check if it's today
                            DateUtils.isToday(dateKey.time) -> {
                                this.messagesByDate[today] = messagesForDate
                            }

                            // Check if it's yesterday
                            isYesterday(dateKey) -> {
                                this.messagesByDate[yesterday] = messagesForDate
                            }

                            else -> {
                                this.messagesByDate[dateKey] = messagesForDate
                            }
                        }
                    }
                }
            }

            // Create a descending sorted map (newest dates first)
            val descendingMap = TreeMap<Date, ArrayList<Data>>(Collections.reverseOrder())
            descendingMap.putAll(messagesByDate)

            // Now update the adapter with the new data
            adapter = DateSectionAdapter(this, descendingMap)
            binding.messageList.adapter = adapter
            MyApplication.hideProgress()
        }
    }

    /**
     * When today's bucket already exists, only results[0] is added, so the list must hold at least
     * one item.
     */
    private fun appendRecipients(results: ArrayList<Data>) {
        val todayDate = SimpleDateFormat("dd-MMM-yyyy").parse(
            SimpleDateFormat("dd-MMM-yyyy").format(Date())
        )!!
        // This finds a key only if an earlier load or append created today's midnight key, which
        // is built in the same way.
        if (messagesByDate.containsKey(todayDate)) {
            // If today's date exists, add the new message to the list
            val updatedList = ArrayList<Data>()
            updatedList.add(results[0])
            updatedList.addAll(messagesByDate[todayDate]!!)
            messagesByDate[todayDate] = updatedList
        } else {
            // If today's date doesn't exist, create a new entry in the map
            messagesByDate[todayDate] = results
        }

        // Now sort the map in descending order (newest first)
        val descendingMap = TreeMap<Date, ArrayList<Data>>(Collections.reverseOrder())
        descendingMap.putAll(messagesByDate)

        // Update the adapter with the updated data
        adapter.setDisplayList(descendingMap)
    }

    fun isYesterday(d: Date): Boolean {
        // Adding one day moves a time from yesterday into today; for example, 23:00 yesterday plus
        // 24 hours is 23:00 today, which is true.
        return DateUtils.isToday(d.time + DateUtils.DAY_IN_MILLIS)
    }

    private fun parseTimestampToDate(timestamp: String): Date {
        return try {
            // The timestamp is taken as seconds, so "90" becomes 90000 ms, and the round trip
            // below drops the time of day.
            val millis = timestamp.toLong() * 1000
            val parsedDate = Date(millis)

            val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
            dateFormat.parse(dateFormat.format(parsedDate)) ?: Date()
        } catch (e: Exception) {
            // This returns the current instant, not midnight, but isToday in showRecipients still
            // files it under today's key.
            Date() // Return current date if parsing fails
        }
    }

    /**
     * Every !! below requires the sender to supply receiverANI, id, lastTimestamp and message, or
     * onReceive throws.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val receiverANIX = intent.getStringExtra("receiverANI")
            val messageId = intent.getStringExtra("id")

            val newTimestamp = intent.getStringExtra("lastTimestamp")
            val listMessageBody = intent.getStringExtra("message")

            val messageList = arrayListOf(
                Data(messageId!!, listMessageBody!!, "1", newTimestamp!!)
            )

            // The record is looked up by receiverANIX from the broadcast, which is not compared
            // with this screen's receiverAni.
            if (viewModel.hasReceiverRecord(receiverANIX!!)) {
                val latestMessageList: Data? =
                    viewModel.storedMessages(receiverANIX)?.get(0)
                // The timestamps are compared as strings, and the id must also differ from the
                // stored first message before anything is written.
                if (newTimestamp > latestMessageList?.timestamp!! &&
                    messageId != viewModel.storedMessages(receiverANIX)!![0].id
                ) {

                    var id = viewModel.database?.getSmsChat(receiverANIX)?.message

                    // Merges the new message into the stored chat text; the result must be
                    // non-null, and it is saved back under the same number.
                    id = Utils.mergeSmsChatData(messageList, id)!!

                    viewModel.database?.updateSmsChat(
                        SmsChatModel(id, receiverANIX)
                    )

                    // Posting to dataList reaches appendRecipients through the observer set up in
                    // observeViewModel.
                    viewModel.setDataList(messageList)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        prefs.putSecureString("ACTIVE_RECEIPT_NUMBER", "")
        // Pairs with the registration in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Stored again on every resume, since back and destroy clear it.
        prefs.putSecureString("ACTIVE_RECEIPT_NUMBER", receiverAni)
    }

}
