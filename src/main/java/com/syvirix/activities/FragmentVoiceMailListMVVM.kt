package com.syvirix.activities

import android.content.DialogInterface
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import adapter.VoiceMailItemViewModel
import app.databinding.ContactItemBinding9
import app.databinding.RefreshableListBindingBase
import app.resources3.Id
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds
import app.subscriber.VoiceMailViewModel
import app.subscriber.VoiceMailViewModelFactory
import com.raltetra.bridge2calllibrary.model.VoiceMailResponseEntity
import com.syvirix.MyApplication
import com.syvirix.utils.AnalyticsKt
import com.syvirix.utils.FontUtils
import com.zalravel.ui.XmppActivity
import java.io.File

/**
 * The voicemail tab: the account's voicemails from the server, newest list on every refresh
 * (pull down, or a voicemail push, which sends getRefreshAction()). A tap plays a voicemail,
 * downloading it into the VoiceMails folder first; a second tap stops it. A long press starts
 * selection, and the action mode deletes the selected voicemails on the server and locally.
 */
class FragmentVoiceMailListMVVM : Fragment() {

    private var binding: RefreshableListBindingBase? = null
    private lateinit var viewModel: VoiceMailViewModel
    private val voiceMails = ArrayList<VoiceMailResponseEntity>()
    private val listAdapter = VoiceMailAdapter()
    private var iconTypeface: Typeface? = null

    private var player: MediaPlayer? = null
    private var playing: VoiceMailResponseEntity? = null
    /** The voicemail being downloaded so that it can be played. */
    private var toPlay: VoiceMailResponseEntity? = null

    private var actionMode: ActionMode? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: RefreshableListBindingBase =
            DataBindingUtil.inflate(inflater, Layout.voice_mail_fragment_mvvm, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel = ViewModelProvider(this, VoiceMailViewModelFactory(requireActivity()))[
            VoiceMailViewModel::class.java]
        binding.setModel(viewModel)
        iconTypeface = try {
            FontUtils.createTypeface(requireContext(), "fonts/app-icon-font.ttf")
        } catch (e: RuntimeException) {
            null
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.list.adapter = listAdapter

        viewModel.voiceMails.observe(viewLifecycleOwner) { list ->
            stopPlayback()
            voiceMails.clear()
            if (list != null) voiceMails.addAll(list)
            for (voiceMail in voiceMails) {
                voiceMail.isDownloaded = viewModel.isDownloaded(fileName(voiceMail))
            }
            listAdapter.notifyDataSetChanged()
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading != true) binding.refreshLayout.isRefreshing = false
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            MyApplication.showMessage(context, message)
        }
        viewModel.audioData.observe(viewLifecycleOwner) { data ->
            val voiceMail = toPlay ?: return@observe
            toPlay = null
            if (data.isNullOrEmpty()) return@observe
            viewModel.saveAudio(data, fileName(voiceMail))
            voiceMail.isDownloaded = true
            play(voiceMail)
        }
        viewModel.statusUpdated.observe(viewLifecycleOwner) { updated ->
            if (updated == true) {
                viewModel.statusUpdated.value = false
                viewModel.loadVoiceMails(false)
            }
        }

        binding.refreshLayout.setOnRefreshListener { viewModel.loadVoiceMails(false) }
        binding.list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (actionMode != null) {
                updateSelectionTitle()
                listAdapter.notifyDataSetChanged()
            } else {
                togglePlayback(voiceMails[position])
            }
        }
        binding.list.onItemLongClickListener =
            AdapterView.OnItemLongClickListener { _, _, position, _ ->
                if (actionMode != null) return@OnItemLongClickListener false
                startSelection(position)
                true
            }

