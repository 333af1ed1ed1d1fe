/*
 * Forwards the connection held in a shared reference to the service's status event handler.
 */
package cz.talsator.annie2.service

import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import kotlin.jvm.internal.Ref

private class MonitoringSubjectNotifier internal constructor(
    private val coroutine: StartMonitoringCoroutine,
    private val subject: Ref.ObjectRef<WebRtcConnection?>
)
    : suspend () -> Unit?
{
    override suspend fun invoke(): Unit? {
        // The reference is read on each call, so a null element then yields null and no event.
        return subject.element?.let {
            coroutine.service.onStatusEvent(it)
        }
    }
}
