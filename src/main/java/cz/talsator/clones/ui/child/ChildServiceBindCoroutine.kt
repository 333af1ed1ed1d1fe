/*
 * Suspends until the child service is started in the foreground and bound. serviceConnection
 * receives the continuation and resumes it with the ChildService or null. Cancelling the wait runs
 * ServiceUnbindLambda for this view model.
 */
package cz.talsator.clones.ui.child

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import cz.talsator.clones.services.ChildService
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Start and bind the child service
 */
suspend fun ChildViewModel.service() = suspendCancellableCoroutine<ChildService?> { cont ->
    cont.invokeOnCancellation(ServiceUnbindLambda(this))

    val intent = Intent(application, ChildService::class.java)
    ContextCompat.startForegroundService(application, intent)
    q.a.d_2.a("startForegroundService")

    // Set before bindService so that the connection already holds the continuation when its
    // callback fires.
    serviceConnection.setContinuation(cont)

    application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    q.a.d_2.a("${subject.name} bound")
}
