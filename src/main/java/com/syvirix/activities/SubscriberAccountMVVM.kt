/*
 * Runs the subscriber account screen. It binds the sub_acc_mvvm layout to
 * SubscriberAccountViewModel, passes clicks and lifecycle, location and backend callbacks to that
 * view model, and redraws the screen from its LiveData: avatar, loading indicator, toasts,
 * language list and the location-settings prompt. onCreate must create the preference store before
 * initViews and observeViewModel run, because the language rows and the settings dialog read it.
 * The view model must also exist before any observer is attached. The country picker is started
 * with request code 1, and its result opens the long-distance rate screen.
 */
package com.syvirix.activities

import android.Manifest
import android.app.AlertDialog
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.Analytics
import com.syvirix.utils.FontUtils
import com.raltetra.bridge2calllibrary.model.GetLanguageResponseEntity
import app.databinding.ProfileBinding
import app.prefs.PreferenceStore
import app.resources3.ColorResourceIds
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.sync.LocationState
import app.viewmodel2.SubscriberAccountViewModel
import app.viewmodel2.SubscriberAccountViewModelFactory

class SubscriberAccountMVVM : XmppActivity(), View.OnClickListener, LocationListener {

  /**
   * Set once in initViews. Later uses go through safe calls or !!, so any access before initViews
   * is either skipped or throws.
   */
  private var binding: ProfileBinding? = null
  lateinit var viewModel: SubscriberAccountViewModel
  private lateinit var preferences: PreferenceStore
  private var typeface: Typeface? = null
  /**
   * One radio TextView per language row, in list order. Each view's position here equals the row
   * index stored in its tag, and onClick relies on that.
   */
  private val languageViews = ArrayList<TextView>()
  /**
   * Reassigned for every inflated row and again to the clicked view in onClick, so it only ever
   * holds the most recent one.
   */
  private lateinit var radioIcon: TextView
  private lateinit var languageLabel: TextView

  /**
   * Clears both the view list and the container first, so each new emission of the list replaces
   * the rows instead of adding to them. A row is marked selected when the stored SETLANGUAGE value
   * (default "en") matches its code, ignoring case; for example, a stored "EN" selects the row
   * with code "en".
   */
  private fun populateLanguages(languages: List<GetLanguageResponseEntity>) {
    languageViews.clear()
    binding?.rowThree?.removeAllViews()
    for (i in languages.indices) {
      val languageRow = LayoutInflater.from(this).inflate(Layout.languages_row, null)
      radioIcon = languageRow.findViewById(ResourceIds.tv_Chk)
      // Uses the icon typeface set in initViews, so the radio glyph strings render as icons.
      radioIcon.typeface = typeface
      languageLabel = languageRow.findViewById(ResourceIds.tv_Chktxt)
      when {
        preferences.getSecureString("SETLANGUAGE", "en")
          .equals(languages[i].languageCode, true) -> {
          radioIcon.text = getString(StringIds.fa_radioselected)
          radioIcon.setTextColor(ContextCompat.getColor(this, ColorResourceIds.colorPrimary))
        }
        else -> {
          radioIcon.text = getString(StringIds.fa_radiounselected)
          radioIcon.setTextColor(ContextCompat.getColor(this, ColorResourceIds.light_gray_bg))
        }
      }
      // Tag holds "<row index>@<language code>", read back in onClick
      radioIcon.tag = i.toString() + "@" + languages[i].languageCode
      // The "" + concatenation turns a null language name into the text "null" rather than
      // failing.
      languageLabel.text = "" + languages[i].language
      radioIcon.setOnClickListener(this)
      languageViews.add(radioIcon)
      binding?.rowThree?.addView(languageRow)
    }
  }

  /**
   * Observers are bound to this activity's lifecycle, so they only deliver while it is started.
   * This method needs viewModel, which initViews assigns.
   */
  private fun observeViewModel() {
    viewModel.locationIcon.observe(this, Observer {
      // The emitted value is used directly as a drawable resource id for the location avatar.
      binding?.avatar?.setImageResource(it as Int)
    })
    viewModel.avatarBitmap.observe(this, Observer { bitmap ->
      binding?.circleAvatar?.setImageBitmap(bitmap as Bitmap?)
    })

    viewModel.errorMessage.observe(this, Observer { message ->
      MyApplication.Companion.showToast(this, message as String?)
    })

    viewModel.loading.observe(this, Observer { isLoading ->
      if (isLoading == true) {
        MyApplication.Companion.showLoading(this)
      } else {
        MyApplication.Companion.hideLoading()
      }
    })

    viewModel.languageList.observe(this, Observer { languages ->
      populateLanguages(languages as List<GetLanguageResponseEntity>)
    })

    // Only a true value opens the dialog; false or null does nothing.
    viewModel.gpsOffFlag.observe(this, Observer { requested ->
      if (requested == true) {
        showLocationSettingsDialog()
      }
    })

    // A true value starts location updates; any other value leaves them as they are.
    viewModel.locationEnabledFlag.observe(this, Observer { enabled ->
      if (enabled == true) {
        viewModel.requestLocationUpdates()
      }
    })
  }

