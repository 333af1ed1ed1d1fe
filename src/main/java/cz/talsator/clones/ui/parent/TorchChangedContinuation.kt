/*
 * Turning the torch off sets brightness to 0 and hides the slider group, while turning it on logs
 * an event, sets brightness and slider to 50, then applies it.
 */
package cz.talsator.clones.ui.parent

import androidx.core.view.isVisible
import cz.talsator.clones.helpers.AnalyticsTracker

internal class TorchChangedContinuation(private val fragment: ParentFragment, private val checked: Boolean) {

    suspend fun invoke() {
        if (!checked) {
            ParentFragment.viewModelOf(fragment).setBrightness(0)
            fragment.binding?.torchSliderGroup?.isVisible = false
            return
        }
        AnalyticsTracker.logEvent("light_on_parent")
        ParentFragment.viewModelOf(fragment).setBrightness(50)
        fragment.binding?.torchSlider?.value = 50f
        fragment.applyTorchChange()
    }
}
