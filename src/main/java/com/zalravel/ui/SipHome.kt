package com.zalravel.ui

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.databinding.MainPagerBinding
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.sync.ContactChangeObserver
import com.syvirix.utils.ContactUtil
import com.syvirix.MyApplication
import com.syvirix.activities.FragmentVoiceMailListMVVM
import com.syvirix.fragment.CallLogHistoryListFragmentMVVM
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.dialpad.DialerFragmentMVVM
import com.zalravel.ui.messages.ContactListFragmentMVVM
import com.zalravel.ui.messages.FragmentMessageListMVVM
import com.zalravel.ui.sms.SMSInnerActivity
import com.zalravel.utils.MyJobService
import com.zalravel.utils.MyWorker
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.ProxyConfig
import org.linphone.core.RegistrationState
import org.linphone.utils.LinphoneManager

/**
 * The home screen: a toolbar and a pager with five tabs, dialer, call history, messages (chat and
 * SMS), contacts and voicemail. Extras: "VOICE_MAIL" = "1" opens the voicemail tab,
 * "MissedCallType" = "1" the call history, "pushType" = "7" the SMS thread of "receiverANI"
 * (with "lastTimestamp"), "ANI_NO" is the user's own number shown under the title.
 */
class SipHome : XmppActivity(), XmppConnectionService.OnConversationUpdate {

    lateinit var binding: MainPagerBinding
    private lateinit var pagerAdapter: HomePagerAdapter
    private val tabViews = ArrayList<View>()
    private var iconTypeface: Typeface? = null

    /** The dialer shows the SIP registration state as it changes. */
    private val registrationListener = object : CoreListenerStub() {
        override fun onRegistrationStateChanged(core: Core, proxyConfig: ProxyConfig, state: RegistrationState, message: String) {
            dialer()?.viewModel?.updateRegistrationState(state)
        }
    }

