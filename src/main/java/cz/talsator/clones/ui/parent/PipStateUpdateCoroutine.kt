package cz.talsator.clones.ui.parent

import cz.talsator.annie2.messaging.model.ActiveState
import cz.talsator.clones.support.playAnimationIf
import cz.talsator.nancybabymonitor.R

internal class PipStateUpdateCoroutine(
  private val listener: ParentFragment.PipViewListener
) : suspend (ActiveState?) -> Unit {
  public override suspend fun invoke(state: ActiveState?) {
    // Does nothing when there is no binding holder or animation view.
    val binding =
      ParentFragment.getBindingHolder(listener.fragment)?.animationView

    if (binding != null) {
      if (state != null) {
        // AWAKE and ASLEEP play their own animation. Any other state, or a null state, calls h()
        // instead.
        when (state) {
          ActiveState.AWAKE -> binding.playAnimationIf(R.raw.awake_small, false)
          ActiveState.ASLEEP -> binding.playAnimationIf(R.raw.asleep, false)
          else -> binding.h()
        }
      } else {
        binding.h()
      }
    }
  }
}
