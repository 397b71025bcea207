// Stands in for the app's REST backend: the backend's data, kept in memory and seeded at start
// with the small data set written out below (countries, states, access numbers, rates, languages,
// the service catalogue and one enterprise customer with one named user).
package standin

import java.security.SecureRandom

class Country(
    val id: String, val name: String, val iso2: String, val iso3: String,
    val dialPrefix: String, val numberLength: Int, val states: List<State>,
)

class State(val id: String, val name: String, val code: String, val accessNumbers: List<AccessNumber>)

class AccessNumber(val id: String, val number: String, val rate: String, val startTime: String)

class CallRate(val id: String, val dialCode: String, val description: String, val rate: String)

/** What an SMS to a network (its MCC-MNC) costs per message part, with its name, block flag and message length as the backend lists them. */
class SmsRate(val id: String, val country: String, val dialCode: String, val mccmnc: String, val network: String, val rate: String,
              val isBlock: String, val messageLength: String)

/** What an account of the country pays for the calls it takes: a DND and a toll-free number by the month; blocks in seconds. */
class IncomingRate(val countryId: String, val dndMonthly: String, val tollFreeMonthly: String, val blockInit: String, val blockBilling: String)

/** What a call between accounts of the backend costs under the customer's plan, per minute; blocks in seconds. */
class InternalRate(val planName: String, val rate: String, val blockInit: String, val blockBilling: String)

class Language(val id: String, val code: String, val name: String)

/** A telephony service an account can use; [allow] is how many entries it may hold. */
class ServiceType(val id: String, val name: String, val allow: Int)

class Customer(val id: String, val code: String, val accountId: String, val productName: String, val planName: String) {
    /** False for a customer whose account purchase is missing: logins answer ResponseCode 430. */
    var purchased = true
    var balance = 0.0
    var totalUsage = 0.0
    var quota = "0"
    var systemProductId = ""
    val servicePlanId = "SP$id"
    val created = BackendData.now()
}

class Otp(val pin: String, val customerCode: String, var expiresAt: Long)

class ServiceEntry(val id: String, val serviceId: String, var number: String, val extension: String,
                   var description: String, var accessNumber: String = "")

class Voicemail(val id: String, val callerNumber: String, val callerName: String, val lengthSeconds: Int,
                val audio: ByteArray, val created: Long) {
    var read = false
}

class Recording(val id: String, val fileName: String, val dialed: String, val sizeBytes: Long, val created: Long)

class Sms(val id: String, val from: String, val to: String, val base64Text: String, val time: Long)

class Account(val ani: String, var customer: Customer, val country: Country?) {
    val sipUserId = ani
    var sipPassword = BackendData.secret()
    /** The app's enterprise form (its version code, the customer's id, the number); a UC account's is the number alone. */
    val jabberId: String get() = if (customer.code.startsWith("UC")) ani else BackendData.ENTERPRISE_JID_PREFIX + customer.id + ani
    val jabberPassword = BackendData.secret()
    val created = BackendData.now()

    var firstName = ""
    var lastName = ""
    var email = ""
    var employeeId = ""
    var designation = ""
    var ivrLanguageId = "1"
    var allowSms = "1"
    var securePin = BackendData.pin()

    // settings of the user (getUserDetailsByCustomerCode / updateVOBBUserSettings)
    var callerId = ani
    var internalCallerName = ""
    var outboundCallerId = ani
    var outboundCallerName = ""
    var capacity = "2"
    var maxRingTimeout = "30"
    var recording = "0"
    var language = "en"
    var ip = ""
    var subnet = ""
    var forwardingType = "0"
    var allowCliManipulation = "1"

    var voicemailAllowed = "1"
    var voicemailEmailNotification = "0"
    var voicemailAttachment = "0"
    var voicemailEmail = ""

    /** IsActive of the services that can be switched on and off (the black and white lists). */
    val activeServices = mutableMapOf("4" to "1", "8" to "0")
    val services = mutableListOf<ServiceEntry>()
    val voicemails = mutableListOf<Voicemail>()
    val recordings = mutableListOf<Recording>()
    val contacts = linkedSetOf<String>()
    val device = mutableMapOf<String, String>()

