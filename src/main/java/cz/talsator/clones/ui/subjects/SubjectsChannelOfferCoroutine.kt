/*
 * Sends Unit to the fragment's actor with offer, which does not suspend.
 */
package cz.talsator.clones.ui.subjects

private fun SubjectsFragment.offerActorCoroutine() {
    actor.offer(Unit)
}
