/*
 * Control payload that switches motion detection, with an optional video-saving flag that defaults
 * to null.
 */
package cz.talsator.annie2.messaging.model

data class MotionDetectionControlData(val enable: Boolean, val isSavingVideoEnabled: Boolean? = null) : ControlMessageData()
