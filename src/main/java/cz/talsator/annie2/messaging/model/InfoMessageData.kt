/*
 * Sealed parent of info payloads such as DeviceDeletedData.
 */
package cz.talsator.annie2.messaging.model

sealed class InfoMessageData
