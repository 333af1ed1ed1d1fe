/*
 * Serves pairing-code requests by awaiting the deferred REST API, then delegating to its
 * createPairingCode call.
 */
package cz.talsator.clones.pairing

import cz.talsator.annie2.cache.Annie2RestApi
import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.rest.annie2.model.PairingCode
import arrow.core.Either
import kotlinx.coroutines.Deferred
import java.util.UUID

class PairingCodeRepository(private val rests: Deferred<Annie2RestApi>) : PairingRepository {
	override suspend fun requestPairingCode(userId: UUID, deviceId: UUID): Either<ResultMarker, PairingCode> {
		// Suspends until the API is ready; the Either result passes through unchanged.
		return rests.await().createPairingCode(userId, deviceId)
	}
}