  private fun initViews() {
    // Setting lifecycleOwner on the next line lets LiveData used in layout expressions update the
    // views on its own.
    binding = DataBindingUtil.setContentView(this, Layout.sub_acc_mvvm)
    binding!!.lifecycleOwner = this

    // The factory receives this activity. ViewModelProvider returns the same instance for this
    // activity across configuration changes.
    viewModel = ViewModelProvider(
      this, SubscriberAccountViewModelFactory(this)
    ).get(SubscriberAccountViewModel::class.java)
    binding!!.item = viewModel

    setSupportActionBar(binding?.appBar)
    supportActionBar?.let { actionBar ->
      actionBar.setDisplayHomeAsUpEnabled(true)
      actionBar.setHomeButtonEnabled(true)
      actionBar.setDisplayShowTitleEnabled(false)
      binding?.nameText?.text = resources.getString(StringIds.side_menu_subscribe_account)
    }

    binding?.appBar?.setNavigationOnClickListener { finish() }
    binding?.avatar?.setOnClickListener { viewModel.toggleLocation() }
    // A tap on the user's photo previews it full screen.
    binding?.circleAvatar?.setOnClickListener {
      // Compresses the current avatar as a PNG at quality 100 into memory. If there is no bitmap,
      // the stream stays empty and an empty byte array is sent under "byteArray".
      val photo = java.io.ByteArrayOutputStream().also { (viewModel.avatarBitmap.value as Bitmap?)?.compress(Bitmap.CompressFormat.PNG, 100, it) }
      startActivity(Intent(this, UserImagePreviewActivity::class.java).putExtra("byteArray", photo.toByteArray()))
    }

    // This typeface is also read by populateLanguages. That is safe because observers are only
    // attached after initViews returns.
    typeface = FontUtils.createTypeface(applicationContext, "fonts/app-icon-font.ttf")
    binding?.captionText!!.typeface = typeface
    binding?.footerSubtitle!!.typeface = typeface
    binding?.footerBold!!.typeface = typeface
    binding?.footerTitle!!.typeface = typeface

    binding?.extraBold?.setOnClickListener {
      // Request code 1 is the only one onActivityResult acts on.
      startActivityForResult(Intent(this, CountryGetActivityMVVM::class.java), 1)
    }

    binding?.hintBold?.setOnClickListener {
      // Any exception from updateSecurePin is printed and swallowed, so the screen stays open.
      try {
        viewModel.updateSecurePin()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    binding?.hintText?.setOnClickListener { viewModel.toggleCheckbox() }

    binding?.rowTwo!!.setOnClickListener {
      val title = resources.getString(StringIds.lbl_alert)
      val bodyText = resources.getString(StringIds.lbl_are_you_sure_you_to_clear_all_chat_history)
      // The dialog receives the alert title and the clear-history confirmation text.
      ClearHistoryDialog(this, title, bodyText).show()
    }

    binding?.rowFour?.setOnClickListener {
      startActivity(Intent(this, MediaAutoDownload::class.java))
    }

    binding?.statusTitle?.setOnClickListener {
      startActivity(Intent(this, InternalCallRate::class.java))
    }

    binding?.statusBold?.setOnClickListener {
      startActivity(Intent(this, IncomingCallRate::class.java))
    }

    binding?.captionText?.setOnClickListener {
      startActivity(Intent(this, EditProfile::class.java))
    }

    binding?.rowFive?.setOnClickListener {
      startActivity(Intent(this, EditProfile::class.java))
    }
  }

  /**
   * The dialog cannot be cancelled, so the user must pick a button. Settings opens the system
   * location settings. Cancel shows the off icon, hides the status text, and records false as the
   * user's choice both in the view model and under IS_LOCATION_ON_BY_USER.
   */
  private fun showLocationSettingsDialog() {
    val dialog = AlertDialog.Builder(this)
    dialog.setCancelable(false)
    dialog.setTitle("SETTINGS")
    dialog.setMessage("Enable Location Provider! Go to settings menu?")
    dialog.setPositiveButton("Settings") { _, _ ->
      val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
      startActivity(intent)
    }
    dialog.setNegativeButton(
      "Cancel") { dialog, _ ->
      binding?.avatar?.setImageResource(DrawableResources.off)
      binding?.statusText?.visibility = View.INVISIBLE
      viewModel.locationOnByUser = false
      preferences.putBoolean("IS_LOCATION_ON_BY_USER", viewModel.locationOnByUser)
      dialog.dismiss()
    }
    dialog.create().show()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Acts only when request code is 1, the result is OK and data is present.
    if (RESULT_OK == resultCode && data != null && requestCode == 1) {
      try {
        val countryName = data.getStringExtra("COUNTRY_NAME")
        // If DAIL_PREFIX is missing, this becomes "+null". With "44", COUNTRY_CODE becomes "<name>
        // (+44)" and CODE becomes "44", because every "+" is stripped again.
        val dialPrefix = "+" + data.getStringExtra("DAIL_PREFIX")
        val nameCode = data.getStringExtra("NAME_CODE")
        // A null or empty country name skips opening the rate screen.
        if (!TextUtils.isEmpty(countryName)) {
          val longDist = Intent(this, LongDistCallRate::class.java)
          longDist.putExtra("COUNTRY_CODE", "$countryName ($dialPrefix)")
          longDist.putExtra("CODE", dialPrefix.replace("+", ""))
          longDist.putExtra("COUNTRY_CODE_NAME", nameCode)
          startActivity(longDist)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onBackendConnected() {
    viewModel.refreshAccountPresence()
  }

  /**
   * The tag is split on "@": part 0 is the row index and part 1 is the language code. For the tag
   * "2@fr", row 2 is drawn selected, every other row unselected, and updateLanguage("fr") is
   * called once. Its exceptions are printed and swallowed.
   */
  override fun onClick(view: View?) {
    radioIcon = view as TextView
    val tagValue = radioIcon.tag.toString().split("@").toTypedArray()
    val selectedIndex = tagValue[0].toInt()
    for (i in languageViews.indices) {
      val currentView = languageViews[i]
      if (selectedIndex != i) {
        currentView.text = getString(StringIds.fa_radiounselected)
        currentView.setTextColor(ContextCompat.getColor(this, ColorResourceIds.light_gray_bg))
      } else {
        currentView.text = getString(StringIds.fa_radioselected)
        currentView.setTextColor(ContextCompat.getColor(this, ColorResourceIds.colorPrimary))
        try {
          viewModel.updateLanguage(tagValue[1])
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created before initViews and observeViewModel because the language rows and the Cancel
    // handler read it.
    preferences = PreferenceStore(this, "HYBRID_DIALER")
    initViews()
    observeViewModel()
    // Logs a screen view using three string resources as event, screen name and class name.
    val screenEvent = resources.getString(StringIds.myAccountScreenEvent)
    val screenName = resources.getString(StringIds.myAccountScreenName)
    val screenClass = resources.getString(StringIds.myAccountScreenClassName)
    Analytics.logScreenView(screenEvent, screenName, screenClass)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Location updates are stopped here, while onPause only releases the location manager through
    // the view model.
    viewModel.stopLocationUpdates()
  }

  override fun onLocationChanged(location: Location) {
    viewModel.onLocationReceived(location)
  }

  override fun onPause() {
    super.onPause()
    viewModel.releaseLocationManager()
  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only request code 999 is handled. If permission is granted and location is on, the state is
    // updated and updates are requested. If location is off, the settings dialog is shown and the
    // state is updated. If permission is denied or there are no results, a toast and a permission
    // alert are shown instead.
    if (requestCode == 999) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (LocationState.isLocationEnabled(this)) {
          viewModel.updateLocationState()
          viewModel.requestLocationUpdates()
        } else {
          showLocationSettingsDialog()
          viewModel.updateLocationState()
        }
      } else {
        MyApplication.Companion.showToast(
          this, getString(StringIds.location_permission_not_granted))
        val app = MyApplication()
        val alertTitle = resources.getString(StringIds.lbl_permission_alert)
        val msgBody =
          resources.getString(StringIds.lbl_app_requires_access_to_your_location_service)
        val permName = Manifest.permission.ACCESS_FINE_LOCATION
        // The alert receives the title, the message, this package name and the fine-location
        // permission name.
        app.showPermissionAlert(this, alertTitle, msgBody, packageName, permName)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every return to the foreground, including after the settings dialog or a started
    // screen closes.
    viewModel.refreshOnResume()
  }

  override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    // Any provider status change re-reads the location state through the view model.
    viewModel.refreshLocationState()
  }

  override fun refreshUiReal() {
    viewModel.refreshPresenceStatus()
  }

  /**
   * A dialog without a title bar on a custom layout. The title and body come from the constructor
   * and are set in onCreate.
   */
  class ClearHistoryDialog(
    private val activity: Activity, private val title: String, private val content: String
  ) : Dialog(activity), android.view.View.OnClickListener {
    private lateinit var yesButton: Button
    private lateinit var noButton: Button
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView

    /**
     * Both the yes and no buttons end by dismissing the dialog.
     */
    override fun onClick(view: View) {
      val id = view.id
      when (id) {
        ResourceIds.dialog_custom_yes -> {
          dismiss()
        }
        ResourceIds.dialog_custom_no -> {
          dismiss()
        }
      }
      dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Must come before setContentView; Android rejects window features requested after content
      // has been added.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      setContentView(Layout.dialog_custom_history)
      yesButton = findViewById(ResourceIds.dialog_custom_yes)
      noButton = findViewById(ResourceIds.dialog_custom_no)
      titleView = findViewById(ResourceIds.dialog_custom_title)
      contentView = findViewById(ResourceIds.dialog_custom_content)
      titleView.text = title
      contentView.text = content
      yesButton.setOnClickListener(this)
      noButton.setOnClickListener(this)
    }
  }

  companion object {
  }
}
