/*
 * A plain mutable holder for provisioning data: customer identifiers, XMPP and SIP credentials,
 * product and plan details, and transaction fields. Every property defaults to an empty string.
 */
package app.entities

class ProvisioningRequest {
        var customerID: String = ""
        var customerCode: String = ""
        var jabberID: String = ""
        var password: String = ""
        var SIPUserID: String = ""
        var SIPPassword: String = ""
        var notes: String = ""
        var productName: String = ""
        var reference: String = ""
        var code: String = ""
        var currency: String = ""
        var creationTime: String = ""
        var servicePlanName: String = ""
        var tag: String = ""
        var label: String = ""
        var transactionID: String = ""
        private var items: MutableList<Any> = ArrayList()
}
