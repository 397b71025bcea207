package org.linphone.activities.main.files.viewmodels

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.MutableLiveData
import java.io.File

/** A PDF in the viewer: opened with the platform renderer; pages are counted while it opens. */
class PdfFileViewModel(filePath: String) : FileViewerViewModel(filePath) {
    val operationInProgress = MutableLiveData<Boolean>()
    val pagesCount = MutableLiveData<Int>()

    init {
        operationInProgress.value = true
        pagesCount.value = try {
            ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { it.pageCount }
            }
        } catch (e: Exception) {
            0
        }
        operationInProgress.value = false
    }
}
