/*
 * Lists the files in the app's Recordings folder, shows each one as a row with a contact name,
 * avatar and time taken from its file name, and plays a file back as raw PCM through an
 * AudioTrack. onCreate builds the paths, views and list listeners, and the list is filled only
 * when onBackendConnected calls loadRecordings, because the adapter needs the connection service.
 * Pressing a row's play button picks a narrowband or wideband player by file name; each player
 * streams the file on its own worker thread. The worker and stopPlayback share audioTrack and the
 * row's playing flag. A long press opens a multi-select action mode, and inSelectionMode,
 * selectedCount and actionMode are kept in step by the click listeners, onDestroyActionMode and
 * confirmDelete.
 */
package com.syvirix.callrecorder

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import model.RecordingItem

import app.prefs.PreferenceStore

import app.resources3.DrawableResources
import app.resources3.Id
import app.resources3.Layout
import app.resources3.ResourceIds
import app.resources3.StringIds

import com.zalravel.persistance.DatabaseBackend
import com.zalravel.services.XmppConnectionService
import com.zalravel.ui.XmppActivity
import com.syvirix.MyApplication
import com.syvirix.utils.FontUtils
import com.syvirix.utils.Utils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * Row state lives in RecordingItem.isPlaying and in the ListView's checked positions; getView
 * reads both each time a row is drawn.
 */
class CallRecordingActivity : XmppActivity() {

    private lateinit var recordingsList: ListView
    private lateinit var recordings: MutableList<RecordingItem>
    private lateinit var adapter: RecordingsDataAdapter
    private lateinit var toolbar: Toolbar
    /**
     * Holds the track made by the latest play call. A worker thread writes it and stopPlayback
     * reads it on the main thread, so it only ever points at the newest playback.
     */
    private var audioTrack: AudioTrack? = null

    private lateinit var emptyView: TextView
    /**
     * True from the long press that opens the action mode until onDestroyActionMode; getView uses
     * it to show checkboxes in place of play buttons.
     */
    private var inSelectionMode = false
    private var actionMode: ActionMode? = null
    /**
     * Counted by the click listeners instead of being read back from the ListView; when it drops
     * to 0 the action mode is finished.
     */
    private var selectedCount = 0

    private var settings: PreferenceStore? = null
    private val log_tag = "CallRecorder"
    /**
     * Set in onCreate; loadRecordings, deleteFile and the play button all build paths from it, so
     * they rely on onCreate having run first.
     */
    private var recordingsDir = ""
    /**
     * -1 until a play button is pressed; stopPlayback range-checks it because it can be -1 or past
     * the end after a delete.
     */
    private var selectedPosition = -1

    /**
     * Loading waits for this callback because loadRecordings passes xmppConnectionService!! to the
     * adapter, which throws if the service is still null.
     */
    override fun onBackendConnected() {
        loadRecordings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.recording_call_list)
        // Used here only to read the USERNAME value shown first in conference rows.
        settings = PreferenceStore(this, "HYBRID_DIALER")
        // Gives "<storage dir>/<app name>/Recordings"; the files are listed and deleted directly
        // in this folder.
        recordingsDir =
            MyApplication.Companion.getStorageDirectory() + "/" + getString(StringIds.app_name) + "/Recordings"
        setupToolbar()
        recordingsList = findViewById<ListView>(ResourceIds.RecordingsList)

        recordings = ArrayList()

        emptyView = findViewById<TextView>(ResourceIds.txtNoRecords)
        // Returns true, consuming the press, only when it opens selection mode; during selection a
        // long press returns false and changes nothing.
        recordingsList.onItemLongClickListener =
            AdapterView.OnItemLongClickListener { parent, view, position, id ->
                if (!inSelectionMode) {
                    actionMode = toolbar.startActionMode(actionModeCallback)
                    // Multiple choice mode makes setItemChecked and checkedItemPositions track
                    // rows; onDestroyActionMode sets it back to none.
                    recordingsList.choiceMode = ListView.CHOICE_MODE_MULTIPLE
                    recordingsList.setItemChecked(position, true)
                    inSelectionMode = true
                    // Moves the count from 0 to 1 for the long-pressed row, so the title reads "1
                    // Selected".
                    selectedCount++
                    updateSelectionTitle()
                    true
                } else {
                    false
                }

            }


