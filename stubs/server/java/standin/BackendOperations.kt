// Stands in for the app's REST backend: the operations the app posts (B2CApiClient, the older
// SyncManager requests), each doing its work on the in-memory BackendData and answering in the
// JSON shape the app's models and deserializers read.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import standin.BackendData.Companion.OTP_SECONDS
import standin.BackendData.Companion.digits
import standin.BackendData.Companion.now
import standin.BackendData.Companion.pin
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** An answer: HTTP status and JSON body (ResponseCode "300" is success). */
internal class Reply(val status: Int, val json: JsonObject)

internal fun reply(code: String = "300", description: String = "Success", status: Int = 200, body: JsonObject.() -> Unit = {}): Reply {
    val json = JsonObject()
    json.addProperty("ResponseCode", code)
    json.addProperty("ResponseDescription", description)
    json.body()
    return Reply(status, json)
}

private operator fun JsonObject.set(key: String, value: Any?) = addProperty(key, value?.toString() ?: "")

private fun JsonObject.list(key: String, values: List<Any?>) =
    add(key, JsonArray().also { array -> values.forEach { array.add(it?.toString() ?: "") } })

/** The fields of one posted operation. */
internal class Call(val op: String, val fields: Map<String, String>) {
    operator fun get(key: String): String = fields[key].orEmpty()
}

internal class Operations(private val d: BackendData) {

    /** Operations open before login; all of them send LoginID except the two country lists. */
    private val open: Map<String, (Call) -> Reply> = mapOf(
        "accGenerateOTP" to this::generateOtp,
        "getAccountOTP" to this::accountOtp, "getAccountOTPUC" to this::accountOtp,
        "otpIVRCallback" to this::otpByCall,
        "accOTPAuthentication" to this::authenticate, "accOTPAuthenticationUC" to this::authenticate,
        "getAccountSignUp" to this::signUp, "getAccountSignUpUC" to this::signUp,
        "getCountry" to this::countries, "getCountryState" to this::states,
        "getCompitableVersion" to this::compatibleVersion,
        "getRefreshToken" to this::refreshToken,
    )

    /** The older form posts (SyncManager): no access token, the account is named by SIPUserID. */
    private val legacy: Map<String, (Call) -> Reply> = mapOf(
        "addGetServiceListBySIPUserID" to { c -> legacyService(c, remove = false) },
        "editServiceUpdateBySIPUserID" to { c -> legacyService(c, remove = false) },
        "delServiceUpdateBySIPUserID" to { c -> legacyService(c, remove = true) },
        "getCountryList" to this::countries,
        "getDIDStateBySIPUserID" to this::didStates,
        "getDIDListBySIPUserID" to this::didList,
        "didNumberGetDIDListBySIPUserID" to this::didNumberState,
        "getCountryByNumber" to this::countryByNumber,
        "getIncomingCallRatesBySIPUserID" to { c -> legacyAccount(c)?.let(::incomingRates) ?: reply("404", "Unknown SIP user") },
        "getInternalCallRatesBySIPUserID" to { c -> legacyAccount(c)?.let(::internalRates) ?: reply("404", "Unknown SIP user") },
        "getHotlineDIDNumbersCCBySIPUserID" to this::hotlineNumbers,
    )

    /** Operations of a logged-in account, which the access token names. */
    private val forAccount: Map<String, (Call, Account) -> Reply> = mapOf(
        "getCountryByUser" to { c, _ -> countries(c) },
        "getCountryStateByUser" to { c, _ -> states(c) },
        "getAccountDID" to { c, _ -> accountDid(c) },
        "setAccountDeviceFingerPrint" to this::setDevice, "setAccountDeviceFingerPrintUC" to this::setDevice,
        "getDeviceDetailByANI" to this::deviceDetail, "getDeviceDetailByANIUC" to this::deviceDetail,
        "getCustomerBalance" to this::balance,
        "getAccountUserServiceInfo" to this::serviceInfo, "getAccountUserServiceInfoUC" to this::serviceInfo,
        "getAccountUserServiceList" to this::serviceList, "getAccountUserServiceListUC" to this::serviceList,
        "updateUserServices" to this::updateService,
        "updateUserForwardingType" to this::forwardingType,
        "switchAccBlackWhiteList" to this::switchList,
        "getCLIManipulationDetails" to this::cliDetails, "getCLIManipulationDetailsUC" to this::cliDetails,
        "setCLIManipulationDetails" to this::setCli, "setCLIManipulationDetailsUC" to this::setCli,
        "getAccountVoiceMailSettings" to this::voicemailSettings, "getAccountVoiceMailSettingsUC" to this::voicemailSettings,
        "updateUserVoiceMailSettings" to this::updateVoicemailSettings,
        "getAccountVoiceMails" to this::voicemails,
        "updateAccountVoicemailStatus" to this::voicemailStatus,
        "sendSMS" to { c, a -> sendSms(c, a, c["ToNumber"].split(',').map { digits(it) }.filter { it.isNotEmpty() }.take(1)) },
        "sendSMSToNumbers" to { c, a -> sendSms(c, a, c["ToNumber"].split(',').map { digits(it) }.filter { it.isNotEmpty() }) },
        "sendSMSText" to this::sendSmsText,
        "getSMSList" to this::smsList,
        "getReceiptListSMS" to this::receiptList,
        "sendSMSUC" to { c, a -> if (c.fields.containsKey("ANI")) smsList(c, a) else receiptList(c, a) },
        "getSMSRate" to { c, _ -> smsRates(c) },
        "getLongDistanceCallRates" to { c, _ -> callRates(c) }, "getLongDistanceCallRatesUC" to { c, _ -> callRates(c) },
        "getRatePlanTimeStamp" to { _, a -> reply { this["RatePlanTimeStamp"] = d.ratePlanTimeStamp; this["CustomerID"] = a.customer.id } },
        "getIncomingCallRates" to { _, a -> incomingRates(a) },
        "getInternalCallRates" to { _, a -> internalRates(a) },
        "getUserDetailsByCustomerCode" to this::userDetails, "getUserDetailsByCustomerCodeUC" to this::userDetails,
        "getCustomerInfoByID" to this::customerInfo, "getCustomerInfoByIDUC" to this::customerInfo,
        "updateCustomerProfile" to this::updateProfile, "updateCustomerProfileUC" to this::updateProfile,
        "getAccountLanguage" to { c, _ -> languages(c) }, "getAccountLanguageUC" to { c, _ -> languages(c) },
        "setAccountIVRLanguage" to this::setLanguage, "setAccountIVRLanguageUC" to this::setLanguage,
        "getAccountFeatureCodes" to { _, _ -> featureCodes() }, "getAccountFeatureCodesUC" to { _, _ -> featureCodes() },
        "updateVOBBUserSettings" to this::updateUserSettings, "updateVOBBUserSettingsUC" to this::updateUserSettings,
        "getCallRecording" to this::recordings,
        "accContactSynchronizeNew" to this::syncContacts, "accContactSynchronizeNewUC" to this::syncContacts,
        "leaveGroup" to this::leaveGroup, "leaveGroupUC" to this::leaveGroup,
        "accountPINUpdateAlert" to this::pinUpdateAlert,
    )

