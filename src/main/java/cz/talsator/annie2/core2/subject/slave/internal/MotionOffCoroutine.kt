/*
 * Marks motion detection as off by setting the session status to OFF with the shared motion start
 * time, clearing both motion job references, then publishing that status.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.MotionDetectionStatus
import cz.talsator.annie2.messaging.model.MotionState
import cz.talsator.annie2.messaging.model.StatusSubtype
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

internal class MotionOffCoroutine(
    private val session: ControlSession,
    private val motionStart: Ref.ObjectRef<DateTime>,
) {
    suspend operator fun invoke() {
        session.state.motionDetectionStatus.value = MotionDetectionStatus(MotionState.OFF, motionStart.element)

        session.motionAlertJob = null
        session.motionJob = null

        // NonCancellable lets the publish finish even when the calling coroutine is being
        // cancelled, so the OFF status is still sent.
        withContext(NonCancellable) {
            session.messageSender.publishStatus(session.sessionId, session.subjectId, StatusSubtype.MOTION, session.state.motionDetectionStatus.value)
        }
    }
}
