/*
 * Keeps the media manager's audio attachment matched to one connection's remote audio track. After
 * each change it offers the subject's id to the service's subject channel.
 */
package cz.talsator.clones.services;

import androidx.lifecycle.Observer;

import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection;
import cz.talsator.annie2.webrtc2.AudioVideoMediaManager;
import cz.talsator.annie2.types.SubjectId;

import org.webrtc.AudioTrack;

final class ParentAudioTrackObserver<T> implements Observer<AudioTrack> {
    final ParentService service;
    final WebRtcConnection subject;

    ParentAudioTrackObserver(ParentService parentService, WebRtcConnection webRtcConnection) {
        this.service = parentService;
        this.subject = webRtcConnection;
    }

    @Override
    public final void onChanged(AudioTrack audioTrack) {
        AudioTrack audioTrack2 = audioTrack;
        q.a.d_2.a("Got AudioTrack " + audioTrack2);
        // A non-null track attaches audio for this subject; null detaches it, leaving
        // detachAudio's second argument at its default.
        if (audioTrack2 != null) {
            ParentService.getMediaManager(this.service).attachAudio(SubjectId.box_impl(this.subject.getSubjectId()));
        } else {
            AudioVideoMediaManager.detachAudio$default(ParentService.getMediaManager(this.service), SubjectId.box_impl(this.subject.getSubjectId()), false, 2, null);
        }
        // The id is offered after both attach and detach.
        ParentService.getSubjectChannel(this.service).offer(SubjectId.box_impl(this.subject.getSubjectId()));
    }
}
