/*
 * Suspends until the Koin-provided AccountManager's device id resolves, then returns it.
 */
package cz.talsator.clones

import cz.talsator.annie2.data.AccountManager
import cz.talsator.annie2.types.DeviceId
import org.koin.core.scope.Scope

internal suspend fun Scope.loadDeviceId(): DeviceId {

	return get<AccountManager>().deviceId.await()
}
