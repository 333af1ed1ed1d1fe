/*
 * Status payload that reports the motion state and when the motion started.
 */
package cz.talsator.annie2.messaging.model

import org.joda.time.DateTime

/**
 * motionStart defaults to the time this object is built, not the time of the event.
 */
data class MotionDetectionStatus(
    val state: MotionState,
    val motionStart: DateTime = DateTime.now()
) : StatusMessageData()
