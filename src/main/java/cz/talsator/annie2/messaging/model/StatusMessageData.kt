/*
 * Sealed base for status payloads, so its subclasses must be in this package and module.
 */
package cz.talsator.annie2.messaging.model

sealed class StatusMessageData
{
}
