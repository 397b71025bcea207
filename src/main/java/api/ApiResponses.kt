package api

import config.AppConfig

/** The three account codes of a service reply and the flush reason (FLUSH_TYPE) of each. */
object ApiResponses {
    val firstErrorCode: String get() = AppConfig.firstFlushCode
    val firstErrorMessage: Int get() = AppConfig.firstFlushReason
    val secondErrorCode: String get() = AppConfig.secondFlushCode
    val secondErrorMessage: Int get() = AppConfig.secondFlushReason
    val thirdErrorCode: String get() = AppConfig.thirdFlushCode
    val thirdErrorMessage: Int get() = AppConfig.thirdFlushReason
}
