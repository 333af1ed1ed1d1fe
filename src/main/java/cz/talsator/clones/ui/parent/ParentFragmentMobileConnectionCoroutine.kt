/*
 * Turns off the stream of the fragment reached through four owner links, without showing a dialog.
 */
package cz.talsator.clones.ui.parent

internal class ParentFragmentMobileConnectionCoroutine(private val owner: ViewModelLaunchAction) {
    suspend operator fun invoke() {
        val fragment = owner.owner.owner.owner
        fragment.turnOffStream(showDialog = false)
    }
}
