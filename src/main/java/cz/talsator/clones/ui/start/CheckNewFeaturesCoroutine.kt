/*
 * Decides whether the new-features promotion should be shown, publishes the result through
 * _pendingFlag and clears the first-open-after-update flag once it is shown.
 */
package cz.talsator.clones.ui.start

import timber.log.Timber

suspend fun StartViewModel.checkNewFeaturesPromote(currentVersionCode: Int) =
    preferences.await().let { preferences ->
        val lastChangelog = this@checkNewFeaturesPromote.preferences.await().getLastChangelog()
        Timber.d("Last change log: $lastChangelog, current version code: $currentVersionCode")
        // The branches are checked in order, so checkRemotePreference runs only when the earlier
        // checks pass; for example, with last changelog 41 and current version code 42 on the
        // first open after an update, the remote preference decides.
        val notify = when  {
            lastChangelog >= currentVersionCode -> false
            !preferences.isFirstAppOpenAfterUpdate() -> false
            !checkRemotePreference() -> false
            else -> true
        }
        _pendingFlag.value = notify
        if (notify) {
            preferences.setFirstAppOpenAfterUpdate(false)
        }
    }
