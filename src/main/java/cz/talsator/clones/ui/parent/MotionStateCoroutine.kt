package cz.talsator.clones.ui.parent

import cz.talsator.annie2.childmaster.statushandlers.ConnectionStateHolder
import cz.talsator.annie2.messaging.model.MotionState
import kotlinx.coroutines.CoroutineScope

// Passes true when motion detection is off or its state is unknown, false otherwise
internal class MotionStateCoroutine(private val viewModel: ParentViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing holder, status or state all count as null below.
        val handler: ConnectionStateHolder? = viewModel.monitorState.value
        val status = handler?.motionStatus?.value
        val nightModeOn = when (status?.state) {
            // OFF and an unknown state are treated alike and turn motion detection on (the
            // contract's setFlashlightEnabled). Every other state turns it off.
            MotionState.OFF, null -> true
            else -> false
        }
        // This runs on each call, so the flag follows the latest motion status.
        viewModel.setFlashlightEnabled(nightModeOn)
    }
}
