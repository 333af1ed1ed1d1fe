/*
 * Gets or creates the Koin scope named after the current group id. It then awaits the device
 * discovery from that scope, connects it to the device and returns it.
 */
package cz.talsator.clones.ui.start

import android.content.Context
import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.discovery.DiscoveryQualifiers
import cz.talsator.annie2.types.GroupId
import kotlinx.coroutines.Deferred
import org.koin.core.component.get

internal suspend fun StartViewModel.DeviceDiscoveryCoroutine(context: Context): DeviceDiscovery {
    // the device discovery lives in a Koin scope of the current group
    val discoveryScope = getKoin()
        .getOrCreateScope(get<Deferred<GroupId>>(GroupId.qualifier()).await().toString(), GroupId.qualifier())

    val discovery = discoveryScope.get<Deferred<DeviceDiscovery>>(
        qualifier = DiscoveryQualifiers.deviceDiscoveryQualifier
    ).await()

    // Uses the view model's string form as the connection key, plus the group uuid when present.
    discovery.connectToDevice(this.toString(), context, get<Deferred<GroupId?>>(GroupId.qualifier()).await()?.uuid)
    return discovery
}
