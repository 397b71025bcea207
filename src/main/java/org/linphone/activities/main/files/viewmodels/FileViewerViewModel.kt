package org.linphone.activities.main.files.viewmodels

import androidx.lifecycle.ViewModel

/** A file opened in the in-app viewer. */
open class FileViewerViewModel(val filePath: String) : ViewModel()
