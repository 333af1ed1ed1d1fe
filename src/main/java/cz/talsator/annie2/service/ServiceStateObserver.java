package cz.talsator.annie2.service;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;

final class ServiceStateObserver implements Observer<Boolean> {
    final SlaveControlService service;

    @Override
    public final void onChanged(Boolean state) {
        BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(this.service), null, null, (scope, continuation) -> SlaveInitLambdaKt.slaveInitLambda(this, state, continuation), 3, null);
    }

    ServiceStateObserver(SlaveControlService service) {
        this.service = service;
    }
}
