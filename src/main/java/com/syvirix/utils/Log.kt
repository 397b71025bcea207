@file:JvmName("LogAlias")

package com.syvirix.utils

/** Another name the code uses for the app log. */
typealias Log = AppLogger
