package org.linphone.activities.main.files.viewmodels

/** A sound file in the viewer (the screen plays it from filePath). */
class AudioFileViewModel(filePath: String) : FileViewerViewModel(filePath)
