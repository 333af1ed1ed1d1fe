/*
 * Observer for SlaveControlService. Each Boolean change launches a coroutine in the service's
 * lifecycle scope that runs slaveInitLambda with the new value.
 */
package cz.talsator.annie2.service;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;

final class ServiceStateObserver implements Observer<Boolean> {
    final SlaveControlService service;

    @Override
    public final void onChanged(Boolean state) {
        // Earlier launches are not cancelled here, so quick successive changes can leave several
        // of these coroutines running at once.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.service), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SlaveInitLambdaKt.slaveInitLambda(this, state, continuation));
    }

    ServiceStateObserver(SlaveControlService service) {
        this.service = service;
    }
}
