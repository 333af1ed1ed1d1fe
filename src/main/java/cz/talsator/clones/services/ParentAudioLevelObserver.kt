/*
 * Observes the remote audio level of one connection and passes it on as a VolumeState to the
 * service's parent monitor, keyed by the connection's subject id.
 */
package cz.talsator.clones.services

import androidx.lifecycle.Observer
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import timber.log.Timber

internal class ParentAudioLevelObserver(val service: ParentService, val subject: WebRtcConnection) : Observer<Byte> {
    override fun onChanged(b: Byte) {
        Timber.v("remote audio level service = $b")
        // The child's threshold, or -40 while none is known.
        val threshold = service.getSession()?.getSubject(subject.subjectId)?.states?.audioThreshold?.value ?: (-40).toByte()
        // The level is forwarded even when the session or subject is missing, with the fallback
        // threshold.
        service.parentMonitor.offerVolumeState(subject.subjectId, VolumeState(b, threshold))
    }
}
