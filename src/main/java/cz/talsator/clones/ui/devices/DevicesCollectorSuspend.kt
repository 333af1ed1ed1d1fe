/*
 * For each Unit received, asks the owner's view model to sync in the background; consumeEach
 * cancels the channel when the loop ends.
 */
package cz.talsator.clones.ui.devices

import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun DevicesCollectorSuspend(owner: DevicesFragment, receiver: ReceiveChannel<Unit>) {
    receiver.consumeEach {
        owner.viewModel.syncInBackground()
    }
}