    var accessToken = ""
    var accessExpiresAt = 0L
    var refreshToken = ""

    val name: String get() = "$firstName $lastName".trim()
}

/** Everything the stand-in backend knows; all access is under the lock StandInBackend holds. */
class BackendData {
    val countries = listOf(
        Country("1", "India", "IN", "IND", "91", 10, listOf(
            State("101", "Maharashtra", "MH", listOf(AccessNumber("1001", "912240001000", "0.01", "2024-01-01 00:00:00"),
                AccessNumber("1002", "912240001001", "0.01", "2024-01-01 00:00:00"))),
            State("102", "Karnataka", "KA", listOf(AccessNumber("1003", "918040001000", "0.01", "2024-01-01 00:00:00"))),
            State("103", "Delhi", "DL", listOf(AccessNumber("1004", "911140001000", "0.01", "2024-01-01 00:00:00"))))),
        Country("2", "United States", "US", "USA", "1", 10, listOf(
            State("201", "California", "CA", listOf(AccessNumber("2001", "12135550100", "0.02", "2024-01-01 00:00:00"),
                AccessNumber("2002", "14155550100", "0.02", "2024-01-01 00:00:00"))),
            State("202", "New York", "NY", listOf(AccessNumber("2003", "12125550100", "0.02", "2024-01-01 00:00:00"))),
            State("203", "Texas", "TX", listOf(AccessNumber("2004", "17135550100", "0.02", "2024-01-01 00:00:00"))))),
        Country("3", "United Kingdom", "GB", "GBR", "44", 10, listOf(
            State("301", "England", "ENG", listOf(AccessNumber("3001", "442079460000", "0.03", "2024-01-01 00:00:00"),
                AccessNumber("3002", "441614960000", "0.03", "2024-01-01 00:00:00"))),
            State("302", "Scotland", "SCT", listOf(AccessNumber("3003", "441314960000", "0.03", "2024-01-01 00:00:00"))))),
        Country("4", "Canada", "CA", "CAN", "1", 10, listOf(
            State("401", "Ontario", "ON", listOf(AccessNumber("4001", "14165550100", "0.02", "2024-01-01 00:00:00"))),
            State("402", "Quebec", "QC", listOf(AccessNumber("4002", "15145550100", "0.02", "2024-01-01 00:00:00"))))),
        Country("5", "Australia", "AU", "AUS", "61", 9, listOf(
            State("501", "New South Wales", "NSW", listOf(AccessNumber("5001", "61255501000", "0.04", "2024-01-01 00:00:00"))),
            State("502", "Victoria", "VIC", listOf(AccessNumber("5002", "61355501000", "0.04", "2024-01-01 00:00:00"))))),
        Country("6", "United Arab Emirates", "AE", "ARE", "971", 9, listOf(
            State("601", "Dubai", "DU", listOf(AccessNumber("6001", "97145550100", "0.06", "2024-01-01 00:00:00"))),
            State("602", "Abu Dhabi", "AZ", listOf(AccessNumber("6002", "97125550100", "0.06", "2024-01-01 00:00:00"))))),
        Country("7", "Germany", "DE", "DEU", "49", 11, listOf(
            State("701", "Bavaria", "BY", listOf(AccessNumber("7001", "49895550100", "0.03", "2024-01-01 00:00:00"))),
            State("702", "Berlin", "BE", listOf(AccessNumber("7002", "49305550100", "0.03", "2024-01-01 00:00:00"))))),
        Country("8", "France", "FR", "FRA", "33", 9, listOf(
            State("801", "Ile-de-France", "IDF", listOf(AccessNumber("8001", "33155501000", "0.03", "2024-01-01 00:00:00"))),
            State("802", "Provence-Alpes-Cote d'Azur", "PAC", listOf(AccessNumber("8002", "33455501000", "0.03", "2024-01-01 00:00:00"))))),
    )

