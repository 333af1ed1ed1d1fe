/*
 * Fetches or creates subjects for the user's group and posts them to allSubjects, passing any
 * failure to handleFailure.
 */
package cz.talsator.clones.ui.start

import arrow.core.Either

internal suspend fun StartViewModel.RefreshSubjectsCoroutine() {
    val groupId = this.userRepository.getUser()?.groupUUID
    // A missing user or group id only logs a warning.
    if (groupId == null) {
        timber.log.Timber.w("No group id!")
        return
    }

    when (val result = this.fetchOrCreateSubjects(groupId)) {
        is Either.Right -> result.value.let {
            timber.log.Timber.d("Retrieved subjects: $it")
            allSubjects.postValue(it)
        }
        is Either.Left -> handleFailure(result.value)
    }
}
