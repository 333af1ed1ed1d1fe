/*
 * Queues a response for the control actor without suspending; a full channel drops it.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.MessageResponse
import kotlinx.coroutines.channels.SendChannel

fun ControlActorFeeder(controlActor: SendChannel<MessageResponse>, response: MessageResponse) {
    controlActor.offer(response)
}
