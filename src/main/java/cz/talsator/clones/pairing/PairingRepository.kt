/*
 * Declares a suspending pairing-code request that returns either a result marker or the code.
 */
package cz.talsator.clones.pairing

import cz.talsator.annie2.rest.result.ResultMarker
import cz.talsator.annie2.rest.annie2.model.PairingCode
import arrow.core.Either
import java.util.UUID

interface PairingRepository {
	suspend fun requestPairingCode(userId: UUID, deviceId: UUID): Either<ResultMarker, PairingCode>
}
