/*
 * Sealed root of the message types, so a when over it can be exhaustive.
 */
package cz.talsator.annie2.messaging.model

sealed class BaseMessage
