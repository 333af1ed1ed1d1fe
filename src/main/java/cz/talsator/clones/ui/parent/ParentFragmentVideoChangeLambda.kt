/*
 * Shows the fragment's loading state first, then applies the video change for the coroutine's
 * checked value.
 */
package cz.talsator.clones.ui.parent

internal class ParentFragmentVideoChangeLambda(private val action: ParentLaunchSaveAction) {
    suspend fun invokeSuspend() {
        action.coroutine.listener.fragment.setLoading(true)
        action.coroutine.listener.fragment.applyVideoChange(action.coroutine.checked)
    }
}
