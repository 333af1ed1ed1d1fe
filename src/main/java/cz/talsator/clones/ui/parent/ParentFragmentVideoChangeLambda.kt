package cz.talsator.clones.ui.parent

internal class ParentFragmentVideoChangeLambda(private val action: ParentLaunchSaveAction) {
    suspend fun invokeSuspend() {
        // Loading is shown before the change so the indicator covers the whole call.
        action.handler.listener.fragment.setLoading(true)
        action.handler.listener.fragment.applyVideoChange(action.handler.checked)
    }
}
