/*
 * Passes each channel level to setBrightness as a byte until the channel closes.
 */
package cz.talsator.clones.ui.parent

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

internal class ParentViewModelTorchCoroutine(private val owner: ParentViewModel) {
    suspend operator fun invoke(channel: ReceiveChannel<Number>) {
        // An Int of 256 truncates to byte 0, so it is sent as 1.
        channel.consumeEach {
            // A level of zero is raised to one
            owner.setBrightness(if (it.toByte() == 0.toByte()) 1 else it.toByte())
        }
    }
}
