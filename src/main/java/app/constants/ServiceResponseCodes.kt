package app.constants

import config.AppConfig

/** The three account codes of a service reply and the flush reason (FLUSH_TYPE) of each. */
object ResponseCodes {
    val firstErrorCode: String get() = AppConfig.firstFlushCode
    val firstErrorMessage: Int get() = AppConfig.firstFlushReason
    val secondErrorCode: String get() = AppConfig.secondFlushCode
    val secondErrorMessage: Int get() = AppConfig.secondFlushReason
    val thirdErrorCode: String get() = AppConfig.thirdFlushCode
    val thirdErrorMessage: Int get() = AppConfig.thirdFlushReason
}

/** The same codes (resultKey*) with their flush reasons (resultValue*). */
object ResultMessages {
    val resultKeyA: String get() = AppConfig.firstFlushCode
    val resultValueA: Int get() = AppConfig.firstFlushReason
    val resultKeyB: String get() = AppConfig.secondFlushCode
    val resultValueB: Int get() = AppConfig.secondFlushReason
    val resultKeyC: String get() = AppConfig.thirdFlushCode
    val resultValueC: Int get() = AppConfig.thirdFlushReason
}
