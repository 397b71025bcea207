/*
 * Runs the PIN/OTP authentication screen. It reads the phone number and OTP from the launching
 * intent, builds a LoginViewModel through its factory and binds it to the layout. From then on it
 * mostly reacts to the view model's LiveData: it hides the keyboard, focuses the input, shows or
 * dismisses the progress dialog, opens sign-up or moves to the next screen. Clicks and the
 * location-permission result are routed back into the view model, and a successful sign-up result
 * is passed to it as request code 101.
 */
package com.syvirix.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.FormBinding as AuthenticatePinBinding
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.viewmodel2.LoginViewModel
import app.viewmodel2.LoginViewModelFactory
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils

class AuthenticatePinActivityMVVM : XmppActivity(), View.OnClickListener {


    /**
     * Stays null until initViews inflates the layout, which is why the later !! uses are only
     * reached after that call.
     */
    private var binding: AuthenticatePinBinding? = null
    /**
     * lateinit, so observeViewModel, onClick or onRequestPermissionsResult throw
     * UninitializedPropertyAccessException if reached before initViews assigns it.
     */
    lateinit var viewModel: LoginViewModel
    private var activity: Context? = null
    /**
     * Stays null when the intent has no extras. It is passed to the factory as is and also
     * forwarded to sign-up.
     */
    private var aniNo: String? = null
    private var otp :String? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val signUpLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        onSignUpResult(result)
    }


    /* ===================== LIFECYCLE ===================== */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        // Order matters: observeViewModel reads viewModel, which initViews assigns.
        initViews()
        observeViewModel()
        Utils.logScreenView(
            resources.getString(StringIds.otpScreenEvent),
            resources.getString(StringIds.otpScreenName),
            resources.getString(StringIds.otpScreenClassName)
        )
    }



    /* ===================== INIT ===================== */

    fun initViews() {
        // Without extras, both aniNo and otp stay null and the factory receives nulls.
        if (intent.extras != null) {
            aniNo = intent.getStringExtra("ANI_NO")
            otp = intent.getStringExtra("OTP")
        }

        // 1. DataBinding setup
        binding = DataBindingUtil.setContentView<AuthenticatePinBinding>(
            this,
            Layout.authenticate_pin_mvvm
        )
        // Needed for LiveData expressions in the layout to update while this activity is active.
        binding!!.setLifecycleOwner(this)

        // 2. ViewModel setup
        val factory = LoginViewModelFactory(
            this,
            activity as XmppActivity,
            aniNo,
            otp
        )

        // The provider returns the existing view model for this activity after a configuration
        // change, so the factory and its arguments only matter on first creation.
        viewModel = ViewModelProvider(
            this,
            factory
        ).get(LoginViewModel::class.java)

        // 3. Bind ViewModel to layout
        binding!!.model=(viewModel)

        // 4. UI helpers
        val font = FontUtils
            .createTypeface(applicationContext, "fonts/app-icon-font.ttf")
        binding?.bodyText?.typeface=font

        binding?.confirmButton?.isEnabled=true


        // 5. Click listeners
        binding?.confirmButton?.setOnClickListener(this)
        binding?.footerText3?.setOnClickListener(this)
        binding?.titleText?.setOnClickListener(this)
        binding?.footerText3?.setOnClickListener(this)
        binding?.footerText1?.setOnClickListener(this)
        binding?.titleText?.setOnClickListener(this)
        binding?.rememberCheckBox?.setOnClickListener(this)
        binding?.thirdContainer?.setOnClickListener(this)
        binding?.footerText2?.setOnClickListener(this)
    }

    /* ===================== OBSERVER ===================== */


    fun observeViewModel() {

        // The keyboard is hidden from whichever view has focus. If no view is focused there is
        // nothing to hide.
        viewModel .loading.observe(this) { isLoading ->
            if (isLoading) {
                val v = currentFocus
                if (v != null) {
                    MyApplication.hideKeyboard(this, v)
                }
            }
        }

        viewModel .pinError.observe(this) { error ->
            if (error) {
                binding?.inputField?.requestFocus()
            }
        }


        // True opens the sign-up screen through signUpLauncher, whose result comes back in
        // onSignUpResult.
        viewModel.sendingOtp.observe(this) { navigate ->
            if (navigate) {
                navigateToSignUp()
            }
        }

        // The clear-task flags remove this screen from the back stack. Example: pinEntered true
        // opens ProductActivity, while false or still null opens SipHome.
        viewModel.loginSuccess.observe(this) { success ->
            if (success) {
                // A user who has just signed up (the PIN came back from it) chooses the product first.
                val intent =
                    Intent(this, if (viewModel.pinEntered.value == true) ProductActivity::class.java else com.zalravel.ui.SipHome::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                startActivity(intent)
            }
        }

        viewModel.errorMessage.observe(this) { msg ->
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }

        // A single LiveData drives both directions, so every false emission dismisses the shared
        // progress dialog.
        viewModel.progressVisible.observe(this) { show ->
            if (show) {
                MyApplication.showProgressDialog(this)
            } else {
                MyApplication.dismissProgressDialog()
            }
        }


        // True simulates a tap on the confirm button, so the PIN goes through the same onClick
        // path as a manual press. Like any LiveData observer, it also receives a value already
        // held when observation starts.
        viewModel.pinEntered.observe(this) { trigger ->
            if (trigger) {
                binding?.confirmButton?.performClick()
            }
        }
    }


    /* ===================== SIGN-UP NAVIGATION ===================== */


    private fun navigateToSignUp() {
        // Only the phone number is forwarded, and the OTP stays here.
        val intent = Intent(this, SignUpWithDetailsActivityMVVM::class.java).apply {
            putExtra("ANI_NO", aniNo)
        }
        signUpLauncher.launch(intent)
    }

   private fun onSignUpResult(result: ActivityResult) {
        // Cancelled or other result codes are ignored. Only RESULT_OK reaches the view model,
        // tagged with request code 101.
        if (result.resultCode == RESULT_OK) {
            viewModel.onActivityResult(
                101,
                result.resultCode,
                result.data
            )
        }
    }


    /* ===================== ON CLICK ===================== */


    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {

            ResourceIds.btnAuthenticatePin -> {
                viewModel.onLoginClicked()
            }

            // Both ids trigger the same OTP resend.
            ResourceIds.txtActionRefresh,
            ResourceIds.txtResendOTP -> viewModel.resendOtp()

           ResourceIds.relativeCallMain -> {

               // Exceptions from the call request are printed and swallowed, so the screen stays
               // as it is.
               try {
                   viewModel.requestOtpCall()


               } catch (e: Exception) {
                   e.printStackTrace()
               }
           }

            ResourceIds.txtTermsAndCondition -> {
                val intent = Intent(
                    this,
                    InAppWebViewActivity::class.java
                ).apply {
                    putExtra(
                        "Header",
                        getResources().getString(
                            StringIds.lbl_terms_privacy_policy
                        )
                    )
                    // Passed so the web view screen knows it was opened before login.
                    putExtra("ScreenName", "LoginBefore")
                }
                startActivity(intent)
            }

            ResourceIds.checkBoxAgreed -> {
                // The cast assumes this id belongs to a CheckBox, and the checked state after the
                // click becomes the terms-accepted flag.
                val checkBox = v as CheckBox
                viewModel.setTermsAccepted(checkBox.isChecked)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grant array, as when the request is interrupted, and any other request code are
        // ignored.
        if (grantResults.isNotEmpty() &&
            requestCode == viewModel.locationRequestCode
        ) {

            // Only the first result is checked, which matches the single fine-location permission
            // that the alert asks for.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                MyApplication.showToast(
                    this,
                    StringIds.no_location_permission
                )

                MyApplication().showPermissionAlert(
                    this,
                    resources.getString(StringIds.lbl_permission_alert),
                    resources.getString(StringIds.lbl_app_requires_access_to_your_location_service),
                    packageName,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                // Permission granted → continue login
                viewModel.onLoginClicked()
            }
        }
    }

    /**
     * Left empty, so refresh requests from the base class change nothing on this screen.
     */
    override fun refreshUiReal() {

    }

    /**
     * A backend connection needs no action on this screen.
     */
    override fun onBackendConnected() {
    }

}
