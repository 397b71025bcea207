/*
 * Declares the Retrofit endpoints for one remote service, each taking a caller-built OkHttp
 * RequestBody and returning an unexecuted Call that parses the reply into its own response model.
 * Every method posts to the same relative path, so on the wire the methods differ only in the body
 * the caller passes; the method chosen only decides which model type the reply is converted into.
 * Nothing is sent until the caller runs execute() or enqueue() on the returned Call, and a given
 * Call can run only once, so a retry needs clone() or a fresh call.
 */
package com.raltetra.bridge2calllibrary.network;

import com.raltetra.bridge2calllibrary.model.AccContactSynchronizeNewResponse;
import com.raltetra.bridge2calllibrary.model.AccGenerateOTPResponse;
import com.raltetra.bridge2calllibrary.model.AccOTPAuthenticationResponse;
import com.raltetra.bridge2calllibrary.model.AccountPINUpdateAlertResponse;
import com.raltetra.bridge2calllibrary.model.AccountSendSMSResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountDIDResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountFeatureCodesResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountLanguageResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountOTPResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountSignUpResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoNewResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceInfoResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountUserServiceListResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountVoiceMailSettingsResponse;
import com.raltetra.bridge2calllibrary.model.GetAccountVoiceMailsResponse;
import com.raltetra.bridge2calllibrary.model.GetCLIManipulationDetailsResponse;
import com.raltetra.bridge2calllibrary.model.GetCallRecordingListResponse;
import com.raltetra.bridge2calllibrary.model.GetCompitableVersionResponse;
import com.raltetra.bridge2calllibrary.model.GetCountryByNumberResponse;
import com.raltetra.bridge2calllibrary.model.GetCountryResponse;
import com.raltetra.bridge2calllibrary.model.GetCountryStateResponse;
import com.raltetra.bridge2calllibrary.model.GetCustomerBalanceResponse;
import com.raltetra.bridge2calllibrary.model.GetCustomerInfoByIDResponse;
import com.raltetra.bridge2calllibrary.model.GetDIDListBySIPUserIDResponse;
import com.raltetra.bridge2calllibrary.model.GetDIDStateBySIPUserIDResponse;
import com.raltetra.bridge2calllibrary.model.GetDeviceDetailByANIResponse;
import com.raltetra.bridge2calllibrary.model.GetLongDistanceCallRatesResponse;
import com.raltetra.bridge2calllibrary.model.GetRatePlanTimeStampResponse;
import com.raltetra.bridge2calllibrary.model.GetReceiptListSMSModel;
import com.raltetra.bridge2calllibrary.model.GetSMSListModel;
import com.raltetra.bridge2calllibrary.model.GetUserDetailsByCustomerCodeResponse;
import com.raltetra.bridge2calllibrary.model.LeaveGroupResponse;
import com.raltetra.bridge2calllibrary.model.OTPIVRCallbackResponse;
import com.raltetra.bridge2calllibrary.model.RefreshTokenResponse;
import com.raltetra.bridge2calllibrary.model.SMSRateResponse;
import com.raltetra.bridge2calllibrary.model.SendSMSResponse;
import com.raltetra.bridge2calllibrary.model.SetAccountDeviceFingerPrintResponse;
import com.raltetra.bridge2calllibrary.model.SetAccountIVRLanguageResponse;
import com.raltetra.bridge2calllibrary.model.SetCLIManipulationDetailsResponse;
import com.raltetra.bridge2calllibrary.model.SwitchAccBlackWhiteListResponse;
import com.raltetra.bridge2calllibrary.model.UpdateAccountRecordingStatusResponse;
import com.raltetra.bridge2calllibrary.model.UpdateAccountVoicemailStatusResponse;
import com.raltetra.bridge2calllibrary.model.UpdateCustomerProfileResponse;
import com.raltetra.bridge2calllibrary.model.UpdateUserForwardingTypeResponse;
import com.raltetra.bridge2calllibrary.model.UpdateUserServicesResponse;
import com.raltetra.bridge2calllibrary.model.UpdateUserVoiceMailSettingsResponse;
import com.raltetra.bridge2calllibrary.model.UpdateVOBBUserSettingsResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit.create() builds the implementation at runtime from these annotations, and it rejects
 * the interface if any method lacks an HTTP annotation or has a parameter without a Retrofit
 * annotation.
 */
public interface B2CServices {

    /**
     * Retrofit requires the base URL to end in "/", so "." resolves to the base URL itself; every
     * method here therefore targets that exact address, and changing the base URL moves all of
     * them at once.
     */
    @POST(".")
    Call<GetCountryByNumberResponse> getCountryByNumber(@Body RequestBody body);

    @POST(".")
    Call<GetCountryStateResponse> getCountryState(@Body RequestBody body);

    @POST(".")
    Call<GetAccountOTPResponse> getAccountOTP(@Body RequestBody body);

    @POST(".")
    Call<GetDeviceDetailByANIResponse> getDeviceDetailByANI(@Body RequestBody body);

    /**
     * This and getAccountUserServiceInfoNew send to the same address but parse into different
     * model types, so a caller must pick the method whose model matches the reply the body asks
     * for, or conversion will not fill the fields it expects.
     */
    @POST(".")
    Call<GetAccountUserServiceInfoResponse> getAccountUserServiceInfo(@Body RequestBody body);

    @POST(".")
    Call<SetAccountDeviceFingerPrintResponse> setAccountDeviceFingerPrint(@Body RequestBody body);

    @POST(".")
    Call<GetCompitableVersionResponse> getCompitableVersion(@Body RequestBody body);

    @POST(".")
    Call<GetAccountSignUpResponse> getAccountSignUp(@Body RequestBody body);

