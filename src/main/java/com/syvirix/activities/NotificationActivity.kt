/*
 * Shows the notification settings screen from notification_preferences: ringtone pickers and
 * vibrate switches for single and group notifications, with summaries showing the current choice.
 * It extends the framework PreferenceActivity but routes content views, menus and lifecycle events
 * through an AppCompatDelegate, so an AppCompat Toolbar can act as the action bar. onCreate
 * installs the delegate before super.onCreate, sets up the toolbar, then loads the preferences and
 * wires listeners that keep the vibrate summaries in step with the switches. onResume refreshes
 * the ringtone summaries from the default SharedPreferences.
 */
package com.syvirix.activities

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.preference.Preference
import android.preference.PreferenceActivity
import android.preference.PreferenceManager
import android.preference.RingtonePreference
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.zalravel.custom.ColorSwitchPreference
import com.syvirix.R

class NotificationActivity : PreferenceActivity(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    private var preferences: SharedPreferences? = null
    private var ringtonePreference: RingtonePreference? = null
    private var groupRingtonePreference: RingtonePreference? = null
    private var vibratePreference: ColorSwitchPreference? = null
    private var groupVibratePreference: ColorSwitchPreference? = null
    private var vibrateOn = false
    private var groupVibrateOn = false


    /**
     * Created on first read with a null callback, so the !! uses in this class never see null.
     */
    private var delegate: AppCompatDelegate? = null
        get() {
            if (field == null) {
                field = AppCompatDelegate.create(this, null)
            }
            return field
        }

    /**
     * Backed by the delegate rather than the framework action bar, so it stays null until
     * setSupportActionBar is given a toolbar.
     */
    val supportActionBar: ActionBar?
        get() = delegate!!.supportActionBar

    fun setSupportActionBar(toolbar: Toolbar?) {
        delegate!!.setSupportActionBar(toolbar)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // AppCompat requires its view factory and the delegate's onCreate to be set up before the
        // framework's onCreate runs.
        delegate!!.installViewFactory()
        delegate!!.onCreate(savedInstanceState)
        // A null saved state is replaced by an empty Bundle before it reaches PreferenceActivity.
        super.onCreate(savedInstanceState ?: Bundle())
        // setContentView is overridden below to go through the delegate, so AppCompat inflates the
        // layout and its toolbar.
        setContentView(R.layout.layout_notification)
        setupToolbar()
        addPreferencesFromResource(R.xml.notification_preferences)
        // The transparent background is overridden right away by the white one set two lines down;
        // the transparent cache hint stops the list from filling with a solid colour while
        // scrolling.
        listView.setBackgroundColor(Color.TRANSPARENT);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));

        preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // The casts require the XML to declare these keys with these exact preference types; a
        // missing key or another type throws here.
        ringtonePreference = findPreference("notification_ringtone") as RingtonePreference
        groupRingtonePreference =
            findPreference("group_notification_ringtone") as RingtonePreference
        vibratePreference = findPreference("vibrate_on_notification") as ColorSwitchPreference
        groupVibratePreference =
            findPreference("vibrate_group_on_notification") as ColorSwitchPreference

        // Both switches default to off when nothing is stored, so the first summaries then read
        // "OFF".
        vibrateOn = preferences!!.getBoolean("vibrate_on_notification", false)
        groupVibrateOn = preferences!!.getBoolean("vibrate_group_on_notification", false)



        if (vibrateOn) vibratePreference!!.setSummary("ON")
        else vibratePreference!!.setSummary("OFF")

        if (groupVibrateOn) groupVibratePreference!!.setSummary("ON")
        else groupVibratePreference!!.setSummary("OFF")
        if (vibratePreference != null) {
            // The summary is built from newState because the stored value has not changed yet when
            // this listener runs; returning true lets the new value be saved.
            vibratePreference!!.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newState ->
                    val set = newState as Boolean
                    if (set) vibratePreference!!.setSummary("ON")
                    else vibratePreference!!.setSummary("OFF")
                    true
                }
        }
        if (groupVibratePreference != null) {
            // Same ON/OFF handling for the group switch.
            groupVibratePreference!!.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newState ->
                    val set = newState as Boolean
                    if (set) groupVibratePreference!!.setSummary("ON")
                    else groupVibratePreference!!.setSummary("OFF")

                    true
                }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val titleView = toolbar.findViewById<TextView>(R.id.toolBarTitle)
        setSupportActionBar(toolbar)
        val bar = supportActionBar
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(true)
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setDisplayShowTitleEnabled(false)
            titleView.text = resources.getString(R.string.lbl_Notifications)
        }
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * These overrides send views, menus and titles to the delegate, so they land in the AppCompat
     * window rather than the framework one.
     */
    override fun addContentView(view: View, params: ViewGroup.LayoutParams) {
        delegate!!.addContentView(view, params)
    }

    override fun getMenuInflater(): MenuInflater {
        return delegate!!.menuInflater
    }

    override fun invalidateOptionsMenu() {
        delegate!!.invalidateOptionsMenu()
    }

    /**
     * Lifecycle callbacks reach the delegate after the framework has handled them, keeping its
     * action bar and configuration in step with the activity.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegate!!.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate!!.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegate!!.onPostCreate(savedInstanceState)
    }

    override fun onPostResume() {
        super.onPostResume()
        delegate!!.onPostResume()
    }

    override fun onResume() {
        super.onResume()
        // Summaries are refreshed on every resume so that a ringtone chosen in the system picker
        // shows its title on return. Unset keys fall back to the default notification URI.
        ringtonePreference!!.setSummary(
            RingtoneManager.getRingtone(
                applicationContext,
                Uri.parse(
                    preferences!!.getString(
                        "notification_ringtone",
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()
                    )
                )
            )
                .getTitle(this)
        )

        // Same lookup for group notifications, falling back to the same system notification sound.
        groupRingtonePreference!!.setSummary(
            RingtoneManager.getRingtone(
                applicationContext,
                Uri.parse(
                    preferences!!.getString(
                        "group_notification_ringtone",
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()
                    )
                )
            )
                .getTitle(this)
        )
    }

    override fun onStop() {
        super.onStop()
        delegate!!.onStop()
    }

    /**
     * Keeps the toolbar-backed action bar title in step with the activity title.
     */
    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        delegate!!.setTitle(title)
    }

    override fun setContentView(layoutResID: Int) {
        delegate!!.setContentView(layoutResID)
    }

    override fun setContentView(view: View) {
        delegate!!.setContentView(view)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        delegate!!.setContentView(view, params)
    }

    override fun onClick(v: View) {}

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }
}
