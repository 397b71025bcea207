package org.linphone.activities.main.files.viewmodels

import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.concurrent.Executors

/** A text file in the viewer: its content, read off the main thread. */
class TextFileViewModel(filePath: String) : FileViewerViewModel(filePath) {
    val operationInProgress = MutableLiveData<Boolean>()
    val text = MutableLiveData<String>()

    init {
        operationInProgress.value = true
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val content = try {
                File(filePath).readText()
            } catch (e: Exception) {
                ""
            }
            text.postValue(content)
            operationInProgress.postValue(false)
        }
        executor.shutdown()
    }
}
