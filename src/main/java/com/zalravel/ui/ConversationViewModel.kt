package com.zalravel.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import entities.Conversation
import app.avatar.ConversationMessage
import com.zalravel.services.XmppConnectionService
import com.syvirix.utils.LogUtils
import kotlin.math.max
import org.linphone.core.Call
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.utils.LinphoneManager

class ConversationViewModel(val context: Context,
                            val fragment: ConversationFragmentMVVM?,
                            val activity: XmppActivity) : ViewModel() {
    class CallStateListener : CoreListenerStub() {
        override fun onCallStateChanged(
            core: Core,
            call: Call,
            state: Call.State,
            message: String
        ) {
            // Both outgoing states launch the call screen, so it can be started twice for one
            // call.
            when (state) {
                Call.State.OutgoingInit, Call.State.OutgoingProgress -> {
                    LinphoneManager.startOutGoingCallActivity(call)
                }
                Call.State.IncomingReceived, Call.State.End -> {

                }
                Call.State.Idle -> {
                }
                else -> {
                }
            }
        }
    }

    class MessageTimeComparator : Comparator<Any?> {
        override fun compare(o: Any?, o1: Any?): Int {
            // Non-ConversationMessage arguments throw ClassCastException. Equal timeSent values
            // compare as 0.
            val left = o as ConversationMessage
            val right = o1 as ConversationMessage
            return if (left.timeSent < right.timeSent)
                -1
            else if (left.timeSent > right.timeSent)
                1
            else
                0
        }
    }

    class MessageUpdateListener(private val fragment: ConversationViewModel) :
        XmppConnectionService.MessageCallback {

        override fun onMessageUpdated(i: Int, conversation: Conversation) {
            // If the fragment or its activity is null, the update is dropped rather than queued.
            getFragment(fragment)?.lifecycleActivity?.runOnUiThread {
                refreshMessagesKeepingScroll(fragment, conversation)
            }
        }

    }
    companion object {
        fun getFragment(viewModel: ConversationViewModel): ConversationFragmentMVVM? {
            return viewModel.fragment
        }

        // Reloads the messages and keeps the list scrolled to the same message.
        private fun refreshMessagesKeepingScroll(
            viewModel: ConversationViewModel, conversation: Conversation
        ) {
            val fragment = getFragment(viewModel)!!
            val oldPosition = fragment.viewDataBinding.messagesList.firstVisiblePosition
            var message: ConversationMessage? = null
            var i = 0
            // messages of type 3 are skipped when picking the message to stay on
            while (oldPosition + i < viewModel.messages.size) {
                message = viewModel.messages[oldPosition + i]
                if (message!!.type != 3) {
                    break
                }
                i++
            }
            var uuid: String? = null
            if (message != null) {
                // The body serves as the key for finding this message again after reloading.
                uuid = message.body
            }
            // Child index i counts from the first visible row, matching the offset used in the
            // scan above.
            val v = fragment.viewDataBinding.messagesList.getChildAt(i)
            val pxOffset = v?.top ?: 0
            conversation.loadMessages(viewModel.messages)

            try {
                viewModel.sortAndRefresh()
            } catch (e: IllegalStateException) {
                LogUtils.verbose("Hybrid", "caught illegal state exception while updating status messages")
            }

            fragment.messageListAdapter!!.notifyDataSetChanged()
            // Negative results are clamped to 0, so the list falls back to the top.
            var pos = max(viewModel.indexOfMessage(uuid, viewModel.messages), 0)
            fragment.viewDataBinding.messagesList.setSelectionFromTop(pos, pxOffset)
            if (fragment.messageLoaderToast != null) {
                fragment.messageLoaderToast!!.cancel()
            }
            // Set only after scrolling has been restored.
            conversation.messagesLoaded.set(true)
        }
    }
}
