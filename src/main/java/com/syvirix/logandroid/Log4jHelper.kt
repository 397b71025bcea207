/*
 * Wraps one shared log4j LogConfigurator. Configure sets the file name, pattern, backup count and
 * maximum file size, then applies them, and getLogger returns log4j loggers that write under that
 * setup.
 */
package com.syvirix.logandroid

import de.mindpipe.android.logging.log4j.LogConfigurator
import org.apache.log4j.Logger

object Log4jHelper {
    private val _logConfigurator: LogConfigurator = LogConfigurator()
    fun Configure(
        fileName: String?,
        filePattern: String?,
        maxBackupSize: Int,
        maxFileSize: Long
    ) {
        _logConfigurator.setFileName(fileName)
        _logConfigurator.setFilePattern(filePattern)
        _logConfigurator.setMaxBackupSize(maxBackupSize)
        _logConfigurator.setMaxFileSize(maxFileSize)
        _logConfigurator.configure()
    }

    fun getLogger(name: String?): Logger {
        return Logger.getLogger(name)
    }
}
