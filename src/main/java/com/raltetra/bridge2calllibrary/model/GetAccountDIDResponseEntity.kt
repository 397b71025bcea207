/*
 * Holds one DID record as five mutable strings, each defaulting to empty.
 */
package com.raltetra.bridge2calllibrary.model

data class GetAccountDIDResponseEntity(
    var didNumber: String = "",
    var accessNumberID: String = "",
    var startTime: String = "",
    var rate: String = "",
    var isBlock: String = "",
)
