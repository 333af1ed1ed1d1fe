/*
 * Coroutine body that asks the fragment's view model to run the screenshot tutorial.
 */
package cz.talsator.clones.ui.parent

import kotlinx.coroutines.CoroutineScope

internal class StartScreenshotTutorialCoroutine(
  private val fragment: ParentFragment
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    ParentFragment.viewModelOf(fragment).runScreenshotTutorial()
  }
}
