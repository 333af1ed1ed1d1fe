package cz.talsator.annie2.call

import cz.talsator.annie2.types.GroupId
import cz.talsator.annie2.webrtc.di.WebRtcQualifiers
import kotlinx.coroutines.Deferred

internal suspend fun DeviceCallManager.peerConnectionManagerJob(): Any? {
    val koin = getKoin()
    // Suspends until the group id is known, because the group scope is keyed by that id.
    val groupId = getKoin().get<Deferred<GroupId>>(GroupId.qualifier).await()
    // the peer connection manager lives in the scope of the current group
    val groupScope = koin.getOrCreateScope(groupId.toString(), GroupId.qualifier)
    return groupScope.get<Deferred<*>>(WebRtcQualifiers.peerConnectionManager).await()
}
