/*
 * Saves the listener's subject with the edited name and the avatar type chosen in the pager, while
 * showing the host's loading state.
 */
package cz.talsator.clones.ui.subjects

import androidx.fragment.app.Fragment
import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.clones.support.instances
import cz.talsator.clones.support.setLoading
import kotlinx.coroutines.CoroutineScope

internal suspend fun SubjectClickListener.saveSubjectAvatar(host: Fragment, scope: CoroutineScope) {
    // Loading turns on for the first active scope and off when the last one leaves.
    if (instances.isEmpty()) host.setLoading(true)
    instances += scope
    try {
        fragment.apply {
            // This early return still runs the finally block, so the scope is removed.
            val binding = binding ?: return
            with(viewModel) {
                createSubject(
                    subject.copy(
                        name = subjectName,
                        avatarType = AvatarType.values()[binding.avatarsPager.currentItem]
                    )
                )
            }
        }
    } finally {
        instances -= scope
        if (instances.isEmpty()) host.setLoading(false)
    }

}