    fun dispatch(c: Call, authorization: String?): Reply {
        val loginId = c.fields["LoginID"]
        if (loginId == null && c.op != "getCountry" && c.op != "getCountryState" || loginId != null && loginId != StandInBackend.LOGIN_ID)
            return reply("403", "Invalid LoginID")
        open[c.op]?.let { return it(c) }
        legacy[c.op]?.let { return it(c) }
        // the UC OTP request: sendSMSUC naming an ANI (the UC SMS lists send ANI empty or not at all)
        if (c.op == "sendSMSUC" && c["ANI"].isNotEmpty()) return generateOtp(c)
        val handler = forAccount[c.op] ?: return reply("404", "Unknown ApiName '${c.op}'")
        val token = authorization.orEmpty().removePrefix("Bearer").trim()
        val account = d.accountByAccessToken(token)
            ?: return reply("401", "Access token missing, invalid or expired", status = 401)
        return handler(c, account)
    }

    // ---- one-time PIN, login, sign-up, tokens ----

    private fun generateOtp(c: Call): Reply {
        val ani = digits(c["ANI"])
        if (ani.length < 6) return reply("301", "Invalid mobile number")
        val code = c["CustomerCode"].trim().uppercase()
        if (code.isNotEmpty()) {
            val customer = d.customer(code) ?: return reply("404", "Invalid customer code")
            if (!customer.purchased) return reply("430", "No account has been purchased for customer $code")
        }
        // a resend while the PIN is still pending sends the same PIN again
        val pending = pendingOtp(ani)?.takeIf { it.customerCode == code }
        val otp = pending?.also { it.expiresAt = now() + OTP_SECONDS } ?: Otp(pin(), code, now() + OTP_SECONDS)
        d.otps[ani] = otp
        d.outbox += ani to "SMS: your one-time PIN is ${otp.pin}"
        return reply(description = "A one-time PIN was sent to $ani")
    }

    private fun pendingOtp(ani: String): Otp? = d.otps[ani]?.takeIf { now() < it.expiresAt }

    private fun accountOtp(c: Call): Reply {
        val otp = pendingOtp(digits(c["ANI"])) ?: return reply("404", "No one-time PIN was requested for this number")
        if (c["CustomerCode"].isNotEmpty() && !c["CustomerCode"].equals(otp.customerCode, true))
            return reply("404", "No one-time PIN was requested for this customer code")
        return reply { this["OTP"] = otp.pin }
    }

    /** Calls the number and speaks the PIN: the pending one, or a new one when it has expired. */
    private fun otpByCall(c: Call): Reply {
        val ani = digits(c["ANI"])
        val old = d.otps[ani] ?: return reply("404", "Request a one-time PIN first")
        val otp = if (now() < old.expiresAt) old.also { it.expiresAt = now() + OTP_SECONDS }
        else Otp(pin(), old.customerCode, now() + OTP_SECONDS)
        d.otps[ani] = otp
        d.outbox += ani to "Call: your one-time PIN is ${otp.pin}"
        return reply(description = "You will receive a call with your PIN")
    }

    private fun authenticate(c: Call): Reply {
        val ani = digits(c["ANI"])
        val otp = d.otps[ani] ?: return reply("408", "Invalid PIN")
        if (now() >= otp.expiresAt) {
            d.otps.remove(ani)
            return reply("418", "The PIN has expired, request a new one")
        }
        if (c["OTP"].trim() != otp.pin) return reply("408", "Invalid PIN")
        val code = c["CustomerCode"].trim().ifEmpty { otp.customerCode }
        val existing = d.account(ani)
        // a number the backend has no account for (no administrator entered it, no sign-up yet) signs up first
        if (existing == null) return reply("404", "There is no account for this number yet: sign up")
        val customer = when {
            code.isNotEmpty() -> d.customer(code) ?: return reply("404", "Invalid customer code")
            existing != null && existing.customer.code.startsWith("UC") -> existing.customer
            else -> d.newUcCustomer()
        }
        if (!customer.purchased) return reply("430", "No account has been purchased for customer ${customer.code}")
        d.otps.remove(ani)
        if (c["SystemProductID"].isNotEmpty()) customer.systemProductId = c["SystemProductID"]
        val account = existing ?: d.newAccount(ani, customer)
        account.customer = customer
        d.issueTokens(account, newRefreshToken = true)
        return reply(description = "Login successful") {
            this["CustomerID"] = customer.id
            this["CustomerCode"] = customer.code
            this["CustomerAccountID"] = customer.accountId
            this["JabberID"] = account.jabberId
            this["JabberPassword"] = account.jabberPassword
            this["SIPUserID"] = account.sipUserId
            this["SIPPassword"] = account.sipPassword
            this["ServiceProductName"] = customer.productName
            this["ServicePlanName"] = customer.planName
            this["SystemProductID"] = customer.systemProductId
            this["BillingType"] = "Prepaid"
            this["IVRLanguageID"] = account.ivrLanguageId
            this["Currency"] = CURRENCY
            this["CreationTime"] = time(account.created)
            this["AccessToken"] = account.accessToken
            this["RefreshToken"] = account.refreshToken
            this["AllowSMS"] = account.allowSms
            this["CountryCode"] = account.country?.iso2
            this["DialingCode"] = account.country?.dialPrefix
            this["NumberLength"] = account.country?.numberLength
        }
    }

