/*
 * Shows a list of conversations as data-bound RecyclerView rows, each backed by a new
 * ConversationItemViewModel created at bind time. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the position through bindConversation to the holder's bind. bind moves
 * the row's LiveData observers from the old view model to the new one and sets the click handlers.
 * A tap opens the conversation. A long press starts a dialog chain: an options list, then a
 * confirmation dialog, then a view-model call that refreshes or archives the conversation.
 */
package app.chat.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import entities.Conversation
import app.conversation.ConversationItemViewModel
import app.databinding.ContactHeaderBinding2
import app.resources3.R
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import java.util.Arrays

class ConversationListAdapter(private val context: Context, conversationsLIst: List<Conversation>, private val activity: XmppActivity) : RecyclerView.Adapter<ConversationListAdapter.ConversationViewHolder>() {
    private val conversations: List<Conversation> = conversationsLIst
    private var visibleConversations: List<Conversation> = ArrayList()
    private var allConversations: List<Conversation> = ArrayList()

    init {
        visibleConversations = conversationsLIst
        allConversations = conversationsLIst
    }

    inner class ConversationViewHolder(private val binding: ContactHeaderBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(conversation: Conversation?, fragmentMessageListViewModel: ConversationItemViewModel) {
            // Making the activity the lifecycle owner lets the layout's own LiveData expressions
            // update while the activity is active.
            binding.lifecycleOwner = activity
            // A recycled holder still has the view model of its previous row, so its observers are
            // removed first; otherwise that model's LiveData would keep writing into this
            // binding's views.
            binding.viewModel?.nameTypeface?.removeObservers(activity)
            binding.viewModel?.previewTypeface?.removeObservers(activity)
            binding.viewModel?.fileTypeface?.removeObservers(activity)
            binding.viewModel?.avatar?.removeObservers(activity)
            binding.viewModel?.secondaryTypeface?.removeObservers(activity)
            binding.viewModel = fragmentMessageListViewModel
            binding.viewModel?.nameTypeface?.observe(activity, Observer<Typeface> { typeface -> binding.actionText.typeface = typeface })
            binding.viewModel?.previewTypeface?.observe(activity, Observer<Typeface> { typeface -> binding.titleText.typeface = typeface })
            binding.viewModel?.fileTypeface?.observe(activity, Observer<Typeface> { typeface -> binding.captionText.typeface = typeface })
            binding.viewModel?.avatar?.observe(activity, Observer<Bitmap> { bitmap -> binding.avatarImage.setImageBitmap(bitmap) })
            // This LiveData carries a String, not a typeface, and each emission is shown as a
            // message through MyApplication.
            binding.viewModel?.secondaryTypeface?.observe(activity, Observer<String> { s -> MyApplication.Companion.showMessage(context, s) })

            // The click handler reads binding.viewModel when the click happens, so it always uses
            // the view model of the most recent bind.
            binding.contentFrame.setOnClickListener(({ view -> onRowClick(binding, view) }))
            // The long-click lambda captures the conversation passed to this bind call.
            binding.contentFrame.setOnLongClickListener({ view -> onRowLongClick(conversation, binding, view) })
            // Applies pending binding changes now rather than on the next frame, so a recycled row
            // does not briefly show its previous row's data.
            binding.executePendingBindings()
        }

        internal fun onRowClick(binding: ContactHeaderBinding2, view: View) {
            if (binding.viewModel != null) {
                binding.viewModel!!.openConversation()
                return
            }
        }

        internal fun onRowLongClick(conversation: Conversation?, binding: ContactHeaderBinding2, view: View): Boolean {
            // A conversation with chatType 1 gets the one-item clear list. Any other chatType, or
            // a null chatType, gets the two-item clear/delete list. A null conversation fails at
            // the !! below.
            if (conversation?.chatType != null) {
                // chat type 1 only offers clearing the chat
                if (conversation.chatType == 1) {
                    showClearOptions(conversation, binding.viewModel!!)
                } else {
                    showChatOptions(conversation, binding.viewModel!!)
                }
            } else {
                showChatOptions(conversation!!, binding.viewModel!!)
            }
            // Returning true consumes the long press, so the view does not also run its normal
            // click handling.
            return true
        }
    }

