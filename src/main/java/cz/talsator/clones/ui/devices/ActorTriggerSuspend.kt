/*
 * Sends one Unit signal into the channel using offer, which never suspends.
 */
package cz.talsator.clones.ui.devices

import kotlinx.coroutines.channels.SendChannel

internal suspend fun ActorTriggerSuspend(actor: SendChannel<Unit>) {
    actor.offer(Unit)
}
