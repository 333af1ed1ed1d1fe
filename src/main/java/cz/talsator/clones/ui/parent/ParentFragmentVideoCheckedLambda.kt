/*
 * Applies the video change for the coroutine's checked value, then turns monitoring off in the
 * fragment's parent view model.
 */
package cz.talsator.clones.ui.parent

internal class ParentFragmentVideoCheckedLambda(private val action: ParentRefreshAction) {
    suspend fun invokeSuspend() {
        action.coroutine.listener.fragment.applyVideoChange(action.coroutine.checked)
        action.coroutine.listener.fragment.fetchParentViewModel().run {
            setMonitoringEnabled(false)
        }
    }
}
