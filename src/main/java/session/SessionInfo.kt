package session

/**
 * Who is logged in, kept in memory once the PIN login stored it in the preferences.
 */
object SessionInfo {
    var mobileNumber: String? = null
    var sipUserId: String? = null
    var customerId: String? = null
    var customerCode: String? = null
}
