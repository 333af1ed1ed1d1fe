/*
 * Broadcast receiver that shows a notification carried in the incoming intent and then resets the
 * stored trial in the background. Its preferences store and remote-config repository come from
 * Koin; the store arrives as a Deferred, so it has to be awaited before use. The notification is
 * posted first. A coroutine then clears the trial end time and saves a new trial length, in
 * seconds, read from remote config.
 */
package cz.talsator.clones.helpers

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import kotlin.time.Duration.Companion.seconds

class NotificationPublisher : BroadcastReceiver(), KoinComponent {
    private val trialStore: Deferred<AppPreferences> by inject(named<AppPreferences>())
    private val remoteConfigFetcher: RemoteConfigRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = intent.getParcelableExtra<Notification>("trial-notification")!!
        // An intent without an id falls back to 0.
        val id = intent.getIntExtra("trial-notification-id", 0)
        notificationManager.notify(id, notification)
        // Restart the trial with the refreshed period from remote config
        GlobalScope.launch {
            timber.log.Timber.d("set refreshedTrial time from notif")
            val trialStore = trialStore.await()
            trialStore.setTrialEndTime(null)
            val refreshedTrialTime = remoteConfigFetcher.getTrial2().refreshedTrialPeriodSec.seconds
            trialStore.setTrialTime(refreshedTrialTime)
        }
    }
}
