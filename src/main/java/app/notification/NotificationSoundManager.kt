/*
 * Chooses the notification channel and sound for each push and creates Android notification
 * channels on demand. For critical pushes it also forces the ringer to normal and raises the
 * notification stream volume for a while. Sound keys map through soundEntries to raw resource
 * names and channel ids. getSoundChannelId serves ordinary pushes, and getSoundChannelIdWithVolume
 * serves critical ones, calling overrideSilentMode when notification policy access is granted.
 * That method saves the ringer mode, volume and interruption filter, changes the first two, and
 * posts restoreRingerMode on mainHandler after the sound's duration, while the
 * silentModeOverridden flag blocks a second override until that restore runs.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import logging.Logger
import app.util.LogDispatcher
import app.util.isInterruptionsAllowed
import com.microsoft.intune.mam.client.media.MAMMediaMetadataRetriever
import com.zennetec.mobilesky.utils.AppType
import com.zennetec.requestor.mam.intune.R
import java.util.HashMap
import kotlin.math.ceil

class NotificationSoundManager(
        private val context: Context,
        private val notificationManager: NotificationManager,
        private val mainHandler: Handler
) {
    /**
     * Fallback channel id for sound keys that have no entry; nothing in this class creates that
     * channel.
     */
    private val defaultChannelId = context.getString(R.string.default_notification_channel_id)
    /**
     * System default notification tone, used by the lazily created critical channel and as the
     * fallback in getSoundUri and for unknown critical sounds.
     */
    private val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    /**
     * Per-sound data: the ordinary channel id (the critical channel id appends "_critical"), the
     * display names of both channels, and the raw resource name of the sound file.
     */
    private data class SoundEntry(
            val channelId: String,
            val channelName: String,
            val criticalChannelName: String,
            val fileName: String
    )

    /**
     * The getter gets its own JVM name so it does not clash with the private
     * getCriticalChannelId() function, which would otherwise compile to the same signature.
     */
    @get:JvmName("criticalChannelIdLazy")
    private val criticalChannelId: String by lazy {
        // The channel is created on first access
        val channelId = context.getString(R.string.critical_alert_default_channel_id)
        createCriticalChannel(channelId)
        channelId
    }

    /**
     * Keyed by the incoming sound name, for example "NotificationAlert-3.caf"; it is filled once
     * in init and only read afterwards.
     */
    private val soundEntries = HashMap<String, SoundEntry>()
    /**
     * True means an override may start; overrideSilentMode sets it to false while a restore is
     * pending, and restoreRingerMode or a caught failure sets it back.
     */
    private var silentModeOverridden: Boolean = true

    init {
        populateSoundEntries()
    }

    /**
     * Adds entries for counters 1 to 5, so counter 3 gives key "NotificationAlert-3.caf", channel
     * "alert3" and file "notification_alert3"; at counter 5, next becomes 6, which exceeds 5, so
     * the optional critical entry is added and the loop returns.
     */
    private fun populateSoundEntries() {
        var counter = 1
        while (true) {
            val next = counter + 1
            soundEntries["NotificationAlert-$counter.caf"] = SoundEntry(
                    "alert$counter",
                    context.getString(R.string.notification_channel_name, "$counter"),
                    context.getString(R.string.critical_alert_channel_name, counter),
                    "notification_alert$counter"
            )
            if (next > 5) {
                addCriticalSoundEntry()
                return
            }
            counter = next
        }
    }

    private fun addCriticalSoundEntry() {
        // The critical sound entry exists only when AppType.isLightstep() returns true; otherwise
        // that key falls back to the default handling.
        if (AppType.isLightstep()) {
            soundEntries["NotificationAlert-Critical.caf"] = SoundEntry(
                    "alertCritical",
                    context.getString(R.string.notification_channel_name, context.getString(R.string.critical_string)),
                    context.getString(R.string.critical_notification_channel_name),
                    "notification_alert_critical"
            )
        }
    }

    private fun createCriticalChannel(channelId: String) {
        val channelName = context.getString(R.string.critical_default_channel_name)
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)

        // Uses the default tone, because this channel serves critical pushes whose sound has no
        // entry.
        channel.setSound(defaultSoundUri, audioAttributes)

        // Bypassing Do Not Disturb is only requested when the app holds notification policy
        // access.
        if (notificationManager.isNotificationPolicyAccessGranted() == true) {
            channel.setBypassDnd(true)
        }

        // Runs once, from the lazy delegate, so later critical pushes reuse the same channel.
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Builds a new attribute set on each access, marking sounds as notification sonification.
     */
    val audioAttributes: AudioAttributes
        get() = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()

    /**
     * Unknown keys go to the default channel. A known key reuses its channel if the system already
     * has it, since a channel's sound is fixed once the channel exists; otherwise the channel is
     * created at default importance with the entry's raw sound.
     */
    fun getSoundChannelId(sound: String) : String {
        val entry = soundEntries[sound] ?: return defaultChannelId

        var channel = notificationManager.getNotificationChannel(entry.channelId)
        return if (channel != null) {
            entry.channelId
        } else {
            val name = entry.channelName
            channel = NotificationChannel(entry.channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
            channel.setSound(getRawSoundUri(entry.fileName), audioAttributes)

            notificationManager.createNotificationChannel(channel)
            entry.channelId
        }
    }

    /**
     * Without notification policy access, critical pushes are treated like ordinary ones and no
     * silent-mode override happens. A null soundResource makes defaultChannelId the lookup key,
     * which returns the default channel unless it matches a sound key.
     */
    fun getSoundChannelIdWithVolume(soundResource: String?, volume: Float?): String {
        if (!notificationManager.isNotificationPolicyAccessGranted()) {
            return getSoundChannelId(soundResource ?: defaultChannelId)
        }

        val entry = soundResource?.let { soundEntries[it] }
        // Null or unknown sounds play on the shared critical channel with the default tone, and
        // that tone's duration sets the restore delay.
        if (entry == null) {
            overrideSilentMode(volume, defaultSoundUri)
            return getCriticalChannelId()
        }

        // For example, entry "alert2" gives the channel "alert2_critical".
        val criticalChannelId = entry.channelId + "_critical"
        val channel = notificationManager.getNotificationChannel(criticalChannelId)
        if (channel != null) {
            // The existing channel's own sound is passed so the restore delay matches what that
            // channel plays.
            overrideSilentMode(volume, channel.sound)
            return criticalChannelId
        }

        // create channel
        val criticalChannel = NotificationChannel(criticalChannelId, entry.criticalChannelName, NotificationManager.IMPORTANCE_HIGH)

        val soundUri = getRawSoundUri(entry.fileName)
        criticalChannel.setSound(soundUri, audioAttributes)
        // Set without a check because the early return above already required policy access.
        criticalChannel.setBypassDnd(true)
        overrideSilentMode(volume, soundUri)
        notificationManager.createNotificationChannel(criticalChannel)

        return criticalChannelId
    }

    private fun overrideSilentMode(volume: Float?, uri: Uri) {
        try {
            // Returns while an earlier override is still pending, so the saved original state is
            // not replaced by values that are already overridden.
            if (!silentModeOverridden) {
                return
            }

            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            var originalNotificationMode = audioManager.getRingerMode()
            val soundVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
            // Captured before any change so restoreRingerMode can put it back afterwards.
            val originalInterruptionFilter = notificationManager.getCurrentInterruptionFilter()

            // Save state
            if (notificationManager.isInterruptionsAllowed() && originalNotificationMode == AudioManager.RINGER_MODE_SILENT && soundVolume != 0) {
                // While isInterruptionsAllowed() reports true, a silent ringer with a non-zero
                // stream volume is later restored as normal mode.
                originalNotificationMode = AudioManager.RINGER_MODE_NORMAL
            }

            // Scale the requested volume to the stream maximum
            val newVolume = volume?.let { ceil(maxVolume * it).toInt() } ?: soundVolume

            // Unmute while the sound plays
            silentModeOverridden = false
            // Forces normal mode so the sound is audible even if the device was set to silent or
            // vibrate.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL)
            // For example, maxVolume 7 and volume 0.5 set the stream to ceil(3.5) = 4, and a null
            // volume keeps the current level.
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, newVolume, 0)

            // Restore once the sound has finished
            mainHandler.postDelayed({ restoreRingerMode(audioManager, originalNotificationMode, soundVolume, originalInterruptionFilter) }, getSoundDurationMillis(uri))
        } catch (e: Exception) {
            // Re-arms the flag so a later critical push can try the override again.
            silentModeOverridden = true
            LogDispatcher.logError(e, "Unable to override silent mode")
        }
    }

    /**
     * Runs on mainHandler after the sound's duration. It reapplies the saved ringer mode, stream
     * volume and interruption filter, then re-arms the override.
     */
    private fun restoreRingerMode(audioManager: AudioManager, originalNotificationMode: Int, soundVolume: Int, originalInterruptionFilter: Int) {
        audioManager.setRingerMode(originalNotificationMode)
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, soundVolume, 0)
        restoreInterruptionFilter(originalInterruptionFilter)
        silentModeOverridden = true
    }

    private fun restoreInterruptionFilter(originalFilter: Int) {
        // A saved filter of INTERRUPTION_FILTER_ALL is left as it is rather than written back.
        if (originalFilter == NotificationManager.INTERRUPTION_FILTER_ALL) {
            return
        }

        notificationManager.setInterruptionFilter(originalFilter)
    }

    /**
     * Reads the duration metadata in milliseconds. Missing metadata gives 0, so the restore runs
     * at once, and any failure gives 5000 ms.
     */
    private fun getSoundDurationMillis(uri: Uri): Long {
        return try {
            val mediaMetadataRetriever = MAMMediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(context, uri)
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLong() ?: 0
            } finally {
                // Released in finally so the retriever is freed even when reading fails.
                mediaMetadataRetriever.release()
            }
        } catch (e: Exception) {
            Logger.e(e)
            5000
        }
    }

    /**
     * Known keys map to their raw resource; null or unknown keys get the system default
     * notification tone.
     */
    fun getSoundUri(soundResource: String?) =  when {
        soundResource != null && soundEntries.containsKey(soundResource) ->
            getRawSoundUri(requireNotNull(soundEntries[soundResource]).fileName)
        else -> defaultSoundUri
    }

    fun getRawSoundUri(fileName: String): Uri {
        return Uri.parse("android.resource://${context.packageName}/raw/$fileName")
    }

    /**
     * The first read of the lazy property creates the critical channel.
     */
    private fun getCriticalChannelId(): String {
        return criticalChannelId
    }
}
