/*
 * Fetches subjects for the current user's group and publishes them to mutableSubjects, or hands a
 * Left failure to handleFailure.
 */
package cz.talsator.clones.ui.subjects

import arrow.core.Either
import timber.log.Timber

internal suspend fun SubjectsViewModel.refreshSubjectsGroupCoroutine() {
    val en = userRepository.getUser()?.groupUUID
    // Without a user or group id, nothing is fetched and subjects keep their value.
    if (en == null) {
        Timber.w("No group id!")
        return
    }

    val result = fetchSubject(en)

    // Subjects are replaced only in the Right branch.
    when (result) {
        is Either.Right -> {
            val subjects = result.value
            Timber.d("Retrieved subjects: $subjects")
            mutableSubjects.value = subjects
        }
        is Either.Left -> {
            handleFailure(result.value)
        }
    }
}
