/*
 * Launches a ChildVolumeSendCoroutine in the service's lifecycle scope for every audio level value
 * observed, passing that value along.
 */
package cz.talsator.clones.services;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

final class ChildVolumeLauncher<T> implements Observer<Byte> {
    final ChildService service;

    ChildVolumeLauncher(ChildService childService) {
        this.service = childService;
    }

    @Override
    public final void onChanged(Byte b) {
        kotlinx.coroutines.i_2.d(LifecycleOwnerKt.getLifecycleScope(this.service), null, null, new ChildVolumeSendCoroutine(this, b, null), 3, null);
    }
}
