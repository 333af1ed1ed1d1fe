package cz.talsator.clones.ui.parent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.ExperimentalTime
import kotlin.time.seconds

@OptIn(ExperimentalTime::class)
internal class Tutorial4Coroutine(
  private val callback: ParentFragment.Tutorial4Host
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    ParentFragment.getViewModel(callback.fragment).showFirstTutorialStep()
    // If the coroutine is cancelled during this wait, hideTutorial is never called.
    delay(3.seconds)
    ParentFragment.getViewModel(callback.fragment)
    .hideTutorial()
  }
}
