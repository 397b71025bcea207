package org.linphone.activities.call.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.databinding.IncomingCallBinding
import app.resources3.Layout
import org.linphone.activities.call.viewmodels.IncomingCallViewModel
import kotlin.math.abs

/**
 * The answer / answer with video / decline buttons of the incoming call screen. While the phone is
 * locked the taps do nothing and the arrow areas show instead: a finger drawn across the answer
 * area answers the call, one drawn across the decline area declines it.
 */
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
        binding.answerLayout.setOnTouchListener(SwipeAcross { viewModel?.answer(true, false) })
        binding.swapLayout.setOnTouchListener(SwipeAcross { viewModel?.decline(true) })
    }

    /** Runs the action once the finger that went down on the view has moved the view's width sideways. */
    private class SwipeAcross(private val action: () -> Unit) : View.OnTouchListener {
        private var downX = 0f
        private var done = true

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    done = false
                }
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP ->
                    if (!done && abs(event.rawX - downX) >= view.width) {
                        done = true
                        action()
                    }
                MotionEvent.ACTION_CANCEL -> done = true
            }
            return true
        }
    }
}
