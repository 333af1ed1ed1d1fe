@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cz.talsator.clones.ui.parent

import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.childmaster.service.SessionService
import cz.talsator.clones.services.ParentService
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Opens the session of the user's group, watches the service's stop events and resumes the connection with the service or the failure
internal class ServiceBindCoroutine(private val groupService: SessionService, continuation: Continuation<Any?>?, val owner: ParentServiceConnection) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {
    private var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return ServiceBindCoroutine( groupService, completion as Continuation<Any?>,owner)
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ServiceBindCoroutine).invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(input: Result<Any?>): Any? {
        input.getOrThrow()
        // The body runs with this coroutine as its completion; a second call means it finished after suspending
        if (started) return Unit
        started = true
        return suspend {
            owner.parentRef.viewModel.let { viewModel ->
                try {
                    with(viewModel) {
                        // A missing user throws here. The catch below turns that into a failure of
                        // connectionScope instead of letting it escape.
                        val groupUuid = dataStore.getUser()!!.groupUUID
                        // The session is opened before stop events are watched and before the
                        // connection is resumed.
                        groupService.getOrCreateSession(groupUuid)
                        // The watcher runs in viewModelScope, so it outlives this coroutine and
                        // ends when the view model is cleared. The null continuation is enough
                        // because each emission builds a new instance through create.
                        groupService.stopEvents().onEach(ServiceMonitorCoroutine(this@ServiceBindCoroutine, null) as suspend (Boolean) -> Unit).launchIn(viewModel.viewModelScope)
                        // The cast requires groupService to be a ParentService. A failed cast
                        // lands in the catch and resumes with that error.
                        owner.connectionScope.resumeWith(kotlin.Result.success((groupService as ParentService)))
                    }
                } catch (throwable: Throwable) {
                    // connectionScope is resumed exactly once, with either the service or the
                    // first exception.
                    owner.connectionScope.resumeWith(kotlin.Result.failure(throwable))
                }
            }
            Unit
        }.startCoroutineUninterceptedOrReturn(this)
    }
}
