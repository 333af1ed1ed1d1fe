/*
 * Reads the "inapps" string list from remote config for the subjects view model.
 */
package cz.talsator.clones.ui.subjects

internal suspend fun SubjectsViewModel.loadInAppsCoroutine() = remoteConfig.getStringList("inapps")
