package cz.talsator.clones.services;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cz.talsator.annie2.core2.subject.slave.internal.ControlSession;
import cz.talsator.annie2.core2.subject.slave.internal.SlaveStateStore;
import cz.talsator.annie2.masterunit.UnitHost;

import java.util.UUID;

final class ChildAudioLevelObserver<T> implements Observer<Byte> {
    final ChildService service;

    ChildAudioLevelObserver(ChildService childService) {
        this.service = childService;
    }

    @Override
    public final void onChanged(Byte b) {
        q.a.d_2.a("local audio level service = " + b);
        UnitHost slaveUnit = this.service.getSlaveUnit();
        ControlSession subject;
        SlaveStateStore states;
        LiveData data;
        Byte threshold;
        // A null anywhere along this chain, including an unset LiveData value, falls back to the
        // default threshold instead of throwing.
        if (slaveUnit == null || (subject = slaveUnit.getSubject()) == null || (states = subject.getStates()) == null
                || (data = states.getAudioThreshold()) == null || (threshold = (Byte) data.getValue()) == null) {
            // default audio level
            threshold = (byte) -40;
        }
        byte byteValue = threshold;
        // Unboxing a null level here would throw NullPointerException. Only non-null emissions are
        // expected.
        byte byteValue2 = b;
        // Volume comes first and threshold second, matching the VolumeState constructor order.
        VolumeState volumeState = new VolumeState(byteValue2, byteValue);
        SubjectVolumeManager volumeManager = ChildService.getVolumeManager(this.service);
        UUID uuid = ChildService.getSubject(this.service).getUuid_KQaMYP8();
        kotlin.n0.d.n_2.c(uuid);
        volumeManager.offerVolumeState(uuid, volumeState);
    }
}
