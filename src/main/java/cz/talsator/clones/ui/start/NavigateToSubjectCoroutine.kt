/*
 * Navigates to the subject destination for the first subject; an empty list makes first() throw.
 */
package cz.talsator.clones.ui.start

import androidx.navigation.fragment.findNavController
import cz.talsator.annie2.rest.annie2.model.Subject

internal fun StartFragment.NavigateToSubjectCoroutine(subjects: List<Subject>) {
    findNavController().navigate(
        StartDirections.actions.subjectAction(subjects.first())
    )
}
