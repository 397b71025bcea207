package constants

import config.AppConfig

/** The three account codes of a service reply (code*) and the flush reason of each (message*). */
object ResponseConstants {
    val code1: String get() = AppConfig.firstFlushCode
    val message1: Int get() = AppConfig.firstFlushReason
    val code2: String get() = AppConfig.secondFlushCode
    val message2: Int get() = AppConfig.secondFlushReason
    val code3: String get() = AppConfig.thirdFlushCode
    val message3: Int get() = AppConfig.thirdFlushReason
}

/** Account states a service reply may report, and the flush screen each one opens. */
object SessionStatus {
    /** No account purchased. */
    val STATUS_INVALID: String get() = AppConfig.NO_ACCOUNT_CODE
    val REDIRECT_FOR_INVALID_SESSION: Int get() = AppConfig.NO_ACCOUNT_ERROR_ID
    /** The access number has expired. */
    val STATUS_Enddate: String get() = AppConfig.EXPIRED_CODE
    val REDIRECT_FOR_ENDDATE_SESSION: Int get() = AppConfig.EXPIRED_ERROR_ID
    /** The customer has been made inactive. */
    val STATUS_LOCK: String get() = AppConfig.INACTIVE_CODE
    val REDIRECT_FOR_LOCK_SESSION: Int get() = AppConfig.INACTIVE_ERROR_ID
}
