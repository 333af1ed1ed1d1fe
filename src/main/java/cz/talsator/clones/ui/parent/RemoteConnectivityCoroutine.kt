/*
 * While its scope stays active, cycles the camera status text through five connecting and
 * reconnecting messages, waiting 5, 15, 10, 10 and 5 seconds, so one cycle lasts 45 seconds;
 * returns at once when the fragment has no camera status binding.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.nancybabymonitor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.time.ExperimentalTime
import kotlin.time.seconds

@OptIn(ExperimentalTime::class)
internal class RemoteConnectivityCoroutine(
  private val host: ParentFragment
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    val binding = ParentFragment.getCameraStatusBinding(host)
      ?: return

    // Cycles through the status messages for as long as the scope is active.
    while (scope.isActive) {
      binding.subjectStatusText.setText(R.string.connection_status_connecting)
      // Each delay suspends cancellably, so cancelling the scope stops the cycle mid-wait, not
      // only at the loop check.
      delay(5.seconds)
      binding.subjectStatusText.setText(R.string.connection_status_stil_connecting)
      delay(15.seconds)
      binding.subjectStatusText.setText(R.string.connection_status_reconnecting)
      delay(10.seconds)
      binding.subjectStatusText.setText(R.string.connection_status_still_reconnecting)
      delay(10.seconds)
      binding.subjectStatusText.setText(R.string.connection_status_connecting_again)
      delay(5.seconds)
    }
  }
}
