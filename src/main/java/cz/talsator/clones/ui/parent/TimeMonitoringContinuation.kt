package cz.talsator.clones.ui.parent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeMark

internal class TimeMonitoringContinuation(private val timeMark: TimeMark, private val viewModel: ParentViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // publishes the time elapsed since the mark once per second while the scope is active
        while (scope.isActive) {
            // Each tick measures from the same mark, so drift in the delay does not add up in the
            // shown time.
            ParentViewModel.getMutableStateTime(viewModel).p(n.d.a.v(timeMark.elapsedNow().inWholeMilliseconds, ParentViewModel.getElapsedTimeFormat()))
            delay(1.seconds)
        }
    }
}
