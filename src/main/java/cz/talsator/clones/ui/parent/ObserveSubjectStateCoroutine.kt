package cz.talsator.clones.ui.parent

import kotlinx.coroutines.CoroutineScope

internal class ObserveSubjectStateCoroutine(
  private val fragment: ParentFragment
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    // Asks the fragment to refresh its subject state.
    fragment.updateSubjectState()
  }
}