    /** Long-distance rates per dial code, per minute; the longest matching code applies. */
    val callRates = listOf(
        CallRate("1", "91", "India", "0.020"), CallRate("2", "917", "India Mobile", "0.025"),
        CallRate("3", "1", "United States / Canada", "0.010"), CallRate("4", "44", "United Kingdom", "0.030"),
        CallRate("5", "447", "United Kingdom Mobile", "0.080"), CallRate("6", "61", "Australia", "0.040"),
        CallRate("7", "614", "Australia Mobile", "0.090"), CallRate("8", "971", "United Arab Emirates", "0.120"),
        CallRate("9", "49", "Germany", "0.030"), CallRate("10", "33", "France", "0.030"),
    )

    /** Changes whenever the rates above change (they don't while the stand-in runs). */
    val ratePlanTimeStamp = "2024-01-01 00:00:00"

    /** SMS rates per destination network, per message part of 160 characters; a number is charged its country's first network's rate. */
    val smsRates = listOf(
        SmsRate("1", "India", "91", "404-10", "Airtel", "0.010", "0", "160"),
        SmsRate("2", "India", "91", "405-857", "Jio", "0.012", "0", "160"),
        SmsRate("3", "United States", "1", "310-260", "T-Mobile", "0.015", "0", "160"),
        SmsRate("4", "United States", "1", "311-480", "Verizon", "0.020", "0", "160"),
        SmsRate("5", "Canada", "1", "302-720", "Rogers", "0.015", "0", "160"),
        SmsRate("6", "United Kingdom", "44", "234-15", "Vodafone UK", "0.040", "0", "160"),
        SmsRate("7", "United Kingdom", "44", "234-30", "EE", "0.050", "0", "160"),
        SmsRate("8", "Australia", "61", "505-01", "Telstra", "0.050", "0", "160"),
        SmsRate("9", "United Arab Emirates", "971", "424-02", "Etisalat", "0.060", "0", "160"),
        SmsRate("10", "Germany", "49", "262-01", "Telekom", "0.070", "0", "160"),
        SmsRate("11", "France", "33", "208-01", "Orange", "0.070", "0", "160"),
    )

    /** Incoming-call rates per country (Country.id); a minute costs what a call to its access number does. */
    val incomingRates = listOf(
        IncomingRate("1", "2.00", "5.00", "60", "60"), IncomingRate("2", "3.00", "6.00", "30", "6"),
        IncomingRate("3", "4.00", "8.00", "60", "30"), IncomingRate("4", "3.00", "6.00", "30", "6"),
        IncomingRate("5", "4.50", "9.00", "60", "30"), IncomingRate("6", "6.00", "12.00", "60", "60"),
        IncomingRate("7", "4.00", "8.00", "60", "30"), IncomingRate("8", "4.00", "8.00", "60", "30"),
    )

    /** Internal-call rates per plan (Customer.planName). */
    val internalRates = listOf(InternalRate("Enterprise Standard", "0.000", "60", "60"), InternalRate("UC Standard", "0.005", "60", "60"))

    val languages = listOf(Language("1", "en", "English"), Language("2", "es", "Spanish"), Language("3", "fr", "French"))

    /** The services of every account; ids as the app's service screens know them. */
    val serviceTypes = listOf(
        ServiceType("1", "Pinless", 5), ServiceType("2", "Speed Dial", 9), ServiceType("4", "Black List", 10),
        ServiceType("8", "White List", 10), ServiceType("16", "Access Number List", 5), ServiceType("32", "FF Number", 5),
        ServiceType("64", "Call Back and Calling Card", 5), ServiceType("128", "Call Forwarding", 3),
        ServiceType("256", "Voice Mail", 1),
    )

    val featureCodes = linkedMapOf("Recording" to "*12", "VoicemailCheck" to "*97", "CallForward" to "*72", "DoNotDisturb" to "*78")

    /** The oldest app version that asks for feature codes. */
    val serverVersion = "3.0.0"

    val customers = LinkedHashMap<String, Customer>()          // by customer code
    val accounts = LinkedHashMap<String, Account>()            // by ANI
    val otps = HashMap<String, Otp>()                          // by ANI
    val messages = mutableListOf<Sms>()
    /** What the backend "sent" by SMS or call outside the app (OTPs, secure PINs): ANI to text. */
    val outbox = mutableListOf<Pair<String, String>>()
    /** Group affiliations changed through leaveGroup: "room@service" to (JID to affiliation). */
    val affiliations = HashMap<String, MutableMap<String, String>>()

