package cz.talsator.clones.ui.subjects

import cz.talsator.annie2.devicediscovery.DeviceDiscovery
import cz.talsator.annie2.discovery.DiscoveryQualifiers
import cz.talsator.annie2.types.GroupId
import kotlinx.coroutines.Deferred

// resolves the device discovery from the Koin scope of the current group
internal suspend fun SubjectsViewModel.DeviceDiscoveryCoroutine(): DeviceDiscovery =
    getKoin()
        .getOrCreateScope(getKoin().get<Deferred<GroupId>>(GroupId.qualifier).await().toString(), GroupId.qualifier)
        .get<Deferred<DeviceDiscovery>>(DiscoveryQualifiers.deviceDiscoveryQualifier)
        .await()