        // In multiple choice mode the ListView toggles the row's checked state before this
        // listener runs, so isItemChecked gives the new state: checked means just selected,
        // unchecked means just cleared. Outside selection mode a row click does nothing; playback
        // starts only from the play button.
        recordingsList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (inSelectionMode) {
                    val checked = recordingsList.isItemChecked(position)
                    if (checked) {
                        recordingsList.setItemChecked(position, true)
                        // Redraw so getView copies the checked state onto the row's checkbox.
                        adapter.notifyDataSetChanged()
                        selectedCount++
                        updateSelectionTitle()
                    } else {
                        recordingsList.setItemChecked(position, false)
                        adapter.notifyDataSetChanged()
                        selectedCount--
                        if (selectedCount == 0) {
                            // Clearing the last selected row ends the action mode;
                            // onDestroyActionMode then resets the count and the choice mode.
                            actionMode!!.finish()
                        } else {
                            updateSelectionTitle()
                        }
                    }
                }
            }

    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * Rebuilds the item list from bare file names in the order File.list gives them. list()
     * returns null when the folder is missing or can't be read, and that is treated the same as an
     * empty folder.
     */
    private fun loadRecordings() {
        recordings.clear()

        val files = File(recordingsDir).list()

        if (files != null && files.isNotEmpty()) {
            for (fileName in files) {
                val recordingItem = RecordingItem()
                recordingItem.setFileName(fileName)

                recordings.add(recordingItem)
            }
        }




        // With no files the list is hidden and the empty message shown; any earlier adapter is
        // left as it was.
        if (recordings.isEmpty()) {
            recordingsList.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            // An open selection is ended before a new adapter replaces the old one, because its
            // checked positions belong to the old rows.
            finishActionMode()
            emptyView.visibility = View.GONE
            recordingsList.visibility = View.VISIBLE

            // ArrayAdapter keeps a reference to the list it is given, so adapter.remove in
            // confirmDelete also removes from recordings.
            adapter = RecordingsDataAdapter(
                this,
                Layout.row_recordings_new,
                recordings, xmppConnectionService!!
            )
            recordingsList.adapter = adapter
        }
    }

    /**
     * Does nothing when no action mode is open; finish() leads to onDestroyActionMode, which
     * clears the selection state.
     */
    fun finishActionMode() {
        if (actionMode != null) {
            actionMode!!.finish()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    // Plays the file as raw 8 kHz mono 16-bit PCM.
    fun playNarrowband(strFullPath: String) {

        (adapter.getItem(selectedPosition)!!).setPlaying(true)
        // The play click sets selectedPosition just before calling this, so that row now draws the
        // stop icon.
        adapter.notifyDataSetChanged()
        // Captured here so the worker clears the row that started playing, even if
        // selectedPosition changes before playback ends.
        val playingPosition = selectedPosition

        // Each call makes its own single-thread executor. shutdown below still lets the one queued
        // task run, and two calls can play at the same time on separate threads.
        val executorService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        executorService.execute {
            // Smallest streaming buffer for 8000 Hz mono 16-bit. In MODE_STREAM, write blocks
            // until its bytes are queued.
            val bufferSize = AudioTrack.getMinBufferSize(
                8000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            val track = AudioTrack(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
                AudioFormat.Builder()
                    .setSampleRate(8000)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build(),
                bufferSize, AudioTrack.MODE_STREAM, 0
            )
            // Published so stopPlayback on the main thread can stop this track.
            audioTrack = track
            var inputStream: InputStream? = null

            try {
                val file = File(strFullPath)
                // The buffer is the size of the whole file, so one read usually fills it and one
                // write queues it all. One minute at 8000 samples/s × 2 bytes is 960,000 bytes.
                val byteArray = ByteArray(file.length().toInt())
                inputStream = FileInputStream(strFullPath)

                track.play()

                var bytesRead: Int
                // read returns -1 at end of file. An empty file gives a zero-length buffer, so
                // read returns 0, the loop is skipped and the track is stopped straight away.
                while (inputStream.read(byteArray).also { bytesRead = it } > 0) {
                    track.write(byteArray, 0, bytesRead)
                }

                // Still playing means playback ended by itself; a streaming stop lets the queued
                // audio finish. If stopPlayback already stopped the track, the row was cleared
                // there and is not cleared again here.
                if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    track.stop()
                    track.release()

                    showStopped(playingPosition)
                }

                inputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                showStopped(playingPosition)
            } catch (e: IOException) {
                e.printStackTrace()
                showStopped(playingPosition)
            } finally {
                track.release()
                inputStream?.close()
            }

            handler.post {

            }
        }
        // Stops the executor from taking new tasks; the playback task already queued is not
        // cancelled.
        executorService.shutdown()
    }

    // The row of the recording at that position shows it as no longer playing.
    private fun showStopped(position: Int) {
        // Called from the worker thread, so the flag change and redraw are posted to the main
        // thread, where adapter changes must be made.
        runOnUiThread {
            (adapter.getItem(position)!!).setPlaying(false)
            adapter.notifyDataSetChanged()
        }
    }

    // Plays the file as raw 16 kHz mono 16-bit PCM; used for conference recordings.
    fun playWideband(strFullPath: String) {
        (adapter.getItem(selectedPosition)!!).setPlaying(true)
        // Same flow as playNarrowband at 16000 Hz, so one minute of audio here is 16000 × 2 × 60 =
        // 1,920,000 bytes.
        adapter.notifyDataSetChanged()
        // Captured for the same reason as in playNarrowband: the worker clears the row that
        // started, not a later selection.
        val playingPosition = selectedPosition
        val executorService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        executorService.execute {
            val bufferSize = AudioTrack.getMinBufferSize(
                16000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            // Only the 16000 Hz sample rate differs from the narrowband track; usage, encoding and
            // channel mask are the same.
            val track = AudioTrack(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build(),
                AudioFormat.Builder()
                    .setSampleRate(16000)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build(),
                bufferSize, AudioTrack.MODE_STREAM, 0
            )
            audioTrack = track
            var inputStream: InputStream? = null

            try {
                val file = File(strFullPath)
                val byteArray = ByteArray(file.length().toInt())
                inputStream = FileInputStream(strFullPath)

                track.play()

                var bytesRead: Int
                while (inputStream.read(byteArray).also { bytesRead = it } > 0) {
                    track.write(byteArray, 0, bytesRead)
                }

                // Reached only when the stream ran to its end while the track was still playing; a
                // stop from stopPlayback skips this reset.
                if (track.playState == AudioTrack.PLAYSTATE_PLAYING) {
                    track.stop()
                    track.release()

                    showStopped(playingPosition)
                }

                inputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                showStopped(playingPosition)
            } catch (e: IOException) {
                e.printStackTrace()
                showStopped(playingPosition)
            } finally {
                track.release()
                inputStream?.close()
            }

            handler.post {

            }
        }
        executorService.shutdown()
    }

    inner class RecordingsDataAdapter(
        private val activity: CallRecordingActivity,
        private val resource: Int,
        private val recordings: MutableList<RecordingItem>, private val xmppConnectionService: XmppConnectionService
    ) : ArrayAdapter<RecordingItem>(activity, resource, recordings) {


        /**
         * Used by getView to turn ids from file names into display names and contacts.
         */
        private val databaseBackend: DatabaseBackend = DatabaseBackend.getInstance(activity)
        /**
         * Parses a millisecond epoch string into "dd-MM-yyyy hh:mm:ss a" (12-hour clock with an
         * AM/PM marker) in the default locale. Text that toLong can't parse is caught and gives an
         * empty string.
         */
        private fun formatEpochTime(epoch_time: String): String {
            var formatedtime = ""
            try {
                val sdf =
                    SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.getDefault())
                val netDate = Date(epoch_time.toLong())
                formatedtime = sdf.format(netDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return formatedtime
        }

        /**
         * Reads the same list the ArrayAdapter holds, so removals through adapter.remove show up
         * here.
         */
        override fun getCount(): Int {
            return recordings.size
        }

        /**
         * Ids are just positions, so a row's id changes after any row above it is deleted.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Row views are reused through the ViewHolder in the tag, but the child views are still
         * looked up and stored again on every call, so a recycled row always ends up with the
         * current ones.
         */
        override fun getView(
            position: Int,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val view: View
            val viewHolder: ViewHolder
            if (convertView == null) {
                val inflater = activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // With a null parent, the row root's layout params from the XML are not applied.
                view = inflater.inflate(resource, null)
                viewHolder = ViewHolder()
                view.tag = viewHolder
            } else {
                view = convertView
                viewHolder = view.tag as ViewHolder
            }

            val recording = getItem(position)
            viewHolder.setNameView(view.findViewById<View>(ResourceIds.tvRecordingsNumber) as TextView?)
            viewHolder.setFileSizeView(view.findViewById<View>(ResourceIds.tvRecordingsFileSize) as TextView?)
            viewHolder.setDurationView(view.findViewById<View>(ResourceIds.tvRecordingsDuration) as TextView?)
            viewHolder.setTimeView(view.findViewById<View>(ResourceIds.tvRecordingsTime) as TextView?)

            viewHolder.setPlayButton(view.findViewById<View>(ResourceIds.imgDownloadRecordings) as TextView?)

            // The play button is a TextView; its text is set to a string resource drawn with this
            // icon font.
            viewHolder.getPlayButton()?.setTypeface(
                FontUtils.helper.createTypeface(
                    this@CallRecordingActivity,
                    "fonts/app-icon-font.ttf"
                )
            )

            viewHolder.setImageView(view.findViewById<View>(ResourceIds.imgUser) as ImageView?)

            viewHolder.setCheckBox(view.findViewById<View>(ResourceIds.checkBoxSelection) as CheckBox?)

            if (inSelectionMode) {
                viewHolder.getPlayButton()?.visibility = View.GONE
                viewHolder.getCheckBox()?.visibility = View.VISIBLE

                // The checkbox shows the ListView's checked state for this position.
                viewHolder.getCheckBox()?.isChecked = recordingsList.isItemChecked(position)

            } else {
                viewHolder.getPlayButton()?.visibility = View.VISIBLE
                viewHolder.getCheckBox()?.visibility = View.GONE

            }

            // The playing flag, set by the play methods and cleared by showStopped and
            // stopPlayback, decides between the stop and play icons.
            if (recording!!.isPlaying()) {
                viewHolder.getPlayButton()?.setText(StringIds.fa_icon_stop)
            } else {
                viewHolder.getPlayButton()?.setText(StringIds.fa_icon_play)
            }

            // File names are "<number>_<epoch millis>.wav"; conference recordings start with
            // "Conference" and list the participants separated by "@".
            if (recording.getFileName()!!.contains("Conference")) {

                // For example "Conferenceu1@u2_<millis>.wav" splits into "Conferenceu1@u2" and
                // "<millis>.wav".
                val file_name = recording.getFileName()!!.split("_").toTypedArray()

                // Removing "Conference" leaves "u1@u2", which is then split into ["u1", "u2"].
                val conf_participants = file_name[0].trim { it <= ' ' }.replace("Conference", "")


                var senderTime = file_name[1]
                senderTime = senderTime.trim { it <= ' ' }.replace(".wav", "")

                val conf_participants_list =
                    conf_participants.split("@").toTypedArray()

                val conference_text = StringBuffer()
                // The text starts with the stored USERNAME, or the not-set label if there is none.
                conference_text.append(settings?.getSecureString("USERNAME", resources.getString(StringIds.lbl_notset)))


                // A participant is added only when the lookup returns a non-null username: a
                // non-empty name is used, an empty one falls back to the raw id, and a null one
                // leaves the participant out. Lookup exceptions are logged and skip that
                // participant. For example ["u1","u2"], where u1 has a name and u2 has an empty
                // one, gives "<me>, <name of u1>, u2".
                for (user_jid in conf_participants_list) {
                    try {
                        if (databaseBackend.findContactName(user_jid).username != null) {
                            val cdisplay = databaseBackend.findContactName(user_jid).username
                            if (cdisplay != null && !cdisplay.equals("", ignoreCase = true)) {
                                conference_text.append(", $cdisplay")
                            } else {
                                if (!user_jid.equals("", ignoreCase = true)) {
                                    conference_text.append(", $user_jid")
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }


                // A marquee only scrolls on a single-line TextView that is selected, so the next
                // lines set both.
                viewHolder.getNameView()?.ellipsize = TextUtils.TruncateAt.MARQUEE

                if (viewHolder.getNameView() != null && conference_text.length > 0) {
                    viewHolder.getNameView()?.setText(conference_text)
                }
                viewHolder.getNameView()?.isSelected = true // selected state lets the marquee scroll
                viewHolder.getNameView()?.isSingleLine = true


                if (viewHolder.getTimeView() != null && senderTime.trim { it <= ' ' }.toString().length > 0) {
                    val text_time = formatEpochTime(senderTime)
                    viewHolder.getTimeView()?.setText(text_time)
                }

                // Conference rows always get the fixed group image, decoded again each time the
                // row is drawn.
                val  icon = BitmapFactory.decodeResource(resources, DrawableResources.no_group_img)
                viewHolder.getImageView()?.setImageBitmap(icon)


            } else {


                // For a normal recording the part before "_" is the id looked up for a display
                // name; if the name is null or empty, the id itself is shown.
                val file_name = recording.getFileName()!!.split("_").toTypedArray()
                var jid = file_name[0]
                jid = jid.trim { it <= ' ' }
                var senderTime = file_name[1]
                senderTime = senderTime.trim { it <= ' ' }.replace(".wav", "")

                if (viewHolder.getNameView() != null && jid.trim { it <= ' ' }.toString().length > 0) {
                    val cdisplay: String? = databaseBackend.findContactName(jid).username
                    if (cdisplay != null && !cdisplay.equals("", ignoreCase = true)) {
                        viewHolder.getNameView()?.text = cdisplay
                    } else {
                        viewHolder.getNameView()?.text = jid
                    }
                }
                if (viewHolder.getTimeView() != null && senderTime.trim { it <= ' ' }.toString().length > 0) {
                    val text_time = formatEpochTime(senderTime)
                    viewHolder.getTimeView()?.setText(text_time)
                }


                // The avatar is built from whatever contact getContactByAny returns for the id.
                val contact = databaseBackend.getContactByAny(jid)

                viewHolder.getImageView()?.setImageBitmap(
                    Utils.loadContactAvatar(activity, contact, xmppConnectionService, false)
                )

            }


            // A new listener is set on every bind and captures this position and item, so a
            // recycled view always acts on the row it currently shows.
            viewHolder.getPlayButton()?.setOnClickListener(View.OnClickListener { view ->


                if (selectedPosition != position) {
                    // Pressing a different row first stops the current playback and clears the old
                    // row's flag, while selectedPosition still points at the old row.
                    stopPlayback()
                }
                selectedPosition = position
                // Pressing the play button of the row that is playing stops it, so the button
                // toggles.
                if (!recordings[selectedPosition].isPlaying()) {


                    var strAudioPath =
                        recordingsDir + "/" + recording.getFileName()!!
                    // Uses the same "Conference" test as the display code above: those files are
                    // played at 16 kHz and all others at 8 kHz.
                    if (recording.getFileName()!!.contains("Conference")) {
                        playWideband(strAudioPath)
                    } else {
                        playNarrowband(strAudioPath)
                    }
                } else {
                    stopPlayback()
                }
            })
            return view
        }

        /**
         * Holds the row's child views; getView sets them on every bind.
         */
        inner class ViewHolder {


            private var imageView: ImageView? = null

            private var nameView: TextView? = null

            private var fileSizeView: TextView? = null

            private var durationView: TextView? = null

            private var timeView: TextView? = null

            private var playButton: TextView? = null

            private var checkBox: CheckBox? = null

            fun getCheckBox(): CheckBox? {
                return checkBox
            }

            fun getPlayButton(): TextView? {
                return playButton
            }


            fun getImageView(): ImageView? {
                return imageView
            }

            fun getNameView(): TextView? {
                return nameView
            }

            fun getTimeView(): TextView? {
                return timeView
            }

            fun setCheckBox(checkBox: CheckBox?) {
                this.checkBox = checkBox
            }

            fun setPlayButton(playButton: TextView?) {
                this.playButton = playButton
            }

            fun setImageView(imageView: ImageView?) {
                this.imageView = imageView
            }

            fun setDurationView(durationView: TextView?) {
                this.durationView = durationView
            }

            fun setFileSizeView(fileSizeView: TextView?) {
                this.fileSizeView = fileSizeView
            }

            fun setNameView(nameView: TextView?) {
                this.nameView = nameView
            }

            fun setTimeView(timeView: TextView?) {
                this.timeView = timeView
            }

        }
    }

    // Deletes from the recordings folder rather than app-private storage; always reports false.
    override fun deleteFile(fileName: String): Boolean {
        try {
            // The file is resolved inside recordingsDir, so fileName is the bare name that
            // loadRecordings listed. mkdirs creates the folder if it is missing.
            val dir = File(recordingsDir)
            dir.mkdirs()
            val file = File(dir, fileName)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Needs an open action mode, since actionMode!! throws on null; for example a count of 3 gives
     * the title "3 Selected".
     */
    fun updateSelectionTitle() {
        actionMode!!.setTitle("$selectedCount Selected")
    }

    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Fills the action bar with the multi-select menu, which includes the delete action.
            mode.menuInflater.inflate(Id.voice_mail_multi_action, menu)
            return true
        }

        // Returning false tells the framework the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        // Delete only opens the confirmation dialog. The mode stays open until the user confirms,
        // which finishes it, or cancels, which leaves the selection as it was.
        override fun onActionItemClicked(
            mode: ActionMode,
            item: MenuItem
        ): Boolean {
            when (item.itemId) {
                ResourceIds.action_delete -> {
                    confirmDelete()
                    return false
                }
                else -> {
                }
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {

            // clearChoices drops all checked positions, and the loop also clears positions 0 until
            // childCount, which is the number of child views on screen.
            recordingsList.clearChoices()
            for (i in 0 until recordingsList.childCount) {
                recordingsList.setItemChecked(i, false)
            }

            // The change back to no-choice mode is posted so it runs on a later pass of the main
            // loop, after this callback returns.
            recordingsList.post(Runnable
            {
                recordingsList.choiceMode = ListView.CHOICE_MODE_NONE
            })
            inSelectionMode = false
            selectedCount = 0
            actionMode = null
            // Redraw so the rows show play buttons again instead of checkboxes.
            adapter.notifyDataSetChanged()

        }
    }

    fun setupToolbar() {
        toolbar = findViewById(ResourceIds.toolbar)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)
            ab.setDisplayShowTitleEnabled(true)
            ab.setTitle(resources.getString(StringIds.side_user_recordings))
        }
        // The up arrow stops any playback before closing the screen.
        toolbar.setNavigationOnClickListener { v ->
            stopPlayback()
            finish()
        }
    }

    private fun confirmDelete() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(StringIds.delete))

        builder.setMessage(resources.getString(StringIds.lbl_delete_voice_mail))
        builder.setNegativeButton(getString(StringIds.cancel), null)
        builder.setPositiveButton(
            getString(StringIds.delete), DialogInterface.OnClickListener { dialog, which ->

                val checked = recordingsList.checkedItemPositions
                // Goes from the highest checked position down, so each removal only shifts rows
                // that have already been handled. For example, with {1, 3} checked, 3 is removed
                // first and then 1; removing 1 first would move the old row 4 into position 3.
                for (i in checked.size() - 1 downTo 0) {
                    if (checked.valueAt(i)) {
                        val position = checked.keyAt(i)
                        val file = (adapter.getItem(position)!!).getFileName()!!
                        // The file is deleted from disk first, then its item is removed from the
                        // adapter and from the shared recordings list.
                        deleteFile(file)
                        adapter.remove(adapter.getItem(position))

                    }
                }
                // After rows are removed, selectedPosition may point at another row or past the
                // end; the range check in stopPlayback skips an out-of-range position.
                stopPlayback()
                finishActionMode()

            })
        val alert = builder.create()
        alert.show()
    }


    override fun refreshUiReal() {
    }

    /**
     * Clears the playing flag on selectedPosition when it is in range, then stops and releases the
     * shared track unless it is uninitialized or already stopped. If no adapter has been built
     * yet, the lateinit access throws, and the catch logs that along with any track errors.
     */
    private fun stopPlayback() {
        try {
            if (selectedPosition in 0 until adapter.count) {
                (adapter.getItem(selectedPosition)!!).setPlaying(false)
            }
            adapter.notifyDataSetChanged()
            if (audioTrack != null) {
                if (audioTrack!!.state != AudioTrack.STATE_UNINITIALIZED) {
                    if (audioTrack?.playState != AudioTrack.PLAYSTATE_STOPPED) {
                        audioTrack?.stop()
                        audioTrack?.release()
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, which may already have started closing the activity.
        stopPlayback()
    }

    override fun onDestroy() {
        // Stops PlayService and any playback before the activity is torn down.
        applicationContext.stopService(Intent(applicationContext, PlayService::class.java))
        stopPlayback()
        super.onDestroy()
    }

}
