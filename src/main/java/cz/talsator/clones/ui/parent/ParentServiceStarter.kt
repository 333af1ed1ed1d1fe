/*
 * Starts ParentService in the foreground, binds to it and suspends the caller. The continuation
 * goes to ParentServiceConnection, and the call returns a ParentService once that continuation is
 * resumed.
 */
package cz.talsator.clones.ui.parent

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import cz.talsator.clones.services.ParentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import cz.talsator.annie2.logging.Logger

class ParentServiceStarter(val viewModel: ParentMonitoringViewModel) {
    suspend fun start(scope: CoroutineScope): ParentService {
        return suspendCancellableCoroutine {
            val intent = Intent(viewModel.application, ParentService::class.java)
            // Stored on the view model first, so the same object is the one passed to bindService.
            viewModel.serviceConnection = ParentServiceConnection(it, this, scope)
            // A started foreground service keeps running on its own, apart from this binding.
            ContextCompat.startForegroundService(viewModel.application, intent)
            Logger.log("startForegroundService")
            viewModel.application.bindService(intent, viewModel.serviceConnection, Context.BIND_AUTO_CREATE)
            Logger.log("${viewModel.subject.name} bound")
            // If the waiting coroutine is cancelled, UnbindServiceAction runs with the
            // cancellation cause.
            it.invokeOnCancellation { cause -> UnbindServiceAction(this, scope).invoke(cause) }
        }
    }
}
