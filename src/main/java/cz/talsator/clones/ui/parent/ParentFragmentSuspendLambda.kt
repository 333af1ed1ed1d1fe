/*
 * Asks the listener's fragment to refresh its account state.
 */
package cz.talsator.clones.ui.parent

internal class ParentFragmentSuspendLambda(private val listener: ParentRecordClickListener) {
    suspend fun invokeSuspend() {
        listener.fragment.refreshAccountState()
    }
}
