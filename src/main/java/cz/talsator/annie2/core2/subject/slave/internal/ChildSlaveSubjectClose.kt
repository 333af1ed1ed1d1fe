/*
 * Shuts down a control session: it closes the session's stream scope, deletes and clears the
 * subject's statuses, publishes a reset white-noise status and an UNKNOWN state, reports the
 * disconnect through the alert actor when settings ask for it, and finally cancels the given
 * scope.
 */
package cz.talsator.annie2.core2.subject.slave.internal

import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.annie2.messaging.model.ActiveStatus
import cz.talsator.annie2.messaging.model.StatusSubtype
import cz.talsator.annie2.messaging.model.WhiteNoiseStatus
import cz.talsator.annie2.rest.annie2.model.StatusType
import cz.talsator.annie2.di2.StreamScopeManager
import cz.talsator.annie2.types.GroupId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import timber.log.Timber

internal suspend fun ControlSession.ChildSlaveSubjectClose(scope:CoroutineScope){
    StreamScopeManager.closeSession(GroupId(sessionId))
    // An IllegalStateException here is only logged, so the rest of the cleanup still runs.
    try {
        messageSender.deleteStatus(sessionId, subjectId, StatusSubtype.NOTIFICATIONS_SETTINGS)
    } catch (ex:IllegalStateException){
        Timber.w(ex)
    }
    messageSender.clearStatuses(sessionId, subjectId)
    messageSender.publishStatus(
        sessionId,
        subjectId,
        StatusSubtype.WHITENOISE,
        WhiteNoiseStatus(null, 1f)
    )

    messageSender.publishStatus(
        sessionId,
        subjectId,
        StatusSubtype.STATE,
        ActiveStatus(ActiveState.UNKNOWN)
    )

    // The alert goes out only when settings were received and their child-disconnect flag is set.
    if(hasNotificationsSettings && notificationsSettings.childDisconnect) {
        Timber.d("sendingChildDisconnect")

        alertActor.await().setDeviceStatus(StatusType.MONITORING_ENDED_BY_CHILD_DEVICE, subjectId.uuid)

    }
    scope.cancel()
}
