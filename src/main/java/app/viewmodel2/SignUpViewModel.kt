/*
 * Backs a sign-up form. It holds data-bindable first name, last name and email fields, a dial code
 * built from the country code, and LiveData for field-error flags, validation, loading and the OTP
 * returned by the server. validateAndSignUp checks the fields in a fixed order, stops at the first
 * failure by setting errorMessage (and, for an empty field, that field's flag), and calls signUp
 * only when every check passes. A "300" response stores the customer ids and name in secure
 * preferences, sets NEED_TO_FETCH_PROFILE to 2 and publishes the OTP. Any other response sets
 * errorMessage.
 */
package app.viewmodel2

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prefs.PreferenceStore
import app.resources3.StringIds
import b2c.api.B2CApiClient
import callbacks.ApiCallback
import com.syvirix.utils.ErrorResponseHandler
import com.syvirix.utils.Utils
import com.raltetra.bridge2calllibrary.model.GetAccountSignUpResponse
import java.util.regex.Pattern

/**
 * countryCode must be non-null when signUp runs, because it is passed with !!.
 */
class SignUpViewModel(private val context: Context,  private val countryCode : String?) : ViewModel() {
    /**
     * Set once from countryCode during init; nothing else here changes it.
     */
    val dialCode: MutableLiveData<String> = MutableLiveData()

    /**
     * These fields start as empty strings and are read with get() at validation time.
     */
    val firstName: ObservableField<String?> = ObservableField("")
    val lastName: ObservableField<String?> = ObservableField("")
    val email: ObservableField<String?> = ObservableField("")

    val errorMessage: MutableLiveData<String> = MutableLiveData<String>()
    val firstNameError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val lastNameError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val mobileError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val emailError: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Set true just before the request is sent; nothing in this class sets it back to false, and
     * the error flags above are likewise only ever set true.
     */
    val validated : MutableLiveData<Boolean> = MutableLiveData()
    val loading : MutableLiveData<Boolean> = MutableLiveData()
    val otp :MutableLiveData<String> = MutableLiveData()

    val preferences: PreferenceStore? = PreferenceStore(context, "HYBRID_DIALER")
    /**
     * Seeds every flag with false, so observers start from a defined value.
     */
    init {
        firstNameError.value = false
        lastNameError.value = false
        mobileError.value = false
        emailError.value = false
        validated.value = false
        loading.value = false

        updateDialCode()
    }

    /**
     * Private; it is reached only through validateAndSignUp once all checks pass.
     */
    private fun signUp() {

        val signUpCallBack = object : ApiCallback {

            override fun onApiErrorResponse(code: String?, description: String?) {
                loading.value = false
                ErrorResponseHandler().handleErrorCode(
                    code,
                    description,
                    context,
                    true,
                    false
                )
            }

            override fun onFailure(errorMessage: String?) {
                loading.value = false
                Utils.showErrorToast(context,errorMessage)
            }

            override fun onSuccess(result: Any, jsonInString: String) {
                loading.value = false
                val objSignUpResposne = result as GetAccountSignUpResponse
                if ("300".equals(objSignUpResposne.responseCode, ignoreCase = true)) {
                    val CustomerID = objSignUpResposne.customerID
                    val customerCode = objSignUpResposne.customerCode
                    val customerAccountId = objSignUpResposne.customerAccountID
                    val username = objSignUpResposne.customerName
                    val OTP = objSignUpResposne.otp

                    preferences!!.putSecureString("CustomerID",CustomerID)
                    preferences!!.putSecureString("CustomerCode",customerCode)
                    preferences!!.putSecureString("CustomerAccountID",customerAccountId)
                    preferences!!.putSecureString("USERNAME",username)

                    // Stored as the int 2 alongside the customer values.
                    preferences!!.putInt("NEED_TO_FETCH_PROFILE",2)


                    // Kotlin's toString on a null OTP yields "null", so otp always receives a
                    // non-null string.
                    otp.value = OTP.toString()
                } else {
                    // A null description becomes "null" here, which is not empty, so only an empty
                    // description yields the generic message.
                    if (objSignUpResposne.responseDescription.toString().isEmpty()) {
                        errorMessage.value = context.resources.getString(StringIds.lbl_something_went_wrong)
                    } else {
                        errorMessage.value =
                            objSignUpResposne.responseDescription.toString()
                    }

                }
            }
        }
        if (Utils.isNetworkAvailable()) {
            loading.value = true

            val apiClient = B2CApiClient()
            // The names and email are trimmed before sending, and a null countryCode throws at
            // this point.
            apiClient.getAccountSignUp(
                firstName.get().toString().trim(), lastName.get().toString().trim(),
                countryCode!!, email.get().toString().trim(), signUpCallBack
            )
        } else {
            errorMessage.value = context.resources.getString(StringIds.msg_internet_not_connected_message)

        }

    }

    private fun updateDialCode() {
        // String templates render a null countryCode as "+null".
        val dialCode = "+$countryCode"
        this.dialCode.value = dialCode
    }

    fun validateAndSignUp() {
        try {
           // A null field becomes "null" through toString, which is not empty, so it passes this
           // check.
           if (firstName.get().toString().trim().equals("", ignoreCase = true)) {
                errorMessage.value = context.resources.getString(StringIds.msg_plz_enter_first_name)
                firstNameError.value = true
            } else if (lastName.get().toString().trim().equals("", ignoreCase = true)) {
                errorMessage.value = context.resources.getString(StringIds.msg_plz_enter_last_name)
                lastNameError.value = true
            } else if (dialCode.value.toString().trim().equals("", ignoreCase = true)) {
                errorMessage.value = context.resources.getString(StringIds.msg_plz_enter_mob_no)
                 mobileError.value = true
            } else if (email.get()
                    .toString().trim()
                    .equals("", ignoreCase = true)
            ) {
                errorMessage.value = context.resources.getString(StringIds.msg_enter_email)
                emailError.value = true
            } else if (email.get().toString().trim().length > 0) {
                if (!Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}")
                        .matcher(email.get().toString().trim()).matches()
                ) {
                    errorMessage.value = context.resources.getString(StringIds.lbl_enter_valid_e_mail_address)
                } else {
                    validated.value = true
                    signUp()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
