package cz.talsator.annie2.service

import androidx.lifecycle.lifecycleScope
import cz.talsator.annie2.logging2.BrokerConnection
import cz.talsator.annie2.masterunit.SubjectManager
import cz.talsator.annie2.masterunit.UnitHost
import cz.talsator.annie2.masterunit.localMqttBroker
import cz.talsator.annie2.messaging.MessagingClient
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The parent unit: it runs the local MQTT broker that the group's child units connect to, keeps
 * the master unit of the group and follows the devices that discovery finds.
 */
abstract class MasterControlService : ControlService() {

    private var masterUnit: SubjectManager? = null

    /** The local broker, started by [onCreate] through the master unit's host. */
    private val localBroker: Deferred<BrokerConnection> = lifecycleScope.async(start = CoroutineStart.LAZY) {
        localMqttBroker(unitHost.await())
    }

    private val unitHost: Deferred<UnitHost> = lifecycleScope.async(start = CoroutineStart.LAZY) {
        val client = checkNotNull(getMessagingDeferred()).await().await()
        object : UnitHost {
            override val messenger: MessagingClient = client
            override val localBroker: Deferred<BrokerConnection> = this@MasterControlService.localBroker
        }
    }

    fun masterUnit(): SubjectManager? = masterUnit

    fun getMessagingDeferred() = connectorHolder

    fun getStreamerDeferred() = streamHandle

    fun getDeviceDiscoveryDeferred() = deviceDiscovery

    fun getCoreRepository() = core

    /** The master unit of the group [groupUuid], built once. */
    suspend fun getMasterUnit(groupUuid: UUID): SubjectManager =
        masterUnit ?: MasterUnitLoader(this, groupUuid)().also { masterUnit = it }

    override fun onCreate() {
        super.onCreate()
        localBroker.start()
        lifecycleScope.launch { MasterMonitorStarter(this@MasterControlService)(this) }
    }

    override suspend fun releaseResources() {
        masterUnit?.close()
        masterUnit = null
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun onDestroy() {
        masterUnit?.close()
        masterUnit = null
        // The local broker stops with the service, so a later start can bind its port again.
        if (localBroker.isCompleted && !localBroker.isCancelled) localBroker.getCompleted().disconnect()
        super.onDestroy()
    }
}
