package com.syvirix.callrecorder

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

/**
 * Plays one call recording in the background: the file named by the "path" extra. A new start
 * replaces the recording that is playing; stopService (CallRecordingActivity.onDestroy) ends it.
 */
class PlayService : Service() {
    private var player: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val path = intent?.getStringExtra(EXTRA_PATH)
        release()
        if (path.isNullOrEmpty()) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        try {
            player = MediaPlayer()
            player?.apply {
                setDataSource(path)
                setOnCompletionListener { stopSelf(startId) }
                prepare()
                start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            release()
            stopSelf(startId)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    private fun release() {
        player?.let {
            try {
                if (it.isPlaying) it.stop()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            it.release()
        }
        player = null
    }

    companion object {
        const val EXTRA_PATH = "path"
    }
}