    private fun signUp(c: Call): Reply {
        val ani = digits(c["MobileNumber"])
        if (ani.length < 6) return reply("301", "Invalid mobile number")
        if (c["FName"].isBlank() || !c["Email"].contains('@')) return reply("301", "First name and a valid e-mail are required")
        if (d.account(ani) != null) return reply("409", "This mobile number is already registered")
        val customer = d.newUcCustomer()
        customer.systemProductId = c["SystemProductID"]
        val account = d.newAccount(ani, customer).apply {
            firstName = c["FName"].trim(); lastName = c["LName"].trim(); email = c["Email"].trim(); voicemailEmail = email
        }
        val otp = Otp(pin(), customer.code, now() + OTP_SECONDS)
        d.otps[ani] = otp
        return reply(description = "Account created") {
            this["CustomerID"] = customer.id
            this["CustomerCode"] = customer.code
            this["CustomerAccountID"] = customer.accountId
            this["CustomerName"] = account.name
            this["Currency"] = CURRENCY
            addProperty("Balance", customer.balance.toInt())
            this["Email"] = account.email
            this["MobileNumber"] = ani
            this["OTP"] = otp.pin
        }
    }

    private fun refreshToken(c: Call): Reply {
        val token = c["RefreshToken"]
        val account = d.accounts.values.firstOrNull { token.isNotEmpty() && it.refreshToken == token }
            ?: return reply("402", "Session expired, log in again", status = 402)
        d.issueTokens(account, newRefreshToken = false)
        return reply { this["AccessToken"] = account.accessToken }
    }

    private fun compatibleVersion(c: Call): Reply =
        reply { this["ServerVersion"] = d.serverVersion; this["ClientVersion"] = c["ClientVersion"] }

    // ---- countries, states, access numbers ----

    private fun countries(c: Call): Reply {
        val list = d.countries.filter {
            (c["CountryDialingCode"].isEmpty() || it.dialPrefix == digits(c["CountryDialingCode"])) &&
                (c["CountryCode2Char"].isEmpty() || it.iso2.equals(c["CountryCode2Char"], true)) &&
                (c["CountryCode3Char"].isEmpty() || it.iso3.equals(c["CountryCode3Char"], true))
        }
        return reply {
            this["response_code"] = "300"
            list("id_country", list.map { it.id })
            list("country", list.map { it.name })
            list("country_code_2", list.map { it.iso2 })
            list("country_code_3", list.map { it.iso3 })
            list("dail_prefix", list.map { it.dialPrefix })
            list("number_length", list.map { it.numberLength })
        }
    }

    private fun states(c: Call): Reply {
        val country = d.findCountry(c["id_country"]) ?: return reply("404", "Unknown country") { this["response_code"] = "404" }
        return reply {
            this["response_code"] = "300"
            list("id_country_state", country.states.map { it.id })
            list("state", country.states.map { it.name })
        }
    }

    private fun accountDid(c: Call): Reply {
        val country = d.findCountry(c["CountryID"]) ?: return reply("404", "Unknown country")
        val states = country.states.filter { c["CountryStateID"].isEmpty() || it.id == c["CountryStateID"] }
        if (states.isEmpty()) return reply("404", "Unknown state")
        val numbers = states.flatMap { it.accessNumbers }
            .filter { c["AccessNumber"].isEmpty() || it.number == digits(c["AccessNumber"]) }
        return reply {
            list("DIDNumber", numbers.map { it.number })
            list("AccessNumberID", numbers.map { it.id })
            list("StartTime", numbers.map { it.startTime })
            list("Rate", numbers.map { it.rate })
            list("IsBlock", numbers.map { "0" })
        }
    }

    private fun stateRows(rows: List<Pair<Country, State>>): Reply = reply {
        list("CountryStateID", rows.map { it.second.id })
        list("StateName", rows.map { it.second.name })
        list("StateCode", rows.map { it.second.code })
        list("CountryName", rows.map { it.first.name })
    }

    private fun legacyAccount(c: Call): Account? = d.accountBySipUser(c["SIPUserID"])

    private fun didStates(c: Call): Reply {
        val account = legacyAccount(c) ?: return reply("404", "Unknown SIP user")
        val country = (if (c["CountryID"].isEmpty()) account.country else d.findCountry(c["CountryID"]))
            ?: return reply("404", "Unknown country")
        return stateRows(country.states.filter { it.accessNumbers.isNotEmpty() }.map { country to it })
    }

    private fun didList(c: Call): Reply {
        legacyAccount(c) ?: return reply("404", "Unknown SIP user")
        val state = d.countries.flatMap { it.states }.firstOrNull { it.code.equals(c["StateCode"], true) }
            ?: return reply("404", "Unknown state")
        return reply { list("DIDNumber", state.accessNumbers.map { it.number }) }
    }

    /** The state an access number belongs to. */
    private fun didNumberState(c: Call): Reply {
        legacyAccount(c) ?: return reply("404", "Unknown SIP user")
        val number = digits(c["AccessNumber"])
        val rows = d.countries.flatMap { country -> country.states.map { country to it } }
            .filter { (_, state) -> state.accessNumbers.any { it.number == number } }
        if (rows.isEmpty()) return reply("404", "Unknown access number")
        return stateRows(rows)
    }

    private fun countryByNumber(c: Call): Reply {
        val country = d.countryOf(c["Number"]) ?: return reply("404", "No country for this number")
        return reply { this["dialing_code"] = country.dialPrefix }
    }

    private fun hotlineNumbers(c: Call): Reply {
        val account = legacyAccount(c) ?: return reply("404", "Unknown SIP user")
        val numbers = account.country?.states?.flatMap { it.accessNumbers }.orEmpty()
        return reply { list("DIDNumber", numbers.map { it.number }) }
    }

    /**
     * What the account pays for the calls it takes, on its DND numbers (title: monthly rate,
     * subtitle: per minute, summary and detail: initial and regular block in seconds) and on
     * toll-free numbers (description, footer, extra, footnote alike), at its country's incoming
     * rates: a minute costs what a call to an access number of its country costs, twice that on a
     * toll-free number.
     */
    private fun incomingRates(a: Account): Reply {
        val rate = d.incomingRates.firstOrNull { it.countryId == a.country?.id } ?: return reply("404", "No incoming rates for the account's country")
        val minute = a.country?.states?.flatMap { it.accessNumbers }?.firstOrNull()?.rate?.toDouble() ?: 0.0
        return reply {
            this["title"] = rate.dndMonthly; this["subtitle"] = String.format(Locale.US, "%.3f", minute)
            this["summary"] = rate.blockInit; this["detail"] = rate.blockBilling
            this["description"] = rate.tollFreeMonthly; this["footer"] = String.format(Locale.US, "%.3f", minute * 2)
            this["extra"] = rate.blockInit; this["footnote"] = rate.blockBilling
        }
    }

