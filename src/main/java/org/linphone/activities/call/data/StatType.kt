package org.linphone.activities.call.data

import app.resources3.StringIds

/** The figures the call statistics list shows, each with its label. */
enum class StatType(val nameResource: Int) {
    CAPTURE(StringIds.call_stats_capture_filter),
    PLAYBACK(StringIds.call_stats_player_filter),
    PAYLOAD(StringIds.call_stats_codec),
    ENCODER(StringIds.call_stats_encoder_name),
    DECODER(StringIds.call_stats_decoder_name),
    DOWNLOAD_BW(StringIds.call_stats_download),
    UPLOAD_BW(StringIds.call_stats_upload),
    ICE(StringIds.call_stats_ice),
    IP_FAM(StringIds.call_stats_ip),
    SENDER_LOSS(StringIds.call_stats_sender_loss_rate),
    RECEIVER_LOSS(StringIds.call_stats_receiver_loss_rate),
    JITTER_BUFFER(StringIds.call_stats_jitter_buffer),
    SENT_RESOLUTION(StringIds.call_stats_video_resolution_sent),
    RECEIVED_RESOLUTION(StringIds.call_stats_video_resolution_received),
    SENT_FPS(StringIds.call_stats_video_fps_sent),
    RECEIVED_FPS(StringIds.call_stats_video_fps_received)
}
