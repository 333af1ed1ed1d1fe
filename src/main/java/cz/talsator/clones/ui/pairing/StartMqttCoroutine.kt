/*
 * Acts on an incoming pairing message according to its subtype string. REQUEST records the
 * sender's decoded Pairing in pairingRequests. RESPONSE_ACK closes the group WebRTC, deletes the
 * pairing code and posts pairingDone whether or not the deletion succeeded. Other subtypes are
 * only logged.
 */
package cz.talsator.clones.ui.pairing

import arrow.core.Either
import cz.talsator.annie2.messaging.model.MessageResponse
import cz.talsator.annie2.messaging.model.Pairing
import cz.talsator.annie2.messaging.model.PairingSubtype
import cz.talsator.clones.helpers.AnalyticsTracker
import kotlin.time.ExperimentalTime
import cz.talsator.annie2.logging.Logger

@OptIn(ExperimentalTime::class)
internal suspend fun CreateCodeViewModel.startMqttCoroutine(message: MessageResponse, code: CharSequence) {
    when (message.subtype) {
        PairingSubtype.REQUEST.toString() ->
            pairingRequests = pairingRequests + (message.sender to gson.fromJson(message.data, Pairing::class.java))
        PairingSubtype.RESPONSE_ACK.toString() -> {
            closeGroupWebRtc()
            when (val result = rests.await().deletePairingCode(code)) {
                is Either.Right -> {
                    // The device refresh and the analytics events run only after the server
                    // accepted the code deletion.
                    rests.await().refreshDevices()
                    AnalyticsTracker.logEvent("successfully_paired")
                    AnalyticsTracker.logEventWithValue("time_to_pair", clock.elapsedNow().inSeconds)
                    pairingDone.postValue(Unit)
                }
                is Either.Left -> {
                    Logger.log(restErrorToMessage.convert(result.value))
                    pairingDone.postValue(Unit)
                }
            }
        }
        else -> Logger.log("Unhandled message type ${message.subtype}")
    }
}