    private val contactObserver by lazy { ContactChangeObserver(Handler(Looper.getMainLooper()), applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        home = this
        binding = DataBindingUtil.setContentView(this, Layout.sip_home_one_pane)
        binding.lifecycleOwner = this
        setupToolbar()
        setupPager()
        handleExtras(intent)
        MyApplication.coreContext.core.addListener(registrationListener)
        // the phone book is mirrored now and again after each change to it (synced to the server after)
        contentResolver.registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver)
        ContactUtil.fromContext(applicationContext).startContactsSyncService()
        // calls reach the app in the background too: the worker starts CoreService (the SIP core) at
        // once, the job again each time the phone runs it
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(MyWorker::class.java))
        getSystemService(JobScheduler::class.java).schedule(JobInfo.Builder(CORE_JOB_ID, ComponentName(this, MyJobService::class.java))
            .setPeriodic(JobInfo.getMinPeriodMillis()).build())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleExtras(intent)
    }

    override fun onStart() {
        super.onStart()
        running = true
    }

    override fun onResume() {
        super.onResume()
        isActive = true
        // Back from a call's transfer button: the dialer takes the number to transfer to.
        if (DialerFragmentMVVM.isCallTransferOngoing()) {
            binding.viewPager.currentItem = TAB_DIALER
            dialer()?.viewModel?.updateTransferMode(true)
        }
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    override fun onStop() {
        running = false
        super.onStop()
    }

    override fun onDestroy() {
        if (home === this) home = null
        MyApplication.coreContext.core.removeListener(registrationListener)
        contentResolver.unregisterContentObserver(contactObserver)
        super.onDestroy()
    }

    /** The XMPP service is bound: the chat tab reloads its conversations. */
    override fun onBackendConnected() {
        refreshConversations()
        dialer()?.viewModel?.refreshCallBar()
    }

    /** A chat message came or went: the chat tab reloads its conversations. */
    override fun onConversationUpdate() = refreshUi()

    /** The XMPP account changed (e.g. went online): chats reload, the dialer shows the chat status. */
    override fun refreshUiReal() {
        refreshConversations()
        dialer()?.viewModel?.refreshCallBar()
    }

    /** The dialer tab's fragment, once the pager has made it. */
    private fun dialer(): DialerFragmentMVVM? =
        supportFragmentManager.fragments.firstOrNull { it is DialerFragmentMVVM } as DialerFragmentMVVM?

    private fun refreshConversations() {
        sendBroadcast(Intent("chat_api").setPackage(packageName))
    }

    /** Back from a call transfer: the call screen of the current call comes to the front. */
    fun openActiveCall() {
        val core = MyApplication.coreContext.core
        val call = core.currentCall ?: core.calls.firstOrNull()
        if (call != null) {
            LinphoneManager.startIncallActivity(call, null)
        }
    }

    fun showToast(resId: Int, duration: Int) {
        Toast.makeText(this, resId, duration).show()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)?.text =
            getString(StringIds.app_name)
        showOwnNumber(intent)
    }

    private fun showOwnNumber(intent: Intent?) {
        var number = intent?.getStringExtra("ANI_NO")
        if (number.isNullOrEmpty()) {
            number = PreferenceStore(this, "HYBRID_DIALER").getSecureString("Mobile_No", "")
        }
        val subtitle = binding.toolbar.findViewById<TextView>(ResourceIds.toolSubTitle) ?: return
        if (number.isNullOrEmpty()) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
            subtitle.text = Utils.addPlusPrefix(number)
        }
    }

    private fun setupPager() {
        pagerAdapter = HomePagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.offscreenPageLimit = 1
        iconTypeface = try {
            FontUtils.createTypeface(this, "fonts/app-icon-font.ttf")
        } catch (e: RuntimeException) {
            null
        }
        val strip = LinearLayout(this)
        strip.orientation = LinearLayout.HORIZONTAL
        val inflater = LayoutInflater.from(this)
        for (i in 0 until TAB_COUNT) {
            val tab = inflater.inflate(Layout.simple_pager_title_layout, strip, false)
            tab.findViewById<TextView>(ResourceIds.title_img)?.let {
                it.text = getString(TAB_ICONS[i])
                if (iconTypeface != null) it.typeface = iconTypeface
            }
            tab.findViewById<TextView>(ResourceIds.title_text)?.text = getString(TAB_TITLES[i])
            tab.setOnClickListener { binding.viewPager.currentItem = i }
            strip.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(tab)
        }
        binding.tabIndicator.addView(
            strip,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                markSelectedTab(position)
                if (position == TAB_DIALER) {
                    (pagerAdapter.fragmentAt(binding.viewPager, TAB_DIALER) as? DialerFragmentMVVM)
                        ?.onTabSelected()
                }
            }
        })
        markSelectedTab(binding.viewPager.currentItem)
    }

    private fun markSelectedTab(position: Int) {
        val selected = ContextCompat.getColor(this, ColorResourceIds.colorPrimary)
        val normal = ContextCompat.getColor(this, ColorResourceIds.gray)
        for (i in tabViews.indices) {
            val color = if (i == position) selected else normal
            tabViews[i].isSelected = i == position
            tabViews[i].findViewById<TextView>(ResourceIds.title_img)?.setTextColor(color)
            tabViews[i].findViewById<TextView>(ResourceIds.title_text)?.setTextColor(color)
        }
    }

    private fun handleExtras(intent: Intent?) {
        if (intent == null) return
        showOwnNumber(intent)
        when {
            "1" == intent.getStringExtra("VOICE_MAIL") -> {
                binding.viewPager.currentItem = TAB_VOICEMAIL
                intent.removeExtra("VOICE_MAIL")
            }
            "1" == intent.getStringExtra("MissedCallType") -> {
                binding.viewPager.currentItem = TAB_HISTORY
                intent.removeExtra("MissedCallType")
            }
            "7" == intent.getStringExtra("pushType") -> {
                val receiverAni = intent.getStringExtra("receiverANI")
                val lastTimestamp = intent.getStringExtra("lastTimestamp")
                intent.removeExtra("pushType")
                openSmsThread(receiverAni, lastTimestamp)
            }
        }
    }

    /** Messages tab on its SMS page, then the thread with receiverAni on top. */
    private fun openSmsThread(receiverAni: String?, lastTimestamp: String?) {
        binding.viewPager.currentItem = TAB_MESSAGES
        binding.viewPager.post {
            supportFragmentManager.executePendingTransactions()
            val messages = pagerAdapter.fragmentAt(binding.viewPager, TAB_MESSAGES)
            if (messages is FragmentMessageListMVVM && messages.view != null) {
                messages.onTabSelected(this, messages)
            }
        }
        if (!receiverAni.isNullOrEmpty()) {
            val sms = Intent(this, SMSInnerActivity::class.java)
            sms.putExtra("receiverANI", receiverAni)
            sms.putExtra("lastTimestamp", lastTimestamp)
            startActivity(sms)
        }
    }

    private class HomePagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = TAB_COUNT

        override fun getItem(position: Int): Fragment = when (position) {
            TAB_DIALER -> DialerFragmentMVVM.newInstance(position)
            TAB_HISTORY -> CallLogHistoryListFragmentMVVM.newInstance(position)
            TAB_MESSAGES -> FragmentMessageListMVVM.init(position)
            TAB_CONTACTS -> ContactListFragmentMVVM()
            else -> FragmentVoiceMailListMVVM()
        }

        /** The fragment the pager shows at position (created if it does not exist yet). */
        fun fragmentAt(pager: ViewPager, position: Int): Fragment? {
            startUpdate(pager)
            val fragment = instantiateItem(pager, position) as? Fragment
            finishUpdate(pager)
            return fragment
        }
    }

    companion object {
        private const val TAB_COUNT = 5
        /** MyJobService's job; WorkManager numbers its own jobs from 0. */
        private const val CORE_JOB_ID = 0x5199
        const val TAB_DIALER = 0
        const val TAB_HISTORY = 1
        const val TAB_MESSAGES = 2
        const val TAB_CONTACTS = 3
        const val TAB_VOICEMAIL = 4

        private val TAB_TITLES = intArrayOf(
            StringIds.lbl_tab_keypad, StringIds.lbl_lbl_history, StringIds.lbl_tab_chat,
            StringIds.lbl_tab_contacts, StringIds.lbl_tab_voicemail
        )
        private val TAB_ICONS = intArrayOf(
            StringIds.fa_dialpad, StringIds.fa_history, StringIds.fa_chat,
            StringIds.fa_contactlist, StringIds.fa_voice_mail
        )

        private var home: SipHome? = null
        private var running = false

        /** True while the home screen is in front (between onResume and onPause). */
        @JvmStatic
        var isActive = false
            private set

        @JvmStatic
        fun isInstantiated(): Boolean = home != null

        @JvmStatic
        fun instance(): SipHome? = home

        @JvmStatic
        fun getInstance(): SipHome? = home

        /** True while the home screen is visible (between onStart and onStop). */
        @JvmStatic
        fun isRunning(): Boolean = running
    }
}
