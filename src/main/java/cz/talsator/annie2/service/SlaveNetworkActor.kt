/*
 * Turns each signal on a channel into a fresh connectivity report: it classifies the default
 * network's capabilities, sends the resulting state to the current session, then passes along the
 * VPN interface name.
 */
package cz.talsator.annie2.service

import cz.talsator.annie2.core2.call.network.classifyNetwork
import cz.talsator.annie2.core2.call.network.findDefaultNetwork
import cz.talsator.annie2.core2.call.network.findVpnInterfaceName
import cz.talsator.annie2.core2.call.toConnectivityState
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
internal class SlaveNetworkActor (val listener: NetworkChangeListener) {

    suspend operator fun invoke(channel: ReceiveChannel<Unit>) {
        // Resolved only once the first network capabilities need classifying
        val telephonyManager = lazy(TelephonyManagerProvider(this))
        // consume cancels the channel once the loop exits or throws.
        channel.consume {
            for (msg in this) {
                // Signals that arrive with no session are dropped, not queued.
                val session = listener.service.session ?: continue
                val connectivityManager = SlaveControlService.getConnectivityManagerFor(listener.service)

                val networkCaps = connectivityManager?.getNetworkCapabilities(
                    SlaveControlService.getConnectivityManagerFor(listener.service)?.findDefaultNetwork()
                )
                // Converted even when no network type is known
                val connectivity = (networkCaps?.classifyNetwork(telephonyManager.value)).toConnectivityState()

                session.sendConnectivity(connectivity)

                val interfaceName =
                    SlaveControlService.getConnectivityManagerFor(listener.service)?.let { cm ->
                        cm.findVpnInterfaceName()
                    }

                // When no connectivity manager is available, null is passed as the interface name.
                session.setVpnStatus(interfaceName)
            }
        }
    }
}
