/*
 * Runs the subscriber account settings screen, which has a location on/off icon and a list of
 * languages drawn as custom radio rows. onCreate opens the preference store, then builds the
 * binding and view model, the toolbar and the observers, in that order, because the observers and
 * toolbar use what the earlier steps create. View-model LiveData drives the icon, the progress
 * indicator, the language rows, the location-settings dialog and location update requests. Tapping
 * a row redraws every radio mark and sends the chosen code to the view model. Lifecycle, location
 * callbacks and the result of permission request 999 are passed on to the view model.
 */
package com.syvirix.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import com.raltetra.bridge2calllibrary.model.GetLanguageResponseEntity
import app.databinding.ProfileHeaderBinding
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.subscriber.MyAccountSettingViewModelFactory
import app.subscriber.SubscriberAccountViewModel
import app.sync.LocationState

class MyAccountSettingActivityMVVM : XmppActivity(), LocationListener, View.OnClickListener {

    /**
     * Assigned in initBinding; any access before that throws UninitializedPropertyAccessException,
     * so observeViewModel must run after it.
     */
    lateinit var viewModel: SubscriberAccountViewModel
    private var binding: ProfileHeaderBinding? = null
    private var typeface: Typeface? = null
    private var checkView: TextView? = null
    private var labelView: TextView? = null
    /**
     * One entry per rendered language, in list order, so an entry's index equals the position
     * stored in its tag.
     */
    private val radioViews = ArrayList<TextView>()
    /**
     * Store named "HYBRID_DIALER"; this screen reads SETLANGUAGE and writes
     * IS_LOCATION_ON_BY_USER.
     */
    private var prefs: PreferenceStore? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = PreferenceStore(
                this,
                "HYBRID_DIALER")
        initBinding()
        setupToolbar()
        observeViewModel()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ResourceIds.toolbar)
        val title = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
            // The default title is hidden, so the text goes into the toolbar's own title TextView.
            title.text = this@MyAccountSettingActivityMVVM.resources.getString(StringIds.side_menu_subscribe_account)
        }
        // The navigation arrow goes through the back dispatcher, so any registered back callbacks
        // run as for a system back press.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun observeViewModel() {
        // Location icon state -> update the ImageView through data binding
        viewModel.getLocationIconLive().observe(this) { drawable ->
            binding?.iconImage?.setImageResource(drawable)
        }

        // A true value shows the app-wide progress indicator and a false value hides it.
        viewModel.getLoadingState().observe(this) { loading ->
            if (loading) MyApplication.showProgress(this) else MyApplication.hideProgress()
        }

        // The emitted list is cast unchecked to language entities, so the list must hold only
        // those.
        viewModel.getAlertsLive().observe(this) { list ->
            @Suppress("UNCHECKED_CAST") renderLanguageRows(list as List<GetLanguageResponseEntity>)
        }

        // Observe barging status (triggers the location dialog)
        viewModel.getSubscriberBarging().observe(this) { barging ->
            if (barging) {
                showLocationDialog()
            }
        }

        // Request location updates when signalled
        viewModel.getErrorLive().observe(this) { error ->
            if (error) {
                viewModel.requestLocationUpdates()
            }
        }
    }

    private fun renderLanguageRows(list: List<GetLanguageResponseEntity>) {
        // Both the view list and the layout are cleared first, so a new emission replaces the rows
        // instead of adding to them and indices stay in step with tags.
        radioViews.clear()
        binding?.contentLayout?.removeAllViews()
        for (i in list.indices) {
            val row = LayoutInflater.from(this).inflate(Layout.languages_row, null)
            checkView = row.findViewById(ResourceIds.tv_Chk)
            // The radio marks are fa_radio* strings shown in the icon font loaded in initBinding.
            checkView!!.typeface = typeface
            labelView = row.findViewById(ResourceIds.tv_Chktxt)
            // Compares the saved language code, "en" if none is saved, with each row's code,
            // ignoring case; with no saved value a row coded "EN" would be drawn as selected.
            if (prefs!!.getSecureString("SETLANGUAGE", "en").equals(list[i].languageCode, ignoreCase = true)) {
                checkView!!.text = getString(StringIds.fa_radioselected)
                checkView!!.setTextColor(
                        ContextCompat.getColor(
                                this,
                                ColorResourceIds.colorPrimary
                        )
                )
            } else {
                checkView!!.text = getString(StringIds.fa_radiounselected)
                checkView!!.setTextColor(
                        ContextCompat.getColor(
                                this,
                                ColorResourceIds.light_gray_bg
                        )
                )
            }
            // Tag is "position@code", for example "2@fr" for the third row, and onClick parses it
            // back.
            checkView!!.tag = i.toString() + "@" + list[i].languageCode
            labelView!!.text = "" + list[i].language

            checkView!!.setOnClickListener(this)
            radioViews.add(checkView!!)
            binding?.contentLayout?.addView(row)
        }
    }

    private fun showLocationDialog() {
        val builder = AlertDialog.Builder(this)
        // The dialog cannot be dismissed by back or an outside tap, so the user must pick Settings
        // or Cancel.
        builder.setCancelable(false)
        builder.setTitle(this@MyAccountSettingActivityMVVM.resources.getString(StringIds.settings))
        builder.setMessage(getString(StringIds.lbl_EnableLocationProviderGoToSettingsMenu))
        builder.setPositiveButton(this@MyAccountSettingActivityMVVM.resources.getString(StringIds.settings)) { _, _ ->
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        // Cancel sets the icon to off, hides the description, clears the user flag in the view
        // model and saves that value under IS_LOCATION_ON_BY_USER.
        builder.setNegativeButton(this@MyAccountSettingActivityMVVM.resources.getString(StringIds.cancel)) { dialogInterface, _ ->
            binding?.iconImage?.setImageResource(DrawableResources.off)
            binding?.descriptionText?.visibility = View.INVISIBLE
            viewModel.setLocationOnByUser(false)
            prefs!!.putBoolean("IS_LOCATION_ON_BY_USER", viewModel.isLocationOnByUser())
            dialogInterface.dismiss()
        }
        val dialog = builder.create()
        dialog.show()

    }

    private fun initBinding() {
        binding = DataBindingUtil.setContentView(this, Layout.activity_my_account_setting_mvvm)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding!!.lifecycleOwner = this

        val factory = MyAccountSettingViewModelFactory(this)
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes; the factory is used only when one must be created.
        viewModel = ViewModelProvider(this, factory).get(SubscriberAccountViewModel::class.java)
        binding!!.viewModel = viewModel

        // setup typefaces for radio text views
        typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")

        // Clicking the icon toggles location
        binding?.iconImage?.setOnClickListener { viewModel.toggleLocation() }
    }

    override fun onClick(v: View?) {
        // Remembers the tapped view as the current check view.
        val tv = v as TextView?
        checkView = tv
        // For tag "2@fr" this gives tagPos 2 and code "fr".
        val tagInfo = tv!!.tag.toString().split("@").toTypedArray()
        val tagPos = tagInfo[0].toInt()
        // Every row other than the tapped one is marked unselected, and only the tapped row is
        // marked selected and triggers updateLanguage.
        for (i in radioViews.indices) {
            val chk = radioViews[i]
            if (tagPos != i) {
                chk.text = getString(StringIds.fa_radiounselected)
                chk.setTextColor(
                        ContextCompat.getColor(
                                this,
                                ColorResourceIds.light_gray_bg
                        )
                )
            } else {
                chk.text = getString(StringIds.fa_radioselected)
                chk.setTextColor(
                        ContextCompat.getColor(
                                this,
                                ColorResourceIds.colorPrimary
                        )
                )


                // An exception from updateLanguage is printed and swallowed, so the new radio
                // marks stay on screen even if the update fails.
                try {
                    viewModel.updateLanguage(tagInfo[1])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // ---- Location lifecycle and permission handling ----
    override fun onLocationChanged(location: Location) {
        viewModel.updateLocation(location)
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        // A provider status change calls the view model's onPause.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Location updates are removed on each pause; onResume passes the resume on to the view
        // model.
        viewModel.removeLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listening is stopped when the activity is destroyed.
        viewModel.stopLocationListening()
    }

    override fun onBackendConnected() {
    }

    override fun refreshUiReal() {
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 999 is handled here; other codes reach just the superclass.
        if (requestCode == 999) {
            // Only the first result is checked, and an empty array (request interrupted) is
            // handled as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With location services on, state is refreshed and updates start; otherwise the
                // settings dialog is shown and state is refreshed without requesting updates.
                if (LocationState.isLocationEnabled(this)) {
                    viewModel.updateLocationState()
                    viewModel.requestLocationUpdates()
                } else {
                    showLocationDialog()
                    viewModel.updateLocationState()
                }
            } else {
                // On denial a short message is shown, then a permission alert naming this package
                // and ACCESS_FINE_LOCATION.
                MyApplication.showMessage(this, getString(StringIds.location_permission_not_granted))
                MyApplication().showPermissionAlert(this, this@MyAccountSettingActivityMVVM.resources.getString(StringIds.lbl_permission_alert), this@MyAccountSettingActivityMVVM.resources.getString(
                        StringIds.lbl_app_requires_access_to_your_location_service
                ), packageName, Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }
}
