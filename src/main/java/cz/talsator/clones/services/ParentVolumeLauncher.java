/*
 * For one remote connection, each observed audio level launches a ParentVolumeSendCoroutine in the
 * service's lifecycle scope.
 */
package cz.talsator.clones.services;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection;

final class ParentVolumeLauncher<T> implements Observer<Byte> {
    final ParentService service;
    final WebRtcConnection subject;

    ParentVolumeLauncher(ParentService parentService, WebRtcConnection webRtcConnection) {
        this.service = parentService;
        this.subject = webRtcConnection;
    }

    @Override
    public final void onChanged(Byte b) {
        // Each value gets its own coroutine, cancelled with the service's lifecycle.
        kotlinx.coroutines.i_2.d(LifecycleOwnerKt.getLifecycleScope(this.service), null, null, new ParentVolumeSendCoroutine(this, b, null), 3, null);
    }
}
