/*
 * Reads the "subscriptions" string list from remote config for the view model.
 */
package cz.talsator.clones.ui.subjects

internal suspend fun SubjectsViewModel.loadSubscriptionsCoroutine() =
    remoteConfig.getStringList("subscriptions")
