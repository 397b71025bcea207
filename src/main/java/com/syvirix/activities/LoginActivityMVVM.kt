/*
 * Runs the login screen. It binds the layout to a HybridDialerViewModel and reacts to that model's
 * LiveData by moving focus, showing toasts and a progress dialog, loading a flag image, limiting
 * the phone field and opening the PIN screen. A connectivity receiver is registered in onCreate or
 * onResume and released in onPause. When a stored flag marks an earlier login, onResume wipes the
 * call core, services, preferences and files. A dialog lets the user switch between UC and
 * Enterprise app types, which sets AppConfig.appType and reloads the configuration.
 */
package com.syvirix.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalravel.persistance.DatabaseBackend
import com.zalravel.persistance.FileBackend
import com.zalravel.services.XmppConnectionService
import com.syvirix.MyApplication
import com.syvirix.services.BalanceService
import com.syvirix.services.HybridService
import com.syvirix.services.SetDeviceFingerPrintService
import com.syvirix.utils.AnalyticsHelper
import com.syvirix.utils.ConnectionChangeReceiver
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Logger
import com.squareup.picasso.Picasso
import config.AppConfig
import app.databinding.ComposeFormBinding
import kotlin.jvm.internal.FunctionAdapter
import app.prefs.PreferenceStore
import app.resources3.DrawableResources
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import services.BackgroundService

class LoginActivityMVVM : AppCompatActivity(), View.OnClickListener {

    
        private var dialerPrefs: PreferenceStore? = null
        /**
         * Holds the registered connectivity receiver, or null while none is registered. onCreate
         * and onResume register a receiver only when this is null, and onPause unregisters it and
         * resets it.
         */
        private var connectivityReceiver: BroadcastReceiver? = null
        private var binding: ComposeFormBinding? = null
        /**
         * Created in bindLayout through HybridDialerViewModelFactory and scoped to this activity
         * by ViewModelProvider, so the same instance survives configuration changes.
         */
        lateinit var viewModel: HybridDialerViewModel