    /** Calls between accounts of the backend, at the customer's plan's rate (title: per minute, subtitle and footer: blocks). */
    private fun internalRates(a: Account): Reply {
        val rate = d.internalRates.firstOrNull { it.planName == a.customer.planName } ?: return reply("404", "No internal rates for the customer's plan")
        return reply { this["title"] = rate.rate; this["subtitle"] = rate.blockInit; this["footer"] = rate.blockBilling }
    }

    // ---- device, balance ----

    private val deviceKeys = listOf("DeviceID", "DeviceIDVoice", "DeviceType", "DeviceManufacturer", "DeviceModel",
        "DeviceOsVersion", "DeviceIMEINumber", "Longitude", "Latitude")

    private fun setDevice(c: Call, a: Account): Reply {
        val previous = a.device["DeviceID"].orEmpty()
        val changed = previous.isNotEmpty() && previous != c["DeviceID"]
        for (key in deviceKeys) a.device[key] = c[key]
        return reply {
            addProperty("IsDeviceChange", if (changed) 1 else 0)
            this["RatePlanTimeStamp"] = d.ratePlanTimeStamp
        }
    }

    private fun deviceDetail(c: Call, a: Account): Reply {
        val account = if (c["ANI"].isEmpty()) a else d.account(c["ANI"]) ?: return reply("404", "Unknown number")
        return reply {
            this["ANI"] = account.ani
            for (key in deviceKeys) this[key] = account.device[key]
        }
    }

    private fun balance(c: Call, a: Account): Reply {
        if (c["CustomerID"].isNotEmpty() && c["CustomerID"] != a.customer.id) return reply("404", "Unknown customer")
        return reply {
            this["Balance"] = money(a.customer.balance)
            this["CallingBalance"] = money(a.customer.balance)
            this["TotalUsage"] = money(a.customer.totalUsage)
            this["Quota"] = a.customer.quota
        }
    }

    // ---- services ----

    private fun serviceInfo(c: Call, a: Account): Reply {
        val types = d.serviceTypes.filter { c["SystemServiceID"].isEmpty() || it.id == c["SystemServiceID"] }
        return reply {
            list("SystemServiceID", types.map { it.id })
            list("SystemServiceName", types.map { it.name })
            list("CustomerServiceID", types.map { "${a.customer.id}-${it.id}" })
            list("SetName", types.map { it.name })
            list("ServiceAllow", types.map { it.allow })
            list("TotalServiceUsed", types.map { t -> a.services.count { it.serviceId == t.id } })
            list("IsActive", types.map { a.activeServices[it.id] ?: "1" })
        }
    }

    private fun serviceList(c: Call, a: Account): Reply {
        val entries = a.services
            .filter { it.serviceId == c["SystemServiceID"] }
            .filter { c["Description"].isEmpty() || it.description.equals(c["Description"], true) }
            .sortedBy { it.extension.toIntOrNull() ?: Int.MAX_VALUE }
        return reply {
            list("CustomerServiceDataID", entries.map { it.id })
            list("ServiceNumber", entries.map { it.number })
            list("ServiceExtesion", entries.map { it.extension })
            list("Description", entries.map { it.description })
            list("AccessNumber", entries.map { it.accessNumber })
        }
    }

    /**
     * The list of its service an entry is on, each with its own slots and the service's limit, as
     * the screens show them: call forwarding keeps one per condition (the description), call back
     * and calling card one for the call backs (no description) and one for the calling cards.
     */
    private fun listKey(serviceId: String, description: String): String =
        when (serviceId) { "128" -> description; "64" -> description.isEmpty().toString(); else -> "" }

    private fun onList(a: Account, serviceId: String, description: String) =
        a.services.filter { it.serviceId == serviceId && listKey(serviceId, it.description) == listKey(serviceId, description) }

    /** Sets the entry at an extension (slot) of a service's list; an empty number removes it. */
    private fun putService(a: Account, serviceId: String, extension: String, number: String, description: String,
                           accessNumber: String = ""): Reply {
        val type = d.serviceTypes.firstOrNull { it.id == serviceId } ?: return reply("404", "Unknown service $serviceId")
        val entry = onList(a, serviceId, description).firstOrNull { it.extension == extension }
        if (number.isBlank()) {
            if (entry != null) a.services.remove(entry)
            return reply(description = "${type.name} entry removed")
        }
        if (entry != null) {
            entry.number = number; entry.description = description; entry.accessNumber = accessNumber
            return reply(description = "${type.name} entry updated")
        }
        if (onList(a, serviceId, description).size >= type.allow)
            return reply("318", "${type.name} holds at most ${type.allow} entries")
        a.services += ServiceEntry(d.id(), serviceId, number, extension, description, accessNumber)
        return reply(description = "${type.name} entry saved")
    }

    private fun updateService(c: Call, a: Account): Reply =
        putService(a, c["SystemServiceID"], c["ServiceExtesion"], c["ServiceNumber"], c["Description"])

    /** Description is "label|slot" (the screens append the list position); an add without one (a call back's) takes its list's first free slot. */
    private fun legacyService(c: Call, remove: Boolean): Reply {
        val account = legacyAccount(c) ?: return reply("404", "Unknown SIP user")
        val label = c["Description"].substringBeforeLast('|')
        val slot = c["Description"].substringAfterLast('|', "")
            .ifEmpty { generateSequence(1) { it + 1 }.first { n -> onList(account, c["IDService"], label).none { it.extension == "$n" } }.toString() }
        return putService(account, c["IDService"], slot, if (remove) "" else c["ServiceNumber"], label, digits(c["MobileNumber"]))
    }

    private fun forwardingType(c: Call, a: Account): Reply {
        if (c["ForwardingType"].isEmpty()) return reply("301", "Forwarding type missing")
        a.forwardingType = c["ForwardingType"]
        return reply(description = "Forwarding type updated")
    }

