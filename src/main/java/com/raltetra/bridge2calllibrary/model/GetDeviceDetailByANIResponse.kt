/*
 * Gson model of a device-detail reply: device identity, hardware and OS details, location, and the
 * reply's status code, description and transaction ID. Each property is a nullable String,
 * coordinates included, and maps to the JSON key named in its @SerializedName. The @field: target
 * puts the annotations on the backing fields that Gson reads.
 */
package com.raltetra.bridge2calllibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON stay null.
 */
data class GetDeviceDetailByANIResponse(

	@field:Expose
	@field:SerializedName("ANI")
	var aNI: String? = null,

	@field:Expose
	@field:SerializedName("DeviceID")
	var deviceID: String? = null,

	@field:Expose
	@field:SerializedName("DeviceIDVoice")
	var deviceIDVoice: String? = null,

	@field:Expose
	@field:SerializedName("DeviceType")
	var deviceType: String? = null,

	@field:Expose
	@field:SerializedName("DeviceManufacturer")
	var deviceManufacturer: String? = null,

	@field:Expose
	@field:SerializedName("DeviceModel")
	var deviceModel: String? = null,

	@field:Expose
	@field:SerializedName("DeviceOsVersion")
	var deviceOsVersion: String? = null,

	@field:Expose
	@field:SerializedName("DeviceIMEINumber")
	var deviceIMEINumber: String? = null,

	@field:Expose
	@field:SerializedName("Longitude")
	var longitude: String? = null,

	@field:Expose
	@field:SerializedName("Latitude")
	var latitude: String? = null,

	@field:Expose
	@field:SerializedName("ResponseCode")
	var responseCode: String? = null,

	@field:Expose
	@field:SerializedName("ResponseDescription")
	var responseDescription: String? = null,

	@field:Expose
	@field:SerializedName("TransactionID")
	var transactionID: String? = null
)
