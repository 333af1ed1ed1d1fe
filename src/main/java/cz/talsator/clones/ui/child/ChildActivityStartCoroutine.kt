/*
 * Starting the child service delegates to bindChildService on the view model.
 */
package cz.talsator.clones.ui.child

suspend fun ChildActivity.startChildService() {
    viewModel.bindChildService()
}
