/*
 * Consumes found services one by one, resolves each through the platform and adds the result to
 * the shared set.
 */
package cz.talsator.annie2.devicediscovery

import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import timber.log.Timber
import kotlin.coroutines.suspendCoroutine

internal class ResolverLoop(private val bonjour: BonjourDiscovery) {
    suspend fun run(channel: ReceiveChannel<NsdServiceInfo>) {
        Timber.d("Resolver started")
        // The next service isn't taken from the channel until this resolve finishes.
        channel.consumeEach { info ->
            Timber.d("Resolving $info")
            try {

                bonjour.run {
                    val resolved = resolve(info)
                    // Read after the resolve, so a service lost meanwhile stays removed.
                    val old = services.value
                    Timber.d("Resolved $resolved")
                    services.value = old + resolved
                }
            } catch (e: Throwable) {
                Timber.w(e)
            }
        }
    }

    /**
     * Suspends until the BonjourResolveListener resumes cont; if it resumes with an exception, run
     * logs it and moves on to the next service.
     */
    private suspend fun resolve(info: NsdServiceInfo) =
        suspendCoroutine<NsdServiceInfo> { cont ->
            bonjour.nsdManager.resolveService(info, BonjourResolveListener(cont))
        }

}
