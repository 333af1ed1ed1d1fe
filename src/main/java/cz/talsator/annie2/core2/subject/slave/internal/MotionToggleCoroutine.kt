/*
 * Reacts to each motion true or false value for a session. On true with no alert job running, it
 * launches a child of the session's motion job. That job records the start time, then every 5
 * seconds until cancelled it sets and publishes a MOTION status and reports motion to the alert
 * actor. On false, it cancels that loop and publishes ON with the same start time. The motionStart
 * holder is shared with MotionOffCoroutine, which reuses it for OFF.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import timber.log.Timber

import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.rest.annie2.model.StatusType
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime

@OptIn(ExperimentalTime::class)
internal class MotionToggleCoroutine(
    private val session: ControlSession,
    private val motionStart: Ref.ObjectRef<DateTime>,
) {
    suspend operator fun invoke(motion: Boolean) {
        Timber.d("Motion: $motion")
        if (motion) {
             // Repeated true values do not start a second loop, and the first start time is kept
             // until a false value clears the job.
             if (session.motionAlertJob == null) {
                session.motionAlertJob = session.launch(session.motionJob!!) {
                    motionStart.element = DateTime.now()
                    while (isActive) {
                        session.state.motionDetectionStatus.value = MotionDetectionStatus(MotionState.MOTION, motionStart.element)
                        session.messageSender.publishStatus(session.sessionId, session.subjectId, StatusSubtype.MOTION, session.state.motionDetectionStatus.value)
                        session.alertActor.await().setDeviceStatus(StatusType.MOTION_DETECTED, session.subjectId.uuid)

                        delay(5.seconds)
                    }
                }
            }
        } else {
            session.motionAlertJob?.cancel()
            session.motionAlertJob = null
            session.state.motionDetectionStatus.value = MotionDetectionStatus(MotionState.ON, motionStart.element)
            session.messageSender.publishStatus(session.sessionId, session.subjectId, StatusSubtype.MOTION, session.state.motionDetectionStatus.value)
        }
    }
}