    private fun showClearConfirmation(conversation: Conversation, viewModel: ConversationItemViewModel) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.clear_chat_msg))
        builder.setNegativeButton(activity.getString(R.string.cancel), null)
        // The positive button goes through clearChat, which calls refreshConversation on the row's
        // view model.
        builder.setPositiveButton(activity.getString(R.string.clear)) { di, i -> clearChat(viewModel, conversation, di, i) }
        builder.create().show()
    }

    private fun clearChat(viewModel: ConversationItemViewModel, conversation: Conversation, di: DialogInterface, i: Int) {
        viewModel.refreshConversation(conversation)
    }

    private fun showClearOptions(conversation: Conversation, viewModel: ConversationItemViewModel) {
        val builder = AlertDialog.Builder(activity)
        val options = ArrayList<String>(Arrays.asList(
                activity.getString(R.string.lbl_clear_chat))
        )
        // The list has one entry, so index 0 is the clear option.
        builder.setItems(options.toTypedArray<CharSequence>()) { di, i -> onClearOptionSelected(conversation, viewModel, di, i) }
        val dialog = builder.create()
        // The window feature must be requested before show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

    private fun onClearOptionSelected(conversation: Conversation, viewModel: ConversationItemViewModel, di: DialogInterface, i: Int) {
        if (i == 0) {
            showClearConfirmation(conversation, viewModel)
        }
        // Closes the options list once the confirmation dialog has been opened.
        di.cancel()
    }

    private fun showChatOptions(conversation: Conversation, viewModel: ConversationItemViewModel) {
        val builder = AlertDialog.Builder(activity)
        val options = ArrayList<String>(Arrays.asList(
                activity.getString(R.string.lbl_clear_chat), activity.getString(R.string.lbl_delete_chat))
        )
        builder.setItems(options.toTypedArray<CharSequence>()) { di, i -> onChatOptionSelected(conversation, viewModel, di, i) }
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.show()
    }

    private fun onChatOptionSelected(conversation: Conversation, viewModel: ConversationItemViewModel, di: DialogInterface, i: Int) {
        // Index 0 is clear and any other index, which here can only be 1, is delete.
        if (i == 0) {
            showClearConfirmation(conversation, viewModel)
        } else {
            showDeleteConfirmation(conversation, viewModel)
        }
        di.cancel()
    }

    private fun showDeleteConfirmation(conversation: Conversation, viewModel: ConversationItemViewModel) {
        // updateContactName prompts the view model to publish a name. The observer removes itself
        // on its first value, so each request opens at most one dialog.
        viewModel.updateContactName(conversation)
        viewModel.contactName.observe(activity, object : Observer<String> {
            override fun onChanged(s: String) {
                viewModel.contactName.removeObserver(this)
                val builder = AlertDialog.Builder(activity)
                // The localized message is used as a format pattern with the contact name as its
                // argument.
                builder.setMessage(String.format(activity.getString(R.string.delete_chat_msg), s))
                builder.setNegativeButton(activity.getString(R.string.cancel), null)
                // Confirming archives the conversation through the view model.
                builder.setPositiveButton(activity.getString(R.string.delete)) { dialog1, which -> viewModel.archiveConversation(conversation) }
                builder.create().show()
            }
        })
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    fun bindConversation(holder: ConversationViewHolder, i: Int) {
        // A new view model is built on every bind, so it holds no state from the previous row.
        holder.bind(conversations.get(i), ConversationItemViewModel(activity, context, conversations.get(i)))
    }

    override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
        bindConversation(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
        // The parent is passed for layout params with attachToRoot false because RecyclerView
        // attaches the row itself. The inflated binding is cast to ContactHeaderBinding2.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.conversation_list_row_mvvm, parent, false) as ContactHeaderBinding2
        return ConversationViewHolder(binding)
    }
}
