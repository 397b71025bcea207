package org.linphone.activities.main.files.viewmodels

/** A video in the viewer (the screen plays it from filePath). */
class VideoFileViewModel(filePath: String) : FileViewerViewModel(filePath)
