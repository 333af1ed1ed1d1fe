package cz.talsator.clones.services

internal suspend fun ParentService.checkConnectionMonitor() {
    appPreferencesDeferred.await().let { prefs ->
        if (prefs.isMobileDataAlert()) {
            if (isAppInForeground()) {
                monitoringLiveOf.value = true
            } else {
                notificationManager.notify(214, notificationBuilder.getNotificationOfConnectionMonitorOnly())
            }
        } else {
            // Uses the same id 214 as above, so the connection-monitor notification is removed.
            notificationManager.cancel(214)
        }
    }
}
