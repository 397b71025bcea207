package org.linphone.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.syvirix.MyApplication

/** Whether the app holds the permissions calls need. */
class PermissionHelper private constructor(private val context: Context) {
    private fun has(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasRecordAudioPermission(): Boolean = has(Manifest.permission.RECORD_AUDIO)

    fun hasCameraPermission(): Boolean = has(Manifest.permission.CAMERA)

    fun hasReadContactsPermission(): Boolean = has(Manifest.permission.READ_CONTACTS)

    companion object {
        @Volatile
        private var instance: PermissionHelper? = null

        @JvmStatic
        fun get(): PermissionHelper = instance ?: synchronized(this) {
            instance ?: PermissionHelper(MyApplication.coreContext.context.applicationContext).also { instance = it }
        }
    }
}
