package cz.talsator.clones.ui.parent

import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.clones.support.playAnimationIf
import cz.talsator.nancybabymonitor.R

internal class PipStateUpdateCoroutine(
  private val fragment: ParentFragment
) : suspend (ActiveState?) -> Unit {
  public override suspend fun invoke(state: ActiveState?) {
    // Does nothing when there is no binding holder or animation view.
    val binding = fragment.binding?.avatarAnimation

    if (binding != null) {
      if (state != null) {
        // ACTIVE (awake) and INACTIVE (asleep) play their own animation. Any other state, or a
        // null state, cancels the animation instead.
        when (state) {
          ActiveState.ACTIVE -> binding.playAnimationIf(R.raw.awake_small)
          ActiveState.INACTIVE -> binding.playAnimationIf(R.raw.asleep)
          else -> binding.cancelAnimation()
        }
      } else {
        binding.cancelAnimation()
      }
    }
  }
}
