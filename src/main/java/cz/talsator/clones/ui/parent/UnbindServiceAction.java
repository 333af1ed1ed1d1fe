/*
 * Completion handler that ignores its cause. It unbinds the view model's service connection from
 * its application, then logs the subject's name followed by "unbound".
 */
package cz.talsator.clones.ui.parent;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

final class UnbindServiceAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final ParentServiceStarter starter;
    final CoroutineScope asyncJob;

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable cause) {
        ParentMonitoringViewModel parentViewModel = starter.getViewModel();
        // Android's unbindService throws IllegalArgumentException for a connection that is not
        // bound, so this must run at most once per binding.
        parentViewModel.getApplication().unbindService(parentViewModel.getServiceConnection());
        timber.log.Timber.d(parentViewModel.getSubject().getName() + " unbound");
    }

    UnbindServiceAction(ParentServiceStarter starter, CoroutineScope asyncJob) {
        super(1);
        this.starter = starter;
        this.asyncJob = asyncJob;
    }
}