    private var nextId = 5000

    init {
        addCustomer("DEMO", "Softphone Enterprise", "Enterprise Standard").balance = 100.0
        addUser("DEMO", "915551234", "Asha", "Rao", "asha.rao@example.com")
    }

    /**
     * A user of an enterprise customer as its administrator entered it (number, name, e-mail): the
     * account its first login with the customer code signs in to. An existing account is renamed.
     */
    fun addUser(code: String, ani: String, firstName: String, lastName: String, email: String = ""): Account {
        val customer = customer(code) ?: throw IllegalArgumentException("no customer code '$code'")
        return (account(ani) ?: newAccount(ani, customer)).apply {
            this.firstName = firstName; this.lastName = lastName; this.email = email; voicemailEmail = email
        }
    }

    fun id(): String = (++nextId).toString()

    fun addCustomer(code: String, productName: String, planName: String): Customer =
        customers.getOrPut(code.uppercase()) { val id = id(); Customer(id, code.uppercase(), "7$id", productName, planName) }

    fun customer(code: String): Customer? = customers[code.uppercase()]

    fun customerById(id: String): Customer? = customers.values.firstOrNull { it.id == id }

    /** A new customer of its own for a UC user or a sign-up. */
    fun newUcCustomer(): Customer {
        var n = customers.size
        while (customers.containsKey("UC$n")) n++
        return addCustomer("UC$n", "Softphone UC", "UC Standard").also { it.balance = 5.0 }
    }

    fun account(number: String): Account? = accounts[digits(number)]

    fun accountBySipUser(sipUserId: String): Account? = accounts.values.firstOrNull { it.sipUserId == sipUserId }

    fun accountByAccessToken(token: String): Account? =
        accounts.values.firstOrNull { it.accessToken == token && now() < it.accessExpiresAt }

    fun newAccount(ani: String, customer: Customer): Account =
        Account(digits(ani), customer, countryOf(ani)).also { accounts[it.ani] = it }

    /** A new access token; a login also replaces the refresh token, a refresh keeps it. */
    fun issueTokens(account: Account, newRefreshToken: Boolean) {
        account.accessToken = "at-" + secret(24)
        account.accessExpiresAt = now() + ACCESS_TOKEN_SECONDS
        if (newRefreshToken || account.refreshToken.isEmpty()) account.refreshToken = "rt-" + secret(24)
    }

    /** The country whose dial prefix starts the number, the longest prefix first. */
    fun countryOf(number: String): Country? =
        countries.filter { digits(number).startsWith(it.dialPrefix) }.maxByOrNull { it.dialPrefix.length }

    fun findCountry(key: String): Country? =
        countries.firstOrNull { it.id == key || it.iso2.equals(key, true) || it.iso3.equals(key, true) }

    fun callRateOf(number: String): CallRate? =
        callRates.filter { digits(number).startsWith(it.dialCode) }.maxByOrNull { it.dialCode.length }

    fun smsRateOf(number: String): SmsRate? =
        smsRates.filter { digits(number).startsWith(it.dialCode) }.maxByOrNull { it.dialCode.length }

    companion object {
        const val ACCESS_TOKEN_SECONDS = 3600L
        const val OTP_SECONDS = 600L
        /** The app version code that enterprise Jabber IDs start with. */
        const val ENTERPRISE_JID_PREFIX = "101"
        private val random = SecureRandom()

        fun now(): Long = System.currentTimeMillis() / 1000

        fun pin(): String = "%04d".format(random.nextInt(10000))

        fun secret(length: Int = 12): String {
            val chars = "abcdefghijkmnpqrstuvwxyz23456789"
            return (1..length).map { chars[random.nextInt(chars.length)] }.joinToString("")
        }

        /** A number as the backend keeps it: digits only, without an international "00". */
        fun digits(number: String): String = number.filter { it.isDigit() }.removePrefix("00")
    }
}
