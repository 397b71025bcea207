/*
 * Holds one customer record that Gson fills from JSON, where each field is read from the key named
 * in its SerializedName annotation. Every field is a nullable String defaulting to null, so a key
 * missing from the JSON leaves its field null, and numbers or dates arrive as text. The getter
 * functions below return a subset of the fields for callers that read them through method calls.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument JVM
 * constructor, so Gson can build the object and start from all-null fields. Equality, hashing and
 * toString cover every field.
 */
data class GetCustomerInfoByIDResponse(
    @Expose @SerializedName("ResponseCode") var responseCode: String? = null,
    @Expose @SerializedName("CustomerAccountID") var customerAccountID: String? = null,
    @Expose @SerializedName("CustomerID") var customerID: String? = null,
    @Expose @SerializedName("PlanStartDate") var planStartDate: String? = null,
    @Expose @SerializedName("CustomerPrefix") var customerPrefix: String? = null,
    @Expose @SerializedName("FName") var fName: String? = null,
    @Expose @SerializedName("LName") var lName: String? = null,
    @Expose @SerializedName("Phone1") var phone1: String? = null,
    @Expose @SerializedName("Phone2") var phone2: String? = null,
    @Expose @SerializedName("Email") var email: String? = null,
    @Expose @SerializedName("Address1") var address1: String? = null,
    @Expose @SerializedName("Address2") var address2: String? = null,
    @Expose @SerializedName("AreaName") var areaName: String? = null,
    @Expose @SerializedName("AreaZipCode") var areaZipCode: String? = null,
    @Expose @SerializedName("MaxExtension") var maxExtension: String? = null,
    @Expose @SerializedName("LastCallStatusID") var lastCallStatusID: String? = null,
    @Expose @SerializedName("LastCallStatusName") var lastCallStatusName: String? = null,
    @Expose @SerializedName("CountryID") var countryID: String? = null,
    @Expose @SerializedName("Country") var country: String? = null,
    @Expose @SerializedName("StateID") var stateID: String? = null,
    @Expose @SerializedName("StateName") var stateName: String? = null,
    @Expose @SerializedName("IVRLanguageID") var iVRLanguageID: String? = null,
    @Expose @SerializedName("ServiceProductID") var serviceProductID: String? = null,
    @Expose @SerializedName("ServiceProductName") var serviceProductName: String? = null,
    @Expose @SerializedName("ServicePlanID") var servicePlanID: String? = null,
    @Expose @SerializedName("ServicePlanName") var servicePlanName: String? = null,
    @Expose @SerializedName("ExtensionLength") var extensionLength: String? = null,
    @Expose @SerializedName("MaxCalls") var maxCalls: String? = null,
    @Expose @SerializedName("Currency") var currency: String? = null,
    @Expose @SerializedName("SystemProductID") var systemProductID: String? = null,
    @Expose @SerializedName("ResponseDescription") var responseDescription: String? = null,
    @Expose @SerializedName("TransactionID") var transactionID: String? = null,
    @Expose @SerializedName("EmployeeID") var employeeID: String? = null,
    @Expose @SerializedName("Designation") var designation: String? = null,
    @Expose @SerializedName("UserID") var userID: String? = null
) {
    // The callers read these fields through getter calls.
    @JvmName("customerAccountIDOf") fun getCustomerAccountID() = customerAccountID
    // Each var property already compiles to a JVM getter with the same name, such as
    // getCustomerID. The JvmName renames this function on the JVM (here to customerIDOf) so the
    // two signatures don't clash. Kotlin callers still write getCustomerID().
    @JvmName("customerIDOf") fun getCustomerID() = customerID
    @JvmName("designationOf") fun getDesignation() = designation
    @JvmName("emailOf") fun getEmail() = email
    @JvmName("employeeIDOf") fun getEmployeeID() = employeeID
    // Returns the same value as the fName property, null when the FName key was absent.
    @JvmName("fNameOf") fun getFName() = fName
    @JvmName("lNameOf") fun getLName() = lName
    @JvmName("phone1Of") fun getPhone1() = phone1
    // The code does not check or interpret the response code. Callers must handle null and any
    // text value.
    @JvmName("responseCodeOf") fun getResponseCode() = responseCode
    @JvmName("responseDescriptionOf") fun getResponseDescription() = responseDescription
    @JvmName("servicePlanIDOf") fun getServicePlanID() = servicePlanID
    // Like every getter here, this reads the current var, so it reflects any later assignment.
    @JvmName("userIDOf") fun getUserID() = userID
}
