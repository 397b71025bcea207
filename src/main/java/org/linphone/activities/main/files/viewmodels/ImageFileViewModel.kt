package org.linphone.activities.main.files.viewmodels

/** An image in the viewer (the layout loads it from filePath). */
class ImageFileViewModel(filePath: String) : FileViewerViewModel(filePath)
