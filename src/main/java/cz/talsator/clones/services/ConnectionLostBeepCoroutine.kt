/*
 * Reacts to a subject's connection changing. On loss it records how long monitoring had run and
 * plays the disconnect sound, and on reconnect it stops that sound. Both paths end by refreshing
 * the subject's notification.
 */
package cz.talsator.clones.services

import cz.talsator.annie2.service.updateNotification
import android.media.AudioManager
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.support.getAudioManager
import timber.log.Timber
import kotlin.time.DurationUnit

@OptIn(kotlin.time.ExperimentalTime::class)
internal suspend fun ParentService.connectionLostBeep(subject: WebRtcConnection, connected: Boolean) {
    if (!connected) {
        // Time since monitoringTimeout, in seconds, sent both to the log and to analytics as a
        // value.
        monitoringTimeout.elapsedNow().toDouble(DurationUnit.SECONDS).also { averageTime ->
            Timber.d("Lost connection from start monitoring: $averageTime")
            AnalyticsTracker.logEvent("connection_lost_during_monitoring")
            AnalyticsTracker.logEventWithValue("connection_lost during_monitoring_time_before", averageTime)
        }
        Timber.d("Disconnected, beeping")
        if (getAudioManager().ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // If the player is not in a state that allows start, the exception is only logged and
            // no beep plays.
            try {
                disconnectedMediaPlayer.start()
            } catch (e: IllegalStateException) {
                Timber.w(e)
            }
        } else {
            Timber.d("Actually not beeping, not RINGER_MODE_NORMAL")
        }
    } else {
        disconnectedMediaPlayer.apply {
            Timber.d("Reconnected, stopping beeping")
            // Rewinds after pausing, so the next disconnect plays the sound from its beginning.
            if (isPlaying) {
                pause()
                seekTo(0)
            }
        }
    }
    updateNotification(subject)
}
