package org.linphone.activities.main.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A confirmation dialog: its texts, which buttons and extras it shows, and what each button does
 * (each handler gets whether "do not ask again" was ticked).
 */
class DialogViewModel(val message: String, val title: String = "") : ViewModel() {
    var showTitle = title.isNotEmpty()

    var showZrtp = false
    var zrtpReadSas = ""
    var zrtpListenSas = ""

    var showIcon = false
    var iconResource = 0

    var showDoNotAskAgain = false
    val doNotAskAgain = MutableLiveData<Boolean>()

    var showCancel = false
    var cancelLabel = ""
    private var onCancel: (Boolean) -> Unit = {}

    var showDelete = false
    var deleteLabel = ""
    private var onDelete: (Boolean) -> Unit = {}

    var showOk = false
    var okLabel = ""
    private var onOk: (Boolean) -> Unit = {}

    init {
        doNotAskAgain.value = false
    }

    fun showCancelButton(label: String, listener: (Boolean) -> Unit) {
        showCancel = true
        cancelLabel = label
        onCancel = listener
    }

    fun showDeleteButton(label: String, listener: (Boolean) -> Unit) {
        showDelete = true
        deleteLabel = label
        onDelete = listener
    }

    fun showOkButton(label: String, listener: (Boolean) -> Unit) {
        showOk = true
        okLabel = label
        onOk = listener
    }

    fun onCancelClicked() = onCancel(doNotAskAgain.value == true)

    fun onDeleteClicked() = onDelete(doNotAskAgain.value == true)

    fun onOkClicked() = onOk(doNotAskAgain.value == true)
}
