/*
 * Consumes lost services and removes each from the shared set, which stays unchanged when no equal
 * element is present.
 */
package cz.talsator.annie2.devicediscovery

import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber

internal class ResolverRemoveLoop(private val bonjour: BonjourDiscovery) {
    suspend fun run(channel: ReceiveChannel<NsdServiceInfo>) {
        Timber.d("ResolverRemove started")
        channel.consumeEach { info ->
            Timber.d("ResolverRemove $info")
            bonjour.run {
                // Minus builds a new set instead of changing the old one, and assigning it to the
                // state flow publishes the change.
                services.value = services.value - info
            }

            Timber.d("ResolvedLost $info")
        }
    }
}