    /** The black list (4) and the white list (8): one of them is in force. */
    private fun switchList(c: Call, a: Account): Reply {
        val on = c["SystemServiceID"]
        val off = when (on) { "4" -> "8"; "8" -> "4"; else -> return reply("404", "Only the black or white list can be switched") }
        a.activeServices[on] = "1"
        a.activeServices[off] = "0"
        return reply(description = "${d.serviceTypes.first { it.id == on }.name} is now active")
    }

    private fun cliDetails(c: Call, a: Account): Reply = reply {
        this["AllowCLIManipulation"] = a.allowCliManipulation
        this["ManipulatedCallerID"] = a.outboundCallerId
    }

    private fun setCli(c: Call, a: Account): Reply {
        if (a.allowCliManipulation != "1") return reply("437", "Caller ID manipulation is not allowed")
        a.outboundCallerId = digits(c["ManipulatedCallerID"]).ifEmpty { a.ani }
        return reply(description = "Caller ID set to ${a.outboundCallerId}")
    }

    // ---- voicemail ----

    private fun voicemailSettings(c: Call, a: Account): Reply = reply {
        this["IsAllowVoiceMail"] = a.voicemailAllowed
        this["AllowEmailNotification"] = a.voicemailEmailNotification
        this["AllowAttachment"] = a.voicemailAttachment
        this["Email"] = a.voicemailEmail
    }

    private fun updateVoicemailSettings(c: Call, a: Account): Reply {
        if ((c["AllowEmailNotification"] == "1" || c["AllowAttachment"] == "1") && !c["Email"].contains('@'))
            return reply("301", "A valid e-mail is needed for notifications")
        a.voicemailAllowed = c["AllowVoiceMail"].ifEmpty { a.voicemailAllowed }
        a.voicemailEmailNotification = c["AllowEmailNotification"].ifEmpty { "0" }
        a.voicemailAttachment = c["AllowAttachment"].ifEmpty { "0" }
        a.voicemailEmail = c["Email"].trim()
        return reply(description = "Voicemail settings saved")
    }

    private fun voicemails(c: Call, a: Account): Reply {
        val list = a.voicemails.sortedByDescending { it.created }
        return reply {
            list("MessageID", list.map { it.id })
            list("CreatedEpocTime", list.map { it.created })
            list("CreatedTime", list.map { time(it.created) })
            list("ReadTime", list.map { "" })
            list("UserID", list.map { a.sipUserId })
            list("Domain", list.map { SIP_DOMAIN })
            list("CallerID_Number", list.map { it.callerNumber })
            list("CallerID_Name", list.map { it.callerName })
            list("Filename", list.map { "vm-${it.id}" })
            list("MessageLength", list.map { it.lengthSeconds })
            list("MessageExpiryDays", list.map { (30 - (now() - it.created) / 86400).coerceAtLeast(0) })
            list("MessageFlag", list.map { if (it.read) "1" else "0" })
            list("FileSize", list.map { it.audio.size })
        }
    }

    /** StatusFlag "1" fetches the message (marks it read, answers its audio), "0" deletes it. */
    private fun voicemailStatus(c: Call, a: Account): Reply {
        val vm = a.voicemails.firstOrNull { it.id == c["MessageID"] } ?: return reply("404", "Unknown voicemail")
        return when (c["StatusFlag"]) {
            "1" -> { vm.read = true; reply { this["BinaryData"] = Base64.getEncoder().encodeToString(vm.audio) } }
            "0" -> { a.voicemails.remove(vm); reply(description = "Voicemail deleted") }
            else -> reply("301", "Unknown status flag")
        }
    }

    /**
     * A caller (a number without its country code is of the account's country) leaves the account a
     * voicemail: kept with its audio, and the push the backend sends the account's device for it:
     * PushType 3 with the caller's number as the message.
     */
    fun receiveVoicemail(a: Account, from: String, lengthSeconds: Int): Map<String, String> {
        val caller = international(digits(from), a)
        a.voicemails += Voicemail(d.id(), caller, d.account(caller)?.name.orEmpty(), lengthSeconds, toneWav(lengthSeconds), now())
        return mapOf("PushType" to "3", "message" to caller)
    }

