/*
 * Records the audio threshold each sender reports, keyed by sender, so a newer message from that
 * sender replaces its earlier value; parse errors reach the caller.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.AudioThresholdStatus
import cz.talsator.annie2.messaging.model.MessageResponse
import timber.log.Timber

suspend fun ControlSession.PeerSensitivityHandler(response: MessageResponse) {
    val status =
        gson.fromJson<AudioThresholdStatus>(response.data, AudioThresholdStatus::class.java)
    deviceThresholds[response.sender] = status.audioThreshold

    Timber.d("Parent sensitivities changed: $deviceThresholds")
}