        // علاقہ / ملک منتخب کرنے کے لیے کانٹریکٹ
        private val countryPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCountryResult(result)
        }

        // --- Public/Lifecycle --- //
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // This must run before the listener and observer setup, because both read binding and
            // the lateinit viewModel.
            bindLayout()
            dialerPrefs =
                PreferenceStore(applicationContext,
                    "HYBRID_DIALER")

            bindClickListeners()
            observeViewModel()
            // The field starts null, so the first creation always registers; the check stops a
            // second registration.
            if (connectivityReceiver == null) {
                connectivityReceiver = ConnectionChangeReceiver()
                registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                Logger.verbose("Hybrid", "Register Receiver")
            }
            AnalyticsHelper.logScreenView(resources.getString(StringIds.loginScreenEvent),resources.getString(StringIds.loginScreenName),resources.getString(StringIds.loginScreenClassName))
        }

        override fun onDestroy() {
            super.onDestroy()
            // Non-null here only if onPause has not unregistered it since it was last registered.
            connectivityReceiver?.let { unregisterReceiver(it) }
        }

        /**
         * Resetting the field to null lets onResume register a fresh receiver, and it makes
         * onDestroy skip a second unregisterReceiver, which would throw for a receiver already
         * removed.
         */
        override fun onPause() {
            connectivityReceiver?.let {
                unregisterReceiver(it)
                connectivityReceiver = null
            }
            super.onPause()
        }

        override fun onResume() {
            super.onResume()
            if (connectivityReceiver == null) {
                connectivityReceiver = ConnectionChangeReceiver()
                registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
            // When the stored "SuccessFullLogin" flag equals "1", ignoring case, the following are
            // cleared: call logs, auth info, proxy config, log collection and accounts in the core
            // and the local call logs. The background services are then stopped, and preferences
            // and file storage are wiped.
            dialerPrefs?.let { prefs ->
                if (prefs.getSecureString("SuccessFullLogin", "0").equals("1", ignoreCase = true)) {
                    if (MyApplication.coreContext.core != null) {
                        // An exception from any core call is printed and skips the remaining
                        // clears in this block, but the services are still stopped and storage is
                        // still wiped.
                        try {
                            MyApplication.coreContext.core!!.clearCallLogs()
                            MyApplication.coreContext.core!!.clearAllAuthInfo()
                            MyApplication.coreContext.core!!.clearProxyConfig()
                            MyApplication.coreContext.core!!.resetLogCollection()
                            MyApplication.coreContext.core!!.clearAccounts()
                            DatabaseBackend.getInstance(this).clearCallLogs()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The connection service gets a "STOP" action through startService, rather
                    // than being stopped directly like the four services below.
                    startService(Intent(this, XmppConnectionService::class.java).apply { action = "STOP" })
                    stopService(Intent(this, SetDeviceFingerPrintService::class.java))
                    stopService(Intent(this, BalanceService::class.java))
                    stopService(Intent(this, HybridService::class.java))
                    stopService(Intent(this, BackgroundService::class.java))
                    prefs.clearAll()
                    FileBackend.clearStorage()
                }
            }

            // The connectivity receiver is registered before the progress dialog is dismissed,
            // and the FCM token is fetched after it.
            viewModel.registerWifiReceiver()
            MyApplication.dismissProgressDialog()
            viewModel.fetchFcmToken()
        }

        // --- UI Setup --- //
        fun bindLayout() {
            binding = DataBindingUtil.setContentView(this, Layout.login_mvvm)
            binding!!.setLifecycleOwner(this)
            viewModel = ViewModelProvider(this, HybridDialerViewModelFactory(this)).get(HybridDialerViewModel::class.java)
            binding!!.setViewModel(viewModel)
        }

        fun bindClickListeners() {
            // All three views route to onClick, which acts only on the ids it matches.
            binding?.button?.setOnClickListener(this)
            binding?.layoutSecond?.setOnClickListener(this)
            binding?.textFirst?.setOnClickListener(this)
        }

        // --- Observers & State --- //
        private fun observeViewModel() {
            // Comparing with true also treats a null value as no error.
            viewModel.mobileError.observe(this, FunctionObserver{ error ->
                if (error == true) binding?.editSecond?.requestFocus()
            })
            viewModel.customerCodeError.observe(this,FunctionObserver { error ->
                if (error == true) binding?.editFirst?.requestFocus()
            })

            // When a submission starts, the keyboard is hidden for the focused view, if there is
            // one.
            viewModel.submitting.observe(this, FunctionObserver{ submitting ->
                if (submitting) {
                    currentFocus?.let { MyApplication.hideKeyboard(this, it) }
                }
            })

            viewModel.errorMessage.observe(this,FunctionObserver { msg ->
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            })

            viewModel.loading.observe(this,FunctionObserver {
                if (it) MyApplication.showProgressDialog(this) else MyApplication.dismissProgressDialog()
            })

            // Each emitted value opens the PIN screen with the OTP, mobile number and login data.
            // A null value or null field is passed on as a null extra.
            viewModel.loginNextData.observe(this,FunctionObserver {
                val intent = Intent(this, AuthenticatePinActivityMVVM::class.java).apply {
                    putExtra("OTP", it?.strOTP)
                    putExtra("ANI_NO", it?.strMobileNumber)
                    putExtra("LOGIN_DATA", it?.strLoginData)
                }
                startActivity(intent)
            })

            viewModel.flagUri.observe(this,FunctionObserver {
                // Only a non-null URI loads a flag, and the !! throws if binding or its
                // imageSecond view is missing.
                it?.let { uri -> loadFlag(uri, binding?.imageSecond!!) }
            })

            viewModel.countryCode.observe(this,FunctionObserver {
                // A null country code counts as length 0.
                applyInputLimit(it?.length ?: 0)
            })

            viewModel.inputEnabled.observe(this,FunctionObserver { enabled ->
                if (enabled == true) {
                    // The picker listener is attached only on true; a later false leaves an
                    // already attached listener in place.
                    binding?.layoutFifth?.setOnClickListener { openCountryPicker() }
                }
            })
        }

        // --- Helpers / Actions --- //
        private fun openCountryPicker() {
            countryPickerLauncher.launch(Intent(this, CountryGetActivityMVVM::class.java))
        }

        /**
         * Only RESULT_OK results reach the view model, forwarded in the shape of onActivityResult
         * with request code 1; a cancelled picker changes nothing.
         */
        private fun handleCountryResult(result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.onActivityResult(1, result.resultCode, result.data)
            }
        }

        private fun applyInputLimit(length: Int) {
            // The phone field's maximum length follows the country code's length, for example
            // "971" gives 12, "1" gives 14, and "92", an empty code or one of four or more
            // characters gives 13. The field is cleared on every code change.
            val maxLen = when (length) {
                3 -> 12; 1 -> 14; 2 -> 13; else -> 13
            }
            binding?.editSecond?.filters = arrayOf(InputFilter.LengthFilter(maxLen))
            binding?.editSecond?.setText("")
        }

        private fun loadFlag(strflagurl: Uri, ivflag: ImageView) {
            // The no-image flag shows while loading and again if the load fails.
            Picasso.get()
                .load(strflagurl)
                .placeholder(DrawableResources.flag_no_image)
                .error(DrawableResources.flag_no_image)
                .into(ivflag)
        }

        // --- Events (Click Handling) --- //
        override fun onClick(v: View?) {
            when (v?.id) {
                // The trimmed text of textFirst decides which radio button the dialog preselects.
                ResourceIds.linearAppType, ResourceIds.txtAppType -> showAppTypeDialog(binding?.textFirst?.text.toString().trim())
                // Any exception from onSubmit is printed and swallowed, so the screen stays as it
                // is.
                ResourceIds.btnSignIn -> try {
                    viewModel.onSubmit()
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }

        private fun showAppTypeDialog(strAppType: String) {
            val dialogView = LayoutInflater.from(this).inflate(Layout.spinner_apptype, null)
            val builder = AlertDialog.Builder(this).apply {
                setView(dialogView)
            }
            val radioGroup = dialogView.findViewById<RadioGroup>(ResourceIds.rdType)
            val rdUC = dialogView.findViewById<RadioButton>(ResourceIds.rdUC)
            val rdEnterprise = dialogView.findViewById<RadioButton>(ResourceIds.rdEnterprise)

            // Only an exact match with the lbl_uc string checks UC; any other text, even empty,
            // checks Enterprise.
            if (strAppType.trim() == resources.getString(StringIds.lbl_uc)) rdUC.isChecked = true else rdEnterprise.isChecked = true

            val dialog = builder.create()
            dialog.show() // پہلے دکھائیں

            // The listener is attached after the preselection, so setting isChecked does not fire
            // it. Tapping the option already checked fires nothing and leaves the dialog open.
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                onAppTypeSelected(dialog, radioGroup, checkedId)
            }
        }

        /**
         * Each branch updates the view model, sets AppConfig.appType before loadAppConfig is
         * called, then dismisses the dialog. An unmatched id leaves the dialog open.
         */
        private fun onAppTypeSelected(dialog: AlertDialog, radioGroup: RadioGroup, checkedRadioButtonId: Int) {
            when (checkedRadioButtonId) {
                ResourceIds.rdUC -> {
                    viewModel.selectUc()
                    AppConfig.appType = "APP_TYPE_UC"

                    val obj = ErrorResponseHandler()
                    obj.loadAppConfig(this)

                    dialog.dismiss() // پہلے دکھائیے (اوپر)، پھر ڈسمس

                }
                ResourceIds.rdEnterprise -> {
                    viewModel.selectEnterprise()
                    AppConfig.appType = "APP_TYPE_ENTERPRISE"
                    val obj = ErrorResponseHandler()
                    obj.loadAppConfig(this)

                    dialog.dismiss()
                }
            }
        }

        /**
         * Adapts a Kotlin lambda to a LiveData Observer. Equality and hashCode are taken from the
         * wrapped function, so two wrappers around the same lambda compare equal and hash alike.
         */
        private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
            FunctionAdapter {
            override fun onChanged(value: T)
            {
                function(value)
            }

            override fun getFunctionDelegate(): Function<*>
            {
                return function
            }

            override fun equals(other: Any?): Boolean
            {
                // Only an object that is both an Observer and a FunctionAdapter can be equal, and
                // then only when the wrapped functions are equal.
                if (other !is Observer<*> || other !is FunctionAdapter)
                {
                    return false
                }
                val lhs = getFunctionDelegate()
                val rhs = (other as FunctionAdapter).getFunctionDelegate()
                return lhs == rhs
            }

            override fun hashCode(): Int
            {
                return getFunctionDelegate().hashCode()
            }
        }
    }
