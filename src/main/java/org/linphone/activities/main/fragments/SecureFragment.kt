package org.linphone.activities.main.fragments

import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import org.linphone.activities.GenericFragment

/** A fragment that can keep its screen out of screenshots and the recent-apps preview. */
abstract class SecureFragment<T : ViewDataBinding> : GenericFragment<T>() {
    private var isSecure = false

    fun setSecure(enable: Boolean) {
        isSecure = enable
        val window = activity?.window ?: return
        if (enable) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isSecure) setSecure(true)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        if (isSecure) activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }
}
