package cz.talsator.annie2.service;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;

final class ServiceStateObserver<T> implements Observer<Boolean> {
    final SlaveControlService this$0;

    @Override
    public final void onChanged(Boolean state) {
        BuildersKt.d(LifecycleOwnerKt.getLifecycleScope(this.this$0), null, null, new SlaveInitLambda(this, state, null), 3, null);
    }

    ServiceStateObserver(SlaveControlService service) {
        this.this$0 = service;
    }
}
