/*
 * One-argument function that, whatever Throwable or null it receives, unbinds the view model's
 * service connection from its application. It then passes the subject's name followed by "
 * unbound" to q.a.d_2.a.
 */
package cz.talsator.clones.ui.child;

import kotlin.Unit;
import kotlin.n0.c.Function1;
import kotlin.n0.d.Lambda;

final class ServiceUnbindLambda extends Lambda implements Function1 {
    final /* synthetic */ ChildServiceBindCoroutine bindCoroutine;

    @Override
    public /* synthetic */ Object K(Object p1) {
        // The argument is cast to Throwable, so null passes; unbindFromService never reads it.
        unbindFromService((Throwable) p1);
        return Unit.a;
    }

    public final void unbindFromService(Throwable it) {
        // Both the application and the connection are read from the view model through static
        // accessors at the moment of unbinding.
        ChildViewModel.getApplication(this.bindCoroutine.viewModel).unbindService(ChildViewModel.getServiceConnection(this.bindCoroutine.viewModel));
        q.a.d_2.a(this.bindCoroutine.viewModel.getSubject().getName() + " unbound");
    }

    ServiceUnbindLambda(ChildServiceBindCoroutine $receiver) {
        super(1);
        this.bindCoroutine = $receiver;
    }
}
