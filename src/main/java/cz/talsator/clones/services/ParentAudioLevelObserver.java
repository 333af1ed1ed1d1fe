/*
 * Watches one remote connection's audio level. Each update becomes a VolumeState holding that
 * subject's threshold and is offered to the parent service's volume manager, keyed by the subject
 * id.
 */
package cz.talsator.clones.services;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder;
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection;
import cz.talsator.annie2.masterunit.SubjectManager;

final class ParentAudioLevelObserver<T> implements Observer<Byte> {
    final ParentService service;
    final WebRtcConnection subject;

    ParentAudioLevelObserver(ParentService parentService, WebRtcConnection webRtcConnection) {
        this.service = parentService;
        this.subject = webRtcConnection;
    }

    @Override
    public final void onChanged(Byte b) {
        q.a.d_2.i("remote audio level service = " + b);
        SubjectManager masterUnit = ParentService.getMasterUnit(this.service);
        WebRtcConnection connection;
        ConnectionStateHolder states;
        LiveData data;
        Byte threshold;
        // The threshold is looked up anew on each update through the master unit's current
        // connection for this subject id. Any null step, such as a missing master unit or an unset
        // threshold value, falls back to -40.
        if (masterUnit == null || (connection = masterUnit.getSubject(this.subject.getSubjectId())) == null
                || (states = connection.getStates()) == null || (data = states.getAudioThreshold()) == null
                || (threshold = (Byte) data.getValue()) == null) {
            // default audio level
            threshold = (byte) -40;
        }
        byte byteValue = threshold;
        // Unboxing the reading throws if a null level is delivered.
        byte byteValue2 = b;
        VolumeState volumeState = new VolumeState(byteValue2, byteValue);
        // Keyed by subject id, so each connection reports to its own entry.
        ParentService.getVolumeManager(this.service).offerVolumeState(this.subject.getSubjectId(), volumeState);
    }
}
