package cz.talsator.annie2.discovery

import cz.talsator.annie2.coroutines.AppDispatchers
import cz.talsator.annie2.types.GroupId
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DiscoveryQualifiers {
    /**
     * Lookups match on this exact text. Changing it breaks every injection site that uses the
     * qualifier.
     */
    val deviceDiscoveryQualifier: StringQualifier = named("Device Discovery")
    val appVersionQualifier: StringQualifier = named("App Version")

    /** The names some readers use for the same qualifiers. */
    val DEVICE_DISCOVERY get() = deviceDiscoveryQualifier
    val APP_VERSION get() = appVersionQualifier

    /**
     * One Single Deferred per group scope, keyed by the device-discovery qualifier. Started
     * lazily: the discovery session is only set up when first awaited.
     */
    val discoveryModule = module {
        scope(GroupId.scopeQualifier) {
            scoped(deviceDiscoveryQualifier) {
                val scope = this
                GlobalScope.async(AppDispatchers.mainDispatcher, CoroutineStart.LAZY) { scope.sessionSetup() }
            }
        }
    }
}
