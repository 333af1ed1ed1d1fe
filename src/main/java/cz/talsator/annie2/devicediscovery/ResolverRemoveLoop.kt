package cz.talsator.annie2.devicediscovery

import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import q.a.d

internal class ResolverRemoveLoop(private val bonjour: BonjourDiscovery) {
    suspend fun run(channel: ReceiveChannel<NsdServiceInfo>) {
        d.a("ResolverRemove started")
        channel.consumeEach { info ->
            d.a("ResolverRemove $info")
            bonjour.run {
                // Removal matches by equals; an entry not in the set leaves it unchanged.
                services.value = services.value - info
            }

            d.a("ResolvedLost $info")
        }
    }
}
