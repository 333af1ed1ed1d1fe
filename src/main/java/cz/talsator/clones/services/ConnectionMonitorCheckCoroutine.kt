/*
 * Waits for the stored preferences. With the mobile data alert on, it flags live monitoring in the
 * foreground or else posts notification 214; with the alert off, it cancels 214.
 */
package cz.talsator.clones.services

internal suspend fun ParentService.checkConnectionMonitor() {
    ratingStore.await().let { prefs ->
        if (prefs.isMobileDataAlert()) {
            if (isAppInForeground()) {
                monitoringLive.value = true
            } else {
                getNotificationManager().notify(214, buildMobileDataNotification().build())
            }
        } else {
            getNotificationManager().cancel(214)
        }
    }
}
