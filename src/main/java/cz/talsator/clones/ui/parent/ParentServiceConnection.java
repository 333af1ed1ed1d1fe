/*
 * Connection to a bound service. When the service connects, it takes the GroupService out of the
 * ControlServiceBinder and launches a ServiceBindCoroutine for it in the captured scope. That
 * coroutine receives this connection, whose fields hold the pending continuation for a
 * ParentService and the starter.
 */
package cz.talsator.clones.ui.parent;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cz.talsator.annie2.service.ControlServiceBinder;
import cz.talsator.annie2.service.GroupService;

import cz.talsator.clones.services.ParentService;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import timber.log.Timber;

public final class ParentServiceConnection implements ServiceConnection {

    final CancellableContinuation<ParentService> connectionScope;
    final ParentServiceStarter parentRef;
    final CoroutineScope asyncJob;

    ParentServiceConnection(CancellableContinuation<ParentService> connectionScope, ParentServiceStarter parentRef, CoroutineScope asyncJob) {
        this.connectionScope = connectionScope;
        this.parentRef = parentRef;
        this.asyncJob = asyncJob;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A binder that is not a ControlServiceBinder throws ClassCastException inside this
        // callback.
        GroupService groupService = ((ControlServiceBinder) binder).getService();
        // launch returns at once, so the callback does not block while the coroutine runs. It adds
        // nothing to the scope's context and starts the coroutine immediately.
        BuildersKt.launch(asyncJob, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServiceBindCoroutine(groupService, this));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Disconnection resets nothing here. The component name is only logged.
        Timber.w("onServiceDisconnected(" + name + ")");
    }
}
