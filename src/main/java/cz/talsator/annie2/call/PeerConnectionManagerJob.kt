package cz.talsator.annie2.call

import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.annie2.peerconnection.WebRtcManager
import kotlinx.coroutines.Deferred

internal suspend fun DeviceCallManager.peerConnectionManagerJob(): WebRtcManager {
    val koin = getKoin()
    // Suspends until the group id is known, because the group scope is keyed by that id.
    val groupId = getKoin().get<Deferred<GroupId>>(GroupId.qualifier).await()
    // the peer connection manager lives in the scope of the current group
    val groupScope = koin.getOrCreateScope(groupId.toString(), GroupId.qualifier)
    return groupScope.get<Deferred<WebRtcManager>>(StreamScopeManager.sessionQualifier).await()
}
