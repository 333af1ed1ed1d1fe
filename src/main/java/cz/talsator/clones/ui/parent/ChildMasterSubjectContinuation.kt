/*
 * Awaits the device, then fetches the subject whose uuid the view model holds; a null uuid throws.
 */
package cz.talsator.clones.ui.parent

internal class ChildMasterSubjectContinuation(private val viewModel: ParentViewModel) {

    suspend fun `get`() = ParentViewModel.getDeviceDeferred(viewModel).await().getSubject(ParentViewModel.getSubject(viewModel).uuid!!)
}
