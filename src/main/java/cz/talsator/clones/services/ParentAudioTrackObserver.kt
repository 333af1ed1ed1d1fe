/*
 * Follows one connection's audio track. A present track acquires audio for the subject in the
 * service's monitor controller, a null track releases it, and both cases then offer the subject to
 * the service's checkMute.
 */
package cz.talsator.clones.services

import androidx.lifecycle.Observer
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import cz.talsator.annie2.types.SubjectId
import org.webrtc.AudioTrack
import timber.log.Timber

internal class ParentAudioTrackObserver(val service: ParentService, val subject: WebRtcConnection) : Observer<AudioTrack?> {
    override fun onChanged(audioTrack: AudioTrack?) {
        Timber.d("Got AudioTrack $audioTrack")
        if (audioTrack != null) {
            service.monitorController.acquireAudio(SubjectId(subject.subjectId))
        } else {
            service.monitorController.releaseAudio(SubjectId(subject.subjectId))
        }
        // Runs in both branches, after the acquire or the release.
        service.checkMute.offer(SubjectId(subject.subjectId))
    }
}
