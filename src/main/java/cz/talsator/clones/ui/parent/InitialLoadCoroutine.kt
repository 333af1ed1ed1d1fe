/*
 * Coroutine body that clears the view model's session first, then loads the account time, in that
 * order.
 */
package cz.talsator.clones.ui.parent

import kotlinx.coroutines.CoroutineScope

internal class InitialLoadCoroutine(
  private val viewModel: ParentActivityViewModel
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    viewModel.clearSession()
    viewModel.loadAccountTime()
  }
}
