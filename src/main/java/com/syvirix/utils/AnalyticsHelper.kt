package com.syvirix.utils

/** Another name the code uses for the Firebase event log. */
typealias AnalyticsHelper = AnalyticsKt
