package cz.talsator.annie2.masterunit

import cz.talsator.annie2.logging2.BrokerConnection
import cz.talsator.annie2.messaging.MessagingClient
import kotlinx.coroutines.Deferred
import org.koin.core.component.KoinComponent

/**
 * What the unit's host, the control service, hands to the unit: its messaging client and the local
 * broker. localMqttBroker starts the broker, closeSlaveUnit stops it.
 */
interface UnitHost : KoinComponent {
    val messenger: MessagingClient
    val localBroker: Deferred<BrokerConnection>
}
