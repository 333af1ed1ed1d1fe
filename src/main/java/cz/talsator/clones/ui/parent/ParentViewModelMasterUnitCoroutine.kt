/*
 * Awaits the parent service, then gets or creates a session for the stored user's group.
 */
package cz.talsator.clones.ui.parent

internal class ParentViewModelMasterUnitCoroutine(private val owner: ParentViewModel) {

    suspend operator fun invoke(): Any? {
        val service = ParentViewModel.getParentServiceDeferred(owner).await()
        return service.getOrCreateSession(owner.dataStore.getUser()!!.groupUUID)
    }
}
