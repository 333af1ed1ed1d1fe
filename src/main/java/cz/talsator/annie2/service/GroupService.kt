package cz.talsator.annie2.service

import android.content.Intent
import android.os.IBinder
import androidx.annotation.PluralsRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import cz.talsator.annie2.childmaster.statushandlers.WebRtcConnection
import cz.talsator.annie2.masterunit.SubjectManager
import cz.talsator.annie2.res.AnimationIds
import cz.talsator.annie2.res.DrawableIds
import cz.talsator.annie2.res.StringIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The parent unit's service for one group: it monitors the group's subjects through the master
 * unit, with one notification per subject and a summary of them.
 */
abstract class GroupService(@PluralsRes private val summaryPluralRes: Int) : MasterControlService() {

    abstract val serviceIntent: Intent
    abstract val launchIntent: Intent
    abstract fun createNotificationChannel()

    open fun getLogTag(): String = "GroupService"

    override fun launchIntent(): Intent = launchIntent
    override fun statusText(): CharSequence = getLogTag()
    override fun startServiceIntent(): Intent = serviceIntent
    override fun notificationChannel() = createNotificationChannel()

    /** The master unit, once monitoring has started. */
    fun getSession(): SubjectManager? = masterUnit()

    fun getNotificationManager(): NotificationManagerCompat = manager

    /** Opens the master unit of the group [groupUuid], once. */
    suspend fun getOrCreateSession(groupUuid: UUID): SubjectManager = getMasterUnit(groupUuid)

    /** True once the service has been asked to stop. */
    fun stopEvents(): Flow<Boolean> = stopRequested

    internal fun devices() = getDeviceDiscoveryDeferred()

    internal fun connectMessenger() = getMessagingDeferred()

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return ControlServiceBinder(this)
    }

    open suspend fun startMonitoring(subjectId: UUID, remoteDeviceId: UUID) {
        startMonitoringCoroutine(remoteDeviceId, subjectId)
    }

    open suspend fun stopMonitoring(subjectId: UUID, remoteDeviceId: UUID) {
        stopMonitoringCoroutine(remoteDeviceId, subjectId)
    }

    /** Shows the subject that monitoring has just started. */
    internal fun setSubjectOnUnit(subject: WebRtcConnection?) {
        subject?.let { onStatusEvent(it) }
    }

    internal suspend fun unlinkAfterFailure(subjectId: UUID, remoteDeviceId: UUID) {
        getSession()?.unlinkDevice(subjectId, remoteDeviceId)
    }

    /** A subject's status changed: its notification is brought up to date. */
    open fun onStatusEvent(subject: WebRtcConnection) {
        lifecycleScope.launch { updateNotification(subject) }
    }

    open suspend fun createNotification(subject: WebRtcConnection): NotificationCompat.Builder =
        createNotificationBuilder().setGroup(NOTIFICATION_GROUP)

    open fun createNotificationBuilder(): NotificationCompat.Builder =
        NotificationCompat.Builder(this, "Core 2 default notification channel")
            .setSmallIcon(DrawableIds.drawableRes)
            .setColor(ResourcesCompat.getColor(resources, AnimationIds.animationRes, null))
            .setContentTitle(getString(StringIds.fourthStringRes))
            .setContentText(getString(StringIds.thirdStringRes))
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setContentIntent(contentIntent)
            .addAction(notificationAction)

    /** The summary of the subjects' notifications, worded by [pluralRes] for their number. */
    open fun createSummaryNotification2(@PluralsRes pluralRes: Int): NotificationCompat.Builder {
        val count = getSession()?.subjectCount ?: 0
        return createNotificationBuilder()
            .setGroup(NOTIFICATION_GROUP)
            .setGroupSummary(true)
            .setOngoing(true)
            .setContentText(resources.getQuantityString(pluralRes, count, count))
    }

    /** The summary notification with this service's own wording. */
    fun createSummaryNotification(): NotificationCompat.Builder = createSummaryNotification2(summaryPluralRes)

    private companion object {
        const val NOTIFICATION_GROUP = "Monitored subjects"
    }
}
