/*
 * Passes the device's UUID and the paired flag to the pairing view model's declined-device
 * deletion.
 */
package cz.talsator.clones.ui.pairing

import cz.talsator.annie2.types.DeviceId

suspend fun CreateCodeFragment.ApprovePairingContinuation(pair: Pair<DeviceId, Boolean>) {
    pairingViewModel.deleteDeclinedDevice(pair.first.uuid, pair.second)
}
