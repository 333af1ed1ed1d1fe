/*
 * Turns each local audio level reading into a VolumeState paired with the current session
 * threshold. It then offers that state to the service's volume manager under the service's subject
 * UUID.
 */
package cz.talsator.clones.services;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cz.talsator.annie2.core2.subject.slave.internal.ControlSession;
import cz.talsator.annie2.core2.subject.slave.internal.SlaveStateStore;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

final class ChildAudioLevelObserver implements Observer<Byte> {
    final ChildService service;

    ChildAudioLevelObserver(ChildService childService) {
        this.service = childService;
    }

    @Override
    public final void onChanged(Byte b) {
        Timber.d("local audio level service = " + b);
        ControlSession subject = this.service.getSession();
        SlaveStateStore states;
        LiveData data;
        Byte threshold;
        // A null anywhere along session, state, threshold LiveData or its value falls back to -40,
        // so readings are reported before a threshold exists.
        if (subject == null || (states = subject.getState()) == null
                || (data = states.getAudioThreshold()) == null || (threshold = (Byte) data.getValue()) == null) {
            // default audio level
            threshold = (byte) -40;
        }
        byte byteValue = threshold;
        // Unboxing the reading throws if a null level is delivered.
        byte byteValue2 = b;
        VolumeState volumeState = new VolumeState(byteValue2, byteValue);
        SubjectVolumeManager volumeManager = ChildService.getVolumeManager(this.service);
        UUID uuid = ChildService.getSubjectUuid(this.service);
        // Throws when the service has no subject UUID yet.
        Intrinsics.checkNotNull(uuid);
        volumeManager.offerVolumeState(uuid, volumeState);
    }
}
