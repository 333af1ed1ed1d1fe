/*
 * Builds a new Subject from the entered name and the avatar type chosen in the pager, sends it to
 * updateSubject, then navigates up, with shared loading state around the work.
 */
package cz.talsator.clones.ui.subjects

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cz.talsator.annie2.rest.annie2.model.AvatarType
import cz.talsator.annie2.rest.annie2.model.Subject
import cz.talsator.clones.support.instances
import cz.talsator.clones.support.setLoading
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal suspend fun FragmentClickListener.saveAndNavigate(host: Fragment, scope: CoroutineScope) {
    if (instances.isEmpty()) host.setLoading(true)
    instances += scope

    try {
        fragment.apply {
            // return@apply leaves only this block, so navigation still happens when binding is
            // null.
            val binding = binding ?: return@apply
            val subject = Subject(
                subjectName,
                AvatarType.values()[binding.avatarsPager.currentItem]
            )
            Timber.d(subject.toString())

            with(viewModel) {
                updateSubject(subject)
            }
        }

        fragment.apply {
            findNavController().navigateUp()
        }
    } finally {
        instances -= scope
        if (instances.isEmpty()) host.setLoading(false)
    }

}
