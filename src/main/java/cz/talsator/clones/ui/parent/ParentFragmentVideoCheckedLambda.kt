package cz.talsator.clones.ui.parent

internal class ParentFragmentVideoCheckedLambda(private val action: ParentRefreshAction) {
    suspend fun invokeSuspend() {
        action.handler.listener.fragment.applyVideoChange(action.handler.checked)
        // After the video change is applied, monitoring is switched off.
        action.handler.listener.fragment.fetchParentViewModel().run {
            setMonitoringEnabled(false)
        }
    }
}
