/*
 * Waits for the deferred avatar state, then asks it to refresh.
 */
package cz.talsator.clones.ui.subjects

internal suspend fun SubjectsViewModel.refreshSubjectsCoroutine() {
    avatarState.await().refresh()
}
