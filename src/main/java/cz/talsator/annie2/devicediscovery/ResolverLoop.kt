package cz.talsator.annie2.devicediscovery

import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import q.a.d
import kotlin.coroutines.suspendCoroutine

internal class ResolverLoop(private val bonjour: BonjourDiscovery) {
    suspend fun run(channel: ReceiveChannel<NsdServiceInfo>) {
        d.a("Resolver started")
        // Resolves run strictly one after another; the next item waits until the current resolve
        // resumes.
        channel.consumeEach { info ->
            d.a("Resolving $info")
            try {

                bonjour.run {
                    val old = services.value
                    val resolved = resolve(info)
                    d.a("Resolved $resolved")
                    services.value = old + resolved
                }
            } catch (e: Throwable) {
                d.m(e)
            }
        }
    }

    private suspend fun resolve(info: NsdServiceInfo) =
        suspendCoroutine<NsdServiceInfo> { cont ->
            bonjour.nsdManager.resolveService(info, BonjourResolveListener(cont))
        }

}
