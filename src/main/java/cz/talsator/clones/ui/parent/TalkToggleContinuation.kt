/*
 * Applies the talk switch state to the view model and the fragment, and on any thrown error
 * switches talk off in both the button and the fragment.
 */
package cz.talsator.clones.ui.parent

import cz.talsator.clones.ui.widget.CheckableImageButton

internal class TalkToggleContinuation(private val fragment: ParentFragment, private val button: CheckableImageButton, private val isChecked: Boolean) {

    suspend operator fun invoke() {
        runCatching {
            ParentFragment.viewModelOf(fragment).setNotificationsEnabled(isChecked)
            timber.log.Timber.d("talk isChecked = $isChecked")
            ParentFragment.setTalkEnabled(fragment, isChecked)
        }.onFailure {
            timber.log.Timber.w(it)
            button.setChecked(false)
            ParentFragment.setTalkEnabled(fragment, false)
        }

    }
}
