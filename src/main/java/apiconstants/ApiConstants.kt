package apiconstants

import apiclient.ApiErrors

object ApiConstants {
    /** The failure a caller reports itself when it skips a request (see HybridService). */
    const val FAILURE_MESSAGE: String = ApiErrors.ERROR_DEFAULT
}
