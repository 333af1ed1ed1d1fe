/*
 * Status payload that tells whether sounds are muted.
 */
package cz.talsator.annie2.messaging.model

data class MutedSoundsStatus(val isMuted: Boolean) : StatusMessageData()