    /** A 16-bit 8 kHz mono WAV of a 440 Hz tone: the caller's message as the backend recorded it. */
    private fun toneWav(seconds: Int): ByteArray {
        val samples = 8000 * seconds
        val out = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray())
        out.putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        out.put("data".toByteArray()).putInt(samples * 2)
        for (i in 0 until samples) out.putShort((8000 * Math.sin(2 * Math.PI * 440 * i / 8000)).toInt().toShort())
        return out.array()
    }

    // ---- SMS (texts are kept Base64-encoded, as the app sends and shows them) ----

    private fun sendSms(c: Call, a: Account, recipients: List<String>): Reply =
        deliver(a, recipients, Base64.getEncoder().encodeToString(c["Message"].toByteArray())) { sent ->
            reply(description = "SMS sent") {
                this["SMSID"] = sent.joinToString(",") { it.id }
                this["ToNumber"] = sent.joinToString(",") { it.to }
            }
        }

    private fun sendSmsText(c: Call, a: Account): Reply =
        deliver(a, listOf(digits(c["ReceiverANI"])).filter { it.isNotEmpty() }, c["Message"]) { sent ->
            reply(description = "SMS sent") {
                this["customer_id"] = a.customer.id
                this["user_id"] = a.sipUserId
                this["sender_ani"] = a.ani
                this["receiver_ani"] = sent[0].to
                add("data", JsonArray().also { array -> sent.forEach { array.add(smsJson(it, a)) } })
            }
        }

    /** Charges the customer per 160-character part and stores the messages (another account's list shows them too). */
    private fun deliver(a: Account, recipients: List<String>, base64Text: String, answer: (List<Sms>) -> Reply): Reply {
        if (a.allowSms != "1") return reply("437", "SMS is not allowed for this account")
        if (recipients.isEmpty() || recipients.any { it.length < 6 }) return reply("301", "Invalid recipient number")
        val recipients = recipients.map { international(it, a) }
        val length = try { String(Base64.getMimeDecoder().decode(base64Text)).length } catch (e: IllegalArgumentException) { base64Text.length }
        if (length == 0) return reply("301", "Empty message")
        val parts = (length + 159) / 160
        var cost = 0.0
        for (to in recipients) cost += (d.smsRateOf(to) ?: return reply("438", "No SMS route to $to")).rate.toDouble() * parts
        if (cost > a.customer.balance) return reply("365", "Your balance is not sufficient")
        a.customer.balance -= cost
        a.customer.totalUsage += cost
        val sent = recipients.map { Sms(d.id(), a.ani, it, base64Text, now()) }
        d.messages += sent
        return answer(sent)
    }

    /** A number that starts with no country code of an SMS route is a number of the sender's country. */
    /** Another subscriber by number (without its country code: of the account's country); a new one is a user of the account's enterprise customer, or of a UC customer of its own. */
    fun subscriber(a: Account, number: String): Account =
        international(digits(number), a).let { d.account(it) ?: d.newAccount(it, if (a.customer.code.startsWith("UC")) d.newUcCustomer() else a.customer) }

    private fun international(number: String, a: Account): String =
        if (a.country != null && d.smsRateOf(number) == null) a.country.dialPrefix + number else number

    /**
     * Another subscriber sends the account an SMS (a new subscriber of its own is made for a
     * number the backend does not know): kept and charged to the sender like any other, and the
     * push the backend sends the account's device for it: PushType 7 with the message as JSON
     * (id, from_ani, the Base64 text, timestamp).
     */
    fun receiveSms(a: Account, from: String, text: String): Map<String, String> {
        val sender = subscriber(a, from)
        var sms: Sms? = null
        val answer = deliver(sender, listOf(a.ani), Base64.getEncoder().encodeToString(text.toByteArray())) { sent -> sms = sent[0]; reply() }
        val sent = sms ?: throw IllegalStateException(answer.json["ResponseDescription"].asString)
        val message = JsonObject().apply {
            this["id"] = sent.id
            this["from_ani"] = sent.from
            this["message"] = sent.base64Text
            this["timestamp"] = sent.time
        }
        return mapOf("PushType" to "7", "message" to message.toString(), "Time" to JsonObject().apply { this["Time"] = sent.time }.toString())
    }

    private fun partner(sms: Sms, a: Account) = if (sms.from == a.ani) sms.to else sms.from

    /** message_type "1" is a message the account received (the app shows it as received), "2" one it sent. */
    private fun smsJson(sms: Sms, a: Account) = JsonObject().apply {
        this["id"] = sms.id
        this["message"] = sms.base64Text
        this["message_type"] = if (sms.from == a.ani) "2" else "1"
        this["timestamp"] = sms.time
    }

    private fun page(c: Call, size: Int): Pair<Int, Int> {
        val limit = c["PageLimit"].toIntOrNull()?.takeIf { it > 0 } ?: maxOf(size, 1)
        val page = c["PageNumber"].toIntOrNull()?.takeIf { it > 0 } ?: 1
        return page to limit
    }

    /** The conversation with ReceiverANI (all messages when none), newest first, after Timestamp when given. */
    private fun smsList(c: Call, a: Account): Reply {
        val other = digits(c["ReceiverANI"].ifEmpty { c["ANI"] })
        val since = c["Timestamp"].toLongOrNull() ?: -1
        val all = d.messages.filter { it.from == a.ani || it.to == a.ani }
            .filter { other.isEmpty() || partner(it, a) == other }
            .filter { it.time > since }
            .sortedWith(compareByDescending<Sms> { it.time }.thenByDescending { it.id.toInt() })
        val (page, limit) = page(c, all.size)
        val pages = maxOf(1, (all.size + limit - 1) / limit)
        return reply {
            this["customer_id"] = a.customer.id
            this["user_id"] = a.sipUserId
            this["sender_ani"] = a.ani
            this["receiver_ani"] = other
            this["page"] = page
            addProperty("total_pages", pages)
            this["total_results"] = all.size
            add("results", JsonArray().also { array -> all.drop((page - 1) * limit).take(limit).forEach { array.add(smsJson(it, a)) } })
        }
    }

    /** One row per conversation: its latest message, newest conversation first. */
    private fun receiptList(c: Call, a: Account): Reply {
        val latest = d.messages.filter { it.from == a.ani || it.to == a.ani }
            .groupBy { partner(it, a) }
            .map { (_, list) -> list.maxWith(compareBy<Sms> { it.time }.thenBy { it.id.toInt() }) }
            .sortedByDescending { it.time }
        val (page, limit) = page(c, latest.size)
        val pages = maxOf(1, (latest.size + limit - 1) / limit)
        return reply {
            this["customer_id"] = a.customer.id
            this["useri_d"] = a.sipUserId
            this["sender_ani"] = a.ani
            this["page"] = page
            this["total_pages"] = pages
            this["total_results"] = latest.size
            add("results", JsonArray().also { array ->
                latest.drop((page - 1) * limit).take(limit).forEach { sms ->
                    array.add(smsJson(sms, a).apply {
                        remove("id")
                        this["receiver_ani"] = partner(sms, a)
                        this["name"] = d.account(partner(sms, a))?.name
                    })
                }
            })
        }
    }

    private fun smsRates(c: Call): Reply {
        val rates = d.smsRates.filter {
            (c["MCCMNC"].isEmpty() || it.mccmnc == c["MCCMNC"]) &&
                (c["Alphabet"].isEmpty() || it.country.startsWith(c["Alphabet"], true)) &&
                (c["MasterSMSDescriptionID"].isEmpty() || it.id == c["MasterSMSDescriptionID"])
        }
        return reply {
            add("data", JsonArray().also { array ->
                rates.groupBy { it.country to it.dialCode }.forEach { (key, list) ->
                    array.add(JsonObject().apply {
                        this["country_name"] = key.first
                        this["dialing_code"] = key.second
                        add("sms_rates", JsonArray().also { inner ->
                            list.forEach { rate ->
                                inner.add(JsonObject().apply {
                                    this["id"] = rate.id
                                    this["description"] = rate.network
                                    this["mccmnc"] = rate.mccmnc
                                    this["rate"] = rate.rate
                                    this["isblock"] = rate.isBlock
                                    this["message_length"] = rate.messageLength
                                    this["total_mccmnc"] = list.size
                                })
                            }
                        })
                    })
                }
            })
        }
    }

    // ---- call rates ----

    private fun callRates(c: Call): Reply {
        val matching = d.callRates.filter {
            (c["Dialprefix"].isEmpty() || it.dialCode.startsWith(digits(c["Dialprefix"])) || digits(c["Dialprefix"]).startsWith(it.dialCode)) &&
                (c["Alphabet"].isEmpty() || it.description.startsWith(c["Alphabet"], true)) &&
                (c["MasterDialDescriptionID"].isEmpty() || it.id == c["MasterDialDescriptionID"])
        }
        val start = c["Start"].toIntOrNull() ?: 0
        val rates = matching.drop(start).take(c["Limit"].toIntOrNull()?.takeIf { it > 0 } ?: matching.size)
        return reply {
            list("MasterDialDescriptionID", rates.map { it.id })
            list("DialCode", rates.map { it.dialCode })
            list("Description", rates.map { it.description })
            list("CallplanRateID", rates.map { it.id })
            list("Rate", rates.map { it.rate })
            list("BlockInit", rates.map { "60" })
            list("BlockBilling", rates.map { "60" })
            list("IsBlock", rates.map { "0" })
            list("TotalDialCode", rates.map { matching.size })
        }
    }

    // ---- user, customer, profile, language, feature codes ----

    /** The users of a customer code, the asking account first (UserID narrows it to one). */
    private fun userDetails(c: Call, a: Account): Reply {
        val code = c["CustomerCode"].ifEmpty { a.customer.code }
        val users = (listOf(a) + d.accounts.values.filter { it !== a })
            .filter { it.customer.code.equals(code, true) }
            .filter { c["UserID"].isEmpty() || it.sipUserId == c["UserID"] }
        if (users.isEmpty()) return reply("404", "No users for customer code $code")
        return reply {
            list("UserID", users.map { it.sipUserId })
            list("CallerID", users.map { it.callerId })
            list("InternalCallerName", users.map { it.internalCallerName.ifEmpty { it.name } })
            list("OutboundCallerID", users.map { it.outboundCallerId })
            list("OutboundCallerName", users.map { it.outboundCallerName })
            list("Password", users.map { it.sipPassword })
            list("SecurePIN", users.map { it.securePin })
            list("MaxRingoutTime", users.map { it.maxRingTimeout })
            list("Capacity", users.map { it.capacity })
            list("Recording", users.map { it.recording })
            list("CodecType", users.map { "1" })
            list("SIPFwdType", users.map { it.forwardingType })
            list("IsAllowVoiceMail", users.map { it.voicemailAllowed })
            list("AllowEmailNotification", users.map { it.voicemailEmailNotification })
            list("AllowAttachment", users.map { it.voicemailAttachment })
            list("Email", users.map { it.email })
            list("CustomGreeting", users.map { "0" })
            list("SimultaneousMinBalance", users.map { "0" })
            list("DoNotDisturb", users.map { "0" })
            list("Language", users.map { it.language })
            list("SIPTrunkType", users.map { "0" })
            list("AllowBarging", users.map { "0" })
            list("EnableAnonymousCall", users.map { "0" })
            list("ExtDialRule", users.map { "0" })
            list("TotalCalls", users.map { it.capacity })
            list("IP", users.map { it.ip })
            list("Subnet", users.map { it.subnet })
        }
    }

    private fun customerInfo(c: Call, a: Account): Reply {
        if (c["CustomerID"].isNotEmpty() && c["CustomerID"] != a.customer.id) return reply("404", "Unknown customer")
        val customer = a.customer
        return reply {
            this["CustomerID"] = customer.id
            this["CustomerAccountID"] = customer.accountId
            this["PlanStartDate"] = time(customer.created)
            this["CustomerPrefix"] = customer.code
            this["FName"] = a.firstName
            this["LName"] = a.lastName
            this["Phone1"] = a.ani
            this["Phone2"] = ""
            this["Email"] = a.email
            this["Address1"] = ""
            this["Address2"] = ""
            this["AreaName"] = ""
            this["AreaZipCode"] = ""
            this["MaxExtension"] = d.accounts.values.count { it.customer === customer }
            this["LastCallStatusID"] = ""
            this["LastCallStatusName"] = ""
            this["CountryID"] = a.country?.id
            this["Country"] = a.country?.name
            this["StateID"] = ""
            this["StateName"] = ""
            this["IVRLanguageID"] = a.ivrLanguageId
            this["ServiceProductID"] = customer.systemProductId
            this["ServiceProductName"] = customer.productName
            this["ServicePlanID"] = customer.servicePlanId
            this["ServicePlanName"] = customer.planName
            this["ExtensionLength"] = a.sipUserId.length
            this["MaxCalls"] = a.capacity
            this["Currency"] = CURRENCY
            this["SystemProductID"] = customer.systemProductId
            this["EmployeeID"] = a.employeeId
            this["Designation"] = a.designation
            this["UserID"] = a.sipUserId
        }
    }

    /** The UC form sends FirstName/LastName, the enterprise form FName/LName and the employee fields. */
    private fun updateProfile(c: Call, a: Account): Reply {
        val first = c["FName"].ifEmpty { c["FirstName"] }.trim()
        if (first.isEmpty()) return reply("301", "First name is required")
        a.firstName = first
        a.lastName = c["LName"].ifEmpty { c["LastName"] }.trim()
        if (c.fields.containsKey("EmployeeID")) a.employeeId = c["EmployeeID"]
        if (c.fields.containsKey("Designation")) a.designation = c["Designation"]
        return reply(description = "Profile updated")
    }

    private fun languages(c: Call): Reply {
        val list = d.languages.filter {
            (c["LanguageID"].isEmpty() || it.id == c["LanguageID"]) && (c["LanguageCode"].isEmpty() || it.code.equals(c["LanguageCode"], true))
        }
        return reply {
            list("IVRLanguageID", list.map { it.id })
            list("LanguageCode", list.map { it.code })
            list("Language", list.map { it.name })
        }
    }

    private fun setLanguage(c: Call, a: Account): Reply {
        val language = d.languages.firstOrNull { it.id == c["LanguageID"] } ?: return reply("404", "Unknown language")
        a.ivrLanguageId = language.id
        a.language = language.code
        return reply(description = "Language set to ${language.name}")
    }

    private fun featureCodes(): Reply = reply {
        list("SystemFeatureCodeName", d.featureCodes.keys.toList())
        list("FeatureCodeValue", d.featureCodes.values.toList())
    }

    /** Sets the user settings the form carries (empty fields keep their value; Password is the SIP password, a masked one keeps it; Language is the IVR language's code). */
    private fun updateUserSettings(c: Call, a: Account): Reply {
        fun take(key: String, set: (String) -> Unit) = c[key].trim().takeIf { it.isNotEmpty() }?.let(set)
        take("CallerID") { a.callerId = it }
        take("InternalCallerName") { a.internalCallerName = it }
        take("OutboundCallerID") { a.outboundCallerId = it }
        take("OutboundCallerName") { a.outboundCallerName = it }
        take("Password") { if (it.trim('*').isNotEmpty()) a.sipPassword = it }
        take("SecurePIN") { a.securePin = it }
        take("Capacity") { a.capacity = it }
        take("Language") { code -> a.language = code; d.languages.firstOrNull { it.code.equals(code, true) }?.let { a.ivrLanguageId = it.id } }
        take("MaxRingTimeOut") { a.maxRingTimeout = it }
        take("Recording") { a.recording = it }
        take("IP") { a.ip = it }
        take("Subnet") { a.subnet = it }
        return reply(description = "Settings saved")
    }

    private fun recordings(c: Call, a: Account): Reply {
        val list = a.recordings.sortedByDescending { it.created }
        fun nine(x: Double) = "%.7f".format(Locale.US, x).take(9).padEnd(9, '0')
        return reply {
            list("RecordingID", list.map { it.id })
            list("InsertTime", list.map { time(it.created) })
            list("UserID", list.map { a.sipUserId })
            list("FileName", list.map { it.fileName })
            // "<MB> <GB>", nine characters each, as the recordings screen cuts it
            list("Size", list.map { nine(it.sizeBytes / 1048576.0) + " " + nine(it.sizeBytes / 1073741824.0) })
            list("CreatedTime", list.map { time(it.created) })
            list("FileSize", list.map { it.sizeBytes })
            // "1" for a recording made today (the day of its CreatedTime), "0" for an older one
            list("DayTag", list.map { if (day(it.created) == day(BackendData.now())) "1" else "0" })
        }
    }

    // ---- contacts, groups, secure PIN ----

    /**
     * ContactListJSON is [[contacts to sync], [deleted contacts]], each entry {"Phone1": ...} (or a
     * plain number). Answers the synced contacts that are accounts of this backend.
     */
    private fun syncContacts(c: Call, a: Account): Reply {
        val lists = try { JsonParser.parseString(c["ContactListJSON"]).asJsonArray } catch (e: Exception) {
            return reply("301", "ContactListJSON is not a JSON array")
        }
        fun phones(index: Int): List<String> =
            if (index < lists.size() && lists[index].isJsonArray) lists[index].asJsonArray.mapNotNull(::phoneOf) else emptyList()
        val added = phones(0)
        phones(1).forEach { a.contacts.remove(digits(it)) }
        added.forEach { a.contacts.add(digits(it)) }
        val found = added.mapNotNull { phone -> findContact(phone, a)?.let { phone to it } }.filter { it.second !== a }
        return reply {
            list("SubscriberContactID", found.map { it.second.customer.id + "-" + it.second.sipUserId })
            list("FName", found.map { it.second.firstName })
            list("LName", found.map { it.second.lastName })
            list("Phone1", found.map { it.first })
            list("JabberID", found.map { it.second.jabberId })
            list("Fax", found.map { "" })
            list("Email", found.map { it.second.email })
            list("IsJabber", found.map { "1" })
            list("SubscriberUser", found.map { it.second.sipUserId })
        }
    }

    private fun phoneOf(e: JsonElement): String? = when {
        e.isJsonObject -> e.asJsonObject.get("Phone1")?.takeIf { it.isJsonPrimitive }?.asString
        e.isJsonPrimitive -> e.asString
        else -> null
    }

    /** An account by a number as an address book holds it: international, or national in the caller's country. */
    private fun findContact(phone: String, a: Account): Account? =
        d.account(phone) ?: a.country?.let { d.account(it.dialPrefix + digits(phone).trimStart('0')) }

    private fun leaveGroup(c: Call, a: Account): Reply {
        if (c["RoomName"].isEmpty() || c["JabberID"].isEmpty()) return reply("301", "Room and JID are required")
        d.affiliations.getOrPut("${c["RoomName"]}@${c["Service"]}") { HashMap() }[c["JabberID"]] = c["Affiliation"].ifEmpty { "none" }
        // the backend administers the XMPP server: the group there loses the member
        StandInXmpp.setAffiliation("${c["RoomName"]}@${c["Service"]}", c["JabberID"], c["Affiliation"].ifEmpty { "none" })
        return reply(description = "Left the group")
    }

    /** Sets a new secure PIN and sends it to the account's number by SMS. */
    private fun pinUpdateAlert(c: Call, a: Account): Reply {
        if (c["AccountServicePlanID"].isNotEmpty() && c["AccountServicePlanID"] != a.customer.servicePlanId)
            return reply("404", "Unknown service plan")
        a.securePin = pin()
        d.outbox += a.ani to "SMS: your secure PIN is ${a.securePin}"
        return reply(description = "A new secure PIN was sent by SMS")
    }

    // ---- what the backend does and pushes to the account's phone (device change, SIP password reset) ----

    /**
     * The account's number signs in on another phone: the backend keeps that phone as the
     * account's device and issues the account new tokens, so the ones this phone holds are revoked
     * (its requests answer 401 and its refresh is refused); answers the push the backend sends
     * this phone for it: PushType 1 with IsDeviceChange 1.
     */
    fun signInElsewhere(a: Account): Map<String, String> {
        a.device["DeviceID"] = "phone-" + BackendData.secret(16)
        d.issueTokens(a, newRefreshToken = true)
        return mapOf("PushType" to "1", "IsDeviceChange" to "1", "message" to "Your number has signed in on another device.")
    }

    /**
     * The administrator resets the account's SIP password: the backend keeps the new one (what
     * getUserDetailsByCustomerCode answers) and pushes PushType 5 to the account's phone.
     */
    fun resetSipPassword(a: Account): Map<String, String> {
        a.sipPassword = BackendData.secret()
        return mapOf("PushType" to "5", "message" to "Your SIP password has been changed.")
    }

    companion object {
        const val CURRENCY = "USD"
        const val SIP_DOMAIN = "127.0.0.1"

        fun time(seconds: Long): String =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(seconds * 1000))

        fun day(seconds: Long): String = time(seconds).take(10)

        fun money(value: Double): String = "%.2f".format(Locale.US, value)
    }
}
