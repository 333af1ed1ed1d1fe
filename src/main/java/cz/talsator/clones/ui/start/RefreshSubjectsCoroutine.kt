package cz.talsator.clones.ui.start

internal suspend fun StartViewModel.RefreshSubjectsCoroutine() {
    val groupId = this.accountManager.fetchUser()?.groupUUID
    // A missing user or group id returns early, leaving subjects unchanged.
    if (groupId == null) {
        q.a.d_2.l("No group id!")
        return
    }

    when (val result = this.fetchOrCreateSubjects(groupId)) {
        is e.a.f_2 -> result.g().let {
            q.a.d_2.a("Retrieved subjects: $it")
            allSubjects.m(it)
        }
        is e.a.d_2 -> handleFailure(result.g())
    }
}
