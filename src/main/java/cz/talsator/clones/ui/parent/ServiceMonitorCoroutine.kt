@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.talsator.clones.ui.parent

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Handles each value of the service's stop events: on true it reconnects, unbinds the service and triggers a refresh
internal class ServiceMonitorCoroutine(private val connection: ServiceBindCoroutine, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {

    private var shouldStop: Boolean = false
    private var started = false
    
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        // The emitted value is stored on the new instance. A value that is not a Boolean fails
        // this cast.
        return ServiceMonitorCoroutine(connection, completion as Continuation<Any?>).also { it.shouldStop = value as Boolean }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ServiceMonitorCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The body runs with this coroutine as its completion; a second call means it finished after suspending
        if (started) return Unit
        // Marked before the body starts, so a later resume returns Unit and does not repeat the
        // teardown.
        started = true
        return suspend {
            with(connection.owner.parentRef.viewModel) {
                // A false event does nothing. Only true reconnects, unbinds and refreshes.
                if (shouldStop) {
                    reconnect()
                    // Unbinding happens after reconnect and before the refresh is triggered with
                    // Unit.
                    application.unbindService(serviceConnection)
                    refresh.postValue(Unit)
                }
            }
            Unit
        }.startCoroutineUninterceptedOrReturn(this)
    }
}
