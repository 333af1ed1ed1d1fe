package cz.talsator.clones.ui.parent

import cz.talsator.annie2.rest.annie2.model.DeviceResponse
import cz.talsator.annie2.rest.annie2.model.DevicesResponse
import kotlinx.coroutines.flow.first

internal class ParentViewModelRestDevicesLambda(private val viewModel: ParentMonitoringViewModel) {
    suspend fun invokeSuspend(): List<DeviceResponse>? {
        val user = viewModel.getDataStore().loadUser()
        // With no stored user or group id, no request is made and null is returned.
        return user?.groupUUID?.let { groupId ->
            viewModel.getStatusDeferred().await().getDevices(groupId).first().run {
                // Only the first emission is used; an error result is logged and yields null, not
                // an empty list.
                when (this) {
                    is e.a.f_2 -> (g() as DevicesResponse).devices
                    is e.a.d_2 -> {
                        q.a.d_2.l("${g()}")
                        null
                    }
                }
            }
        }
    }
}
