package cz.talsator.clones.ui.parent

import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.childmaster.service.SessionService
import cz.talsator.clones.services.ParentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Opens the session of the user's group, watches the service's stop events and resumes the connection with the service or the failure
internal class ServiceBindCoroutine(private val groupService: SessionService, val owner: ParentServiceConnection) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.parentRef.viewModel.let { viewModel ->
            try {
                with(viewModel) {
                    // A missing user throws here. The catch below turns that into a failure of
                    // connectionScope instead of letting it escape.
                    val groupUuid = dataStore.getUser()!!.groupUUID
                    // The session is opened before stop events are watched and before the
                    // connection is resumed.
                    groupService.getOrCreateSession(groupUuid.uuid)
                    // The watcher runs in viewModelScope, so it outlives this coroutine and
                    // ends when the view model is cleared.
                    groupService.stopEvents().onEach(ServiceMonitorCoroutine(this@ServiceBindCoroutine)).launchIn(viewModel.viewModelScope)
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
    }
}
