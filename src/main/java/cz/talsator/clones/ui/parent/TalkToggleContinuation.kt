package cz.talsator.clones.ui.parent

import cz.talsator.clones.ui.widget.CheckableImageButton

internal class TalkToggleContinuation(private val fragment: ParentFragment, private val button: CheckableImageButton, private val isChecked: Boolean) {

    suspend operator fun invoke() {
        runCatching {
            ParentFragment.viewModelOf(fragment).setNotificationsEnabled(isChecked)
            q.a.d_2.a("talk isChecked = $isChecked")
            ParentFragment.setTalkEnabled(fragment, isChecked)
        }.onFailure {
            q.a.d_2.m(it)
            button.setChecked(false)
            ParentFragment.setTalkEnabled(fragment, false)
        }

    }
}
