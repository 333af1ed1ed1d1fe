/*
 * Connects the child monitor view model to a bound ChildService. On connection, a coroutine in
 * viewModelScope sets the service's args from the view model's subject and forwards stop requests
 * to the view model. It then starts a session and publishes the unit's state and settings. Finally
 * it resumes any waiting continuation with the service. Disconnecting or releasing clears both the
 * published state and the held service.
 */
package cz.talsator.clones.ui.child

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.viewModelScope
import cz.talsator.annie2.service.SlaveServiceBinder
import cz.talsator.annie2.data.AccountManager
import cz.talsator.clones.services.ChildService
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.Continuation

class ChildServiceConnection internal constructor(
    private val viewModel: ChildMonitorViewModel,
    private val accountManager: AccountManager
) : ServiceConnection {

    // Resumed with the bound service once the connection setup has finished
    var cont: Continuation<ChildService>? = null
    /**
     * Null until the connection coroutine runs, and null again after releaseService or a
     * disconnect.
     */
    var service: ChildService? = null

    suspend fun releaseService() {
        viewModel.mutableState.value = null
        service?.resetUnitState()
        service = null
    }

    override fun onServiceConnected(className: ComponentName, binder: IBinder) {
        viewModel.viewModelScope.launch(CoroutineName("onServiceConnected")) {
            val service = (binder as SlaveServiceBinder).service as ChildService
            this@ChildServiceConnection.service = service
            service.args = ChildActivityArgs(viewModel.subject)

            try {
                // A failing status notification is only logged, so setup continues.
                service.notifyUnitStatus()
            } catch (e: IllegalStateException) {
                Timber.w(e)
            }

            // The collector is launched in viewModelScope, so it keeps running after this setup
            // coroutine ends.
            service.stopRequested
                .onEach {
                    if (it)
                        viewModel.stopChildService()
                }
                .launchIn(viewModel.viewModelScope)

            // A missing local user or subject uuid throws through !! and is logged like other
            // session failures, leaving the state unpublished.
            try {
                val localUser = accountManager.loadUser()!!
                val unit = service.startSession(
                    groupUUID = localUser.groupUUID.uuid,
                    subjectUUID = viewModel.subject.uuid!!.uuid
                )

                service.initSubject()
                viewModel.mutableState.value = unit.state
                viewModel.pendingSettings.value = unit
            } catch (e: Throwable) {
                Timber.w(e)
            }

            // This runs even when session start failed, so a waiter still receives the service.
            cont?.resumeWith(Result.success(service))
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        viewModel.mutableState.value = null
        service = null
    }

}
