package cz.talsator.clones.ui.parent

import kotlinx.coroutines.CoroutineScope

internal class ObserveSubjectStateCoroutine(
  private val callback: ParentFragment.ObserveSubjectStateCallback
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Asks the callback's fragment to refresh its subject state.
    callback.fragment.updateSubjectState()
  }
}
