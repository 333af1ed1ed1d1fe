package cz.talsator.annie2.core2.subject.slave.internal

import timber.log.Timber

import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.rest.annie2.model.StatusType
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class MotionToggleCoroutine(
    private val session: ChildSlaveSubject,
    private val motionStart: Ref.ObjectRef<n.d.a.b>,
) {
    suspend operator fun invoke(motion: Boolean) {
        Timber.d("Motion: $motion")
        if (motion) {
             // Only one repeat loop runs at a time, so repeated true values don't start another.
             if (session.audioJob == null) {
                // Launched as a child of motionJob, so cancelling motionJob also stops this loop.
                session.audioJob = session.launch(session.motionJob!!) {
                    motionStart.element = n.d.a.b.m()
                    while (isActive) {
                        session.state.motionStatus.value = MotionDetectionStatus(MotionState.MOTION, motionStart.element)
                        session.messageSender.sendStatus(session.sessionId, session.subjectId, StatusSubtype.MOTION, session.state.motionStatus.value)
                        session.alertActor.await().setDeviceStatus(StatusType.MOTION_DETECTED, session.subjectId)

                        // Resends the MOTION status and device alert every 5 seconds until
                        // cancelled.
                        delay(5.seconds)
                    }
                }
            }
        } else {
            session.audioJob?.cancel()
            // Cleared so that the next true value starts a new loop with a fresh start time.
            session.audioJob = null
            session.state.motionStatus.value = MotionDetectionStatus(MotionState.ON, motionStart.element)
            session.messageSender.sendStatus(session.sessionId, session.subjectId, StatusSubtype.MOTION, session.state.motionStatus.value)
        }
    }
}
