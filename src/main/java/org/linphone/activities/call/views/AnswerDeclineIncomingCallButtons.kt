package org.linphone.activities.call.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.databinding.IncomingCallBinding
import app.resources3.Layout
import org.linphone.activities.call.viewmodels.IncomingCallViewModel

/** The answer / answer with video / decline buttons of the incoming call screen. */
class AnswerDeclineIncomingCallButtons : LinearLayout {
    private lateinit var binding: IncomingCallBinding

    var viewModel: IncomingCallViewModel? = null
        set(value) {
            field = value
            binding.setViewModel(value)
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), Layout.call_incoming_answer_decline_buttons, this, true
        )
        (context as? LifecycleOwner)?.let { binding.lifecycleOwner = it }
    }
}
