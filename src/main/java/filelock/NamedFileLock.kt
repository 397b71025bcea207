/*
 * Serializes work under a name, across threads through one ReentrantLock shared per lock-file
 * path, and optionally across processes through an OS lock on that file. lock() takes the
 * in-process lock first and then the file lock. unlock() closes the file channel and then releases
 * the in-process lock, so each lock must be paired with an unlock on the same thread.
 */
package filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Lock shared by every instance for the same lock file path, optionally
 * backed by a file lock on that file.
 */
class NamedFileLock(name: String, lockDir: File, createLockFile: Boolean) {
    private val lockFile: File = File(lockDir, "$name.lck")
    private val lock: Lock = obtainLock(lockFile.absolutePath)
    private val createLockFile: Boolean = createLockFile
    private var lockChannel: FileChannel? = null

    fun lock(createLockFile: Boolean = this.createLockFile) {
        lock.lock()
        // If creating or locking the file fails, the caller still holds the in-process lock, but
        // lockChannel is null.
        if (createLockFile) {
            try {
                lockFile.parentFile?.mkdirs()
                val lockStream = FileOutputStream(lockFile)
                val lockChannel = lockStream.channel
                try {
                    // Blocks until the file lock is granted; if it fails, the stream is closed so
                    // the file handle is not kept open.
                    lockChannel.lock()
                } catch (e: IOException) {
                    lockStream.close()
                    throw e
                }

                this.lockChannel = lockChannel
            } catch (e: IOException) {
                this.lockChannel = null
            }
        }
    }

    fun unlock() {
        try {
            // Closing the channel releases the file lock along with it.
            lockChannel?.close()
        } catch (ignored: IOException) {
        }
        lock.unlock()
    }

    companion object {
        /**
         * Keyed by absolute path and guarded by synchronized; entries are never removed.
         */
        private val locks: MutableMap<String, Lock> = HashMap()

        private fun obtainLock(key: String): Lock = synchronized(locks) {
            // Two instances with the same name and directory get the same lock.
            locks[key] ?: ReentrantLock().also { locks[key] = it }
        }
    }
}
