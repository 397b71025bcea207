/*
 * Runs a sign-up form whose layout is data-bound to a SignUpViewModel and turns that view model's
 * LiveData into UI actions. setupBinding must run before observeViewModel, because it creates the
 * lateinit viewModel that the observers attach to. Each field error moves focus to an input, a
 * passed validation hides the keyboard, messages show as toasts, the loading flag toggles a
 * progress indicator, and an emitted otp ends the activity with that value as its result. Clicks
 * reach the view model through onClick, which starts validation and sign-up.
 */
package com.syvirix.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syvirix.MyApplication
import app.databinding.AccountSetupBinding
import app.resources3.Layout
import app.resources3.ResourceIds
import app.viewmodel2.SignUpViewModel
import app.viewmodel2.SignUpViewModelFactory

class SignUpWithDetailsActivityMVVM : AppCompatActivity(), View.OnClickListener {

    private var binding: AccountSetupBinding? = null
    /**
     * Read from the ANI_NO extra and passed to the view model factory; it stays null when the
     * extra is absent.
     */
    private var aniNumber: String? = null
    /**
     * Assigned in setupBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SignUpViewModel

    /**
     * Acts only when the clicked view has the btnGetPin id. Any exception from validateAndSignUp
     * is printed and swallowed.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == ResourceIds.btnGetPin) {
            try {
                viewModel.validateAndSignUp()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        observeViewModel()

    }

    // --- Observe ViewModel Fields ---
    fun observeViewModel() {
        viewModel.firstNameError.observe(this, FunctionObserver(FocusBinding()))
        viewModel.lastNameError.observe(this, FunctionObserver(FocusBindingSecond()))
        viewModel.mobileError.observe(this, FunctionObserver(FocusBindingThird()))
        viewModel.emailError.observe(this, FunctionObserver(FocusBindingFourth()))

        viewModel.validated.observe(this, FunctionObserver(HideKeyboardObserver()))
        viewModel.errorMessage.observe(this, FunctionObserver(ToastObserver()))
        viewModel.loading.observe(this, FunctionObserver(NavigationObserver()))
        viewModel.otp.observe(this, FunctionObserver(ResultObserver()))
    }

    // --- Helper Class for Observers ---
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = function(value)
    }

    // --- Focus Helper ---
    private inner class FocusBinding : (Boolean) -> Unit {
        override fun invoke(show: Boolean) {
            if (show) binding?.proxyInput?.requestFocus()
        }
    }
    private inner class FocusBindingSecond : (Boolean) -> Unit {
        override fun invoke(show: Boolean) {
            if (show) binding?.passwordInput?.requestFocus()
        }
    }
    private inner class FocusBindingThird : (Boolean) -> Unit {
        override fun invoke(show: Boolean) {
            if (show) binding?.domainInput?.requestFocus()
        }
    }
    private inner class FocusBindingFourth : (Boolean) -> Unit {
        override fun invoke(show: Boolean) {
            if (show) binding?.usernameInput?.requestFocus()
        }
    }

    /**
     * When validation passes, hides the keyboard for the view that has focus; with no focused view
     * nothing happens.
     */
    private inner class HideKeyboardObserver : (Boolean) -> Unit {
        override fun invoke(valid: Boolean) {
            if (valid) {
                currentFocus?.let { MyApplication.helper.hideKeyboard(this@SignUpWithDetailsActivityMVVM, it) }
            }
        }
    }

    private inner class ToastObserver : (String?) -> Unit {
        override fun invoke(msg: String?) {
            Toast.makeText(this@SignUpWithDetailsActivityMVVM, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * True shows the shared progress indicator and false hides it.
     */
    private inner class NavigationObserver : (Boolean) -> Unit {
        override fun invoke(loading: Boolean) {
            if (loading) {
                MyApplication.helper.showProgress(this@SignUpWithDetailsActivityMVVM)
            } else {
                MyApplication.helper.hideProgress()
            }

        }
    }

    /**
     * Puts the otp under PIN_NO into the intent that started this activity, returns that intent
     * with RESULT_OK and closes the screen.
     */
    private inner class ResultObserver : (String?) -> Unit {
        override fun invoke(otp: String?) {
            setResult(RESULT_OK, intent.putExtra("PIN_NO", otp))
            finish()
        }
    }

    // --- MVVM Binding Setup ---
    fun setupBinding() {
        // A failure while reading the extra is printed and ignored, and aniNumber stays null.
        try {
            if (intent.extras != null) aniNumber = intent.getStringExtra("ANI_NO")
        } catch (e: Exception) { e.printStackTrace() }

        binding = DataBindingUtil.setContentView(this, Layout.sign_up_with_details_mvvm)
        // Lets the layout's bindings observe LiveData for as long as this activity lives.
        binding!!.lifecycleOwner = this

        val factory = SignUpViewModelFactory(this, aniNumber)
        // ViewModelProvider keeps the existing view model across configuration changes, so the
        // factory builds one only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(SignUpViewModel::class.java)
        binding!!.accountViewModel = viewModel

        binding?.submitButton?.setOnClickListener(this)
    }
}
