package com.zennetec.mobilesky.ui

import android.content.Context
import android.content.Intent
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver
import app.util.VideoPlaybackRegistry

/**
 *  Broadcast Receiver for listening to lock events. This is consumed to determine if a video should be paused when
 *  the device itself is locked.
 */
class ScreenStateReceiver : MAMBroadcastReceiver() {
    override fun onMAMReceive(context: Context, intent: Intent?) {
        // The nullable equals returns false for a null intent or action, so only a real screen-off
        // broadcast pauses videos.
        if (intent?.action.equals(Intent.ACTION_SCREEN_OFF)) {
            // Device has been locked so pause any playing videos immediately.
            VideoPlaybackRegistry.pauseAllPlayingVideos()
        }
    }
}