    @POST(".")
    Call<GetDIDListBySIPUserIDResponse> getDIDListBySIPUserID(@Body RequestBody body);

    @POST(".")
    Call<GetDIDStateBySIPUserIDResponse> getDIDStateBySIPUserID(@Body RequestBody body);

    @POST(".")
    Call<GetCountryResponse> getCountry(@Body RequestBody body);

    @POST(".")
    Call<GetLongDistanceCallRatesResponse> getLongDistanceCallRates(@Body RequestBody body);

    @POST(".")
    Call<GetCallRecordingListResponse> getCallRecording(@Body RequestBody body);

    /**
     * sendSMSText and sendSMS also share the address and differ only in their result types,
     * AccountSendSMSResponse versus SendSMSResponse.
     */
    @POST(".")
    Call<AccountSendSMSResponse> sendSMSText(@Body RequestBody body);

    /**
     * Unlike most methods here, this one and getReceiptListSMS return types named as models rather
     * than responses; the name has no effect on Retrofit, which converts the reply into whatever
     * type is declared.
     */
    @POST(".")
    Call<GetSMSListModel> getSMSList(@Body RequestBody body);

    @POST(".")
    Call<GetReceiptListSMSModel> getReceiptListSMS(@Body RequestBody body);

    @POST(".")
    Call<GetRatePlanTimeStampResponse> getRatePlanTimeStamp(@Body RequestBody body);

    @POST(".")
    Call<GetCustomerInfoByIDResponse> getCustomerInfoByID(@Body RequestBody body);


    @POST(".")
    Call<GetAccountVoiceMailsResponse> getAccountVoiceMails(@Body RequestBody body);

    @POST(".")
    Call<GetCLIManipulationDetailsResponse> getCLIManipulationDetails(@Body RequestBody body);

    @POST(".")
    Call<GetAccountFeatureCodesResponse> getAccountFeatureCodes(@Body RequestBody body);

    @POST(".")
    Call<GetAccountVoiceMailSettingsResponse> getAccountVoiceMailSettings(@Body RequestBody body);

    @POST(".")
    Call<UpdateAccountVoicemailStatusResponse> updateAccountVoicemailStatus(@Body RequestBody body);

    @POST(".")
    Call<SetCLIManipulationDetailsResponse> setCLIManipulationDetails(@Body RequestBody body);

    /**
     * If the server answers with a non-2xx status, the Response carries a null body() and the
     * details are in errorBody(), so callers should check isSuccessful() before reading the model.
     */
    @POST(".")
    Call<GetCustomerBalanceResponse> getCustomerBalance(@Body RequestBody body);

    @POST(".")
    Call<UpdateCustomerProfileResponse> updateCustomerProfile(@Body RequestBody body);

    @POST(".")
    Call<SMSRateResponse> getSMSRate(@Body RequestBody body);

    @POST(".")
    Call<SendSMSResponse> sendSMS(@Body RequestBody body);

    @POST(".")
    Call<UpdateUserVoiceMailSettingsResponse> updateUserVoiceMailSettings(@Body RequestBody body);

    @POST(".")
    Call<GetAccountUserServiceInfoNewResponse> getAccountUserServiceInfoNew(@Body RequestBody body);

    @POST(".")
    Call<UpdateUserForwardingTypeResponse> updateUserForwardingType(@Body RequestBody body);

    @POST(".")
    Call<UpdateAccountRecordingStatusResponse> updateAccountRecordingStatus(@Body RequestBody body);

    @POST(".")
    Call<UpdateUserServicesResponse> updateUserServices(@Body RequestBody body);

    /**
     * The method name ends in Response like its return type, but it is called like any other
     * endpoint here.
     */
    @POST(".")
    Call<GetAccountDIDResponse> getAccountDIDResponse(@Body RequestBody body);

    @POST(".")
    Call<SwitchAccBlackWhiteListResponse> switchAccBlackWhiteList(@Body RequestBody body);

    @POST(".")
    Call<SetAccountIVRLanguageResponse> setAccountIVRLanguage(@Body RequestBody body);

    @POST(".")
    Call<GetAccountUserServiceListResponse> getAccountUserServiceList(@Body RequestBody body);

    @POST(".")
    Call<AccountPINUpdateAlertResponse> accountPINUpdateAlert(@Body RequestBody body);

    @POST(".")
    Call<GetUserDetailsByCustomerCodeResponse> getUserDetailsByCustomerCode(@Body RequestBody body);


    /**
     * A reply that the configured converter cannot parse into the declared type fails the call:
     * execute() throws and enqueue() reports it through onFailure.
     */
    @POST(".")
    Call<OTPIVRCallbackResponse> otpIVRCallback(@Body RequestBody body);

    @POST(".")
    Call<UpdateVOBBUserSettingsResponse> updateVOBBUserSettings(@Body RequestBody body);

    @POST(".")
    Call<GetAccountLanguageResponse> getAccountLanguage(@Body RequestBody body);

    @POST(".")
    Call<LeaveGroupResponse> leaveGroup(@Body RequestBody body);

    @POST(".")
    Call<AccGenerateOTPResponse> accGenerateOTP(@Body RequestBody body);

    @POST(".")
    Call<AccOTPAuthenticationResponse> accOTPAuthentication(@Body RequestBody body);

    /**
     * For a large payload the caller builds a single RequestBody; OkHttp streams it, and because
     * the same object is written again when OkHttp retries, a one-shot body cannot be retried.
     */
    @POST(".")
    Call<AccContactSynchronizeNewResponse> accContactSynchronizeNew(@Body RequestBody body);

    /**
     * Like every other endpoint here, this posts to the base URL and differs only in the body sent
     * and the model read back.
     */
    @POST(".")
    Call<RefreshTokenResponse> getRefreshToken(@Body RequestBody body);
}
