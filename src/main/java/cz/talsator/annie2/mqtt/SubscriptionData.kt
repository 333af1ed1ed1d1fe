package cz.talsator.annie2.mqtt

import cz.talsator.annie2.messaging.model.MessageResponse
import org.apache.commons.collections4.queue.CircularFifoQueue

/**
 * Listener and history for one subscription; equals and hashCode use both fields. An omitted
 * history becomes a buffer of size 10.
 */
data class SubscriptionData(
	val listener: suspend (MessageResponse) -> Unit,
	val history: CircularFifoQueue<MessageResponse> = CircularFifoQueue(10)
)
