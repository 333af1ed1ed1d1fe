/*
 * Handles one messaging reply for the EnterCodeViewModel during code entry. A RESPONSE stops the
 * spammer and decodes its JSON data as a PairingResponse. A decline is posted to declinedState. An
 * acceptance closes the WebRTC session for the user's group, fetches device info, clears the
 * cached user, stores the user's tokens in secure storage, unpairs the entered code and fires
 * pairedTrigger. REQUEST and RESPONSE_ACK are logged and ignored, and any other subtype is logged
 * as a warning.
 */
package cz.talsator.clones.ui.pairing

import cz.talsator.annie2.messaging.MessagingClient
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.PairingResponse
import cz.talsator.annie2.messaging.model.PairingSubtype
import cz.talsator.annie2.rest.annie2.model.PairingCode
import cz.talsator.annie2.rest.annie2.model.User
import cz.talsator.annie2.logging.Logger

suspend fun EnterCodeViewModel.PairingResponseContinuation(
    response1: MessageResponse,
    messagingClient: MessagingClient,
    user: User,
    pairingCode: PairingCode,
) {
    when {
        response1.subtype == PairingSubtype.RESPONSE.toString() -> {
            // Cancelled before the answer is decoded, so it stops for both declined and accepted
            // responses.
            spammer.cancel()

            val pairingResponse = gson.fromJson(response1.data, PairingResponse::class.java)
            if (!pairingResponse.accepted) {
                Logger.debug("Declined")

                declinedState.postValue(true)
            } else {
                // A failure to close the session is only logged, so the rest of the acceptance
                // still runs.
                try {
                    mqtt.await().closeWebRtcSession(user.groupUUID.uuid)
                } catch (e : Throwable) {
                    Logger.error(e, " unsubscribeFromParing")
                }

                messagingClient.fetchDeviceInfo(user.groupUUID.uuid)
                userRepository.clearUser()

                // The tokens come from the user passed in, not from the repository that was just
                // cleared.
                val tokenResponse = user.token
                secureStorage.writeValue("accessToken", tokenResponse.accessToken)
                secureStorage.writeValue("refreshToken", tokenResponse.refreshToken)
                
                rests.await().unpairDevice(pairingCode.code)
                pairedTrigger.postValue(Unit)
            }
        }
        response1.subtype == PairingSubtype.REQUEST.toString()
                || response1.subtype == PairingSubtype.RESPONSE_ACK.toString() -> {
            Logger.info("Ignoring " + response1.subtype)
        }
        else -> {
            Logger.warn("Unhandled message type " + response1.subtype)
        }
    }
}
