/*
 * Sealed parent of control payloads such as KickMessage and CallToMonitorData.
 */
package cz.talsator.annie2.messaging.model

sealed class ControlMessageData
