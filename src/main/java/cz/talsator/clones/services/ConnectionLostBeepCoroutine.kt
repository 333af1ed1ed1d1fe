package cz.talsator.clones.services

import android.media.AudioManager
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import cz.talsator.clones.helpers.AnalyticsTracker
import cz.talsator.clones.support.getAudioManager
import q.a.d_2

internal suspend fun ParentService.connectionLostBeep(subject: WebRtcConnection, connected: Boolean) {
    if (!connected) {
        kotlin.v0.e_2.v(monitoringTimeout.a()).also { averageTime ->
            d_2.a("Lost connection from start monitoring: $averageTime")
            AnalyticsTracker.logEvent("connection_lost_during_monitoring")
            AnalyticsTracker.logEventWithValue("connection_lost during_monitoring_time_before", averageTime)
        }
        d_2.a("Disconnected, beeping")
        // Silent and vibrate modes never beep.
        if (getAudioManager().ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            // start() throws IllegalStateException when the player is in the wrong state, so it is
            // logged rather than propagated.
            try {
                disconnectedMediaPlayer.start()
            } catch (e: IllegalStateException) {
                d_2.m(e)
            }
        } else {
            d_2.a("Actually not beeping, not RINGER_MODE_NORMAL")
        }
    } else {
        disconnectedMediaPlayer.apply {
            d_2.a("Reconnected, stopping beeping")
            if (isPlaying) {
                // Pausing and rewinding lets the next disconnect beep start from the beginning.
                pause()
                seekTo(0)
            }
        }
    }
    // Runs on both disconnect and reconnect.
    createNotificationFor(subject)
}
