/*
 * Builds a SubjectManager for one group UUID once the service's messaging, streamer and device
 * discovery deferreds have all resolved.
 */
package cz.talsator.annie2.service

import cz.talsator.annie2.masterunit.SubjectManager
import java.util.UUID

internal class MasterUnitLoader internal constructor(
    private val service:MasterControlService,
    private val groupUuid:UUID
)
    : suspend ()-> SubjectManager
{
    override suspend fun invoke(): SubjectManager {
        return SubjectManager(
            groupUuid,
            service.getMessagingDeferred()!!.await().await(),
            service.getStreamerDeferred()!!.await().await(),
            service.getDeviceDiscoveryDeferred()!!.await().await(),
            service.getCoreRepository()
        )
    }
}
