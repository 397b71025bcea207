package org.linphone.activities.main.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Where the tab bar's three guidelines sit, as fractions of its width (four equal tabs). */
class TabsViewModel : ViewModel() {
    val leftAnchor = MutableLiveData<Float>()
    val middleAnchor = MutableLiveData<Float>()
    val rightAnchor = MutableLiveData<Float>()

    init {
        leftAnchor.value = 1 / 4f
        middleAnchor.value = 2 / 4f
        rightAnchor.value = 3 / 4f
    }
}
