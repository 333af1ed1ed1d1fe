package cz.talsator.clones.ui.devices

import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.m4.q_2

internal suspend fun DevicesCollectorSuspend(owner: DevicesActorOwner, receiver: q_2<Unit>) {
    // syncInBackground is called once for each received element.
    receiver.consumeEach {
        owner.fragment.viewModel.syncInBackground()
    }
}
