package cz.talsator.clones.ui.subjects

import cz.talsator.annie2.rest.annie2.model.Subject
import q.a.d_2

private suspend fun SubjectsViewModel.refreshSubjectsGroupCoroutine() {
    val en = userRepository.loadUser()?.groupUUID
    // Without a group UUID nothing is fetched and the subjects stay unchanged.
    if (en == null) {
        d_2.l("No group id!")
        return
    }

    val result = fetchSubject(en)

    // Subjects are replaced only in the f_2 branch.
    when (result) {
        is e.a.f_2 -> {
            val subjects = result.g() as List<Subject>
            d_2.a("Retrieved subjects: $subjects")
            mutableSubjects.value = subjects
        }
        is e.a.d_2 -> {
            handleFailure(result.g())
        }
    }
}
