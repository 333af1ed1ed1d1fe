package cz.talsator.annie2.devicediscovery

import android.content.Context
import java.util.UUID

/**
 * Updates the discovered services from the latest set of peers.
 */
internal suspend fun DeviceDiscoveryManager.updatePeersCoroutine(
    context: Context,
    groupId: UUID?,
    peers: Set<@JvmSuppressWildcards WiFiPeer>
) {
    updateServices(peers)
}
