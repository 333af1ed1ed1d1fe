/*
 * Awaits the service state and returns its unit, or null when the state is null.
 */
package cz.talsator.clones.ui.child

suspend fun ChildViewModel.childMasterSubject() =
    this.serviceStateDeferred.await()?.unit
