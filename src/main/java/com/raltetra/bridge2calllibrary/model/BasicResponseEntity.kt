/*
 * Holds a reply's status, raw and plain texts, and response code and description.
 */
package com.raltetra.bridge2calllibrary.model

data class BasicResponseEntity(var status: String="", var response:String="", var plainResponse:String="",var responseCode:String="",var responseDescription:String="")
