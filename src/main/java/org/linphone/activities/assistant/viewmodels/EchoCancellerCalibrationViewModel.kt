package org.linphone.activities.assistant.viewmodels

import androidx.lifecycle.ViewModel

/** The echo canceller calibration screen's model; its layout binds no value of it. */
class EchoCancellerCalibrationViewModel : ViewModel()