        viewModel.startReceiver()
        viewModel.loadVoiceMails(true)
        AnalyticsKt.logScreenView(
            getString(StringIds.voicemailScreenEvent),
            getString(StringIds.voicemailScreenName),
            getString(StringIds.voicemailScreenClassName)
        )
    }

    override fun onPause() {
        stopPlayback()
        super.onPause()
    }

    override fun onDestroyView() {
        actionMode?.finish()
        stopPlayback()
        viewModel.stopReceiver()
        binding = null
        super.onDestroyView()
    }

    private fun fileName(voiceMail: VoiceMailResponseEntity): String =
        voiceMail.filename?.takeIf { it.isNotEmpty() } ?: voiceMail.messageID.orEmpty()

    // ---- playback ----

    private fun togglePlayback(voiceMail: VoiceMailResponseEntity) {
        if (playing === voiceMail) {
            stopPlayback()
            return
        }
        stopPlayback()
        if (voiceMail.isDownloaded || viewModel.isDownloaded(fileName(voiceMail))) {
            voiceMail.isDownloaded = true
            play(voiceMail)
        } else {
            val messageId = voiceMail.messageID ?: return
            toPlay = voiceMail
            viewModel.downloadVoiceMail(messageId)
        }
        AnalyticsKt.logEvent(getString(StringIds.playVoicemailAction))
    }

    private fun play(voiceMail: VoiceMailResponseEntity) {
        val file = File(viewModel.getStorageDirPath(), fileName(voiceMail) + ".mp3")
        try {
            player = MediaPlayer()
            player?.apply {
                setDataSource(file.absolutePath)
                setOnCompletionListener { stopPlayback() }
                prepare()
                start()
            }
            playing = voiceMail
            voiceMail.isShow = true
        } catch (e: Exception) {
            e.printStackTrace()
            stopPlayback()
            MyApplication.showMessage(context, StringIds.lbl_something_went_wrong)
        }
        listAdapter.notifyDataSetChanged()
    }

    private fun stopPlayback() {
        player?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            it.release()
        }
        if (player != null) AnalyticsKt.logEvent(getString(StringIds.stopVoicemailAction))
        player = null
        playing?.isShow = false
        playing = null
        listAdapter.notifyDataSetChanged()
    }

    // ---- selection and delete ----

    private fun startSelection(position: Int) {
        val list = binding?.list ?: return
        val host = activity as? AppCompatActivity ?: return
        stopPlayback()
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.setItemChecked(position, true)
        actionMode = host.startSupportActionMode(selectionCallback)
        updateSelectionTitle()
        listAdapter.notifyDataSetChanged()
    }

    private fun updateSelectionTitle() {
        val count = binding?.list?.checkedItemCount ?: 0
        actionMode?.title = "$count Selected"
    }

    private fun selectedVoiceMails(): List<VoiceMailResponseEntity> {
        val checked = binding?.list?.checkedItemPositions ?: return emptyList()
        val result = ArrayList<VoiceMailResponseEntity>()
        for (i in 0 until checked.size()) {
            if (checked.valueAt(i) && checked.keyAt(i) < voiceMails.size) {
                result.add(voiceMails[checked.keyAt(i)])
            }
        }
        return result
    }

    private fun confirmDelete() {
        val selected = selectedVoiceMails()
        if (selected.isEmpty()) {
            actionMode?.finish()
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle(StringIds.delete)
            .setMessage(StringIds.lbl_delete_voice_mail)
            .setNegativeButton(StringIds.cancel, null)
            .setPositiveButton(StringIds.delete) { _: DialogInterface, _: Int ->
                for (voiceMail in selected) {
                    val messageId = voiceMail.messageID ?: continue
                    viewModel.deleteAudio(fileName(voiceMail))
                    viewModel.deleteVoiceMail(messageId)
                }
                AnalyticsKt.logEvent(getString(StringIds.deleteVoicemailAction))
                actionMode?.finish()
            }
            .show()
    }

    private val selectionCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(Id.voice_mail_multi_action, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId == ResourceIds.action_delete) {
                confirmDelete()
                return true
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            binding?.list?.let { list ->
                list.clearChoices()
                list.post { list.choiceMode = ListView.CHOICE_MODE_NONE }
            }
            listAdapter.notifyDataSetChanged()
        }
    }

    // ---- rows ----

    private inner class VoiceMailAdapter : BaseAdapter() {
        override fun getCount(): Int = voiceMails.size

        override fun getItem(position: Int): Any = voiceMails[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row: ContactItemBinding9 = if (convertView == null) {
                DataBindingUtil.inflate<ContactItemBinding9>(
                    LayoutInflater.from(parent.context), Layout.row_voice_mail_mvvm, parent, false
                ).also { it.executePendingBindings() } // its first pass (no model) runs now, not over the texts set below
            } else {
                DataBindingUtil.getBinding<ContactItemBinding9>(convertView)!!
            }
            val list = parent as ListView
            val selecting = actionMode != null
            // "checked" false puts the row in selection look: check box shown, player hidden.
            val item = VoiceMailItemViewModel(
                voiceMails[position], activity as? XmppActivity, !selecting, list, position,
                viewModel, requireActivity()
            )
            row.nameText.text = item.getCallerName().value
            item.getAvatar().value?.let { row.avatarImage.setImageBitmap(it) }
            row.firstText.text = item.getDateText().value
            row.secondText.text = item.getFileSizeText().value
            row.thirdText.text = item.getDurationText().value
            row.fourthText.text = item.getPlayIconText().value
            if (iconTypeface != null) row.fourthText.typeface = iconTypeface
            row.selectCheckBox.visibility = item.getCheckVisibility().value ?: View.GONE
            row.selectCheckBox.isChecked = selecting && list.isItemChecked(position)
            row.selectCheckBox.isClickable = false
            row.selectCheckBox.isFocusable = false
            row.thirdLayout.visibility = item.getPlayerVisibility().value ?: View.VISIBLE
            return row.root
        }
    }

    companion object {
        private const val REFRESH_ACTION = "com.syvirix.voicemail.REFRESH"

        /** Broadcast action that makes an open voicemail list reload (voicemail push). */
        @JvmStatic
        fun getRefreshAction(): String = REFRESH_ACTION
    }
}
