/*
 * Shows the first tutorial step through the fragment's view model, waits three seconds, then hides
 * the tutorial; cancelling during the wait skips the hide call.
 */
package cz.talsator.clones.ui.parent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.seconds

@OptIn(ExperimentalTime::class)
internal class Tutorial4Coroutine(
  private val fragment: ParentFragment
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    ParentFragment.viewModelOf(fragment).showFirstTutorialStep()
    delay(3.seconds)
    ParentFragment.viewModelOf(fragment)
    .hideTutorial()
  }
}
