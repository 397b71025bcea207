package org.linphone.activities.main.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The top bar of an editable list: whether edition mode is on, and whether anything is selected. */
class ListTopBarViewModel : ViewModel() {
    val isEditionEnabled = MutableLiveData<Boolean>()
    val isSelectionNotEmpty = MutableLiveData<Boolean>()

    init {
        isEditionEnabled.value = false
        isSelectionNotEmpty.value = false
    }
}
